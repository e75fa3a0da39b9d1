// Stands in for the maker's library class es.dao.ConsultaComParametros.
package es.dao;

import java.util.LinkedHashMap;
import java.util.Map;

/** HQL text built piece by piece, with its named parameters and the result class its caller expects. */
public class ConsultaComParametros {

    private final StringBuilder texto = new StringBuilder();
    private final Map<String, Object> parametros = new LinkedHashMap<>();
    private final Class<?> classeResultado;

    public ConsultaComParametros() {
        this(null);
    }

    public ConsultaComParametros(Class<?> classeResultado) {
        this.classeResultado = classeResultado;
    }

    public ConsultaComParametros concatenar(String trecho) {
        texto.append(trecho);
        return this;
    }

    /** Appends the other query's text and takes over its parameters. */
    public ConsultaComParametros concatenar(ConsultaComParametros outra) {
        texto.append(outra.texto);
        parametros.putAll(outra.parametros);
        return this;
    }

    public ConsultaComParametros adicionarParametro(String nome, Object valor) {
        parametros.put(nome, valor);
        return this;
    }

    public Map<String, Object> getParametros() {
        return parametros;
    }

    public Class<?> getClasseResultado() {
        return classeResultado;
    }

    @Override
    public String toString() {
        return texto.toString();
    }
}

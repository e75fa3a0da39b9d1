// Stands in for the maker's library class es.brucutu.front.paginacao.Paginacao.
package es.brucutu.front.paginacao;

import java.util.List;

/** One page of rows and the total number of rows. */
public class Paginacao<T> {

    private final List<T> registros;
    private final Long numeroRegistros;

    public Paginacao(List<T> registros, Long numeroRegistros) {
        this.registros = registros;
        this.numeroRegistros = numeroRegistros;
    }

    public List<T> getRegistros() {
        return registros;
    }

    public Long getNumeroRegistros() {
        return numeroRegistros;
    }
}

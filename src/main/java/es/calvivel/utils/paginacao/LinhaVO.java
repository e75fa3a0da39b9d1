package es.calvivel.utils.paginacao;

import java.util.LinkedHashMap;
import java.util.Map;

/** A row of a table: the id of its record and the value of each column by field. */
public class LinhaVO {

    private Object id;
    private Map<String, Object> valores = new LinkedHashMap<>();

    public LinhaVO(Object id) {
        this.id = id;
    }

    public LinhaVO adicionar(String campo, Object valor) {
        valores.put(campo, valor);
        return this;
    }

    public Object getId() {
        return id;
    }

    public Map<String, Object> getValores() {
        return valores;
    }
}

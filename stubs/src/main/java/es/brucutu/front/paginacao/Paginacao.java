// Stands in for the maker's library class es.brucutu.front.paginacao.Paginacao.
package es.brucutu.front.paginacao;

import java.util.List;

/** One page of records and the number of records of all pages. */
public class Paginacao<T> {

    private List<T> registros;
    private Long quantidadeTotal;

    public Paginacao(List<T> registros, Number quantidadeTotal) {
        this.registros = registros;
        this.quantidadeTotal = quantidadeTotal == null ? null : quantidadeTotal.longValue();
    }

    public List<T> getRegistros() {
        return registros;
    }

    public Long getQuantidadeTotal() {
        return quantidadeTotal;
    }
}

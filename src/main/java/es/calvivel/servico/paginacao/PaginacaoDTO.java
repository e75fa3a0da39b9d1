/*
 * Plain holder for a table's sort column, sort direction, current page and page size; it checks
 * nothing, so each field may be null until it is set.
 */
package es.calvivel.servico.paginacao;

/** The sort and the page of a table, as a service reads them. Pages count from 1. */
public class PaginacaoDTO {

    private String ordenacao;
    private String orientacao;
    /**
     * Nothing here turns the page into a skip count. With pages counted from 1, page 3 with a page
     * size of 20 starts after 40 records.
     */
    private Integer paginaAtual;
    private Integer tamanhoPagina;

    public String getOrdenacao() {
        return ordenacao;
    }

    public void setOrdenacao(String ordenacao) {
        this.ordenacao = ordenacao;
    }

    public String getOrientacao() {
        return orientacao;
    }

    public void setOrientacao(String orientacao) {
        this.orientacao = orientacao;
    }

    public Integer getPaginaAtual() {
        return paginaAtual;
    }

    public void setPaginaAtual(Integer paginaAtual) {
        this.paginaAtual = paginaAtual;
    }

    public Integer getTamanhoPagina() {
        return tamanhoPagina;
    }

    public void setTamanhoPagina(Integer tamanhoPagina) {
        this.tamanhoPagina = tamanhoPagina;
    }
}

package es.calvivel.utils.paginacao;

/** The column a table is sorted by, its direction (ASC or DESC), the page (from 1) and its size. */
public class DefinicaoTabelaVO {

    private String ordenacao;
    private String orientacao;
    private Integer paginaAtual = 1;
    private Integer tamanhoPagina = 10;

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

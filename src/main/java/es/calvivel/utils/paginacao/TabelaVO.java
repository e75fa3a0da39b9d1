package es.calvivel.utils.paginacao;

import java.util.ArrayList;
import java.util.List;

/** A table of a screen: what it asks for (sort and page), its columns, the rows of the page and the total. */
public class TabelaVO {

    private DefinicaoTabelaVO definicaoTabela = new DefinicaoTabelaVO();
    private List<ColunaVO> cabecalho = new ArrayList<>();
    private List<LinhaVO> linhas = new ArrayList<>();
    private Integer totalRegistros;

    public void adicionarLinha(LinhaVO linha) {
        linhas.add(linha);
    }

    public void adicionarCabecalho(List<ColunaVO> colunas) {
        cabecalho.addAll(colunas);
    }

    public DefinicaoTabelaVO getDefinicaoTabela() {
        return definicaoTabela;
    }

    public void setDefinicaoTabela(DefinicaoTabelaVO definicaoTabela) {
        this.definicaoTabela = definicaoTabela;
    }

    public List<ColunaVO> getCabecalho() {
        return cabecalho;
    }

    public List<LinhaVO> getLinhas() {
        return linhas;
    }

    public Integer getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(Integer totalRegistros) {
        this.totalRegistros = totalRegistros;
    }
}

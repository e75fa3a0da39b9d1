/*
 * Holds the state of the access request list: the search fields, the paged table and its column
 * header. Both fields are created with the form, so a fresh form already has an empty search and
 * table.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import es.calvivel.utils.paginacao.ColunaVO;
import es.calvivel.utils.paginacao.TabelaVO;

import java.util.Arrays;
import java.util.List;

/** The access requests' list: the search and the table. */
public class FormularioSolicitacaoAcesso {

    private SolicitacaoAcessoPesquisaVO pesquisa = new SolicitacaoAcessoPesquisaVO();
    private TabelaVO tabela = new TabelaVO();

    /** The columns of the table, by the fields the list sorts by. */
    public List<ColunaVO> obterCabecalho() {
        // Each key matches one that SolicitacaoAcessoVO.obterLinhaVO adds to a row, in the same
        // order, so renaming a key here means renaming it there; the second argument is the
        // visible title.
        return Arrays.asList(
                new ColunaVO("data", "Data"),
                new ColunaVO("nome", "Nome"),
                new ColunaVO("documento", "CPF/CNPJ"),
                new ColunaVO("telefone", "Telefone"),
                new ColunaVO("instituicaoDesif", "Instituição DesIf"),
                new ColunaVO("status", "Situação"),
                new ColunaVO("nomeOperador", "Operador"));
    }

    public SolicitacaoAcessoPesquisaVO getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(SolicitacaoAcessoPesquisaVO pesquisa) {
        this.pesquisa = pesquisa;
    }

    public TabelaVO getTabela() {
        return tabela;
    }

    public void setTabela(TabelaVO tabela) {
        this.tabela = tabela;
    }
}

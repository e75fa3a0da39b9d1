/*
 * Lists the attachments of an exemption request by the request's id and deletes single
 * attachments, both through the shared connection.
 */
package es.calvivel.servico.isencao.solicitacao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiAnexoModel;

import java.util.List;

/** Reads and deletes a request's attachments. */
public class AnexoSolicitacaoServico {

    private final Conexao conexao;

    public AnexoSolicitacaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public List<SgiAnexoModel> obterPorSolicitacao(Integer idSolicitacao) {
        ConsultaComParametros consulta = new ConsultaComParametros(SgiAnexoModel.class);
        // Sorted by attachment id, so repeated calls list the same attachments in the same order.
        consulta.concatenar(" SELECT a FROM SgiAnexoModel a WHERE a.solicitacao.idSolicitacao = :idSolicitacao ORDER BY a.idAnexo ");
        consulta.adicionarParametro("idSolicitacao", idSolicitacao);
        return conexao.buscar(consulta);
    }

    public void excluir(SgiAnexoModel anexo) {
        conexao.excluir(anexo);
    }
}

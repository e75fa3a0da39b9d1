/*
 * Deletes one entry of an exemption request's document list by passing the given entity straight
 * to the connection's excluir.
 */
package es.calvivel.servico.isencao.solicitacaodocumento;

import es.dao.Conexao;
import es.model.isencao.model.SgiSolicitacaoDocumentoModel;

/** Deletes a document of a request's list. */
public class SolicitacaoDocumentoServico {

    private final Conexao conexao;

    public SolicitacaoDocumentoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public void excluir(SgiSolicitacaoDocumentoModel solicitacaoDocumento) {
        conexao.excluir(solicitacaoDocumento);
    }
}

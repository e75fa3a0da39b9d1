/*
 * Links a form's document item to its stored document and records whether it was delivered;
 * criarNovo reuses atualizar and then ties the item to its request.
 */
package es.calvivel.controlador.isencao.solicitacao.adapter;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.dao.Conexao;
import es.model.isencao.model.SgiDocumentoModel;
import es.model.isencao.model.SgiSolicitacaoDocumentoModel;
import es.model.isencao.model.SgiSolicitacaoModel;

/** Builds and updates a document of the request's list from the form. */
public class SolicitacaoDocumentoAdapter {

    private final Conexao conexao;

    public SolicitacaoDocumentoAdapter(Conexao conexao) {
        this.conexao = conexao;
    }

    public SgiSolicitacaoDocumentoModel criarNovo(SolicitacaoDocumentoVO vo, SgiSolicitacaoModel solicitacao) {
        SgiSolicitacaoDocumentoModel solicitacaoDocumento = atualizar(vo, new SgiSolicitacaoDocumentoModel());
        solicitacaoDocumento.setSolicitacao(solicitacao);
        return solicitacaoDocumento;
    }

    public SgiSolicitacaoDocumentoModel atualizar(SolicitacaoDocumentoVO vo,
            SgiSolicitacaoDocumentoModel solicitacaoDocumento) {
        // An id with no stored document stops with ExceptionBusiness before the item changes.
        SgiDocumentoModel documento = conexao.buscar(SgiDocumentoModel.class, vo.getIdDocumento());
        if (documento == null) {
            throw new ExceptionBusiness("Documento " + vo.getIdDocumento() + " não encontrado.");
        }
        solicitacaoDocumento.setDocumento(documento);
        // Only TRUE counts as delivered; null and false both store false.
        solicitacaoDocumento.setEntregue(Boolean.TRUE.equals(vo.getEntregue()));
        return solicitacaoDocumento;
    }
}

/*
 * Pairs a document type with one exemption request. The model constructor reads the row's own id
 * and delivered flag from the request-document model. It also reaches into the linked document for
 * that document's id and description.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiSolicitacaoDocumentoModel;

/** A document the request can carry, and whether the applicant handed it in. */
public class SolicitacaoDocumentoVO {

    private Integer idSolicitacaoDocumento;
    private Integer idDocumento;
    private String descricao;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean entregue;

    public SolicitacaoDocumentoVO() {
    }

    public SolicitacaoDocumentoVO(SgiSolicitacaoDocumentoModel solicitacaoDocumento) {
        this.idSolicitacaoDocumento = solicitacaoDocumento.getIdSolicitacaoDocumento();
        // This line and the next both call getDocumento() on the model, so a row with no linked
        // document makes the constructor throw a NullPointerException.
        this.idDocumento = solicitacaoDocumento.getDocumento().getIdDocumento();
        this.descricao = solicitacaoDocumento.getDocumento().getDescricao();
        this.entregue = solicitacaoDocumento.getEntregue();
    }

    public Integer getIdSolicitacaoDocumento() {
        return idSolicitacaoDocumento;
    }

    public void setIdSolicitacaoDocumento(Integer idSolicitacaoDocumento) {
        this.idSolicitacaoDocumento = idSolicitacaoDocumento;
    }

    public Integer getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(Integer idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Boolean getEntregue() {
        return entregue;
    }

    public void setEntregue(Boolean entregue) {
        this.entregue = entregue;
    }
}

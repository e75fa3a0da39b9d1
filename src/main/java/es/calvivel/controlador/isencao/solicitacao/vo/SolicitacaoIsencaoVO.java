/*
 * Holds the editable header of an exemption request: id, protocol year and number, status, date
 * and notes. The model constructor copies these six values from a SgiSolicitacaoModel as they are.
 * The status stays a TpStatusSolicitacaoType enum here, while the list line turns it into its
 * description text. The no-argument constructor and the setters let a form build one.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiSolicitacaoModel;
import es.model.isencao.type.TpStatusSolicitacaoType;

import java.util.Date;

/** The request itself: its protocol number (year and number), status, date and notes. */
public class SolicitacaoIsencaoVO {

    private Integer idSolicitacao;
    /**
     * Year and number are kept as separate Integers here; SolicitacaoIsencaoPesquisaVO is where
     * they are joined as "ano/numero".
     */
    private Integer ano;
    private Integer numero;
    private TpStatusSolicitacaoType status;
    private Date dataSolicitacao;
    private String observacao;

    public SolicitacaoIsencaoVO() {
    }

    public SolicitacaoIsencaoVO(SgiSolicitacaoModel solicitacao) {
        this.idSolicitacao = solicitacao.getIdSolicitacao();
        this.ano = solicitacao.getAno();
        this.numero = solicitacao.getNumero();
        // Assigned with no null check, since no method is called on the status here.
        this.status = solicitacao.getStatus();
        this.dataSolicitacao = solicitacao.getDataSolicitacao();
        this.observacao = solicitacao.getObservacao();
    }

    public Integer getIdSolicitacao() {
        return idSolicitacao;
    }

    public void setIdSolicitacao(Integer idSolicitacao) {
        this.idSolicitacao = idSolicitacao;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public TpStatusSolicitacaoType getStatus() {
        return status;
    }

    public void setStatus(TpStatusSolicitacaoType status) {
        this.status = status;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}

/*
 * Holds a home visit of an exemption request. The model constructor copies id, date, person
 * responsible and notes from a SgiVisitaModel. The no-argument constructor and the setters let a
 * form fill one in.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiVisitaModel;

import java.util.Date;

/** The social worker's visit to the applicant's home. */
public class VisitaVO {

    private Integer idVisita;
    /**
     * A java.util.Date, which holds a time of day as well as the day.
     */
    private Date dataVisita;
    /**
     * A plain name string, not a link to any user record.
     */
    private String responsavel;
    private String observacao;

    public VisitaVO() {
    }

    public VisitaVO(SgiVisitaModel visita) {
        this.idVisita = visita.getIdVisita();
        this.dataVisita = visita.getDataVisita();
        this.responsavel = visita.getResponsavel();
        this.observacao = visita.getObservacao();
    }

    public Integer getIdVisita() {
        return idVisita;
    }

    public void setIdVisita(Integer idVisita) {
        this.idVisita = idVisita;
    }

    public Date getDataVisita() {
        return dataVisita;
    }

    public void setDataVisita(Date dataVisita) {
        this.dataVisita = dataVisita;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}

// Stands in for the maker's library class es.model.isencao.model.SgiVisitaModel.
package es.model.isencao.model;

import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sgi_visita")
public class SgiVisitaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idVisita;

    @ManyToOne
    private SgiSolicitacaoModel solicitacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataVisita;

    private String responsavel;

    @Column(length = 100000)
    private String observacao;

    public Integer getIdVisita() {
        return idVisita;
    }

    public void setIdVisita(Integer idVisita) {
        this.idVisita = idVisita;
    }

    public SgiSolicitacaoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(SgiSolicitacaoModel solicitacao) {
        this.solicitacao = solicitacao;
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

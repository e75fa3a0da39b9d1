// Stands in for the maker's library class es.model.stm.model.StmCarneModel.
package es.model.stm.model;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_carne")
public class StmCarneModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idCarne;

    private Integer nrCarne;

    @ManyToOne
    private StmEmpresaModel empresa;

    private String nrProtocolo;

    private Double vlCarne;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtVencimento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtPagamento;

    public Integer getIdCarne() {
        return idCarne;
    }

    public void setIdCarne(Integer idCarne) {
        this.idCarne = idCarne;
    }

    public Integer getNrCarne() {
        return nrCarne;
    }

    public void setNrCarne(Integer nrCarne) {
        this.nrCarne = nrCarne;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Double getVlCarne() {
        return vlCarne;
    }

    public void setVlCarne(Double vlCarne) {
        this.vlCarne = vlCarne;
    }

    public Date getDtVencimento() {
        return dtVencimento;
    }

    public void setDtVencimento(Date dtVencimento) {
        this.dtVencimento = dtVencimento;
    }

    public Date getDtPagamento() {
        return dtPagamento;
    }

    public void setDtPagamento(Date dtPagamento) {
        this.dtPagamento = dtPagamento;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmContratoSocialModel.
package es.model.stm.model;

import javax.persistence.CascadeType;
import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_contrato_social")
public class StmContratoSocialModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idContratoSocial;

    @ManyToOne
    private StmEmpresaModel empresa;

    private String nrAlteracaoContratoSocial;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAlteracaoContratoSocial;

    private Double vlCapitalSocial;

    @OneToMany(mappedBy = "contratoSocial", cascade = CascadeType.ALL)
    private List<StmEmpresaSocioModel> empresaSocioCollection;

    public Integer getIdContratoSocial() {
        return idContratoSocial;
    }

    public void setIdContratoSocial(Integer idContratoSocial) {
        this.idContratoSocial = idContratoSocial;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public String getNrAlteracaoContratoSocial() {
        return nrAlteracaoContratoSocial;
    }

    public void setNrAlteracaoContratoSocial(String nrAlteracaoContratoSocial) {
        this.nrAlteracaoContratoSocial = nrAlteracaoContratoSocial;
    }

    public Date getDtAlteracaoContratoSocial() {
        return dtAlteracaoContratoSocial;
    }

    public void setDtAlteracaoContratoSocial(Date dtAlteracaoContratoSocial) {
        this.dtAlteracaoContratoSocial = dtAlteracaoContratoSocial;
    }

    public Double getVlCapitalSocial() {
        return vlCapitalSocial;
    }

    public void setVlCapitalSocial(Double vlCapitalSocial) {
        this.vlCapitalSocial = vlCapitalSocial;
    }

    public List<StmEmpresaSocioModel> getEmpresaSocioCollection() {
        return empresaSocioCollection;
    }

    public void setEmpresaSocioCollection(List<StmEmpresaSocioModel> empresaSocioCollection) {
        this.empresaSocioCollection = empresaSocioCollection;
    }
    public void adicionaEmpresaSocio(StmEmpresaSocioModel item) {
        if (empresaSocioCollection == null) {
            empresaSocioCollection = new java.util.ArrayList<>();
        }
        empresaSocioCollection.add(item);
    }

    boolean ehPosteriorA(StmContratoSocialModel outro) {
        if (dtAlteracaoContratoSocial != null && outro.dtAlteracaoContratoSocial != null
                && !dtAlteracaoContratoSocial.equals(outro.dtAlteracaoContratoSocial)) {
            return dtAlteracaoContratoSocial.after(outro.dtAlteracaoContratoSocial);
        }
        return idContratoSocial > outro.idContratoSocial;
    }
}

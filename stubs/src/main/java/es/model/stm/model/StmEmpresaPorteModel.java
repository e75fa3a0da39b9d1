// Stands in for the maker's library class es.model.stm.model.StmEmpresaPorteModel.
package es.model.stm.model;

import es.model.stm.types.TpPorteType;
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
@Table(name = "stm_empresa_porte")
public class StmEmpresaPorteModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaPorte;

    @ManyToOne
    private StmEmpresaModel empresa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAlteracaoPorte;

    private TpPorteType tpPorte;

    public Integer getIdEmpresaPorte() {
        return idEmpresaPorte;
    }

    public void setIdEmpresaPorte(Integer idEmpresaPorte) {
        this.idEmpresaPorte = idEmpresaPorte;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public Date getDtAlteracaoPorte() {
        return dtAlteracaoPorte;
    }

    public void setDtAlteracaoPorte(Date dtAlteracaoPorte) {
        this.dtAlteracaoPorte = dtAlteracaoPorte;
    }

    public TpPorteType getTpPorte() {
        return tpPorte;
    }

    public void setTpPorte(TpPorteType tpPorte) {
        this.tpPorte = tpPorte;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaPeriodoMeiModel.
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
@Table(name = "stm_ws02_periodo_mei")
public class StmWs02EmpresaPeriodoMeiModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02PeriodoMeiEmpresa;

    @ManyToOne
    private StmWs02EmpresaModel ws02Empresa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInclusao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataExclusao;

    public Integer getIdWs02PeriodoMeiEmpresa() {
        return idWs02PeriodoMeiEmpresa;
    }

    public void setIdWs02PeriodoMeiEmpresa(Integer idWs02PeriodoMeiEmpresa) {
        this.idWs02PeriodoMeiEmpresa = idWs02PeriodoMeiEmpresa;
    }

    public StmWs02EmpresaModel getWs02Empresa() {
        return ws02Empresa;
    }

    public void setWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
        this.ws02Empresa = ws02Empresa;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public Date getDataExclusao() {
        return dataExclusao;
    }

    public void setDataExclusao(Date dataExclusao) {
        this.dataExclusao = dataExclusao;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaTipoUnidadeModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimTipoUnidadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws02_empresa_tipo_unidade")
public class StmWs02EmpresaTipoUnidadeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02EmpresaTipoUnidade;

    @ManyToOne
    private StmWs02EmpresaModel ws02Empresa;

    private TpRedeSimTipoUnidadeType codTipoUnidade;

    public Integer getIdWs02EmpresaTipoUnidade() {
        return idWs02EmpresaTipoUnidade;
    }

    public void setIdWs02EmpresaTipoUnidade(Integer idWs02EmpresaTipoUnidade) {
        this.idWs02EmpresaTipoUnidade = idWs02EmpresaTipoUnidade;
    }

    public StmWs02EmpresaModel getWs02Empresa() {
        return ws02Empresa;
    }

    public void setWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
        this.ws02Empresa = ws02Empresa;
    }

    public TpRedeSimTipoUnidadeType getCodTipoUnidade() {
        return codTipoUnidade;
    }

    public void setCodTipoUnidade(TpRedeSimTipoUnidadeType codTipoUnidade) {
        this.codTipoUnidade = codTipoUnidade;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaCnaeModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws02_empresa_cnae")
public class StmWs02EmpresaCnaeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02EmpresaCnae;

    @ManyToOne
    private StmWs02EmpresaModel ws02Empresa;

    private String codCnae;

    @ManyToOne
    private CnaeSubClasseModel cnaeSubClasse;

    private boolean atividadePrincipal;

    private boolean exerceNoEndereco;

    private String classificacaoRisco;

    private String erroClassificacaoRisco;

    public Integer getIdWs02EmpresaCnae() {
        return idWs02EmpresaCnae;
    }

    public void setIdWs02EmpresaCnae(Integer idWs02EmpresaCnae) {
        this.idWs02EmpresaCnae = idWs02EmpresaCnae;
    }

    public StmWs02EmpresaModel getWs02Empresa() {
        return ws02Empresa;
    }

    public void setWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
        this.ws02Empresa = ws02Empresa;
    }

    public String getCodCnae() {
        return codCnae;
    }

    public void setCodCnae(String codCnae) {
        this.codCnae = codCnae;
    }

    public CnaeSubClasseModel getCnaeSubClasse() {
        return cnaeSubClasse;
    }

    public void setCnaeSubClasse(CnaeSubClasseModel cnaeSubClasse) {
        this.cnaeSubClasse = cnaeSubClasse;
    }

    public boolean isAtividadePrincipal() {
        return atividadePrincipal;
    }

    public void setAtividadePrincipal(boolean atividadePrincipal) {
        this.atividadePrincipal = atividadePrincipal;
    }

    public boolean isExerceNoEndereco() {
        return exerceNoEndereco;
    }

    public void setExerceNoEndereco(boolean exerceNoEndereco) {
        this.exerceNoEndereco = exerceNoEndereco;
    }

    public String getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(String classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }

    public String getErroClassificacaoRisco() {
        return erroClassificacaoRisco;
    }

    public void setErroClassificacaoRisco(String erroClassificacaoRisco) {
        this.erroClassificacaoRisco = erroClassificacaoRisco;
    }
}

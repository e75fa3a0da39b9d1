// Stands in for the maker's library class es.model.stm.model.StmAtividadeModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_atividade")
public class StmAtividadeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idAtividade;

    @ManyToOne
    private StmEmpresaModel empresa;

    @ManyToOne
    private CnaeSubClasseModel subClasse;

    public Integer getIdAtividade() {
        return idAtividade;
    }

    public void setIdAtividade(Integer idAtividade) {
        this.idAtividade = idAtividade;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public CnaeSubClasseModel getSubClasse() {
        return subClasse;
    }

    public void setSubClasse(CnaeSubClasseModel subClasse) {
        this.subClasse = subClasse;
    }
}

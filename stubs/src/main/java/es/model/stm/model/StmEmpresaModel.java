// Stands in for the maker's library class es.model.stm.model.StmEmpresaModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaJuridicaModel;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa")
public class StmEmpresaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresa;

    @ManyToOne
    private PessoaJuridicaModel pessoaJuridica;

    @OneToMany(mappedBy = "empresa")
    private List<StmAtividadeModel> atividadeCollection;

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public PessoaJuridicaModel getPessoaJuridica() {
        return pessoaJuridica;
    }

    public void setPessoaJuridica(PessoaJuridicaModel pessoaJuridica) {
        this.pessoaJuridica = pessoaJuridica;
    }

    public List<StmAtividadeModel> getAtividadeCollection() {
        return atividadeCollection;
    }

    public void setAtividadeCollection(List<StmAtividadeModel> atividadeCollection) {
        this.atividadeCollection = atividadeCollection;
    }
}

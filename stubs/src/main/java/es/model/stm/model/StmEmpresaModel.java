// Stands in for the maker's library class es.model.stm.model.StmEmpresaModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaJuridicaModel;
import java.util.List;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa")
public class StmEmpresaModel implements IStmCadastro {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresa;

    private Integer nrInscricaoEmpresa;

    @ManyToOne
    private PessoaJuridicaModel pessoaJuridica;

    @OneToMany(mappedBy = "empresa")
    private List<StmContratoSocialModel> contratoSocialCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmAtividadeModel> atividadeCollection;

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getNrInscricaoEmpresa() {
        return nrInscricaoEmpresa;
    }

    public void setNrInscricaoEmpresa(Integer nrInscricaoEmpresa) {
        this.nrInscricaoEmpresa = nrInscricaoEmpresa;
    }

    public PessoaJuridicaModel getPessoaJuridica() {
        return pessoaJuridica;
    }

    public void setPessoaJuridica(PessoaJuridicaModel pessoaJuridica) {
        this.pessoaJuridica = pessoaJuridica;
    }

    public List<StmContratoSocialModel> getContratoSocialCollection() {
        return contratoSocialCollection;
    }

    public void setContratoSocialCollection(List<StmContratoSocialModel> contratoSocialCollection) {
        this.contratoSocialCollection = contratoSocialCollection;
    }

    /** The social contract with the latest change, the greatest id among equal dates; null without any. */
    public StmContratoSocialModel obterContratoSocialAtualEmpresa() {
        StmContratoSocialModel atual = null;
        if (contratoSocialCollection != null) {
            for (StmContratoSocialModel contrato : contratoSocialCollection) {
                if (atual == null || contrato.ehPosteriorA(atual)) {
                    atual = contrato;
                }
            }
        }
        return atual;
    }

    @Override
    public TpCadastroStmType getTpCadastroStm() {
        return TpCadastroStmType.EMPRESA;
    }

    @Override
    public Integer getNrInscricao() {
        return nrInscricaoEmpresa;
    }

    @Override
    public String getNmCadastro() {
        return pessoaJuridica == null ? null : pessoaJuridica.getNome();
    }

    @Override
    public String getNrDocumento() {
        return pessoaJuridica == null ? null : pessoaJuridica.getCnpj();
    }

    public List<StmAtividadeModel> getAtividadeCollection() {
        return atividadeCollection;
    }

    public void setAtividadeCollection(List<StmAtividadeModel> atividadeCollection) {
        this.atividadeCollection = atividadeCollection;
    }
}

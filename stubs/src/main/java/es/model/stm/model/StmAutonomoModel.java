// Stands in for the maker's library class es.model.stm.model.StmAutonomoModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_autonomo")
public class StmAutonomoModel implements IStmCadastro {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idAutonomo;

    private Integer nrInscricaoAutonomo;

    @ManyToOne
    private PessoaModel pessoa;

    public Integer getIdAutonomo() {
        return idAutonomo;
    }

    public void setIdAutonomo(Integer idAutonomo) {
        this.idAutonomo = idAutonomo;
    }

    public Integer getNrInscricaoAutonomo() {
        return nrInscricaoAutonomo;
    }

    public void setNrInscricaoAutonomo(Integer nrInscricaoAutonomo) {
        this.nrInscricaoAutonomo = nrInscricaoAutonomo;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public TpCadastroStmType getTpCadastroStm() {
        return TpCadastroStmType.AUTONOMO;
    }

    @Override
    public Integer getNrInscricao() {
        return nrInscricaoAutonomo;
    }

    @Override
    public String getNmCadastro() {
        return pessoa == null ? null : pessoa.getNome();
    }

    @Override
    public String getNrDocumento() {
        return pessoa == null ? null : pessoa.obterDocumento();
    }
}

// Stands in for the maker's library class es.model.stm.model.StmPessoaPosseModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_pessoa_posse")
public class StmPessoaPosseModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idPessoaPosse;

    @ManyToOne
    private StmPosseModel posse;

    @ManyToOne
    private PessoaModel pessoa;

    public Integer getIdPessoaPosse() {
        return idPessoaPosse;
    }

    public void setIdPessoaPosse(Integer idPessoaPosse) {
        this.idPessoaPosse = idPessoaPosse;
    }

    public StmPosseModel getPosse() {
        return posse;
    }

    public void setPosse(StmPosseModel posse) {
        this.posse = posse;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmProfissionalModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_profissional")
public class StmProfissionalModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idProfissional;

    private String nrDocumentoProfissional;

    @ManyToOne
    private StmTipoProfissionalModel tipoProfissional;

    private String telefone;

    @ManyToOne
    private PessoaModel pessoa;

    public Integer getIdProfissional() {
        return idProfissional;
    }

    public void setIdProfissional(Integer idProfissional) {
        this.idProfissional = idProfissional;
    }

    public String getNrDocumentoProfissional() {
        return nrDocumentoProfissional;
    }

    public void setNrDocumentoProfissional(String nrDocumentoProfissional) {
        this.nrDocumentoProfissional = nrDocumentoProfissional;
    }

    public StmTipoProfissionalModel getTipoProfissional() {
        return tipoProfissional;
    }

    public void setTipoProfissional(StmTipoProfissionalModel tipoProfissional) {
        this.tipoProfissional = tipoProfissional;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }
}

// Stands in for the maker's library class es.model.dec.DecPessoaModel.
package es.model.dec;

import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.sgpm.model.PessoaModel;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "dec_pessoa")
public class DecPessoaModel {

    @Id
    private Integer idPessoa;

    @ManyToOne
    private PessoaModel pessoa;

    private String email;

    @ManyToOne
    private PcSolicitacaoAcessoModel solicitacaoAcesso;

    public Integer getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Integer idPessoa) {
        this.idPessoa = idPessoa;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PcSolicitacaoAcessoModel getSolicitacaoAcesso() {
        return solicitacaoAcesso;
    }

    public void setSolicitacaoAcesso(PcSolicitacaoAcessoModel solicitacaoAcesso) {
        this.solicitacaoAcesso = solicitacaoAcesso;
    }
}

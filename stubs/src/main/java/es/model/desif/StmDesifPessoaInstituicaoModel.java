// Stands in for the maker's library class es.model.desif.StmDesifPessoaInstituicaoModel.
package es.model.desif;

import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.interfaces.IStmCadastro;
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
@Table(name = "stm_desif_pessoa_instituicao")
public class StmDesifPessoaInstituicaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idPessoaInstituicao;

    @ManyToOne
    private PessoaFisicaModel pessoa;

    @ManyToOne
    private StmEmpresaModel empresa;

    @ManyToOne
    private PcSolicitacaoAcessoModel solicitacaoAcesso;

    private Boolean ehAdministrador;

    private String email;

    private String dddTelefone;

    private String telefone;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtivacao;

    public Integer getIdPessoaInstituicao() {
        return idPessoaInstituicao;
    }

    public void setIdPessoaInstituicao(Integer idPessoaInstituicao) {
        this.idPessoaInstituicao = idPessoaInstituicao;
    }

    public PessoaFisicaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaFisicaModel pessoa) {
        this.pessoa = pessoa;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    /** The institution found by its CNPJ; only a company of the roll can be one. */
    public void setEmpresa(IStmCadastro empresa) {
        this.empresa = (StmEmpresaModel) empresa;
    }

    public PcSolicitacaoAcessoModel getSolicitacaoAcesso() {
        return solicitacaoAcesso;
    }

    public void setSolicitacaoAcesso(PcSolicitacaoAcessoModel solicitacaoAcesso) {
        this.solicitacaoAcesso = solicitacaoAcesso;
    }

    public Boolean getEhAdministrador() {
        return ehAdministrador;
    }

    public void setEhAdministrador(Boolean ehAdministrador) {
        this.ehAdministrador = ehAdministrador;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDddTelefone() {
        return dddTelefone;
    }

    public void setDddTelefone(String dddTelefone) {
        this.dddTelefone = dddTelefone;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Date getDataAtivacao() {
        return dataAtivacao;
    }

    public void setDataAtivacao(Date dataAtivacao) {
        this.dataAtivacao = dataAtivacao;
    }
}

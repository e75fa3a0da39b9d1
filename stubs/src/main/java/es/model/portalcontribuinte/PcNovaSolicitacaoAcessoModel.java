// Stands in for the maker's library class es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel.
package es.model.portalcontribuinte;

import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import org.hibernate.annotations.Type;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pc_nova_solicitacao_acesso")
public class PcNovaSolicitacaoAcessoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idNovaSolicitacaoAcesso;

    private String documento;

    private String nome;

    private String email;

    private String telefone;

    /** Stored as 0 or 1, as the listing's filters compare it. */
    @Type(type = "numeric_boolean")
    private Boolean emailPendente;

    private String nomeCertificado;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCriacao;

    @OneToMany(mappedBy = "solicitacao")
    private List<PcNovaSolicitacaoAcessoModuloModel> modulos;

    @OneToMany(mappedBy = "solicitacao")
    private List<PcNovaSolicitacaoAcessoAnexoModel> anexos;

    public Integer getIdNovaSolicitacaoAcesso() {
        return idNovaSolicitacaoAcesso;
    }

    public void setIdNovaSolicitacaoAcesso(Integer idNovaSolicitacaoAcesso) {
        this.idNovaSolicitacaoAcesso = idNovaSolicitacaoAcesso;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Boolean getEmailPendente() {
        return emailPendente;
    }

    public void setEmailPendente(Boolean emailPendente) {
        this.emailPendente = emailPendente;
    }

    public String getNomeCertificado() {
        return nomeCertificado;
    }

    public void setNomeCertificado(String nomeCertificado) {
        this.nomeCertificado = nomeCertificado;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public List<PcNovaSolicitacaoAcessoModuloModel> getModulos() {
        return modulos;
    }

    public void setModulos(List<PcNovaSolicitacaoAcessoModuloModel> modulos) {
        this.modulos = modulos;
    }

    public List<PcNovaSolicitacaoAcessoAnexoModel> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<PcNovaSolicitacaoAcessoAnexoModel> anexos) {
        this.anexos = anexos;
    }
}

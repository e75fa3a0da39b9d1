// Stands in for the maker's library class es.model.portalcontribuinte.PcSolicitacaoAcessoModel.
package es.model.portalcontribuinte;

import es.model.sgpm.model.OperadorModel;
import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pc_solicitacao_acesso")
public class PcSolicitacaoAcessoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSolicitacaoAcesso;

    private String documento;

    private String nome;

    private String email;

    private String ddd;

    private String telefone;

    private String endereco;

    private String numero;

    private String complemento;

    private String bairro;

    private String cidade;

    private String uf;

    private String cep;

    private Boolean moduloDec;

    private Boolean moduloDesIf;

    private String bancoCnpj;

    private String bancoNome;

    private StatusSolicitacaoAcessoType statusSolicitacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCriacao;

    @ManyToOne
    private OperadorModel operadorAtualizador;

    @OneToMany(mappedBy = "solicitacaoAcesso")
    private List<PcSolicitacaoAcessoAnexoModel> anexos;

    public Integer getIdSolicitacaoAcesso() {
        return idSolicitacaoAcesso;
    }

    public void setIdSolicitacaoAcesso(Integer idSolicitacaoAcesso) {
        this.idSolicitacaoAcesso = idSolicitacaoAcesso;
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

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public Boolean getModuloDec() {
        return moduloDec;
    }

    public void setModuloDec(Boolean moduloDec) {
        this.moduloDec = moduloDec;
    }

    public Boolean getModuloDesIf() {
        return moduloDesIf;
    }

    public void setModuloDesIf(Boolean moduloDesIf) {
        this.moduloDesIf = moduloDesIf;
    }

    public String getBancoCnpj() {
        return bancoCnpj;
    }

    public void setBancoCnpj(String bancoCnpj) {
        this.bancoCnpj = bancoCnpj;
    }

    public String getBancoNome() {
        return bancoNome;
    }

    public void setBancoNome(String bancoNome) {
        this.bancoNome = bancoNome;
    }

    public StatusSolicitacaoAcessoType getStatusSolicitacao() {
        return statusSolicitacao;
    }

    public void setStatusSolicitacao(StatusSolicitacaoAcessoType statusSolicitacao) {
        this.statusSolicitacao = statusSolicitacao;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public OperadorModel getOperadorAtualizador() {
        return operadorAtualizador;
    }

    public void setOperadorAtualizador(OperadorModel operadorAtualizador) {
        this.operadorAtualizador = operadorAtualizador;
    }

    public List<PcSolicitacaoAcessoAnexoModel> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<PcSolicitacaoAcessoAnexoModel> anexos) {
        this.anexos = anexos;
    }

    /** A CPF has 11 digits. */
    public boolean ehPessoaFisica() {
        return documento != null && documento.length() == 11;
    }

    /** A CNPJ has 14 digits. */
    public boolean ehPessoaJuridica() {
        return documento != null && documento.length() == 14;
    }
}

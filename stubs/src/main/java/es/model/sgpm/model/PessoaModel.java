// Stands in for the maker's library class es.model.sgpm.model.PessoaModel.
package es.model.sgpm.model;

import es.model.sgpm.types.IsUsuarioNfseType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = "sgpm_pessoa")
public class PessoaModel {

    @Id
    private Integer codPessoa;

    @ManyToOne
    private TipoPessoaModel tipoPessoa;

    private String digito;

    private String nome;

    private String endereco;

    private String numero;

    private String complemento;

    private String bairro;

    private String cidade;

    private String uf;

    private String cep;

    private String email;

    private String telefone;

    private IsUsuarioNfseType isUsuarioNfse;

    public Integer getCodPessoa() {
        return codPessoa;
    }

    public void setCodPessoa(Integer codPessoa) {
        this.codPessoa = codPessoa;
    }

    public TipoPessoaModel getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(TipoPessoaModel tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public String getDigito() {
        return digito;
    }

    public void setDigito(String digito) {
        this.digito = digito;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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

    public IsUsuarioNfseType getIsUsuarioNfse() {
        return isUsuarioNfse;
    }

    public void setIsUsuarioNfse(IsUsuarioNfseType isUsuarioNfse) {
        this.isUsuarioNfse = isUsuarioNfse;
    }

    /** The person's CPF or CNPJ, by its kind. */
    public String obterDocumento() {
        return documentoDe(this);
    }

    /** The document of a person: the CPF of a natural person, the CNPJ of a company. */
    static String documentoDe(PessoaModel pessoa) {
        if (pessoa instanceof PessoaFisicaModel) {
            return ((PessoaFisicaModel) pessoa).getCpf();
        }
        if (pessoa instanceof PessoaJuridicaModel) {
            return ((PessoaJuridicaModel) pessoa).getCnpj();
        }
        return null;
    }
}

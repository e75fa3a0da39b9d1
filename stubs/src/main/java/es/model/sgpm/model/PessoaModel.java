// Stands in for the maker's library class es.model.sgpm.model.PessoaModel.
package es.model.sgpm.model;

import es.model.sgpm.types.IsUsuarioNfseType;
import javax.persistence.ConstraintMode;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/** A person of the register; its code comes from the register's sequence, not from the database. */
@Entity
@Table(name = "sgpm_pessoa")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "tpPessoaRegistro")
public class PessoaModel {

    @Id
    private Integer codPessoa;

    private String digito;

    @ManyToOne
    @JoinColumn(name = "idTipoPessoa", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private TipoPessoaModel tipoPessoa;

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

    private String fax;

    private String celular;

    private String cargo;

    @ManyToOne
    private EntidadeModel entidadeOrigem;

    private String enderecoWeb;

    private IsUsuarioNfseType isUsuarioNfse;

    public Integer getCodPessoa() {
        return codPessoa;
    }

    public void setCodPessoa(Integer codPessoa) {
        this.codPessoa = codPessoa;
    }

    public String getDigito() {
        return digito;
    }

    public void setDigito(String digito) {
        this.digito = digito;
    }

    public TipoPessoaModel getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(TipoPessoaModel tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public EntidadeModel getEntidadeOrigem() {
        return entidadeOrigem;
    }

    public void setEntidadeOrigem(EntidadeModel entidadeOrigem) {
        this.entidadeOrigem = entidadeOrigem;
    }

    public String getEnderecoWeb() {
        return enderecoWeb;
    }

    public void setEnderecoWeb(String enderecoWeb) {
        this.enderecoWeb = enderecoWeb;
    }

    public IsUsuarioNfseType getIsUsuarioNfse() {
        return isUsuarioNfse;
    }

    public void setIsUsuarioNfse(IsUsuarioNfseType isUsuarioNfse) {
        this.isUsuarioNfse = isUsuarioNfse;
    }

    /** The person's document: the CPF of a natural person, the CNPJ of a company. */
    public String obterDocumento() {
        if (this instanceof PessoaFisicaModel) {
            return ((PessoaFisicaModel) this).getCpf();
        }
        if (this instanceof PessoaJuridicaModel) {
            return ((PessoaJuridicaModel) this).getCnpj();
        }
        return null;
    }
}

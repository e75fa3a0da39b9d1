/*
 * Copies a registered person's code, identity, contact and address fields from its model into an
 * object that has only getters. Later changes to the model do not show here. The document is the
 * only value that comes through a model method other than a plain getter.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.sgpm.model.PessoaModel;

/** A registered person as the attending screen shows it. */
public class NovaSolicitacaoPessoaVO {

    private Integer codPessoa;
    private String nome;
    private String documento;
    private String email;
    private String telefone;
    /**
     * The address is kept as separate strings. Nothing here joins, formats or checks them, so each
     * one is exactly what its model getter returned, null included.
     */
    private String endereco;
    private String numero;
    private String complemento;
    private String bairro;
    private String cidade;
    private String uf;
    private String cep;

    public NovaSolicitacaoPessoaVO(PessoaModel pessoa) {
        this.codPessoa = pessoa.getCodPessoa();
        this.nome = pessoa.getNome();
        // Comes from the model's obterDocumento method rather than a field getter, so it holds
        // whatever that method returns for this person.
        this.documento = pessoa.obterDocumento();
        this.email = pessoa.getEmail();
        this.telefone = pessoa.getTelefone();
        this.endereco = pessoa.getEndereco();
        this.numero = pessoa.getNumero();
        this.complemento = pessoa.getComplemento();
        this.bairro = pessoa.getBairro();
        this.cidade = pessoa.getCidade();
        this.uf = pessoa.getUf();
        this.cep = pessoa.getCep();
    }

    public Integer getCodPessoa() {
        return codPessoa;
    }

    public String getNome() {
        return nome;
    }

    public String getDocumento() {
        return documento;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getNumero() {
        return numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public String getUf() {
        return uf;
    }

    public String getCep() {
        return cep;
    }
}

/*
 * Shows an access request or a registered person in one shape. The request constructor copies the
 * request's contact, address, module and bank fields and turns its status and updating operator
 * into text. The person constructor fills codPessoa, the contact fields and the address, and
 * leaves ddd, modules, bank, status, date and operator null. Document length tells an individual
 * from a company, and obterLinhaVO turns a request into a list row.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import es.calvivel.utils.paginacao.LinhaVO;
import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.sgpm.model.PessoaModel;

import java.util.Date;

/** An access request, or a registered person, as the attending screen shows it. */
public class SolicitacaoAcessoVO {

    private Integer idSolicitacaoAcesso;
    /**
     * Set only by the PessoaModel constructor and has no setter, so it stays null for a record
     * built from a request.
     */
    private Integer codPessoa;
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
    /**
     * Holds the status description as text, not the enum; null when the request has no status.
     */
    private String status;
    private Date dataCriacao;
    private String nomeOperador;

    public SolicitacaoAcessoVO() {
    }

    public SolicitacaoAcessoVO(PcSolicitacaoAcessoModel solicitacao) {
        this.idSolicitacaoAcesso = solicitacao.getIdSolicitacaoAcesso();
        this.documento = solicitacao.getDocumento();
        this.nome = solicitacao.getNome();
        this.email = solicitacao.getEmail();
        this.ddd = solicitacao.getDdd();
        this.telefone = solicitacao.getTelefone();
        this.endereco = solicitacao.getEndereco();
        this.numero = solicitacao.getNumero();
        this.complemento = solicitacao.getComplemento();
        this.bairro = solicitacao.getBairro();
        this.cidade = solicitacao.getCidade();
        this.uf = solicitacao.getUf();
        this.cep = solicitacao.getCep();
        this.moduloDec = solicitacao.getModuloDec();
        this.moduloDesIf = solicitacao.getModuloDesIf();
        this.bancoCnpj = solicitacao.getBancoCnpj();
        this.bancoNome = solicitacao.getBancoNome();
        // Only status and operator are null-checked, since a method is called on them; the other
        // values are copied as they are, nulls included.
        this.status = solicitacao.getStatusSolicitacao() == null ? null : solicitacao.getStatusSolicitacao().getDescription();
        this.dataCriacao = solicitacao.getDataCriacao();
        this.nomeOperador = solicitacao.getOperadorAtualizador() == null ? null : solicitacao.getOperadorAtualizador().getNome();
    }

    public SolicitacaoAcessoVO(PessoaModel pessoa) {
        this.codPessoa = pessoa.getCodPessoa();
        // Taken from obterDocumento() rather than a plain getter; the two length checks below
        // depend on what it returns.
        this.documento = pessoa.obterDocumento();
        this.nome = pessoa.getNome();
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

    /** A CPF has 11 digits. */
    public boolean ehPessoaFisica() {
        // Only the length is tested, not the characters, so the document must hold bare digits for
        // the test to match its meaning; any other length, such as 12, or a null document, counts
        // as neither kind.
        return documento != null && documento.length() == 11;
    }

    /** A CNPJ has 14 digits. */
    public boolean ehPessoaJuridica() {
        // With the 11-character test above, at most one of the two can be true for a given
        // document.
        return documento != null && documento.length() == 14;
    }

    /** The request as a row of the list, one value a column of the header. */
    public LinhaVO obterLinhaVO() {
        // The row is keyed by the request id, so a record built from a person gives a null key.
        // The phone cell joins ddd and number and turns a null part into "": ddd "41" with phone
        // "30001234" gives "4130001234", and both null give "". Every other cell is passed through
        // as it is, nulls included.
        return new LinhaVO(idSolicitacaoAcesso)
                .adicionar("data", dataCriacao)
                .adicionar("nome", nome)
                .adicionar("documento", documento)
                .adicionar("telefone", (ddd == null ? "" : ddd) + (telefone == null ? "" : telefone))
                .adicionar("instituicaoDesif", bancoNome)
                .adicionar("status", status)
                .adicionar("nomeOperador", nomeOperador);
    }

    public Integer getIdSolicitacaoAcesso() {
        return idSolicitacaoAcesso;
    }

    public void setIdSolicitacaoAcesso(Integer idSolicitacaoAcesso) {
        this.idSolicitacaoAcesso = idSolicitacaoAcesso;
    }

    public Integer getCodPessoa() {
        return codPessoa;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDdd() {
        return ddd;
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

    public Boolean getModuloDec() {
        return moduloDec;
    }

    public Boolean getModuloDesIf() {
        return moduloDesIf;
    }

    public String getBancoCnpj() {
        return bancoCnpj;
    }

    public String getBancoNome() {
        return bancoNome;
    }

    public String getStatus() {
        return status;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }
}

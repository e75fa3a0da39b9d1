/*
 * Keeps the state of the screen that attends an access request, with a getter and setter per field
 * for binding. The three lists start empty rather than null, so a template can iterate them before
 * anything is loaded. The message holder is created once with the form and has no setter, so
 * messages added to it stay with this form.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that attends an access request: the request, its attachments, the registered people
 * with its document, the one chosen and that person's registrations, and the messages.
 */
public class FormularioAtenderSolicitacaoAcesso {

    /**
     * Same type as pessoaSelecionada; SolicitacaoAcessoVO has one constructor for a
     * PcSolicitacaoAcessoModel and one for a PessoaModel.
     */
    private SolicitacaoAcessoVO solicitacaoAcesso;
    /**
     * The code picked from opcoesPessoas; nothing in this class ties it to pessoaSelecionada, so
     * the two must be updated together by the caller.
     */
    private Integer codPessoaSelecionada;
    /**
     * A SolicitacaoAcessoVO built from a PessoaModel fills codPessoa but leaves request-only
     * fields such as status, modules and bank null.
     */
    private SolicitacaoAcessoVO pessoaSelecionada;
    private String instituicaoNome;
    private String instituicaoCnpj;
    /**
     * Starts empty, but the setter accepts any list, null included, so readers cannot count on a
     * non-null list after a set.
     */
    private List<AnexoVO> anexos = new ArrayList<>();
    private List<OpcaoParaSelect> opcoesPessoas = new ArrayList<>();
    private List<String> dadosCadastrais = new ArrayList<>();
    private EsMensagens esMensagens = new EsMensagens();

    public SolicitacaoAcessoVO getSolicitacaoAcesso() {
        return solicitacaoAcesso;
    }

    public void setSolicitacaoAcesso(SolicitacaoAcessoVO solicitacaoAcesso) {
        this.solicitacaoAcesso = solicitacaoAcesso;
    }

    public Integer getCodPessoaSelecionada() {
        return codPessoaSelecionada;
    }

    public void setCodPessoaSelecionada(Integer codPessoaSelecionada) {
        this.codPessoaSelecionada = codPessoaSelecionada;
    }

    public SolicitacaoAcessoVO getPessoaSelecionada() {
        return pessoaSelecionada;
    }

    public void setPessoaSelecionada(SolicitacaoAcessoVO pessoaSelecionada) {
        this.pessoaSelecionada = pessoaSelecionada;
    }

    public String getInstituicaoNome() {
        return instituicaoNome;
    }

    public void setInstituicaoNome(String instituicaoNome) {
        this.instituicaoNome = instituicaoNome;
    }

    public String getInstituicaoCnpj() {
        return instituicaoCnpj;
    }

    public void setInstituicaoCnpj(String instituicaoCnpj) {
        this.instituicaoCnpj = instituicaoCnpj;
    }

    public List<AnexoVO> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<AnexoVO> anexos) {
        this.anexos = anexos;
    }

    public List<OpcaoParaSelect> getOpcoesPessoas() {
        return opcoesPessoas;
    }

    public void setOpcoesPessoas(List<OpcaoParaSelect> opcoesPessoas) {
        this.opcoesPessoas = opcoesPessoas;
    }

    public List<String> getDadosCadastrais() {
        return dadosCadastrais;
    }

    public void setDadosCadastrais(List<String> dadosCadastrais) {
        this.dadosCadastrais = dadosCadastrais;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }
}

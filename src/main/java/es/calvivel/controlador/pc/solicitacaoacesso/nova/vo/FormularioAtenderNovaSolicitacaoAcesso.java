/*
 * Keeps the state of the screen that attends a new access request, with a getter and setter per
 * field for binding. The three lists start empty rather than null, so they can be iterated before
 * anything is loaded. The message holder is made once with the form and has no setter. Unlike the
 * form for the other access requests, it keeps a certificate name instead of institution fields,
 * and the chosen person has its own type, NovaSolicitacaoPessoaVO.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that attends a new access request: the request, its certificate and attachments, the
 * registered people with its document, the one chosen and that person's registrations, and the messages.
 */
public class FormularioAtenderNovaSolicitacaoAcesso {

    private NovaSolicitacaoAtenderSolicitacaoVO solicitacaoAcesso;
    /**
     * Only the certificate's name is held here, not its content.
     */
    private String nomeCertificado;
    /**
     * The code picked from opcoesPessoas; nothing in this class ties it to pessoaSelecionada, so
     * the caller keeps them in step.
     */
    private Integer codPessoaSelecionada;
    private NovaSolicitacaoPessoaVO pessoaSelecionada;
    /**
     * Starts empty, but the setters for this and the other two lists accept null, so after a set a
     * list may be missing.
     */
    private List<NovaSolicitacaoAnexoVO> anexos = new ArrayList<>();
    private List<OpcaoParaSelect> opcoesPessoas = new ArrayList<>();
    private List<String> dadosCadastrais = new ArrayList<>();
    private EsMensagens esMensagens = new EsMensagens();

    public NovaSolicitacaoAtenderSolicitacaoVO getSolicitacaoAcesso() {
        return solicitacaoAcesso;
    }

    public void setSolicitacaoAcesso(NovaSolicitacaoAtenderSolicitacaoVO solicitacaoAcesso) {
        this.solicitacaoAcesso = solicitacaoAcesso;
    }

    public String getNomeCertificado() {
        return nomeCertificado;
    }

    public void setNomeCertificado(String nomeCertificado) {
        this.nomeCertificado = nomeCertificado;
    }

    public Integer getCodPessoaSelecionada() {
        return codPessoaSelecionada;
    }

    public void setCodPessoaSelecionada(Integer codPessoaSelecionada) {
        this.codPessoaSelecionada = codPessoaSelecionada;
    }

    public NovaSolicitacaoPessoaVO getPessoaSelecionada() {
        return pessoaSelecionada;
    }

    public void setPessoaSelecionada(NovaSolicitacaoPessoaVO pessoaSelecionada) {
        this.pessoaSelecionada = pessoaSelecionada;
    }

    public List<NovaSolicitacaoAnexoVO> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<NovaSolicitacaoAnexoVO> anexos) {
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

/*
 * Carries the whole exemption request between the screen and the server code. The adapters copy
 * its parts into the model objects, the printed forms read them as text, and
 * IsencaoSolicitacaoValidacao checks them. Messages accumulate in esMensagens, so the validation's
 * errors and any later ones are read back together through contemErro and getEsMensagens.
 */
package es.calvivel.controlador.isencao.solicitacao;

import es.brucutu.front.mensagem.EsMensagens;
import es.calvivel.controlador.isencao.solicitacao.vo.AnexoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.ImovelSolicitacaoVORest;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The exemption request screen: the request, applicant, property, visit, socio-economic data,
 * household, documents and attachments (uploaded in the session sessionId), with the messages
 * of the last operation.
 */
public class FormularioSolicitacaoIsencaoRest {

    /**
     * Starts empty, so adicionarEsMensagens can always merge into it.
     */
    private EsMensagens esMensagens = new EsMensagens();
    /**
     * Needed only for attachments without an id; the validation asks for it then.
     */
    private String sessionId;
    private SolicitacaoIsencaoVO solicitacao;
    private RequerenteSolicitacaoVO requerente;
    private ImovelSolicitacaoVORest imovel;
    private VisitaVO visita;
    private DadoSocioeconomicoVO dadoSocioeconomico;
    /**
     * The lists start empty because the printed form and the validation iterate them without a
     * null check; setFamiliares expects a list, not null.
     */
    private List<FamiliarVO> familiares = new ArrayList<>();
    /**
     * documentos and anexos have no setter. They grow through the lists the getters return, which
     * are the fields themselves, and anexos also grows through adicionarAnexo.
     */
    private List<SolicitacaoDocumentoVO> documentos = new ArrayList<>();
    private List<AnexoVO> anexos = new ArrayList<>();

    public void adicionarEsMensagens(EsMensagens mensagens) {
        esMensagens.adicionar(mensagens);
    }

    public boolean contemErro() {
        return esMensagens.contemErro();
    }

    /**
     * Exact, case-sensitive match on the name; the first one wins if two attachments share it, and
     * a null name or no match gives null.
     */
    public AnexoVO pegarAnexoPorNome(String nome) {
        return anexos.stream().filter(anexo -> nome != null && nome.equals(anexo.getNome())).findFirst().orElse(null);
    }

    public void adicionarAnexo(AnexoVO anexo) {
        anexos.add(anexo);
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SolicitacaoIsencaoVO getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(SolicitacaoIsencaoVO solicitacao) {
        this.solicitacao = solicitacao;
    }

    public RequerenteSolicitacaoVO getRequerente() {
        return requerente;
    }

    public void setRequerente(RequerenteSolicitacaoVO requerente) {
        this.requerente = requerente;
    }

    public ImovelSolicitacaoVORest getImovel() {
        return imovel;
    }

    public void setImovel(ImovelSolicitacaoVORest imovel) {
        this.imovel = imovel;
    }

    public VisitaVO getVisita() {
        return visita;
    }

    public void setVisita(VisitaVO visita) {
        this.visita = visita;
    }

    public DadoSocioeconomicoVO getDadoSocioeconomico() {
        return dadoSocioeconomico;
    }

    public void setDadoSocioeconomico(DadoSocioeconomicoVO dadoSocioeconomico) {
        this.dadoSocioeconomico = dadoSocioeconomico;
    }

    public List<FamiliarVO> getFamiliares() {
        return familiares;
    }

    public void setFamiliares(List<FamiliarVO> familiares) {
        this.familiares = familiares;
    }

    public List<SolicitacaoDocumentoVO> getDocumentos() {
        return documentos;
    }

    public List<AnexoVO> getAnexos() {
        return anexos;
    }
}

/*
 * Runs every check on the form before reporting, so one call lists all missing parts at once.
 * Errors gather in a new EsMensagens that is merged into the form's own messages at the end. The
 * same form is returned, and the caller reads contemErro to decide whether to save.
 */
package es.calvivel.controlador.isencao.solicitacao.validacao;

import es.brucutu.front.mensagem.EsMensagens;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.AnexoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;

import org.apache.commons.lang3.StringUtils;

/** Checks that the form holds what saving a request needs; the errors go into the form's messages. */
public class IsencaoSolicitacaoValidacao {

    public FormularioSolicitacaoIsencaoRest validar(FormularioSolicitacaoIsencaoRest formulario) {
        EsMensagens mensagens = new EsMensagens();

        if (formulario.getSolicitacao() == null) {
            mensagens.adicionarNovoErro("Informe os dados da solicitação.");
        }
        if (formulario.getRequerente() == null || StringUtils.isBlank(formulario.getRequerente().getNome())) {
            mensagens.adicionarNovoErro("Informe o nome do requerente.");
        }
        if (formulario.getImovel() == null || formulario.getImovel().getIdImovelUrbano() == null) {
            mensagens.adicionarNovoErro("Informe o imóvel.");
        }
        if (formulario.getDadoSocioeconomico() == null) {
            mensagens.adicionarNovoErro("Informe os dados socioeconômicos.");
        }
        if (formulario.getVisita() == null) {
            mensagens.adicionarNovoErro("Informe os dados da visita.");
        }
        // Each list check stops at its first bad item, so a rule reports once however many items
        // break it.
        for (FamiliarVO familiar : formulario.getFamiliares()) {
            if (StringUtils.isBlank(familiar.getNome())) {
                mensagens.adicionarNovoErro("Informe o nome de cada familiar.");
                break;
            }
        }
        for (SolicitacaoDocumentoVO documento : formulario.getDocumentos()) {
            if (documento.getIdDocumento() == null) {
                mensagens.adicionarNovoErro("Informe o documento de cada item da lista de documentos.");
                break;
            }
        }
        // Only attachments without an id are checked here; one that already carries an id passes.
        for (AnexoVO anexo : formulario.getAnexos()) {
            if (anexo.getIdAnexo() == null && StringUtils.isBlank(anexo.getNome())) {
                mensagens.adicionarNovoErro("Informe o nome de cada anexo enviado.");
                break;
            }
            // Either attachment error ends the loop, so at most one attachment message is added,
            // and a nameless first attachment hides a missing session.
            if (anexo.getIdAnexo() == null && StringUtils.isBlank(formulario.getSessionId())) {
                mensagens.adicionarNovoErro("Informe a sessão em que os anexos foram enviados.");
                break;
            }
        }

        // The messages are merged even when empty, so the form's earlier messages stay and these
        // join them.
        formulario.adicionarEsMensagens(mensagens);
        return formulario;
    }
}

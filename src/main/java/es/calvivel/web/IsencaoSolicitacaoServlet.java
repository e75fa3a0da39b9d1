/*
 * Dispatches each route to one call on a new IsencaoSolicitacaoControlador; routes that write or
 * print also build an operator session from the operador header, and forms go through formulario
 * so they carry the HTTP session id.
 */
package es.calvivel.web;

import es.brucutu.model.Arquivo;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.controlador.IsencaoSolicitacaoControlador;

/**
 * The IPTU exemption requests. Ids and names come as query parameters, the form as the
 * JSON body, an attachment as the raw body; uploads belong to the HTTP session.
 */
public class IsencaoSolicitacaoServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        IsencaoSolicitacaoControlador controlador = new IsencaoSolicitacaoControlador();
        switch (metodo) {
            case "listar":
                return controlador.listar();
            case "buscarPorId":
                return controlador.buscarPorId(requisicao.parametroInteiro("id"));
            case "inserir":
                return controlador.inserir(formulario(requisicao), requisicao.sessao());
            case "atualizar":
                FormularioSolicitacaoIsencaoRest formulario = formulario(requisicao);
                return controlador.atualizar(requisicao.parametroInteiro("id"), formulario, requisicao.sessao());
            case "excluir":
                // excluir has no result, so the answer is the JSON text null with status 200.
                controlador.excluir(requisicao.parametroInteiro("id"), requisicao.sessao());
                return null;
            case "baixarAnexoSolicitacao":
                // The download also gets the HTTP session id; an Arquivo result is sent by
                // ServletBase as an octet-stream attachment named after it.
                return controlador.baixarAnexoSolicitacao(requisicao.parametroInteiro("idAnexo"),
                        requisicao.parametro("nome"), requisicao.idSessao());
            case "enviarAnexo":
                // The raw body, not JSON, is the attachment's content; the upload is tied to this
                // HTTP session's id, the same one formulario sets on later forms.
                return controlador.enviarAnexo(requisicao.idSessao(), new Arquivo(requisicao.parametro("nome"), requisicao.bytes()));
            case "imprimirFicha":
                return controlador.imprimirFicha(formulario(requisicao), requisicao.sessao());
            case "imprimirFichaConclusao":
                return controlador.imprimirFichaConclusao(formulario(requisicao), requisicao.sessao());
            case "obterDocumentos":
                return controlador.obterDocumentos();
            default:
                return ROTA_INEXISTENTE;
        }
    }

    /** The form of the body; its attachments were uploaded in this HTTP session. */
    private static FormularioSolicitacaoIsencaoRest formulario(Requisicao requisicao) throws Exception {
        FormularioSolicitacaoIsencaoRest formulario = requisicao.corpo(FormularioSolicitacaoIsencaoRest.class);
        // idSessao() creates the session if none exists yet, so a form sent before any upload
        // still gets an id.
        formulario.setSessionId(requisicao.idSessao());
        return formulario;
    }
}

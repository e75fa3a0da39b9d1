/*
 * Each route makes one call on a new RedeSimSolicitacaoDocumentosBaixaControlador: the JSON body
 * is sent as a documents' answer and acknowledged with enviado true, while the two file routes
 * pass the hash parameter plus the local port, secure flag and, for documents, the context path of
 * this request.
 */
package es.calvivel.web;

import es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.RedeSimSolicitacaoDocumentosBaixaControlador;

import java.util.Collections;
import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;

/**
 * Sends a documents' answer to RedeSim, and serves a generated document or fee slip by the
 * hash of its link.
 */
public class RedeSimSolicitacaoDocumentosBaixaServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        // The servlet request is kept for the port, path and secure flag the file routes need.
        HttpServletRequest request = requisicao.getRequest();
        RedeSimSolicitacaoDocumentosBaixaControlador controlador = new RedeSimSolicitacaoDocumentosBaixaControlador();
        switch (metodo) {
            case "enviarRespostaDocumentos":
                controlador.enviarRespostaDocumentos(requisicao.corpo(SolicitacaoDocumentosBaixaEnvioJson.class));
                return Collections.singletonMap("enviado", Boolean.TRUE);
            case "obterArquivoDocumento":
                return semArquivoNulo(controlador.obterArquivoDocumento(requisicao.parametro("hash"), request.getLocalPort(), request.getContextPath(), request.isSecure()));
            case "obterArquivoDamProprio":
                return semArquivoNulo(controlador.obterArquivoDamProprio(requisicao.parametro("hash"), request.getLocalPort(), request.isSecure()));
            default:
                return ROTA_INEXISTENTE;
        }
    }

    /**
     * A lookup that finds no file yields null; turning it into ROTA_INEXISTENTE makes ServletBase
     * answer 404 instead of the JSON text null.
     */
    private static Object semArquivoNulo(Object arquivo) {
        return arquivo == null ? ROTA_INEXISTENTE : arquivo;
    }
}

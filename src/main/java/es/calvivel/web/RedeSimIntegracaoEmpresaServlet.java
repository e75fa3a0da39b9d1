/*
 * obterResultado decodes the body as UTF-8 JSON, logs its start, lets
 * RedeSimIntegracaoEmpresaControlador process it with the token header and the servlet request,
 * forwards any document answers one by one, then logs the end with the elapsed seconds and answers
 * the DadosRedesim; tentarNovoEnvioAPartirDoLog reruns a logged request by its id.
 */
package es.calvivel.web;

import es.calvivel.controlador.redesim.integracao.DadosRedesim;
import es.calvivel.controlador.redesim.integracao.empresas.RedeSimIntegracaoEmpresaControlador;
import es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.RedeSimSolicitacaoDocumentosBaixaControlador;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;

/**
 * RedeSim posts a company (WS02) with its token in the header "token"; the answer is the
 * outcome, and the generated documents' answers then go to RedeSim, between the INICIADO and
 * FINALIZADO log entries. A logged request can be processed again.
 */
public class RedeSimIntegracaoEmpresaServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        switch (metodo) {
            case "obterResultado":
                long inicioProcessamento = System.nanoTime();
                String json = new String(requisicao.bytes(), StandardCharsets.UTF_8);
                RedeSimIntegracaoEmpresaControlador controlador = new RedeSimIntegracaoEmpresaControlador();
                // The start entry is written before processing, so a request that throws
                // afterwards leaves an INICIADO entry with no FINALIZADO.
                controlador.registrarLogInicioProcessamento(json);
                DadosRedesim dados = controlador.obterResultado(json, requisicao.getRequest().getHeader("token"), requisicao.getRequest());
                if (dados != null && dados.isEnviarDadosDocumentos()) {
                    for (SolicitacaoDocumentosBaixaEnvioJson documento : dados.getDadosParaEnvioDocumentos()) {
                        new RedeSimSolicitacaoDocumentosBaixaControlador().enviarRespostaDocumentos(documento);
                    }
                }
                // Nanoseconds become seconds: a difference of 1_500_000_000 gives 1.5; a null
                // dados is still logged.
                controlador.registrarLogFimProcessamento(dados, (System.nanoTime() - inicioProcessamento) / 1_000_000_000.0);
                return dados;
            case "tentarNovoEnvioAPartirDoLog":
                new RedeSimIntegracaoEmpresaControlador().tentarNovoEnvioAPartirDoLog(requisicao.parametroInteiro("id"), requisicao.getRequest());
                // The answer only echoes the id query parameter, read a second time.
                return Collections.singletonMap("id", requisicao.parametroInteiro("id"));
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

/*
 * Builds one POST per call on its own HttpURLConnection and returns the status and body unjudged
 * in ResultadoServicoVox; no state is kept between calls.
 */
package es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.ws;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.redesim.integracao.ws.ResultadoServicoVox;
import es.model.stm.model.StmConfiguracaoRedeSimModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;

import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;

/**
 * Sends the documents' answer to RedeSim: a POST of the JSON to the configured URL, with the
 * sending token and, when configured, the user and password.
 */
public class ServicoRespostaDocumentosBaixa {

	public ResultadoServicoVox chamarServico(StmConfiguracaoRedeSimModel configuracao, SolicitacaoDocumentosBaixaEnvioJson dados) throws IOException {
		// Checked before any connection is opened, so a missing URL costs no network call.
		if (StringUtils.isBlank(configuracao.getUrlRespostaDocumentos())) {
			throw new ExceptionBusiness("URL de resposta de documentos não configurada em REDESIM - Parâmetros.");
		}
		HttpURLConnection conexao = (HttpURLConnection) new URL(configuracao.getUrlRespostaDocumentos()).openConnection();
		try {
			conexao.setRequestMethod("POST");
			conexao.setDoOutput(true);
			conexao.setConnectTimeout(30000);
			conexao.setReadTimeout(60000);
			conexao.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// The token header is left out, not sent empty, when the token is blank.
			if (StringUtils.isNotBlank(configuracao.getTokenEnvio())) {
				conexao.setRequestProperty("token", configuracao.getTokenEnvio());
			}
			if (StringUtils.isNotBlank(configuracao.getUsuario())) {
				// A null password becomes empty: user "u" with no password is sent as "u:", which
				// Base64 turns into "dTo=".
				String credenciais = configuracao.getUsuario() + ":" + StringUtils.defaultString(configuracao.getSenha());
				conexao.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credenciais.getBytes(StandardCharsets.UTF_8)));
			}
			// Closing the stream here finishes the body before getResponseCode sends the request
			// and waits for the reply.
			try (OutputStream saida = conexao.getOutputStream()) {
				saida.write(dados.toJson().getBytes(StandardCharsets.UTF_8));
			}
			int codigo = conexao.getResponseCode();
			// For codes of 400 and above getInputStream would throw, so the error stream is read
			// instead; it may be null, which gives an empty body.
			InputStream entrada = codigo >= 400 ? conexao.getErrorStream() : conexao.getInputStream();
			byte[] corpo = entrada == null ? new byte[0] : entrada.readAllBytes();
			return new ResultadoServicoVox(codigo, corpo);
		} finally {
			// Runs on every path, including timeouts and write failures.
			conexao.disconnect();
		}
	}
}

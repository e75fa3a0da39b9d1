package es.calvivel.controlador.redesim.integracao.ws;

import com.google.gson.Gson;

import json.stm.model.redesim.ErroRedeSimEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.retorno.ControleDocumentosBaixaRetornoJson;

/** What a RedeSim web service answered: the HTTP code and the body (as text and as bytes). */
public class ResultadoServicoVox {

	private final int responseCode;

	private final byte[] arquivo;

	public ResultadoServicoVox(int responseCode, byte[] arquivo) {
		this.responseCode = responseCode;
		this.arquivo = arquivo;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public byte[] getArquivo() {
		return arquivo;
	}

	public String getJson() {
		return arquivo == null ? "" : new String(arquivo, java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * RedeSim's reply to a documents' answer. An empty body means no errors when the HTTP code is a
	 * success; an empty body with an error code gives one error carrying that code.
	 */
	public ControleDocumentosBaixaRetornoJson converterJsonParaObjeto() {
		ControleDocumentosBaixaRetornoJson retorno = getJson().trim().isEmpty() ? null : new Gson().fromJson(getJson(), ControleDocumentosBaixaRetornoJson.class);
		if (retorno == null) {
			retorno = new ControleDocumentosBaixaRetornoJson();
			if (responseCode < 200 || responseCode >= 300) {
				retorno.adicionaErro(new ErroRedeSimEnvioJson(String.valueOf(responseCode), "Resposta HTTP sem sucesso.", ""));
			}
		}
		return retorno;
	}
}

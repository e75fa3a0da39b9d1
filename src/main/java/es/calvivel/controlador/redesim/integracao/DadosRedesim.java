package es.calvivel.controlador.redesim.integracao;

import java.util.ArrayList;
import java.util.List;

import json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson;
import json.stm.model.redesim.RetornoRedeSimRespostaJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;

/**
 * The outcome of a company received from RedeSim: the answer (errors, or none), the request as
 * processed and the documents' answers still to be sent to RedeSim.
 */
public class DadosRedesim {

	private final RetornoRedeSimRespostaJson retorno;

	private final transient DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao;

	private final List<SolicitacaoDocumentosBaixaEnvioJson> dadosParaEnvioDocumentos;

	public DadosRedesim(RetornoRedeSimRespostaJson retorno) {
		this.retorno = retorno;
		this.dadosSolicitacao = null;
		this.dadosParaEnvioDocumentos = new ArrayList<>();
	}

	public DadosRedesim(DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao, List<SolicitacaoDocumentosBaixaEnvioJson> dadosParaEnvioDocumentos) {
		this.retorno = new RetornoRedeSimRespostaJson();
		this.dadosSolicitacao = dadosSolicitacao;
		this.dadosParaEnvioDocumentos = dadosParaEnvioDocumentos;
	}

	public RetornoRedeSimRespostaJson getRetorno() {
		return retorno;
	}

	public DadosSolicitacaoRedeSimEnvioJson getDadosSolicitacao() {
		return dadosSolicitacao;
	}

	public List<SolicitacaoDocumentosBaixaEnvioJson> getDadosParaEnvioDocumentos() {
		return dadosParaEnvioDocumentos;
	}

	/** True when documents were generated and their answers must go to RedeSim. */
	public boolean isEnviarDadosDocumentos() {
		return dadosParaEnvioDocumentos != null && !dadosParaEnvioDocumentos.isEmpty();
	}
}

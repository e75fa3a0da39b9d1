/*
 * Runs three checks in order and records every failure in the answer object the caller passes in,
 * which is also what it returns. Only a token failure stops the other checks. A request from the
 * right sender can therefore come back with both the organ error and the missing-data error.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.types.TpRedeSimTipoEventoType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson;
import json.stm.model.redesim.EmpresaRedeSimEnvioJson;
import json.stm.model.redesim.ErroRedeSimEnvioJson;
import json.stm.model.redesim.ImportacaoRedeSimEnvioJson;
import json.stm.model.redesim.RetornoRedeSimRespostaJson;

/**
 * Checks a company received from RedeSim before anything is written: the token against the
 * configuration's receiving token, the body's identifier against the configured one, and the
 * request's required data. Each failure adds its error to the answer.
 */
public class RedeSimIntegracaoEmpresaValidacao {

	public RetornoRedeSimRespostaJson validarDadosSocilitacao(ImportacaoRedeSimEnvioJson envio, RetornoRedeSimRespostaJson retorno, StmConfiguracaoRedeSimModel configuracao, String token) {
		// The token must match the configured receiving token exactly, including case. A missing
		// configuration or a blank configured token refuses every request. Nothing else is checked
		// after this, because an unauthenticated request gets only 9901.
		if (configuracao == null || StringUtils.isBlank(configuracao.getTokenRecebimento()) || !configuracao.getTokenRecebimento().equals(token)) {
			adicionarErro(retorno, TpRedeSimRetorno.RETORNO_9901, TpRedeSimRetorno.RETORNO_9901.getObservacao());
			return retorno;
		}

		// The organ is checked only when the configuration has an identifier. The configured value
		// is compared in its text form, so it must match the body's identifierOrgao character for
		// character. A body with no controle block fails this check.
		if (configuracao.getNrIdentificadorOrgao() != null
				&& (envio.getControle() == null || !String.valueOf(configuracao.getNrIdentificadorOrgao()).equals(envio.getControle().getIdentificadorOrgao()))) {
			adicionarErro(retorno, TpRedeSimRetorno.RETORNO_9902, TpRedeSimRetorno.RETORNO_9902.getObservacao());
		}

		List<String> faltantes = camposObrigatoriosNaoInformados(envio.getDadosSolicitacao());
		if (!faltantes.isEmpty()) {
			// All missing fields go into a single 9903 error. For example, a request with no
			// protocol and no mei flag gets the observation "Campos: codigoProtocolo,
			// empresa.mei.".
			adicionarErro(retorno, TpRedeSimRetorno.RETORNO_9903, "Campos: " + String.join(", ", faltantes) + ".");
		}
		return retorno;
	}

	/**
	 * Returns field paths in the order they are checked. A null dadosSolicitacao or empresa stops
	 * the check there, since nothing below it can be read. tipoEvento counts as missing when it is
	 * absent and also when its code is not a known event type.
	 */
	private List<String> camposObrigatoriosNaoInformados(DadosSolicitacaoRedeSimEnvioJson dados) {
		List<String> faltantes = new ArrayList<>();
		if (dados == null) {
			faltantes.add("dadosSolicitacao");
			return faltantes;
		}
		if (StringUtils.isBlank(dados.getCodigoProtocolo())) {
			faltantes.add("codigoProtocolo");
		}
		if (dados.getTipoEvento() == null || TpRedeSimTipoEventoType.getType(dados.getTipoEvento()) == null) {
			faltantes.add("tipoEvento");
		}
		EmpresaRedeSimEnvioJson empresa = dados.getEmpresa();
		if (empresa == null) {
			faltantes.add("empresa");
			return faltantes;
		}
		if (StringUtils.isBlank(empresa.getNrDocumento())) {
			faltantes.add("empresa.nrDocumento");
		}
		if (StringUtils.isBlank(empresa.getNomeEmpresarial())) {
			faltantes.add("empresa.nomeEmpresarial");
		}
		if (StringUtils.isBlank(empresa.getMei())) {
			faltantes.add("empresa.mei");
		}
		if (StringUtils.isBlank(empresa.getFilial())) {
			faltantes.add("empresa.filial");
		}
		return faltantes;
	}

	private void adicionarErro(RetornoRedeSimRespostaJson retorno, TpRedeSimRetorno tipo, String observacao) {
		retorno.adicionaErro(new ErroRedeSimEnvioJson(tipo.getCodigo(), tipo.getDescricao(), observacao));
	}
}

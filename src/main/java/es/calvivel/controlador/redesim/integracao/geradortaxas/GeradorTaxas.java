/*
 * Adds up the two configured fee tributes. In one connection opened as the RedeSim operator, it
 * then reads the highest booklet number, inserts a booklet one above it for the company, and
 * answers with the new booklet's id and a success message.
 */
package es.calvivel.controlador.redesim.integracao.geradortaxas;

import es.brucutu.front.mensagem.EsMensagens;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmCarneModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmTributoModel;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.taxas.GerarTaxasRespostaJson;

/**
 * Generates the fees of a company received from RedeSim: one booklet (carnê) with the value of the
 * configured fee tributes, due in 30 days.
 */
public class GeradorTaxas {

	private static final int DIAS_VENCIMENTO = 30;

	public GerarTaxasRespostaJson obterTaxas(StmEmpresaModel empresaModel, String protocoloRedeSim, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		// A tribute that is not configured, or has no value, counts as zero. For example, a
		// functioning tribute of 50.0 and no sanitary tribute gives a booklet of 50.0.
		double valor = valor(configuracao.getTributoTaxaVerificacaoFuncionamento()) + valor(configuracao.getTributoTaxaVigilanciaSanitaria());
		GerarTaxasRespostaJson resposta = new GerarTaxasRespostaJson();
		EsMensagens mensagens = new EsMensagens();
		try (Conexao conexao = new Conexao(operadorRedesim)) {
			ConsultaComParametros consulta = new ConsultaComParametros();
			consulta.concatenar(" SELECT MAX(c.nrCarne) FROM StmCarneModel c ");
			// The result is null while no booklet exists, which makes the first booklet number 1.
			Integer ultimo = conexao.buscarResultadoUnico(consulta);

			Calendar vencimento = Calendar.getInstance();
			// The due date counts calendar days from now, carrying over month and year ends.
			vencimento.add(Calendar.DAY_OF_MONTH, DIAS_VENCIMENTO);

			StmCarneModel carne = new StmCarneModel();
			carne.setNrCarne(ultimo == null ? 1 : ultimo + 1);
			// The company is reloaded by its id through this connection rather than using the
			// object passed in.
			carne.setEmpresa(conexao.buscar(StmEmpresaModel.class, empresaModel.getIdEmpresa()));
			carne.setNrProtocolo(protocoloRedeSim);
			carne.setVlCarne(valor);
			carne.setDtVencimento(vencimento.getTime());
			conexao.inserir(carne);
			resposta.setIdCarne(carne.getIdCarne());
			mensagens.adicionarNovoSucessoInsercao();
		}
		// An exception inside the block propagates, so a response with messages is returned only
		// after a successful insert.
		resposta.setEsMensagens(mensagens);
		return resposta;
	}

	private static double valor(StmTributoModel tributo) {
		return tributo == null || tributo.getVlTributo() == null ? 0.0 : tributo.getVlTributo();
	}
}

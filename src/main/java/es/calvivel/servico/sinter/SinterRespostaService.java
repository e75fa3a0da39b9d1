package es.calvivel.servico.sinter;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sinter.SinterRespostaModel;
import es.model.sinter.types.TpAmbienteSinterType;
import es.model.sinter.types.TpEnvioSinterType;
import es.model.sinter.types.TpOperacaoSinterType;
import es.model.stm.model.StmCibModel;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Writes and queries the log of submissions to SINTER, one SinterRespostaModel row per item sent.
 * A row with efetivado null is pending; every "still without a result" query and bulk update
 * relies on that.
 */
public class SinterRespostaService {

	private static final String UTF_8 = "UTF-8";

	/**
	 * Longer messages are cut by truncar before they are stored.
	 */
	private static final int TAMANHO_MAXIMO_MENSAGEM = 2000;

	private static final int TAMANHO_MAXIMO_CAMPOS_FALHA = 2000;

	/**
	 * Applied only in registrarSincronizacao. registrarEnvio stores the inscription as given.
	 */
	private static final int TAMANHO_MAXIMO_INSCRICAO = 45;

	private final Conexao conexao;

	public SinterRespostaService(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Guarda o registro de um envio que acabou de sair. A tentativa sobe
	 * automaticamente, p.ex. o segundo envio do mesmo CIB vira a 2.
	 * A resposta nasce pendente, sem efetivado, ate o resultado ser registrado.
	 */
	public SinterRespostaModel registrarEnvio(StmCibModel cib, String lote, Integer codigoIbge, String inscricaoEnviada, String payloadEnviado) {
		return registrarEnvio(cib, lote, codigoIbge, inscricaoEnviada, payloadEnviado, TpOperacaoSinterType.INCLUSAO, TpEnvioSinterType.LOTE_NDJSON);
	}

	public SinterRespostaModel registrarEnvio(StmCibModel cib, String lote, Integer codigoIbge, String inscricaoEnviada, String payloadEnviado, TpOperacaoSinterType operacao, TpEnvioSinterType tpEnvio) {
		SinterRespostaModel resposta = new SinterRespostaModel();
		resposta.setCib(cib);
		// The environment comes from the CIB, so cib must not be null here even though
		// proximaTentativa accepts null.
		resposta.setTpAmbiente(cib.getTpAmbiente());
		resposta.setLote(lote);
		resposta.setOperacao(operacao);
		resposta.setTpEnvio(tpEnvio);
		resposta.setCodigoIbge(codigoIbge);
		resposta.setInscricaoEnviada(inscricaoEnviada);
		resposta.setPayloadEnviado(paraBytes(payloadEnviado));
		resposta.setTentativas(proximaTentativa(cib));
		resposta.setDataEnvio(new Date());

		return conexao.inserir(resposta);
	}

	/**
	 * Anota o retorno do envio: se foi efetivado, o CIB retornado, a falha
	 * e a resposta recebida.
	 */
	public SinterRespostaModel registrarResultado(SinterRespostaModel resposta, Boolean efetivado, String cibRetornado, String codigoFalha, String camposFalha, String mensagem, String respostaRecebida) {
		// Updates an already inserted row, normally the one returned by registrarEnvio.
		resposta.setEfetivado(efetivado);
		resposta.setCibRetornado(cibRetornado);
		resposta.setCodigoFalha(codigoFalha);
		resposta.setCamposFalha(truncar(camposFalha, TAMANHO_MAXIMO_CAMPOS_FALHA));
		resposta.setMensagem(truncar(mensagem, TAMANHO_MAXIMO_MENSAGEM));
		resposta.setRespostaRecebida(paraBytes(respostaRecebida));
		resposta.setDataResposta(new Date());

		return conexao.atualizar(resposta);
	}

	/**
	 * Quando a chamada nao chega a uma resposta, registra a tentativa como
	 * nao efetivada, com a mensagem na propria resposta.
	 */
	public SinterRespostaModel registrarFalhaDeComunicacao(SinterRespostaModel resposta, String mensagem, String respostaRecebida) {
		// cibRetornado, codigoFalha and camposFalha are left as they were.
		resposta.setEfetivado(Boolean.FALSE);
		resposta.setMensagem(truncar(mensagem, TAMANHO_MAXIMO_MENSAGEM));
		resposta.setRespostaRecebida(paraBytes(respostaRecebida));
		resposta.setDataResposta(new Date());

		return conexao.atualizar(resposta);
	}

	/**
	 * Registra uma sincronizacao como transacao completa (envio e retorno
	 * juntos), num lote proprio, e nao como um lote aberto aguardando resposta.
	 */
	public SinterRespostaModel registrarSincronizacao(StmCibModel cib, Integer codigoIbge, String inscricao, String requisicaoFeita, Boolean efetivado, String cibRetornado, String mensagem, String respostaRecebida) {
		SinterRespostaModel resposta = new SinterRespostaModel();
		Date agora = new Date();

		resposta.setCib(cib);
		resposta.setTpAmbiente(cib.getTpAmbiente());
		// A fresh random lot means buscarPorLote and the lot-wide updates only ever reach this one
		// row.
		resposta.setLote(UUID.randomUUID().toString());
		resposta.setOperacao(TpOperacaoSinterType.SINCRONIZACAO);
		resposta.setTpEnvio(TpEnvioSinterType.UNITARIO);
		resposta.setCodigoIbge(codigoIbge);
		resposta.setInscricaoEnviada(truncar(inscricao, TAMANHO_MAXIMO_INSCRICAO));
		resposta.setPayloadEnviado(paraBytes(requisicaoFeita));
		// Fixed at 1 because synchronizations are excluded from the count in proximaTentativa.
		resposta.setTentativas(1);
		resposta.setDataEnvio(agora);
		resposta.setEfetivado(efetivado);
		resposta.setCibRetornado(cibRetornado);
		resposta.setMensagem(truncar(mensagem, TAMANHO_MAXIMO_MENSAGEM));
		resposta.setRespostaRecebida(paraBytes(respostaRecebida));
		// Sending and response share the same instant, since both are recorded together.
		resposta.setDataResposta(agora);

		return conexao.inserir(resposta);
	}

	/**
	 * A inscricao enviada que recebeu este CIB, ou null se nao houver.
	 *
	 * Considera apenas respostas efetivadas que retornaram o proprio CIB,
	 * da mais nova para a mais antiga, ignorando inscricoes vazias ou iguais
	 * ao proprio CIB.
	 */
	public String inscricaoQueRecebeuOCib(StmCibModel cib) {
		// Without an id or a non-blank number there is nothing to match, so the query is not run.
		if (cib == null || cib.getIdCib() == null || cib.getNrCib() == null || cib.getNrCib().trim().isEmpty()) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar("SELECT resposta FROM SinterRespostaModel resposta");
		consulta.concatenar(" WHERE resposta.cib.idCib = :idCib");
		consulta.concatenar(" AND resposta.efetivado = :efetivado");
		consulta.concatenar(" AND resposta.cibRetornado = :nrCib");
		consulta.concatenar(" ORDER BY resposta.idSinterResposta DESC");

		consulta.adicionarParametro("idCib", cib.getIdCib());
		consulta.adicionarParametro("efetivado", Boolean.TRUE);
		consulta.adicionarParametro("nrCib", StmCibModel.normalizarCib(cib.getNrCib()));

		List<SinterRespostaModel> respostas = conexao.buscar(consulta);
		// A null result from the query is treated like an empty one.
		if (respostas == null) {
			return null;
		}

		String nrCib = StmCibModel.normalizarCib(cib.getNrCib());
		for (SinterRespostaModel resposta : respostas) {
			String inscricao = resposta.getInscricaoEnviada() == null ? null : resposta.getInscricaoEnviada().trim();
			if (inscricao == null || inscricao.isEmpty()) {
				continue;
			}
			// An inscription that normalizes to the CIB number itself is skipped. The first other
			// one, newest by id, is returned.
			if (!nrCib.equals(StmCibModel.normalizarCib(inscricao))) {
				return inscricao;
			}
		}

		return null;
	}

	public List<SinterRespostaModel> buscarPorLote(String lote) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar("SELECT resposta FROM SinterRespostaModel resposta");
		consulta.concatenar(" WHERE resposta.lote = :lote");
		consulta.concatenar(" ORDER BY resposta.idSinterResposta");
		consulta.adicionarParametro("lote", lote);

		return conexao.buscar(consulta);
	}

	public void vincularIntegracao(String lote, String idIntegracao) {
		ConsultaComParametros atualizacao = new ConsultaComParametros(SinterRespostaModel.class);
		// Every row of the lot is linked, whatever its result.
		atualizacao.concatenar("UPDATE SinterRespostaModel resposta SET resposta.idIntegracao = :idIntegracao WHERE resposta.lote = :lote");
		atualizacao.adicionarParametro("idIntegracao", idIntegracao);
		atualizacao.adicionarParametro("lote", lote);

		conexao.executarHql(atualizacao);
	}

	/**
	 * Marca como falha todas as inscricoes do lote ainda pendentes. So atinge
	 * quem ainda nao tem resposta, entao nunca sobrescreve um retorno ja
	 * registrado.
	 */
	public void registrarFalhaDoLote(String lote, String mensagem) {
		ConsultaComParametros atualizacao = new ConsultaComParametros(SinterRespostaModel.class);
		atualizacao.concatenar("UPDATE SinterRespostaModel resposta SET resposta.efetivado = :efetivado, resposta.mensagem = :mensagem, resposta.dataResposta = :agora");
		// The efetivado IS NULL filter keeps rows that already have a result unchanged.
		atualizacao.concatenar(" WHERE resposta.lote = :lote AND resposta.efetivado IS NULL");

		atualizacao.adicionarParametro("efetivado", Boolean.FALSE);
		atualizacao.adicionarParametro("mensagem", truncar(mensagem, TAMANHO_MAXIMO_MENSAGEM));
		atualizacao.adicionarParametro("agora", new Date());
		atualizacao.adicionarParametro("lote", lote);

		conexao.executarHql(atualizacao);
	}

	/**
	 * Respostas de envio por arquivo ZIP vinculadas a integracao e ainda sem
	 * resultado, com o CIB ja carregado.
	 */
	public List<SinterRespostaModel> buscarAguardandoDoArquivo(String idIntegracao) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		// JOIN FETCH loads the CIB in the same query, so callers can read it without further
		// loading.
		consulta.concatenar("SELECT resposta FROM SinterRespostaModel resposta JOIN FETCH resposta.cib");
		consulta.concatenar(" WHERE resposta.idIntegracao = :idIntegracao AND resposta.tpEnvio = :arquivo AND resposta.efetivado IS NULL");
		consulta.adicionarParametro("idIntegracao", idIntegracao);
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);

		return conexao.buscar(consulta);
	}

	/**
	 * Ids dos imoveis urbanos com envio por arquivo ainda sem resultado no
	 * ambiente informado.
	 */
	public List<Integer> idsDeImovelUrbanoAguardandoArquivo(TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		// DISTINCT makes a property with several pending rows appear only once.
		consulta.concatenar("SELECT DISTINCT resposta.cib.imovelUrbano.idImovelUrbano FROM SinterRespostaModel resposta");
		consulta.concatenar(" WHERE resposta.tpEnvio = :arquivo AND resposta.efetivado IS NULL AND resposta.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);

		return conexao.buscar(consulta);
	}

	/**
	 * Grava a mensagem em todas as respostas do lote ainda sem resultado.
	 */
	public void anotarLote(String lote, String mensagem) {
		ConsultaComParametros atualizacao = new ConsultaComParametros(SinterRespostaModel.class);
		// Only the message changes. efetivado stays null, so the rows remain pending.
		atualizacao.concatenar("UPDATE SinterRespostaModel resposta SET resposta.mensagem = :mensagem WHERE resposta.lote = :lote AND resposta.efetivado IS NULL");
		atualizacao.adicionarParametro("mensagem", truncar(mensagem, TAMANHO_MAXIMO_MENSAGEM));
		atualizacao.adicionarParametro("lote", lote);

		conexao.executarHql(atualizacao);
	}

	/**
	 * Conta as respostas de envio por arquivo do lote ainda sem resultado e
	 * sem integracao vinculada.
	 */
	public long contarSemConfirmacao(String lote) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar("SELECT COUNT(resposta.idSinterResposta) FROM SinterRespostaModel resposta");
		consulta.concatenar(" WHERE resposta.lote = :lote AND resposta.tpEnvio = :arquivo AND resposta.efetivado IS NULL AND resposta.idIntegracao IS NULL");
		consulta.adicionarParametro("lote", lote);
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);

		Object total = conexao.buscarPrimeiroResultado(consulta);
		// A null count is read as zero.
		return total == null ? 0L : ((Number) total).longValue();
	}

	/**
	 * Lista os envios em arquivo agrupados por lote e integracao, do arquivo
	 * mais recente para o mais antigo.
	 * {@code Object[]{lote, idIntegracao, dataEnvio, dataResposta, quantidade}}.
	 */
	public List<Object[]> resumirArquivos() {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		// MAX(dataResposta) is null for a group whose rows are all still pending.
		consulta.concatenar("SELECT resposta.lote, resposta.idIntegracao, MIN(resposta.dataEnvio), MAX(resposta.dataResposta), COUNT(resposta.idSinterResposta)");
		consulta.concatenar(" FROM SinterRespostaModel resposta WHERE resposta.tpEnvio = :arquivo");
		consulta.concatenar(" GROUP BY resposta.lote, resposta.idIntegracao ORDER BY MIN(resposta.dataEnvio) DESC");
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);

		return conexao.buscar(consulta);
	}

	/**
	 * Quantidade de itens de cada arquivo com o efetivado informado (null para
	 * os ainda sem resultado), agrupada pelo lote.
	 * {@code Object[]{lote, quantidade}}.
	 */
	public List<Object[]> contarArquivosPor(Boolean efetivado) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar("SELECT resposta.lote, COUNT(resposta.idSinterResposta) FROM SinterRespostaModel resposta WHERE resposta.tpEnvio = :arquivo");
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);

		// A null filter needs IS NULL, because an equality with a null parameter matches no row in
		// SQL.
		if (efetivado == null) {
			consulta.concatenar(" AND resposta.efetivado IS NULL");
		} else {
			consulta.concatenar(" AND resposta.efetivado = :efetivado");
			consulta.adicionarParametro("efetivado", efetivado);
		}

		consulta.concatenar(" GROUP BY resposta.lote");

		return conexao.buscar(consulta);
	}

	/**
	 * Counts only earlier INCLUSAO rows, or rows with no operation, for this CIB. Synchronization
	 * rows never raise the count. With two earlier inclusions the result is 3. A CIB with no id,
	 * or a null count, starts at 1.
	 */
	private Integer proximaTentativa(StmCibModel cib) {
		if (cib == null || cib.getIdCib() == null) {
			return 1;
		}

		ConsultaComParametros contagem = new ConsultaComParametros(SinterRespostaModel.class);
		contagem.concatenar("SELECT COUNT(resposta) FROM SinterRespostaModel resposta");
		contagem.concatenar(" WHERE resposta.cib.idCib = :idCib");
		contagem.concatenar(" AND (resposta.operacao IS NULL OR resposta.operacao = :inclusao)");
		contagem.adicionarParametro("idCib", cib.getIdCib());
		contagem.adicionarParametro("inclusao", TpOperacaoSinterType.INCLUSAO);

		Object total = conexao.buscarPrimeiroResultado(contagem);
		if (total == null) {
			return 1;
		}

		return ((Number) total).intValue() + 1;
	}

	/**
	 * null passes through unchanged. The length is counted in chars, so a 2500-char text keeps its
	 * first 2000.
	 */
	private String truncar(String texto, int tamanhoMaximo) {
		if (texto == null || texto.length() <= tamanhoMaximo) {
			return texto;
		}
		return texto.substring(0, tamanhoMaximo);
	}

	/**
	 * null stays null, so the column is left empty rather than holding an empty array.
	 */
	private byte[] paraBytes(String texto) {
		if (texto == null) {
			return null;
		}
		try {
			return texto.getBytes(UTF_8);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 e obrigatoriamente suportado pela JVM, este ramo nao deve ocorrer
			throw new ExceptionBusiness("Falha ao gravar o log do SINTER: " + e.getMessage());
		}
	}
}

/*
 * Builds the queries that pick urban and rural properties eligible for a SINTER submission in one
 * environment, and the follow-up lookups that map those properties to their CIBs and each CIB to
 * its latest inclusion response. Each public method creates a ConsultaComParametros, appends its
 * own query text, and calls private helpers that add join or filter fragments and register their
 * named parameters. Conexao then runs the query either paged or in full. The list and count
 * methods for file candidates share one filter helper each, so a count always matches the pages it
 * describes. idsDeCib takes the maps built by cibsDosUrbanos and cibsDosRurais, and its list is
 * the input buscarUltimaRespostaPorCib expects.
 */
package es.calvivel.servico.sinter;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sinter.SinterRespostaModel;
import es.model.sinter.types.TpAmbienteSinterType;
import es.model.sinter.types.TpEnvioSinterType;
import es.model.sinter.types.TpOperacaoSinterType;
import es.model.stm.model.StmCibModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.types.StCibType;
import es.model.stm.types.StImovelUrbanoType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category Service
 */
public class SinterImovelElegivelService {
	
	/**
	 * Data access through which every query in this class is run; it is supplied by the caller and
	 * never replaced.
	 */
	private final Conexao conexao;

	public SinterImovelElegivelService(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Imóvel urbano elegível para envio. Sem hierarquia, filtra apenas pela
	 * inscrição.
	 */
	public List<StmImovelUrbanoModel> buscarUrbanos(Integer nrInscricao, StCibType situacaoCib, 
			boolean somenteNuncaEnviados, TpAmbienteSinterType tpAmbiente, Integer pagina, Integer porPagina) {
		// Null lists make the pair count zero in the full overload, so no hierarchy joins are
		// added and only the inscription, if given, narrows the result.
		return buscarUrbanos(nrInscricao, null, null, situacaoCib, somenteNuncaEnviados, tpAmbiente, pagina, porPagina);
	}

	/**
	 * Imóvel urbano elegível para envio. A busca pela hierarquia junta os pares
	 * (hierarquia, unidade) em uma única consulta com OR.
	 */
	public List<StmImovelUrbanoModel> buscarUrbanos(Integer nrInscricao, List<String> hierarquias, List<Integer> unidades,
			StCibType situacaoCib, boolean somenteNuncaEnviados, TpAmbienteSinterType tpAmbiente, 
			Integer pagina, Integer porPagina) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT imovel FROM StmImovelUrbanoModel imovel");
		// The CIB join must come before WHERE, and it binds :tpAmbiente and the alias cib that
		// aplicarFiltroDeCib refers to.
		juntarCibDoAmbiente(consulta, tpAmbiente);
		// Pairs are matched by position, and entries beyond the shorter list are ignored; for
		// example, 3 hierarchies and 2 units give 2 pairs.
		int interpretacoes = (hierarquias != null && unidades != null) ? Math.min(hierarquias.size(), unidades.size()) : 0;
		// The lote-to-distrito joins are added only when a pair condition will reference them;
		// LEFT joins keep properties that lack a link in the chain in the rows.
		if (interpretacoes > 0) {
			consulta.concatenar(" LEFT JOIN imovel.lote lote");
			consulta.concatenar(" LEFT JOIN lote.quadra quadra");
			consulta.concatenar(" LEFT JOIN quadra.setor setor");
			consulta.concatenar(" LEFT JOIN setor.zona zona");
			consulta.concatenar(" LEFT JOIN zona.distrito distrito");
		}
		// The always-true condition lets every later fragment start with " AND" whichever filters
		// are active.
		consulta.concatenar(" WHERE 1 = 1");
		aplicarFiltroDeCib(consulta, situacaoCib, somenteNuncaEnviados);
		// The inscription and each pair are combined with OR and then ANDed as one group after the
		// CIB filter. For example, nrInscricao 10 plus one pair gives " AND
		// (imovel.nrInscricaoImovel = :nrInscricao OR (... = :hierarquia0 AND imovel.nrUnidade =
		// :unidade0))".
		StringBuilder criterios = new StringBuilder();
		if (nrInscricao != null) {
			criterios.append("imovel.nrInscricaoImovel = :nrInscricao");
			consulta.adicionarParametro("nrInscricao", nrInscricao);
		}
		for (int i = 0; i < interpretacoes; i++) {
			if (criterios.length() > 0) {
				criterios.append(" OR ");
			}
			// The index suffix gives each pair distinct parameter names. UPPER is applied only to
			// the concatenated columns, so a hierarchy string with letters must already be
			// uppercase to match.
			criterios.append("(UPPER(CONCAT(distrito.nrDistrito, zona.nrZona, setor.nrSetor, quadra.nrQuadra, lote.nrLote)) = :hierarquia")
					.append(i).append(" AND imovel.nrUnidade = :unidade").append(i).append(")");
			consulta.adicionarParametro("hierarquia" + i, hierarquias.get(i));
			consulta.adicionarParametro("unidade" + i, unidades.get(i));
		}
		// With no inscription and no pairs nothing is appended, and only the CIB filter restricts
		// the list.
		if (criterios.length() > 0) {
			consulta.concatenar(" AND (" + criterios + ")");
		}
		consulta.concatenar(" ORDER BY imovel.nrInscricaoImovel");
		return conexao.buscarPaginada(consulta, pagina, porPagina);
	}

	/** Imóveis urbanos ativos candidatos a entrar no arquivo de inclusão. */
	public List<StmImovelUrbanoModel> buscarUrbanosParaArquivo(Integer pagina, Integer porPagina,
			TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT imovel FROM StmImovelUrbanoModel imovel");
		// Sharing this filter with contarUrbanosParaArquivo keeps the total equal to the sum of
		// the pages.
		filtrarUrbanosParaArquivo(consulta, tpAmbiente);
		consulta.concatenar(" ORDER BY imovel.idImovelUrbano");
		return conexao.buscarPaginada(consulta, pagina, porPagina);
	}

	/** Total de imóveis urbanos candidatos ao arquivo, para a paginação. */
	public long contarUrbanosParaArquivo(TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT COUNT(imovel.idImovelUrbano) FROM StmImovelUrbanoModel imovel");
		filtrarUrbanosParaArquivo(consulta, tpAmbiente);
		Object total = conexao.buscarPrimeiroResultado(consulta);
		// A null count result is read as zero.
		return total == null ? 0 : ((Number) total).longValue();
	}

	/** Imóveis urbanos com CIB ativa candidatos a entrar no arquivo de alteração. */
	public List<StmImovelUrbanoModel> buscarUrbanosParaAlteracaoNoArquivo(Integer pagina, Integer porPagina,
			TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT imovel FROM StmImovelUrbanoModel imovel");
		// Uses the same filter as contarUrbanosParaAlteracaoNoArquivo, so pages and total agree.
		filtrarUrbanosParaAlteracaoNoArquivo(consulta, tpAmbiente);
		consulta.concatenar(" ORDER BY imovel.idImovelUrbano");
		return conexao.buscarPaginada(consulta, pagina, porPagina);
	}

	/** Total de imóveis urbanos candidatos à alteração no arquivo, para a paginação. */
	public long contarUrbanosParaAlteracaoNoArquivo(TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT COUNT(imovel.idImovelUrbano) FROM StmImovelUrbanoModel imovel");
		filtrarUrbanosParaAlteracaoNoArquivo(consulta, tpAmbiente);
		Object total = conexao.buscarPrimeiroResultado(consulta);
		return total == null ? 0 : ((Number) total).longValue();
	}

	private void filtrarUrbanosParaAlteracaoNoArquivo(ConsultaComParametros consulta, TpAmbienteSinterType tpAmbiente) {
		// An inner JOIN, unlike the LEFT JOIN used for inclusion, drops every property with no CIB
		// in this environment, because only existing active CIBs qualify.
		consulta.concatenar(" JOIN imovel.cibCollection cib WITH cib.tpAmbiente = :tpAmbiente");
		consulta.concatenar(" WHERE imovel.stImovelUrbano = :ativo");
		consulta.concatenar(" AND cib.nrCib IS NOT NULL AND cib.stCib = :cibAtivo");
		// The exclusion subquery uses :tpAmbiente without binding it; this method binds it below.
		excluirAguardandoArquivo(consulta);
		consulta.adicionarParametro("ativo", StImovelUrbanoType.ATIVO);
		consulta.adicionarParametro("cibAtivo", StCibType.ATIVA);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
	}

	/**
	 * Regra de candidatura ao arquivo: imóvel ativo que ainda não tem o CIB
	 * atribuído (sem CIB ou com ele pendente ou rejeitada) e que não está preso
	 * a outro arquivo.
	 */
	private void filtrarUrbanosParaArquivo(ConsultaComParametros consulta, TpAmbienteSinterType tpAmbiente) {
		// The LEFT JOIN keeps properties with no CIB in this environment; their rows have cib null
		// and pass the "cib IS NULL" branch.
		consulta.concatenar(" LEFT JOIN imovel.cibCollection cib WITH cib.tpAmbiente = :tpAmbiente");
		consulta.concatenar(" WHERE imovel.stImovelUrbano = :ativo");
		// A property is excluded if its CIB already has a number, or if its state is neither
		// PENDENTE nor REJEITADA.
		consulta.concatenar(" AND (cib IS NULL OR (cib.nrCib IS NULL AND cib.stCib IN (:semCib)))");
		excluirAguardandoArquivo(consulta);
		consulta.adicionarParametro("ativo", StImovelUrbanoType.ATIVO);
		consulta.adicionarParametro("semCib", Arrays.asList(StCibType.PENDENTE, StCibType.REJEITADA));
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
	}

	/*
	 * Exclui os imóveis cujo CIB está em um envio por arquivo ainda não
	 * efetivado no ambiente. O parâmetro :tpAmbiente é informado por quem chama.
	 */
	private void excluirAguardandoArquivo(ConsultaComParametros consulta) {
		// The subquery drops every urban property whose CIB has a ZIP-file response in this
		// environment with efetivado still null, so it cannot be placed in a second file.
		consulta.concatenar(" AND imovel.idImovelUrbano NOT IN (SELECT aguardando.cib.imovelUrbano.idImovelUrbano FROM SinterRespostaModel aguardando");
		consulta.concatenar(" WHERE aguardando.tpEnvio = :arquivo AND aguardando.efetivado IS NULL AND aguardando.tpAmbiente = :tpAmbiente)");
		consulta.adicionarParametro("arquivo", TpEnvioSinterType.ARQUIVO_ZIP);
	}

	/**
	 * Imóvel rural elegível para envio, com o mesmo filtro de situação do CIB
	 * usado para os imóveis urbanos.
	 */
	public List<StmImovelRuralModel> buscarRurais(Integer nrInscricao, StCibType situacaoCib,
			boolean somenteNuncaEnviados, TpAmbienteSinterType tpAmbiente, Integer pagina, Integer porPagina) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelRuralModel.class);
		consulta.concatenar("SELECT imovel FROM StmImovelRuralModel imovel");
		// The rural query reuses the same CIB join and filter as the urban one, so the environment
		// and situation rules are identical.
		juntarCibDoAmbiente(consulta, tpAmbiente);
		consulta.concatenar(" WHERE 1 = 1");
		aplicarFiltroDeCib(consulta, situacaoCib, somenteNuncaEnviados);
		if (nrInscricao != null) {
			consulta.concatenar(" AND imovel.nrInscricaoImovelRural = :nrInscricao");
			consulta.adicionarParametro("nrInscricao", nrInscricao);
		}
		consulta.concatenar(" ORDER BY imovel.nrInscricaoImovelRural");
		return conexao.buscarPaginada(consulta, pagina, porPagina);
	}

	/**
	 * Junta o CIB do imóvel apenas no ambiente informado: um imóvel sem CIB
	 * nesse ambiente aparece sem CIB, mesmo tendo um CIB no outro.
	 */
	private void juntarCibDoAmbiente(ConsultaComParametros consulta, TpAmbienteSinterType tpAmbiente) {
		consulta.concatenar(" LEFT JOIN imovel.cibCollection cib WITH cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
	}

	/**
	 * somenteNuncaEnviados takes precedence: when it is true, situacaoCib is ignored and only rows
	 * without a CIB in the environment remain. When it is false and situacaoCib is null, no CIB
	 * condition is added. A situation filter also drops rows with no CIB, because cib.stCib is
	 * then null.
	 */
	private void aplicarFiltroDeCib(ConsultaComParametros consulta, StCibType situacaoCib, boolean somenteNuncaEnviados) {
		if (somenteNuncaEnviados) {
			consulta.concatenar(" AND cib IS NULL");
		} else if (situacaoCib != null) {
			consulta.concatenar(" AND cib.stCib = :situacaoCib");
			consulta.adicionarParametro("situacaoCib", situacaoCib);
		}
	}

	/** Última resposta de inclusão (ou sem operação) de cada CIB. */
	public Map<Integer, SinterRespostaModel> buscarUltimaRespostaPorCib(List<Integer> idsCib) {
		Map<Integer, SinterRespostaModel> porCib = new HashMap<Integer, SinterRespostaModel>();
		// Null or empty input returns an empty map without running a query with an empty IN list.
		if (idsCib == null || idsCib.isEmpty()) {
			return porCib;
		}
		/*
		 * Ordenadas pelo id, a resposta mais recente de cada CIB sobrescreve as
		 * anteriores no mapa.
		 */
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar("SELECT resposta FROM SinterRespostaModel resposta");
		consulta.concatenar(" WHERE resposta.cib.idCib IN (:idsCib)");
		consulta.concatenar(" AND (resposta.operacao IS NULL OR resposta.operacao = :inclusao)");
		consulta.concatenar(" ORDER BY resposta.idSinterResposta");
		consulta.adicionarParametro("idsCib", idsCib);
		consulta.adicionarParametro("inclusao", TpOperacaoSinterType.INCLUSAO);
		List<SinterRespostaModel> respostas = conexao.buscar(consulta);
		if (respostas == null) {
			return porCib;
		}
		for (SinterRespostaModel resposta : respostas) {
			// Responses without a CIB are skipped, since they have no key.
			if (resposta.getCib() != null) {
				porCib.put(resposta.getCib().getIdCib(), resposta);
			}
		}
		return porCib;
	}

	/** CIB de cada imóvel urbano informado, por id do imóvel, no ambiente informado. */
	public Map<Integer, StmCibModel> cibsDosUrbanos(List<StmImovelUrbanoModel> urbanos, TpAmbienteSinterType tpAmbiente) {
		Map<Integer, StmCibModel> porImovel = new HashMap<Integer, StmCibModel>();
		List<Integer> ids = new ArrayList<Integer>();
		if (urbanos != null) {
			for (StmImovelUrbanoModel imovel : urbanos) {
				// Only the ids are kept; the CIBs are then loaded in one IN query rather than one
				// query per property.
				ids.add(imovel.getIdImovelUrbano());
			}
		}
		// Nothing to look up, so no query is run and an empty map is returned.
		if (ids.isEmpty()) {
			return porImovel;
		}
		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib FROM StmCibModel cib");
		consulta.concatenar(" WHERE cib.imovelUrbano.idImovelUrbano IN (:ids)");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("ids", ids);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
		List<StmCibModel> cibs = conexao.buscar(consulta);
		if (cibs != null) {
			for (StmCibModel cib : cibs) {
				// If a property has more than one CIB in the environment, the last one returned
				// wins, and this query sets no order.
				porImovel.put(cib.getImovelUrbano().getIdImovelUrbano(), cib);
			}
		}
		return porImovel;
	}

	/** CIB de cada imóvel rural informado, por id do imóvel, no ambiente informado. */
	public Map<Integer, StmCibModel> cibsDosRurais(List<StmImovelRuralModel> rurais, TpAmbienteSinterType tpAmbiente) {
		Map<Integer, StmCibModel> porImovel = new HashMap<Integer, StmCibModel>();
		List<Integer> ids = new ArrayList<Integer>();
		if (rurais != null) {
			for (StmImovelRuralModel imovel : rurais) {
				ids.add(imovel.getIdImovelRural());
			}
		}
		if (ids.isEmpty()) {
			return porImovel;
		}
		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib FROM StmCibModel cib");
		consulta.concatenar(" WHERE cib.imovelRural.idImovelRural IN (:ids)");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("ids", ids);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
		List<StmCibModel> cibs = conexao.buscar(consulta);
		if (cibs != null) {
			for (StmCibModel cib : cibs) {
				porImovel.put(cib.getImovelRural().getIdImovelRural(), cib);
			}
		}
		return porImovel;
	}

	/**
	 * Concatenates the CIB ids of both maps, urban first, without removing duplicates. Both maps
	 * must be non-null, since values() is called on each.
	 */
	public List<Integer> idsDeCib(Map<Integer, StmCibModel> cibsDosUrbanos, Map<Integer, StmCibModel> cibsDosRurais) {
		List<Integer> ids = new ArrayList<Integer>();
		for (StmCibModel cib : cibsDosUrbanos.values()) {
			ids.add(cib.getIdCib());
		}
		for (StmCibModel cib : cibsDosRurais.values()) {
			ids.add(cib.getIdCib());
		}
		return ids;
	}
}

package es.calvivel.servico.cobrancaregistrada;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.cobrancaregistrada.CobrancaRegistradaEnvioErroModel;
import es.model.cobrancaregistrada.CobrancaRegistradaEnvioModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serviço de consulta ao LOG de remessas (envios) de Cobrança Registrada.
 *
 * <p>Os filtros são aplicados via {@link CriteriosLogCobrancaRegistrada#getFiltroHql()}
 * + {@link CriteriosLogCobrancaRegistrada#getParametros()}: o WHERE vem em HQL
 * parametrizada e este serviço injeta os parâmetros.</p>
 */
public class CobrancaRegistradaLogService {

	private final Conexao conexao;


	public CobrancaRegistradaLogService(Conexao conexao) {
		this.conexao = conexao;
	}


	/** Conta envios que atendem aos critérios do filtro (HQL baseado em {@link CobrancaRegistradaEnvioModel}). */
	public Long contarEnvios(final CriteriosLogCobrancaRegistrada criterios) {
		ConsultaComParametros consulta = new ConsultaComParametros(Long.class);

		consulta.concatenar(" SELECT COUNT(envio) FROM CobrancaRegistradaEnvioModel envio ");

		// Joins Guia only when the filter needs it; the fragment must then use the alias guia.
		if (criterios.isFiltraPelaGuia()) {
			consulta.concatenar(" JOIN envio.guia guia ");
		}

		// Always-true condition so the appended fragment can be empty or begin with AND.
		consulta.concatenar(" WHERE 1 = 1 ");

		aplicarFiltro(consulta, criterios);

		return this.conexao.buscarResultadoUnico(consulta);
	}


	/**
	 * Pagina a listagem do LOG, ordenada conforme os critérios, com FETCH em Guia.
	 */
	public List<CobrancaRegistradaEnvioModel> getEnvios(final CriteriosLogCobrancaRegistrada criterios) {
		ConsultaComParametros consulta = new ConsultaComParametros(CobrancaRegistradaEnvioModel.class);

		consulta.concatenar(" SELECT envio FROM CobrancaRegistradaEnvioModel envio ");
		// Fetches each Guia with its envio and gives the filter the guia alias it may reference.
		consulta.concatenar(" JOIN FETCH envio.guia guia ");
		consulta.concatenar(" WHERE 1 = 1 ");

		aplicarFiltro(consulta, criterios);

		// Ordering must come after the filter, since ORDER BY closes the query text.
		consulta.concatenar(criterios.getOrdenacaoHql());

		return this.conexao.buscarPaginada(consulta, criterios.getNumeroPagina(), criterios.getTake());
	}


	/**
	 * Retorna os erros de cada envio em uma única query, agrupados por
	 * {@code idCobrancaRegEnvio}.
	 *
	 * @param idsEnvio IDs das linhas de {@code CobrancaRegistradaEnvio} cujos erros serão retornados.
	 * @return mapa {@code idEnvio -> lista de erros}; envios sem erros associados ficam ausentes.
	 */
	public Map<Integer, List<CobrancaRegistradaEnvioErroModel>> getErrosPorEnvio(final List<Integer> idsEnvio) {
		// Skips the query for an empty list, where IN () would not be valid; the returned map is
		// immutable.
		if (idsEnvio.isEmpty()) {
			return Collections.emptyMap();
		}

		ConsultaComParametros consulta = new ConsultaComParametros(CobrancaRegistradaEnvioErroModel.class);

		consulta.concatenar(" SELECT erro FROM CobrancaRegistradaEnvioErroModel erro ");
		consulta.concatenar(" JOIN FETCH erro.envio envio ");
		consulta.concatenar(" WHERE envio.idCobrancaRegEnvio IN (:idsEnvio) ");
		consulta.concatenar(" ORDER BY erro.idCobrancaRegEnvioErro ");
		consulta.adicionarParametro("idsEnvio", idsEnvio);

		// Keeps envios in the order of their first error id, and each list ordered by error id.
		Map<Integer, List<CobrancaRegistradaEnvioErroModel>> errosPorEnvio = new LinkedHashMap<>();

		for (CobrancaRegistradaEnvioErroModel erro : this.conexao.buscar(consulta)) {
			errosPorEnvio.computeIfAbsent(erro.getEnvio().getIdCobrancaRegEnvio(), id -> new ArrayList<>()).add(erro);
		}

		return errosPorEnvio;
	}


	private static void aplicarFiltro(final ConsultaComParametros consulta, final CriteriosLogCobrancaRegistrada criterios) {
		consulta.concatenar(criterios.getFiltroHql());
		// Every named parameter used in the filter fragment must be supplied here.
		criterios.getParametros().forEach(consulta::adicionarParametro);
	}

}

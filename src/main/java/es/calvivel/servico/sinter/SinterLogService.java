/*
 * Queries the SINTER response log for one environment. buscar returns a page with the highest ids
 * first, and contar returns the matching total. Both build their query through filtrada, so a list
 * and its count always apply the same filters. filtrada always restricts by environment and adds
 * an AND clause with a named parameter only for each filter that is set. buscarPorId loads one
 * response by key.
 */
package es.calvivel.servico.sinter;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sinter.SinterRespostaModel;
import es.model.sinter.types.TpAmbienteSinterType;
import es.model.sinter.types.TpOperacaoSinterType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Consultas das respostas do SINTER, sempre filtradas pelo ambiente na
 * própria consulta.
 * 
 * @category Service
 */
public class SinterLogService {

	private final Conexao conexao;

	public SinterLogService(Conexao conexao) {
		this.conexao = conexao;
	}

	/** Respostas mais recentes primeiro. Data fim inclusiva, no dia inteiro. */
	public List<SinterRespostaModel> buscar(String lote, String inscricaoEnviada, String codigoFalha, 
			Boolean efetivado, TpOperacaoSinterType operacao, Date dataInicial, Date dataFinal, 
			TpAmbienteSinterType tpAmbiente, Integer pagina, Integer porPagina) {

		// Only the projection differs from contar; the shared filtering keeps page and total
		// consistent.
		ConsultaComParametros consulta = filtrada("SELECT resposta", lote, inscricaoEnviada, codigoFalha, 
				efetivado, operacao, dataInicial, dataFinal, tpAmbiente);
		consulta.concatenar(" ORDER BY resposta.idSinterResposta DESC");

		return conexao.buscarPaginada(consulta, pagina, porPagina);
	}

	public long contar(String lote, String inscricaoEnviada, String codigoFalha, Boolean efetivado, 
			TpOperacaoSinterType operacao, Date dataInicial, Date dataFinal, TpAmbienteSinterType tpAmbiente) {
		// A null or non-numeric result yields 0.
		Object total = conexao.buscarPrimeiroResultado(filtrada("SELECT COUNT(resposta)", lote, inscricaoEnviada, 
				codigoFalha, efetivado, operacao, dataInicial, dataFinal, tpAmbiente));
		return total instanceof Number ? ((Number) total).longValue() : 0;
	}

	private ConsultaComParametros filtrada(String projecao, String lote, String inscricaoEnviada, String codigoFalha, 
			Boolean efetivado, TpOperacaoSinterType operacao, Date dataInicial, Date dataFinal, TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterRespostaModel.class);
		consulta.concatenar(projecao);
		consulta.concatenar(" FROM SinterRespostaModel resposta");
		// The environment condition is unconditional, so responses from another environment never
		// appear.
		consulta.concatenar(" WHERE resposta.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);

		// preenchido skips null and whitespace-only text, and the bound value is trimmed; for
		// example, " L12 " filters on "L12".
		if (preenchido(lote)) {
			consulta.concatenar(" AND resposta.lote = :lote");
			consulta.adicionarParametro("lote", lote.trim());
		}
		if (preenchido(inscricaoEnviada)) {
			consulta.concatenar(" AND resposta.inscricaoEnviada = :inscricaoEnviada");
			consulta.adicionarParametro("inscricaoEnviada", inscricaoEnviada.trim());
		}
		if (preenchido(codigoFalha)) {
			consulta.concatenar(" AND resposta.codigoFalha = :codigoFalha");
			consulta.adicionarParametro("codigoFalha", codigoFalha.trim());
		}
		if (efetivado != null) {
			consulta.concatenar(" AND resposta.efetivado = :efetivado");
			consulta.adicionarParametro("efetivado", efetivado);
		}
		// dataInicial is compared as given, including its time of day.
		if (dataInicial != null) {
			consulta.concatenar(" AND resposta.dataEnvio >= :dataInicial");
			consulta.adicionarParametro("dataInicial", dataInicial);
		}
		if (dataFinal != null) {
			// A strict "<" against midnight of the following day includes the whole final day; for
			// example, a final date of day D at 15:30 becomes day D+1 at 00:00.
			consulta.concatenar(" AND resposta.dataEnvio < :fimDoPeriodo");
			consulta.adicionarParametro("fimDoPeriodo", diaSeguinte(dataFinal));
		}
		if (operacao != null) {
			consulta.concatenar(" AND resposta.operacao = :operacao");
			consulta.adicionarParametro("operacao", operacao);
		}
		return consulta;
	}

	public SinterRespostaModel buscarPorId(Integer idSinterResposta) {
		// A null id returns null without querying.
		if (idSinterResposta == null) {
			return null;
		}
		return conexao.buscar(SinterRespostaModel.class, idSinterResposta);
	}

	/** Torna a data final inclusiva: o filtro compara o instante do envio. */
	private Date diaSeguinte(Date data) {
		// Uses the default time zone; add() rolls over month and year ends before the time fields
		// are zeroed.
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		calendario.add(Calendar.DAY_OF_MONTH, 1);
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	private boolean preenchido(String texto) {
		return texto != null && !texto.trim().isEmpty();
	}
}

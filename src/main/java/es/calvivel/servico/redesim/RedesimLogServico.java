/*
 * Writes log entries of the error, success and warning kinds and reads them back by id or in
 * pages. Each gravar method funnels into log, which truncates the text fields and inserts one
 * record in its own transaction. obterLogsPaginados builds one FROM/WHERE base through
 * FiltroLogRedesim and reuses it for both a count query and a page query. The page is ordered by
 * the grid sort that ajustarOrderBy translates, or by newest id first when that sort is rejected.
 */
package es.calvivel.servico.redesim;

import es.brucutu.front.paginacao.Paginacao;
import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmRedesimLogModel;
import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedesimLogType;
import es.calvivel.servico.paginacao.PaginacaoUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;

public class RedesimLogServico {

	/**
	 * Matches a grid field name only right after "ORDER BY " or ", " and as a whole word, so "id"
	 * inside a longer name or an already translated property is left alone.
	 */
	private static final String CONTEXTO_CAMPO_ORDER_BY = "(?<=ORDER BY )%1$s\\b|(?<=, )%1$s\\b";

	public void gravarErro(Exception e, TpRedeSimLogOrigemType origem, String json) {
		String mensagem = e.getMessage();
		
		// An exception without a message is logged under its class name, so the entry still
		// carries a message.
		if (TreatNull.getString(mensagem).isEmpty()) {
			mensagem = e.getClass().getName();	
		}
		
		String stackTrace = montaStackTrace(e);
		
		log(mensagem, stackTrace, TpRedesimLogType.ERRO, origem, json);
	}

	public void gravarSucesso(String mensagem, TpRedeSimLogOrigemType origem, String json) {
		log(mensagem, null, TpRedesimLogType.SUCESSO, origem, json);
	}
	
	public void gravarErro(String mensagem, TpRedeSimLogOrigemType origem, String json) {
		log(mensagem, null, TpRedesimLogType.ERRO, origem, json);
	}
	
	public void gravarErro(String mensagem, TpRedeSimLogOrigemType origem) {
		log(mensagem, null, TpRedesimLogType.ERRO, origem, null);
	}
	
	public void gravarAviso(String mensagem, TpRedeSimLogOrigemType origem) {
		// Passes an empty JSON, unlike the two-argument gravarErro, so the record gets an empty
		// byte array rather than no JSON at all.
		log(mensagem, null, TpRedesimLogType.AVISO, origem, "");
	}
	
	public void gravarAviso(String mensagem, TpRedeSimLogOrigemType origem, String json) {
		log(mensagem, null, TpRedesimLogType.AVISO, origem, json);
	}

	public void gravarLog(String mensagem, TpRedesimLogType tipo, TpRedeSimLogOrigemType origem, String json) {
		// Stores an empty stack trace where the message-only variants pass null.
		String stackTrace = "";
		log(mensagem, stackTrace, tipo, origem, json);
	}
	
	public Paginacao<StmRedesimLogModel> obterLogsPaginados(PaginacaoUtil paginacaoUtil, String filtroJson) {
		// An empty result means the sort was rejected, and the default order by id descending
		// applies below.
		String ordenacao = ajustarOrderBy(paginacaoUtil.getSort());

		ConsultaComParametros base = montarConsultaBase(filtroJson);

		ConsultaComParametros contador = new ConsultaComParametros();
		contador.concatenar(" SELECT COUNT(log) ");
		contador.concatenar(base);

		ConsultaComParametros consultaPaginada = new ConsultaComParametros(StmRedesimLogModel.class);
		consultaPaginada.concatenar(" SELECT log ");
		consultaPaginada.concatenar(base);
		consultaPaginada.concatenar(ordenacao.isEmpty() ? " ORDER BY log.idRedesimLog DESC " : ordenacao);

		try (Conexao conexao = new Conexao()) {
			// The count runs first so that paginacaoUtil can adjust its page settings to the total
			// before getNumeroPaginaAtual and getTake are read.
			Long numeroRegistros = conexao.buscarResultadoUnico(contador);
			paginacaoUtil.ajustarRegistrosPorPagina(numeroRegistros.intValue());

			List<StmRedesimLogModel> registros =
					conexao.buscarPaginada(
							consultaPaginada, 
							paginacaoUtil.getNumeroPaginaAtual(), 
							paginacaoUtil.getTake()
					);

			return new Paginacao<StmRedesimLogModel>(registros, numeroRegistros);
		}
	}

	ConsultaComParametros montarConsultaBase(String filtroJson) {
		ConsultaComParametros base = new ConsultaComParametros();
		base.concatenar(" FROM StmRedesimLogModel log ");
		FiltroLogRedesim.aplicar(filtroJson, base);
		return base;
	}

	// Traduz os nomes de campo do grid usados no ORDER BY para as propriedades do HQL.
	private static final Pattern CAMPO_MENSAGEM_ORDER_BY
			= Pattern.compile(String.format(CONTEXTO_CAMPO_ORDER_BY, "mensagem"));

	private static final Pattern CAMPO_DATA_HORA_ORDER_BY
			= Pattern.compile(String.format(CONTEXTO_CAMPO_ORDER_BY, "dataHora"));

	private static final Pattern CAMPO_ORIGEM_ORDER_BY
			= Pattern.compile(String.format(CONTEXTO_CAMPO_ORDER_BY, "origemCodigo"));

	private static final Pattern CAMPO_TIPO_ORDER_BY
			= Pattern.compile(String.format(CONTEXTO_CAMPO_ORDER_BY, "tipoCodigo"));

	private static final Pattern CAMPO_ID_ORDER_BY
			= Pattern.compile(String.format(CONTEXTO_CAMPO_ORDER_BY, "id"));

	/**
	 * One ordering term: a translated property with an optional ASC or DESC in any case; "ORDER
	 * BY" itself must be uppercase.
	 */
	private static final String PROPRIEDADE_ORDER_BY
			= "log\\.(?:mensagem|dataHora|origem|tipo|idRedesimLog)(?:\\s+(?i:ASC|DESC))?";

	// Ordenação aceita somente sobre as propriedades conhecidas do log.
	private static final Pattern ORDER_BY_VALIDO = Pattern.compile(
			"\\s*ORDER BY " + PROPRIEDADE_ORDER_BY + "(?:\\s*,\\s*" + PROPRIEDADE_ORDER_BY + ")*\\s*");

	/**
	 * Renames grid fields to HQL properties and keeps the result only if it names nothing but
	 * known properties. Example: "ORDER BY dataHora desc, id" becomes "ORDER BY log.dataHora desc,
	 * log.idRedesimLog". Any other text, such as an unknown field, returns an empty string.
	 */
	String ajustarOrderBy(String sort) {
		sort = CAMPO_MENSAGEM_ORDER_BY.matcher(sort).replaceAll("log.mensagem");
		sort = CAMPO_DATA_HORA_ORDER_BY.matcher(sort).replaceAll("log.dataHora");
		sort = CAMPO_ORIGEM_ORDER_BY.matcher(sort).replaceAll("log.origem");
		sort = CAMPO_TIPO_ORDER_BY.matcher(sort).replaceAll("log.tipo");
		sort = CAMPO_ID_ORDER_BY.matcher(sort).replaceAll("log.idRedesimLog");
		if (!ORDER_BY_VALIDO.matcher(sort).matches()) {
			return "";
		}
		return sort;
	}

	public StmRedesimLogModel obterLogPorId(Integer idLog) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmRedesimLogModel.class);
		consulta.concatenar(" SELECT log ");
		consulta.concatenar(" FROM StmRedesimLogModel log ");
		consulta.concatenar(" WHERE log.idRedesimLog = :idLog ");
		consulta.adicionarParametro("idLog", idLog);

		try (Conexao conexao = new Conexao()) {
			return conexao.buscarResultadoUnico(consulta);
		}
	}

	private void log(String mensagem, String stackTrace, TpRedesimLogType tipo, TpRedeSimLogOrigemType origem, String json) {
		// Cut to at most 255 and 4000 characters; a null stays null.
		String mensagemFormatada = StringUtils.left(mensagem, 255);
		String stackTraceFormatada = StringUtils.left(stackTrace, 4000);
		
		StmRedesimLogModel log = new StmRedesimLogModel();
		log.setDataHora(new Timestamp(new Date().getTime()));
		log.setMensagem(mensagemFormatada);
		log.setStackTrace(stackTraceFormatada);
		log.setTipo(tipo);
		log.setOrigem(origem);

		if (json != null) {
			// Stored as bytes in the platform default charset; a null json leaves the field unset.
			log.setJson(json.getBytes());
		}

		try (Conexao conexao = new Conexao()) {
			conexao.beginTransaction();
			try {
				conexao.inserir(log);
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
	}
	
	private String montaStackTrace(Throwable causaRaiz) {
		StringBuilder causa = new StringBuilder();
			      
	    // A validation failure is described by each violated property path, its message and the
	    // rejected value, appended back to back without a separator, in place of a stack trace.
	    if (causaRaiz instanceof ConstraintViolationException) {
	    	ConstraintViolationException e = (ConstraintViolationException) causaRaiz;
	    	
	    	for (ConstraintViolation<?> problema : e.getConstraintViolations()) {
	    		causa.append("Causa detalhada: " + problema.getPropertyPath().toString() + " " + problema.getMessage());
				causa.append(" Conteúdo:[" + problema.getInvalidValue() + "]");
			}
	    	
	    	return causa.toString();
	    }
			    
		// Any other throwable is stored as its full printed stack trace, causes included.
		StringWriter stackTrace = new StringWriter();
		PrintWriter writer = new PrintWriter(stackTrace);
		causaRaiz.printStackTrace(writer);
			    
		return stackTrace.getBuffer().toString();
	}
}

/*
 * Queries access requests through the Conexao data layer, building query text with named
 * parameters in ConsultaComParametros. The lookup methods fetch one request, its person record,
 * its modules or a count, by id or document. contarSolicitacoes and obterSolicitacoes share one
 * FROM/WHERE built from a SolicitacaoAcessoDTO, so the count and the page use the same conditions.
 * obterNovasSolicitacoes and obterFilterHeader serve a grid: they first rewrite the grid's filter,
 * sort and group text onto the solicitacao and modulo aliases, then count and page. New requests
 * are paged in two steps, grouped ids first and then each entity by id, because the module join
 * can give one row per module.
 */
package es.calvivel.servico.pc.solicitacao;

import es.brucutu.front.paginacao.Paginacao;
import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecPessoaModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.portalcontribuinte.StatusNovaSolicitacaoAcessoType;
import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.sgpm.model.PessoaModel;
import es.calvivel.servico.paginacao.IPaginacaoServico;
import es.calvivel.servico.paginacao.PaginacaoDTO;
import es.calvivel.servico.paginacao.PaginacaoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Its only state is the connection given at construction; every query goes through it except
 * buscarPessoas, which uses the connection passed to it.
 */
public class SolicitacaoAcessoServico  implements IPaginacaoServico {
	
	/** The fields a grid filter may name, as the grid gives them and as the adjustments below write them. */
	private static final List<String> CAMPOS_FILTRO = Arrays.asList("nome", "documento", "telefone", "email", "emailPendente", "dataCriacao",
			"solicitacao.nome", "solicitacao.documento", "solicitacao.telefone", "solicitacao.email", "solicitacao.emailPendente",
			"solicitacao.dataCriacao", "modulo.statusSolicitacao", "modulo.bancoNome");
	
	/** The columns the header filter groups by. */
	private static final List<String> CAMPOS_GRUPO = Arrays.asList("data", "dataCriacao", "nome", "documento", "telefone", "status", "instituicaoDesif");
	
	private Conexao conexao;
	
	public SolicitacaoAcessoServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public PcSolicitacaoAcessoModel obterSolicitacaoPorId(Integer idSolicitacaoAcesso) {
		ConsultaComParametros consulta = new ConsultaComParametros(PcSolicitacaoAcessoModel.class);
		consulta.concatenar("SELECT solicitacaoAcesso ");
		consulta.concatenar("FROM PcSolicitacaoAcessoModel solicitacaoAcesso ");
		consulta.concatenar("WHERE solicitacaoAcesso.idSolicitacaoAcesso = :idSolicitacaoAcesso ");
		consulta.adicionarParametro("idSolicitacaoAcesso", idSolicitacaoAcesso);
		return conexao.buscarResultadoUnico(consulta);
	}

	public PcSolicitacaoAcessoModel obterSolicitacoesPorDocumento(String documento) {
		ConsultaComParametros consulta = new ConsultaComParametros(PcSolicitacaoAcessoModel.class);
		consulta.concatenar("SELECT solicitacaoAcesso ");
		consulta.concatenar("FROM PcSolicitacaoAcessoModel solicitacaoAcesso ");
		consulta.concatenar("WHERE solicitacaoAcesso.documento = :documento ");
		consulta.concatenar("AND solicitacaoAcesso.statusSolicitacao <> :statusSolicitacao ");
		consulta.adicionarParametro("documento", documento);
		consulta.adicionarParametro("statusSolicitacao", StatusSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
		return this.conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * JOIN FETCH loads the modules in the same query; it is an inner join, so a request with no
	 * modules is not found here.
	 */
	public PcNovaSolicitacaoAcessoModel obterNovaSolicitacaoPorDocumento(String documento) {
		ConsultaComParametros consulta = new ConsultaComParametros(PcSolicitacaoAcessoModel.class);
		consulta.concatenar("SELECT solicitacaoAcesso ");
		consulta.concatenar("FROM PcNovaSolicitacaoAcessoModel solicitacaoAcesso ");
		consulta.concatenar("JOIN FETCH solicitacaoAcesso.modulos modulo ");
		consulta.concatenar("WHERE solicitacaoAcesso.documento = :documento ");
		consulta.adicionarParametro("documento", documento);
		return this.conexao.buscarResultadoUnico(consulta);
	}
	
	/**
	 * Returns every module of the requests with this document, except the rejected ones; the fetch
	 * join also loads each module's request.
	 */
	public List<PcNovaSolicitacaoAcessoModuloModel> obterModulosNaoRejeitadosPorDocumento(String documento) {
		ConsultaComParametros consulta = new ConsultaComParametros(PcNovaSolicitacaoAcessoModuloModel.class);
		consulta.concatenar(" SELECT modulo ");
		consulta.concatenar(" FROM PcNovaSolicitacaoAcessoModuloModel modulo ");
		consulta.concatenar(" JOIN FETCH modulo.solicitacao solicitacao ");
		consulta.concatenar(" WHERE solicitacao.documento = :documento ");
		consulta.adicionarParametro("documento", documento);
		consulta.concatenar(" AND modulo.statusSolicitacao <> :status ");
		consulta.adicionarParametro("status", StatusNovaSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
		return conexao.buscar(consulta);
	}

	

	/**
	 * Returns the person linked to the request only while that request is not rejected.
	 */
	public DecPessoaModel obterDecPessoaSolicitacao(Integer idSolicitacao) {
		ConsultaComParametros consulta = new ConsultaComParametros(DecPessoaModel.class);
		consulta.concatenar("SELECT pessoa ");
		consulta.concatenar("FROM DecPessoaModel pessoa ");
		consulta.concatenar("JOIN FETCH pessoa.solicitacaoAcesso solicitacaoAcesso ");
		consulta.concatenar("WHERE solicitacaoAcesso.idSolicitacaoAcesso = :idSolicitacao ");
		consulta.concatenar("AND solicitacaoAcesso.statusSolicitacao <> :statusSolicitacao ");
		consulta.adicionarParametro("statusSolicitacao", StatusSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
		consulta.adicionarParametro("idSolicitacao", idSolicitacao);
		return this.conexao.buscarResultadoUnico(consulta);
	}

	public Number obterQuantidadeDeSolicitacoesPendentes() {
		ConsultaComParametros consulta = new ConsultaComParametros(Number.class);
		consulta.concatenar(" SELECT COUNT(solicitacao) ");
		consulta.concatenar(" FROM PcSolicitacaoAcessoModel solicitacao ");
		consulta.concatenar(" WHERE solicitacao.statusSolicitacao = :pendente ");
		consulta.adicionarParametro("pendente", StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE);
		return this.conexao.buscarResultadoUnico(consulta);
	}

	/**
	 * It uses the same FROM/WHERE builder as obterSolicitacoes, so this count matches the rows
	 * being paged there.
	 */
	public Number contarSolicitacoes(SolicitacaoAcessoDTO filtro) {
		ConsultaComParametros consulta = new ConsultaComParametros(Number.class);
		consulta.concatenar(" SELECT COALESCE(COUNT(solicitacao), 0) ");
		consulta.concatenar(obterFromPesquisaSolicitacao(filtro));
		return (Number) this.conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * The ORDER BY goes after the shared FROM/WHERE, and buscarPaginada cuts the page using the
	 * page number and size from the DTO.
	 */
	public List<PcSolicitacaoAcessoModel> obterSolicitacoes(PaginacaoDTO paginacaoDTO, SolicitacaoAcessoDTO filtro) {
		ConsultaComParametros consulta = new ConsultaComParametros(PcSolicitacaoAcessoModel.class);
		consulta.concatenar(" SELECT solicitacao ");
		consulta.concatenar(obterFromPesquisaSolicitacao(filtro));
		consulta.concatenar(obterOrdenacaoDasSolicitacoes(paginacaoDTO.getOrdenacao(), paginacaoDTO.getOrientacao()));
		return this.conexao.buscarPaginada(consulta, paginacaoDTO.getPaginaAtual(), paginacaoDTO.getTamanhoPagina());
	}

	/**
	 * Order matters: the filter and sort are rewritten and stored back on paginacaoUtil first.
	 * construirFromWhere reads the filter through filtroComWhere, and buscarIdsPaginados reads the
	 * sort later. When the count is zero, an empty page returns at once and the id query never
	 * runs.
	 */
	public Paginacao<PcNovaSolicitacaoAcessoModel> obterNovasSolicitacoes(PaginacaoUtil paginacaoUtil) {
		
		paginacaoUtil.setFilter(ajustarFiltros(paginacaoUtil.getFilter()));
		paginacaoUtil.setSort(ajustarOrderBy(paginacaoUtil.getSort()));
		
		ConsultaComParametros fromWhere = construirFromWhere(paginacaoUtil);
		
		// This counts distinct requests, not the joined module rows.
		Integer numeroRegistros = consultaContador(fromWhere).intValue();
		if (numeroRegistros == 0) {
			return new Paginacao<PcNovaSolicitacaoAcessoModel>(new ArrayList<>(), 0);
		}
		
		// It receives the total before getNumeroPaginaAtual and getTake are read for the page
		// query.
		paginacaoUtil.ajustarRegistrosPorPagina(numeroRegistros);
		
		List<PcNovaSolicitacaoAcessoModel> listaConsulta = executarConsultaPaginada(fromWhere, paginacaoUtil);
		
		return new Paginacao<PcNovaSolicitacaoAcessoModel>(listaConsulta, numeroRegistros);
	}

	/**
	 * Turns the grid's filter text into a condition on the query aliases and always adds an
	 * emailPendente clause after the whole filter, which is wrapped in parentheses. Example:
	 * "TRIM(UPPER(status)) = UPPER('E-mail pendente de confirmação')" alone falls to the last
	 * branch and becomes "(1 = 1 ) AND solicitacao.emailPendente = 1 ".
	 */
	private String ajustarFiltros(String filter) {
		if (filter == null || filter.isEmpty()) {
			return "";
		}
		
	    // The label "E-mail pendente de confirmação" is not compared with any module status. Its
	    // comparison is cut out of the text and becomes the emailPendente flag, where "=" gives 1
	    // and "<>" gives 0. The branches differ only in where that comparison sits: after another
	    // term with "OR  " before it, before another term with "  OR" after it (replaced by "1 = 1
	    // AND "), or alone.
	    if (filter.contains("E-mail pendente de confirmação")) {
	        filter = "(" + filter;
	        if (filter.contains("OR  TRIM(UPPER(status)) = ")) {
		        filter = filter.replace("OR  TRIM(UPPER(status)) = UPPER('E-mail pendente de confirmação')", "").concat(" ) AND solicitacao.emailPendente = 1 ");
	        } else if (filter.contains("OR  TRIM(UPPER(status)) <> ")) {
	        	filter = filter.replace("OR  TRIM(UPPER(status)) <> UPPER('E-mail pendente de confirmação')", "").concat(" ) AND solicitacao.emailPendente = 0 ");
		    } else if (filter.contains("= UPPER('E-mail pendente de confirmação')  OR")) {
	        	filter = filter.replace("TRIM(UPPER(status)) = UPPER('E-mail pendente de confirmação')  OR" , "1 = 1 AND ").concat(" ) AND solicitacao.emailPendente = 1 ");
	        } else if (filter.contains("<> UPPER('E-mail pendente de confirmação')  OR")) {
	        	filter = filter.replace("TRIM(UPPER(status)) <> UPPER('E-mail pendente de confirmação')  OR" , "1 = 1 AND ").concat(" ) AND solicitacao.emailPendente = 0 ");
	        } else if (filter.contains("TRIM(UPPER(status)) <> UPPER('E-mail pendente de confirmação')")) {
	        	filter = filter.replaceAll("TRIM\\(UPPER\\(status\\)\\) <> UPPER\\('E-mail pendente de confirmação'\\)", "1 = 1 ").concat(" ) AND solicitacao.emailPendente = 0 ");
	
	        } else {
	        	filter = filter.replace("TRIM(UPPER(status)) = UPPER('E-mail pendente de confirmação')", "1 = 1").concat(" ) AND solicitacao.emailPendente = 1 ");
	        }
	    }  else if (filter.contains("<>")){
	    	filter = "(" + filter;
	    	filter = filter.concat(" ) AND solicitacao.emailPendente = 1 ");
	    } else {
	    	filter = "(" + filter;
	    	filter = filter.concat(" ) AND solicitacao.emailPendente = 0 ");
	    }
	    
	    // These are plain substring replacements over the whole text, so each one acts on every
	    // occurrence, including those inside other words and inside quoted values.
	    filter = filter.replace("data", "solicitacao.dataCriacao");
	    filter = filter.replace("status", "modulo.statusSolicitacao");
	    filter = filter.replace("instituicaoDesif", "modulo.bancoNome");
	    // Status labels become the numbers compared with statusSolicitacao: pendente 0, rejeitada
	    // 1, finalizada 2.
	    filter = filter.replace("Solicitação pendente", "0");
	    filter = filter.replace("Solicitação rejeitada", "1");
	    filter = filter.replace("Solicitação finalizada", "2");
	    
	    return filter;
	}

	
	/**
	 * Each sort expression is an aggregate because the id query groups by request id. An empty or
	 * unusable sort falls back to newest first. Example: "ORDER BY nome desc, status" becomes "
	 * ORDER BY MAX(solicitacao.nome) DESC, MIN(modulo.statusSolicitacao) ASC ".
	 */
	private String ajustarOrderBy(String orderBy) {
		if (orderBy == null || orderBy.trim().isEmpty()) {
			return " ORDER BY MAX(solicitacao.dataCriacao) DESC ";
		}
		
		String order = orderBy.trim();
		
		if (order.toUpperCase().startsWith("ORDER BY")) {
			// 8 is the length of "ORDER BY", and the upper-case check lets "order by" match as
			// well.
			order = order.substring(8).trim();
		}
		
		String[] ordenacoes = order.split(",");
		List<String> ordenacoesAjustadas = new ArrayList<>();
		
		for (String ordenacao : ordenacoes) {
			String ordenacaoAjustada = ajustarCampoOrdenacao(ordenacao);
			if (ordenacaoAjustada != null && !ordenacaoAjustada.trim().isEmpty()) {
				ordenacoesAjustadas.add(ordenacaoAjustada);
			}
		}
		
		// This is reached when every part was blank, as with a sort made only of commas.
		if (ordenacoesAjustadas.isEmpty()) {
			return " ORDER BY MAX(solicitacao.dataCriacao) DESC ";
		}
		
		return " ORDER BY " + String.join(", ", ordenacoesAjustadas) + " ";
	}
	
	private String ajustarCampoOrdenacao(String ordenacao) {
		if (ordenacao == null || ordenacao.trim().isEmpty()) {
			return "";
		}
		
		// The first word is the column. Any later word equal to DESC, in any case, makes the sort
		// descending, and anything else is ascending, so "nome asc" and "nome" both sort up.
		String[] partes = ordenacao.trim().split("\\s+");
		String selector = partes[0];
		String direcao = "ASC";
		
		for (String parte : partes) {
			if ("DESC".equalsIgnoreCase(parte)) {
				direcao = "DESC";
				break;
			}
		}
		
		String expressao = obterExpressaoOrdenacao(selector, direcao);
		if (expressao == null || expressao.trim().isEmpty()) {
			return "";
		}
		
		return expressao + " " + direcao;
	}
	
	/**
	 * For status and institution, MIN is used going up and MAX going down, so a request with
	 * several modules sorts by its lowest value ascending and by its highest value descending. An
	 * unknown column falls back to creation date, so the raw text never reaches the query.
	 */
	private String obterExpressaoOrdenacao(String selector, String direcao) {
		if ("data".equals(selector)) {
			return "MAX(solicitacao.dataCriacao)";
		}
		
		if ("nome".equals(selector)) {
			return "MAX(solicitacao.nome)";
		}
		
		if ("documento".equals(selector)) {
			return "MAX(solicitacao.documento)";
		}
		
		if ("telefone".equals(selector)) {
			return "MAX(solicitacao.telefone)";
		}
		
		if ("email".equals(selector)) {
			return "MAX(solicitacao.email)";
		}
		
		if ("emailPendente".equals(selector)) {
			return "MAX(solicitacao.emailPendente)";
		}
		
		if ("status".equals(selector)) {
			return "DESC".equalsIgnoreCase(direcao) ? "MAX(modulo.statusSolicitacao)" : "MIN(modulo.statusSolicitacao)";
		}
		
		if ("instituicaoDesif".equals(selector)) {
			return "DESC".equalsIgnoreCase(direcao) ? "MAX(modulo.bancoNome)" : "MIN(modulo.bancoNome)";
		}
		
		return "MAX(solicitacao.dataCriacao)";
	}

	/**
	 * The left join keeps requests that have no modules. There is no SELECT, so the count query
	 * and the id query can each put their own SELECT before this same FROM/WHERE.
	 */
	private ConsultaComParametros construirFromWhere(PaginacaoUtil paginacaoUtil) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" FROM PcNovaSolicitacaoAcessoModel solicitacao ");
		consulta.concatenar(" LEFT JOIN PcNovaSolicitacaoAcessoModuloModel modulo ");
		consulta.concatenar(" ON modulo.solicitacao = solicitacao.idNovaSolicitacaoAcesso ");
		
		consulta.concatenar(paginacaoUtil.filtroComWhere(CAMPOS_FILTRO));
		
		return consulta;
	}

	private Long consultaContador(ConsultaComParametros fromWhere) {
		ConsultaComParametros contador = new ConsultaComParametros(Number.class);
		contador.concatenar(" SELECT COUNT(DISTINCT solicitacao.idNovaSolicitacaoAcesso) ");
		contador.concatenar(fromWhere);
		
		Number total = conexao.buscarResultadoUnico(contador);
		// A null count is read as zero.
		return total == null ? 0 : total.longValue();
	}

	private List<PcNovaSolicitacaoAcessoModel> executarConsultaPaginada(ConsultaComParametros fromWhere, PaginacaoUtil paginacaoUtil) {
		List<Integer> ids = buscarIdsPaginados(fromWhere, paginacaoUtil);
		return buscarSolicitacoesPorIds(ids);
	}

	/**
	 * Grouping by id gives each request one row per page even when it has several modules. The
	 * sort must therefore be the aggregate text from ajustarOrderBy.
	 */
	private List<Integer> buscarIdsPaginados(ConsultaComParametros fromWhere, PaginacaoUtil paginacaoUtil) {
		ConsultaComParametros consultaIds = new ConsultaComParametros(Integer.class);
		consultaIds.concatenar(" SELECT solicitacao.idNovaSolicitacaoAcesso ");
		consultaIds.concatenar(fromWhere);
		consultaIds.concatenar(" GROUP BY solicitacao.idNovaSolicitacaoAcesso ");
		consultaIds.concatenar(paginacaoUtil.getSort());
		
		return conexao.buscarPaginada(consultaIds, paginacaoUtil.getNumeroPaginaAtual(), paginacaoUtil.getTake());
	}

	/**
	 * Loads each request by primary key, one lookup per id, in page order. Ids whose lookup gives
	 * null are dropped, so the list can be shorter than the ids.
	 */
	private List<PcNovaSolicitacaoAcessoModel> buscarSolicitacoesPorIds(List<Integer> ids) {
		List<PcNovaSolicitacaoAcessoModel> solicitacoes = new ArrayList<>();
		
		if (ids == null || ids.isEmpty()) {
			return solicitacoes;
		}
		
		for (Integer id : ids) {
			PcNovaSolicitacaoAcessoModel solicitacao = conexao.buscar(PcNovaSolicitacaoAcessoModel.class, id);
			if (solicitacao != null) {
				solicitacoes.add(solicitacao);
			}
		}
		
		return solicitacoes;
	}

	/**
	 * Returns the distinct values of one column with their request counts. For status, the group
	 * becomes a labelled CASE and the incoming filter is cleared, so status values are counted
	 * over all requests.
	 */
	@Override
	public Paginacao<Object[]> obterFilterHeader(PaginacaoUtil paginacaoUtil) {
		if (!CAMPOS_GRUPO.contains(paginacaoUtil.getGroup())) {
			return new Paginacao<>(new ArrayList<>(), 0);
		}
		if (paginacaoUtil.getGroup().contains("status")) {
			String novoGroup = construirConsultaGrupoStatus();
	        paginacaoUtil.setGroup(paginacaoUtil.getGroup().replace("status", novoGroup));
	        paginacaoUtil.setFilter("");
		}
		paginacaoUtil.setFilter(ajustarFiltrosHeaders(paginacaoUtil.getFilter()));
		
		paginacaoUtil.setGroup(ajustarGroup(paginacaoUtil.getGroup()));
		
		
		ConsultaComParametros consultaPaginada = new ConsultaComParametros(Object[].class);
		
		// Each row is [count, group value], which is why the trim below looks at index 1.
		consultaPaginada.concatenar(" SELECT COUNT(distinct solicitacao.idNovaSolicitacaoAcesso), " + paginacaoUtil.getGroup());
		consultaPaginada.concatenar(" FROM PcNovaSolicitacaoAcessoModel solicitacao ");
		consultaPaginada.concatenar(" LEFT JOIN PcNovaSolicitacaoAcessoModuloModel modulo ON modulo.solicitacao = solicitacao.idNovaSolicitacaoAcesso ");
		consultaPaginada.concatenar(paginacaoUtil.filtroComWhere(CAMPOS_FILTRO));
		consultaPaginada.concatenar(" GROUP BY " + paginacaoUtil.getGroup());
		consultaPaginada.concatenar(" ORDER BY " + paginacaoUtil.getGroup() + " ASC ");
		
		
		// The total is the number of groups. The full grouped query runs once without paging just
		// to take its size, then runs again for the page.
		Integer numeroRegistros = this.conexao.buscar(consultaPaginada).size();
		paginacaoUtil.ajustarRegistrosPorPagina(numeroRegistros);
		List<Object[]> listaConsulta =  this.conexao.buscarPaginada(consultaPaginada, paginacaoUtil.getNumeroPaginaAtual(), paginacaoUtil.getTake());
		
		// String group values are trimmed in place, so a padded "ABC  " is shown as "ABC".
		listaConsulta.stream().forEach((objeto) -> {
			   if (objeto.length > 1 && objeto[1] instanceof String) {
			      String segundoElemento = (String) objeto[1];
			         objeto[1] = segundoElemento.trim(); // Atualiza o segundo elemento no Object[]
			   }
		});
			
		 return new Paginacao<>(listaConsulta, numeroRegistros);
	}

	/**
	 * Builds a CASE that shows the e-mail label when emailPendente is 1 and otherwise maps each
	 * enum constant's ordinal to its description. Example: ordinal 0 gives "WHEN status = 0 THEN
	 * '<description>'". Stored statuses must therefore equal enum ordinals. ajustarGroup later
	 * rewrites the bare name status.
	 */
	private String construirConsultaGrupoStatus() {
		StringBuilder novoGroup = new StringBuilder();
		
		
		novoGroup.append(" (CASE WHEN emailPendente = 1 THEN 'E-mail pendente de confirmação' ELSE (CASE ");
		
		for (StatusNovaSolicitacaoAcessoType status : StatusNovaSolicitacaoAcessoType.values()) {
			novoGroup.append(" WHEN status = ").append(status.ordinal()).append(" THEN '").append(status.getDescricao()).append("' ");
		}
		
		novoGroup.append(" END) END) ");
		
		return novoGroup.toString();
	}

	/**
	 * Unlike ajustarFiltros, this adds no emailPendente clause: the e-mail label is simply erased
	 * and the status labels become 0, 1 and 2. "data" is renamed only when "dataCriacao" is
	 * absent, because otherwise "dataCriacao" would turn into "dataCriacaoCriacao".
	 */
	private String ajustarFiltrosHeaders(String filter) {
		if (filter == null || filter.isEmpty()) {
			return "";
		}
		
	    if (!filter.contains("dataCriacao")) {
	    	filter = filter.replace("data", "dataCriacao");
	    }
	    
	    filter = filter.replace("nome", "solicitacao.nome");
	    
	    filter = filter.replace("documento", "solicitacao.documento");
	    
	    filter = filter.replace("telefone", "solicitacao.telefone");
	    
	    filter = filter.replace("emailPendente", "solicitacao.emailPendente");
	    
	    filter = filter.replace("status", "modulo.statusSolicitacao");
	    
	    filter = filter.replace("instituicaoDesif", "modulo.bancoNome");
	    
	    filter = filter.replace("E-mail pendente de confirmação", "");
	    filter = filter.replace("Solicitação pendente", "0");
	    filter = filter.replace("Solicitação rejeitada", "1");
	    filter = filter.replace("Solicitação finalizada", "2");
	    
	
	    return filter;
	}

	/**
	 * The same renames are applied to the group expression, which is then used in SELECT, GROUP BY
	 * and ORDER BY. The same dataCriacao guard applies here.
	 */
	private String ajustarGroup(String group) {
		if (!group.contains("dataCriacao")) {
	    	group = group.replace("data", "dataCriacao");
	    }
		
		group = group.replace("nome", "solicitacao.nome");
		    
		group = group.replace("documento", "solicitacao.documento");
		    
		group = group.replace("telefone", "solicitacao.telefone");
			    
		group = group.replace("status", "modulo.statusSolicitacao");
		    
		group = group.replace("instituicaoDesif", "modulo.bancoNome");
		
		return group;
	}
	
	/**
	 * WHERE 1=1 lets each optional condition start with AND, and each condition binds its own
	 * parameter. The document must match exactly after trimming. The name is a case-insensitive
	 * substring, so " ana " binds "%ANA%". The left join keeps requests with no updater and gives
	 * the nomeOperador sort its alias.
	 */
	private ConsultaComParametros obterFromPesquisaSolicitacao(SolicitacaoAcessoDTO filtro) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		
		consulta.concatenar(" FROM PcSolicitacaoAcessoModel solicitacao ");
		consulta.concatenar(" LEFT JOIN solicitacao.operadorAtualizador operador ");
		consulta.concatenar(" WHERE 1=1 ");
		
		if (filtro.getSituacao() != null) {
			consulta.concatenar(" AND solicitacao.statusSolicitacao = :situacao ");
			consulta.adicionarParametro("situacao", filtro.getSituacao());
		}
		
		// A document that is blank after trimming adds no condition.
		if (!TreatNull.getString(filtro.getDocumento()).trim().isEmpty()) {
			consulta.concatenar(" AND solicitacao.documento = :documento ");
			consulta.adicionarParametro("documento", filtro.getDocumento().trim());
		}
		
		if (!TreatNull.getString(filtro.getNome()).trim().isEmpty()) {
			consulta.concatenar(" AND UPPER(solicitacao.nome) LIKE :nome ");
			consulta.adicionarParametro("nome", "%" + filtro.getNome().trim().toUpperCase() + "%");
		}
		
		if (filtro.isModuloDec() != null) {
			consulta.concatenar(" AND solicitacao.moduloDec = :moduloDec ");
			consulta.adicionarParametro("moduloDec", filtro.isModuloDec());
		}
		
		if (filtro.isModuloDesif() != null) {
			consulta.concatenar(" AND solicitacao.moduloDesIf = :moduloDesIf ");
			consulta.adicionarParametro("moduloDesIf", filtro.isModuloDesif());
		}
		
		return consulta;
	}
	
	/**
	 * Only the listed names map to columns, and any other name falls back to newest first.
	 * telefone sorts by ddd, then by telefone. When no column is given, the orientation is
	 * ignored.
	 */
	private ConsultaComParametros obterOrdenacaoDasSolicitacoes(String ordenacao, String orientacao) {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" ORDER BY ");
		
		if (ordenacao == null || ordenacao.isEmpty()) {
			consulta.concatenar("solicitacao.dataCriacao DESC ");
		} else {
			// Apenas ASC ou DESC podem ser concatenados na consulta
			orientacao = "DESC".equalsIgnoreCase(orientacao) ? "DESC" : "ASC";
			if (ordenacao.equals("nome")) {
				consulta.concatenar("solicitacao.nome " + orientacao);
			} else if (ordenacao.equals("data")) {
				consulta.concatenar("solicitacao.dataCriacao " + orientacao);
			} else if (ordenacao.equals("documento")) {
				consulta.concatenar("solicitacao.documento " + orientacao);
			} else if (ordenacao.equals("telefone")) {
				consulta.concatenar("solicitacao.ddd " + orientacao + ", solicitacao.telefone " + orientacao);
			} else if (ordenacao.equals("instituicaoDesif")) {
				consulta.concatenar("solicitacao.bancoNome " + orientacao);
			} else if (ordenacao.equals("status")) {
				consulta.concatenar("solicitacao.statusSolicitacao " + orientacao);
			} else if (ordenacao.equals("nomeOperador")) {
				consulta.concatenar("operador.nome " + orientacao);
			} else {
				consulta.concatenar("solicitacao.dataCriacao DESC ");
			}
		}
		return consulta;
	}

	/**
	 * An 11-character document is searched as cpf on PessoaFisicaModel, and a 14-character one as
	 * cnpj on PessoaJuridicaModel, both ordered by codPessoa. Any other length gives an empty
	 * list, and a null document throws at length(). The connection passed in is used, not the
	 * field.
	 */
	public List<PessoaModel> buscarPessoas(String documento, Conexao conexao) {
		if (documento.length() == 11) {
			ConsultaComParametros consulta = new ConsultaComParametros(PessoaFisicaModel.class);
			consulta.concatenar(" SELECT p FROM PessoaFisicaModel p ");
			consulta.concatenar(" WHERE p.cpf = :cpf ");
			consulta.adicionarParametro("cpf", documento);
			consulta.concatenar(" ORDER BY p.codPessoa ");
			return conexao.buscar(consulta);
		} else if (documento.length() == 14) {
			ConsultaComParametros consulta = new ConsultaComParametros(PessoaJuridicaModel.class);
			consulta.concatenar(" SELECT p FROM PessoaJuridicaModel p ");
			consulta.concatenar(" WHERE p.cnpj = :cnpj ");
			consulta.adicionarParametro("cnpj", documento);
			consulta.concatenar(" ORDER BY p.codPessoa ");
			return conexao.buscar(consulta);
		}
		return new ArrayList<>();
	}
}

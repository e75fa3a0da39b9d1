/*
 * Updates the terrain characteristic links of urban properties from parsed CSV records and writes
 * a text report of the run. The constructor loads the municipality's item catalog once, notes
 * duplicate keys and ambiguous characteristic numbers, and refuses to start without the default
 * observation type. gravarRegistroImovel drains the queue, giving each record a savepoint:
 * processarRegistro finds the property, plans the changes from current against desired items,
 * applies them through the inner writer, then adds an observation and an output line. Messages,
 * inconsistencies, output lines and progress build up in instance state that the getters expose
 * after or during the run.
 */
package es.calvivel.controlador.importadores.imovel;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.stm.model.StmImovelItemCaractTerrModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmItemCaractTerrenoModel;
import es.model.stm.model.StmObservacaoImovelModel;
import es.model.stm.model.StmTipoObservacaoModel;
import es.model.stm.types.TpImovelObservacaoType;
import es.model.stm.types.TpOrigemObservacaoType;
import es.calvivel.controlador.importadores.caracteristicas.AplicadorDePlano;
import es.calvivel.controlador.importadores.caracteristicas.CaracteristicaAtual;
import es.calvivel.controlador.importadores.caracteristicas.ChaveItemCaracteristica;
import es.calvivel.controlador.importadores.caracteristicas.GravacaoInterrompidaException;
import es.calvivel.controlador.importadores.caracteristicas.GravadorDeCaracteristicas;
import es.calvivel.controlador.importadores.caracteristicas.ItemCaracteristicaCatalogo;
import es.calvivel.controlador.importadores.caracteristicas.ItemCaracteristicaDesejado;
import es.calvivel.controlador.importadores.caracteristicas.PlanejadorDeCaracteristicas;
import es.calvivel.controlador.importadores.caracteristicas.PlanoDeCaracteristicas;
import es.calvivel.controlador.importadores.caracteristicas.ResultadoDaAplicacao;
import es.calvivel.controlador.importadores.imovel.vo.ItemCaracteristicaImovelVO;
import es.calvivel.controlador.importadores.imovel.vo.RegistroAtualizacaoImovelVO;
import es.calvivel.servico.cadastro.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.importadores.edificacao.ImportadorEdificacaoServico;
import org.hibernate.Session;

import java.sql.Connection;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class AtualizacaoRegistroImovelCsvControlador {
	
	/**
	 * Limit used by descricaoDoErro: a 250-character message becomes its first 200 characters
	 * followed by "...".
	 */
	private static final int TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO = 200;

	private Conexao conexao;
	
	/**
	 * Captured once at construction, so every observation written by this instance carries the
	 * same date and time, however long the run takes.
	 */
	private Date dataAtual = new Date();
	
	/**
	 * Todos os avisos e erros, na ordem em que ocorreram.
	 */
	private List<String> mensagens = new ArrayList<String>();

	/**
	 * Apenas as mensagens de inconsistência.
	 */
	private List<String> inconsistencias = new ArrayList<String>();
	
	/**
	 * One line per applied record: the property's stored inscription, a semicolon and the raw CSV
	 * line, each ending in a newline.
	 */
	private StringBuilder linhas = new StringBuilder();
	
	/**
	 * Percentage of records handled, from integer division, so 1 of 3 records gives 33.
	 */
	private Integer progresso = 0;
	private Integer processados = 0;
	
	private ImportadorEdificacaoServico servico;
    
	/**
	 * Catálogo de todos os itens de características de terreno cadastrados no município,
	 * indexado pela chave numérica.
	 */
	private Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogoItensCaractTerreno =
			new HashMap<ChaveItemCaracteristica, ItemCaracteristicaCatalogo>();
	
	/**
	 * Reverse index by item id, used to turn a property's existing links into CaracteristicaAtual;
	 * it keeps every catalog item, including one that lost a key collision in
	 * catalogoItensCaractTerreno.
	 */
	private Map<Integer, ItemCaracteristicaCatalogo> catalogoPorIdItem =
			new HashMap<Integer, ItemCaracteristicaCatalogo>();
	
	/**
	 * Números que correspondem a mais de uma característica no cadastro do município;
	 * essas colunas não são importadas.
	 */
	private Set<Integer> caracteristicasAmbiguas = new HashSet<Integer>();
	
	private PlanejadorDeCaracteristicas planejador;
	private AplicadorDePlano aplicador = new AplicadorDePlano();
	private StmTipoObservacaoModel tipoObservacaoModel;
	
	/**
	 * The service must exist before the catalog is loaded, since loading queries through it, and
	 * the catalog and ambiguity set are filled before the planner receives them.
	 */
	public AtualizacaoRegistroImovelCsvControlador(Conexao conexao) {
		this.conexao = conexao;
		this.servico = new ImportadorEdificacaoServico(conexao);
		inicializarCatalogoItensCaractTerreno();
		this.planejador = new PlanejadorDeCaracteristicas(catalogoItensCaractTerreno, caracteristicasAmbiguas);
		this.tipoObservacaoModel = servico.buscaTipoObservacaoPadraoSemAlerta();

		if (this.tipoObservacaoModel == null) {
			throw new ExceptionBusiness("Tipo de observação padrão não está cadastrado neste município; a importação não pode ser executada.");
		}

	}
	
	/**
	 * Um problema em uma linha é registrado como inconsistência e a importação segue.
	 */
	public void gravarRegistroImovel(Queue<RegistroAtualizacaoImovelVO> registrosImoveis) {
		// Taken before polling because the queue shrinks as records are removed; an empty queue
		// never enters the loop, so the progress division never divides by zero.
		int totalRegistros = registrosImoveis.size();
		try {
			while (!registrosImoveis.isEmpty()) {
				RegistroAtualizacaoImovelVO registro = registrosImoveis.poll();
				// A record that fails at any step leaves none of its rows in the shared transaction.
				Savepoint inicioDoRegistro = conexao.getEntityManager().unwrap(Session.class).doReturningWork(Connection::setSavepoint);
				try {
					processarRegistro(registro);
				} catch (GravacaoInterrompidaException e) {
					// Interrompe toda a importação.
					throw e;
				} catch (Exception e) {
					// Um erro inesperado nesta linha: desfaz o que ela gravou, registra e segue para a próxima.
					conexao.getEntityManager().unwrap(Session.class).doWork(c -> c.rollback(inicioDoRegistro));
					// The rollback runs before the message is recorded, so the inconsistency reads
					// as "Inscrição <number>: <error>" and the record leaves no rows behind.
					registrarInconsistencia(descricaoDoRegistro(registro) + ": " + descricaoDoErro(e));
				} finally {
					// Descarta as entidades gerenciadas para que alterações desta linha
					// não se misturem às da próxima.
					conexao.clearEntityManager();
					
					// Atualizo o progresso de acordo com o total de processados.
					progresso = (++processados * 100) / totalRegistros;
				}
			}
		} finally {
			// Also clears when an exception leaves the loop, such as an interrupted recording or a
			// failure to create the savepoint.
			conexao.clearEntityManager();
		}
	}
	
	/**
	 * Processa apenas a linha atual. Exceções são tratadas/registradas em gravarRegistroImovel,
	 * que segue com a próxima linha. O clear do EntityManager, por sua vez, acontece em
	 * gravarRegistroImovel não importa o caminho de saída.
	 */
	private void processarRegistro(RegistroAtualizacaoImovelVO registro) {
		StmImovelUrbanoModel imovel = buscaImovel(registro);
		
		// A property missing from the database only produces an inconsistency; nothing is planned
		// or written.
		if (imovel == null) {
			registrarInconsistencia(descricaoDoRegistro(registro) + ": imóvel não encontrado.");
			return;
		}
		
		// The planner receives the links the property has now and the items the CSV asks for, and
		// returns both the changes to make and the problems found.
		PlanoDeCaracteristicas plano = planejador.planejar(
				caracteristicasAtuaisDe(imovel), itensDesejadosDe(registro));
		
		for (String inconsistencia : plano.getInconsistencias())
			registrarInconsistencia(descricaoDoRegistro(registro) + ": " + inconsistencia);
		
		// A record with no changes gets the "no change needed" message only when it also had no
		// inconsistencies, so a record with only problems shows just those.
		if (!plano.temAlteracao()) {
			if (!plano.temInconsistencia())
				adicionarMensagem(descricaoDoRegistro(registro) + ": nenhuma alteração necessária.");
			
			return;
		}
		
		ResultadoDaAplicacao resultado = aplicador.aplicar(plano, new GravadorDeCaractTerreno(imovel));
		
		// When the plan was not applied, its inconsistencies are reported and the record gets no
		// observation, success message or output line.
		if (!resultado.foiAplicado()) {
			for (String inconsistencia : resultado.getInconsistencias())
				registrarInconsistencia(descricaoDoRegistro(registro) + ": " + inconsistencia);
			
			return;
		}
		
		// Reached only after a successful application, so the observation and the report line
		// always correspond to links that were actually written.
		gravarObservacaoImovelImportacao(imovel);
		adicionarMensagem(
				"Importado atualização imovel inscrição: "+ registro.getNrInscricaoImovel());
		// Uses the inscription stored on the property rather than the one typed in the CSV.
		adicionarLinha(imovel.getNrInscricaoImovel() + ";" + registro.getLinha());
	}
	
	/**
	 * Grava diretamente os vínculos entre o imóvel e os itens de características de terreno.
	 * A exclusão de um vínculo inexistente no imóvel gera erro.
	 */
	private class GravadorDeCaractTerreno implements GravadorDeCaracteristicas {

		private final StmImovelUrbanoModel imovel;
		
		/**
		 * Filled by itemExiste and read by inserir, so an id must pass itemExiste first; inserting
		 * an id never checked sets a null item on the new link.
		 */
		private final Map<Integer, StmItemCaractTerrenoModel> itensResolvidos =
				new HashMap<Integer, StmItemCaractTerrenoModel>();

		GravadorDeCaractTerreno(StmImovelUrbanoModel imovel) {
			this.imovel = imovel;
		}

		@Override
		public boolean itemExiste(Integer idItemCaractTerreno) {
			// Looks the item up by its id in the database instead of the catalog, so an item
			// removed after the catalog was loaded is reported as missing.
			StmItemCaractTerrenoModel item = conexao.buscar(StmItemCaractTerrenoModel.class, idItemCaractTerreno);
			
			if (item != null)
				itensResolvidos.put(idItemCaractTerreno, item);
			
			return item != null;
		}

		@Override
		public void excluir(Integer idItemCaractTerreno) {
			// Searches the property's loaded link collection, not the database, so a link inserted
			// earlier in the same record is not found here.
			StmImovelItemCaractTerrModel linha = localizarLinha(imovel, idItemCaractTerreno);
			
			if (linha == null)
				throw new ExceptionBusiness("Característica de id " + idItemCaractTerreno
						+ " não foi encontrada no imóvel para exclusão.");
			
			conexao.excluir(linha);
		}

		@Override
		public void inserir(Integer idItemCaractTerreno) {
			// Composite key of property id and item id; inserting a pair the property already has
			// depends on how the persistence layer treats duplicate keys.
			StmImovelItemCaractTerrModel.PK pk = new StmImovelItemCaractTerrModel.PK();
			pk.setIdImovelUrbano(imovel.getIdImovelUrbano());
			pk.setIdItemCaractTerreno(idItemCaractTerreno);
			
			StmImovelItemCaractTerrModel linha = new StmImovelItemCaractTerrModel();
			linha.setPk(pk);
			linha.setImovelUrbano(imovel);
			linha.setItemCaractTerreno(itensResolvidos.get(idItemCaractTerreno));
			
			conexao.inserir(linha);
		}
	}

	private StmImovelUrbanoModel buscaImovel(RegistroAtualizacaoImovelVO registro) {
		return new ImovelUrbanoServico(conexao)
				.buscarImovelPorNrInscricao(registro.getNrInscricaoImovel());
	}
	
	private List<CaracteristicaAtual> caracteristicasAtuaisDe(StmImovelUrbanoModel imovel) {
		// A property whose link collection is null is treated as having no characteristics.
		Collection<StmImovelItemCaractTerrModel> colecao = imovel.getImovelItemCaracteristicasCollection();
		
		if (colecao == null)
			return Collections.emptyList();
		
		List<CaracteristicaAtual> atuais = new ArrayList<CaracteristicaAtual>(colecao.size());
		
		for (StmImovelItemCaractTerrModel linha : colecao) {
			Integer idItem = linha.getPk().getIdItemCaractTerreno();
			ItemCaracteristicaCatalogo item = catalogoPorIdItem.get(idItem);
			
			if (item == null) {
				// Vínculo órfão (item não existe mais no catálogo) — fora do escopo desta importação.
				continue;
			}
			
			// For example, a link to item id 40 whose catalog entry is item number 2 of
			// characteristic id 7 becomes CaracteristicaAtual(7, 2, 40).
			atuais.add(new CaracteristicaAtual(
					item.getIdCaracteristica(), item.getNrItemCaracteristica(), idItem));
		}
		
		return atuais;
	}
	
	private List<ItemCaracteristicaDesejado> itensDesejadosDe(RegistroAtualizacaoImovelVO registro) {
		List<ItemCaracteristicaDesejado> desejados = new ArrayList<ItemCaracteristicaDesejado>();
		
		for (ItemCaracteristicaImovelVO item : registro.getItensCaracteristicaImovelVOs())
			desejados.add(new ItemCaracteristicaDesejado(item.getNrCaracteristica(), item.getNrItemCaracteristica()));
		
		return desejados;
	}
	
	/**
	 * Linear scan that returns the first link with the given item id, or null when the collection
	 * is null or holds no match.
	 */
	private StmImovelItemCaractTerrModel localizarLinha(StmImovelUrbanoModel imovel, Integer idItemCaractTerreno) {
		Collection<StmImovelItemCaractTerrModel> colecao = imovel.getImovelItemCaracteristicasCollection();
		
		if (colecao == null)
			return null;
		
		for (StmImovelItemCaractTerrModel linha : colecao) {
			if (idItemCaractTerreno.equals(linha.getPk().getIdItemCaractTerreno()))
				return linha;
		}
		return null;
	}

	/**
	 * Registra no imóvel uma observação indicando a importação.
	 */
	private void gravarObservacaoImovelImportacao(StmImovelUrbanoModel imovel) {
		StmObservacaoImovelModel observacaoImovelModel = new StmObservacaoImovelModel();
		observacaoImovelModel.setImovelUrbano(imovel);
		observacaoImovelModel.setDtObservacaoImovel(dataAtual);
		observacaoImovelModel.setTpImovelObservacao(TpImovelObservacaoType.IMOVEL_URBANO);
		observacaoImovelModel.setTpOrigemObservacao(TpOrigemObservacaoType.INSERIDA_TRIBUTARIO_IMPORTACAO_EDIFICACAO);
		observacaoImovelModel.setTipoObservacao(this.tipoObservacaoModel);
		observacaoImovelModel.setDsObservacaoImovel(
				"Importação atualização de Imovel na data " + TreatDate.getDataEHora(dataAtual));

		conexao.inserir(observacaoImovelModel);
	}

	/**
	 * Carrega todos os itens de características de terreno do município de uma vez, para
	 * atender os imóveis do CSV sem consultas repetidas no banco.
	 */
	private void inicializarCatalogoItensCaractTerreno() {
		// Maps each characteristic number to the first characteristic id seen for it, so a second
		// id with the same number can be detected.
		Map<Integer, Integer> idDaCaracteristicaPorNumero = new HashMap<Integer, Integer>();
		
		for (StmItemCaractTerrenoModel item : servico.buscaItensCaractTerreno()) {
			// Items without a characteristic are left out of both catalogs, so links to them count
			// as orphans.
			if (item.getCaractTerreno() == null)
				continue;
			
			ItemCaracteristicaCatalogo itemCatalogo = new ItemCaracteristicaCatalogo(
					item.getIdItemCaractTerreno(),
					item.getNrItemCaractTerreno(),
					item.getCaractTerreno().getIdCaractTerreno(),
					item.getCaractTerreno().getNrCaractTerreno());
			
			// put replaces on a repeated key, so the last item read wins: items 10 and then 12
			// with the same key leave 12 in the catalog, while both stay in catalogoPorIdItem.
			ItemCaracteristicaCatalogo anterior = catalogoItensCaractTerreno.put(itemCatalogo.getChave(), itemCatalogo);
			
			if (anterior != null) {
				adicionarMensagem("Atenção: o cadastro do município tem mais de um item para "
						+ itemCatalogo.getChave() + "; considerado o de id "
						+ itemCatalogo.getIdItemCaracteristica() + ".");
			}
			
			catalogoPorIdItem.put(itemCatalogo.getIdItemCaracteristica(), itemCatalogo);
			
			registrarSeCaracteristicaForAmbigua(idDaCaracteristicaPorNumero, itemCatalogo);
		}
	}
	
	private void registrarSeCaracteristicaForAmbigua(Map<Integer, Integer> idDaCaracteristicaPorNumero, ItemCaracteristicaCatalogo item) {
		// put returns the id stored before; number 3 seen with id 5 and then with id 8 marks 3 as
		// ambiguous, while a repeat of the same id 5 does not.
		Integer idJaVisto = idDaCaracteristicaPorNumero.put(item.getNrCaracteristica(), item.getIdCaracteristica());
		
		if (idJaVisto != null && !idJaVisto.equals(item.getIdCaracteristica())) {
			caracteristicasAmbiguas.add(item.getNrCaracteristica());
			adicionarMensagem("Atenção: o cadastro do município tem mais de uma característica com o número "
					+ item.getNrCaracteristica() + "; essa coluna não será importada.");
		}
	}

	private String descricaoDoRegistro(RegistroAtualizacaoImovelVO registro) {
		return "Inscrição " + registro.getNrInscricaoImovel();
	}
	
	private String descricaoDoErro(Exception e) {
		// A null or blank message falls back to the exception's simple class name, so the report
		// never shows an empty reason.
		String mensagem = (e.getMessage() != null && !e.getMessage().trim().isEmpty())
				? e.getMessage() : e.getClass().getSimpleName();
		
		return mensagem.length() > TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO
				? mensagem.substring(0, TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO) + "..." : mensagem;
	}
	
	private void adicionarMensagem(String mensagem) {
		this.mensagens.add(mensagem);
	}
	
	/**
	 * Inconsistencies go to both lists, so mensagens stays the complete log in order of
	 * occurrence.
	 */
	private void registrarInconsistencia(String mensagem) {
		this.inconsistencias.add(mensagem);
		this.mensagens.add(mensagem);
	}

	private void adicionarLinha(String linha) {
		this.linhas.append(linha);
		this.linhas.append("\n");
	}
	
	/**
	 * Returns the live list, so callers see later additions and can modify it.
	 */
	public List<String> getMensagens() {
		return mensagens;
	}
	
	/** Apenas as mensagens de inconsistência, sem permitir alteração. */
	public List<String> getInconsistencias() {
		// The view stays backed by the list, so it also reflects inconsistencies added after the
		// call.
		return Collections.unmodifiableList(inconsistencias);
	}
	
	/** Indica se houve alguma inconsistência. */
	public boolean temInconsistencia() {
		return !inconsistencias.isEmpty();
	}
	
	/**
	 * Returns the live builder; appending to it changes the report this instance produces.
	 */
	public StringBuilder getLinhas() {
		return linhas;
	}
	
	public Integer getProgresso() {
		return progresso;
	}
}

/*
 * Applies a queue of parsed building records to the database one record at a time. For each record
 * it either updates the building found by inscription and building number or inserts a new one. It
 * then reconciles the building's characteristic items against a catalog loaded in the constructor,
 * and logs an observation on the property. Records share one connection, and each record runs
 * after its own savepoint. A failing record is rolled back to that savepoint and recorded as an
 * inconsistency, while GravacaoInterrompidaException ends the whole batch. Messages,
 * inconsistencies, a result line log and percentage progress build up in fields that callers read
 * through the getters.
 */
package es.calvivel.controlador.importadores.edificacao;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.stm.model.StmEdificacaoItemCaractEdifModel;
import es.model.stm.model.StmEdificacaoModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmItemCaractEdificacaoModel;
import es.model.stm.model.StmObservacaoImovelModel;
import es.model.stm.model.StmTipoObservacaoModel;
import es.model.stm.types.StEdificacaoType;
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
import es.calvivel.controlador.importadores.edificacao.vo.ItemCaracteristicaEdificacaoVO;
import es.calvivel.controlador.importadores.edificacao.vo.RegistroAtualizacaoEdificacaoVO;
import es.calvivel.servico.cadastro.imovel.urbano.EdificacaoServico;
import es.calvivel.servico.importadores.edificacao.ImportadorEdificacaoServico;
import es.calvivel.servico.importadores.edificacao.dto.ImovelUltimoNumeroEdificacaoDTO;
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

/**
 * Grava/atualiza as edificacoes do arquivo de importacao de edificacoes.
 */
public class AtualizacaoRegistroEdificacaoCsvControlador {

    /**
     * Error descriptions longer than this are cut to their first 200 characters and followed by
     * "...".
     */
    private static final int TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO = 200;

    private Conexao conexao;
    private Date dataAtual;
    private List<String> mensagens;
    private List<String> inconsistencias;
    /**
     * Each successful record appends "idEdificacao;idImovelUrbano;nrEdificacao;original line" and
     * a newline.
     */
    private StringBuilder linhas;
    /**
     * Percentage of queued records handled so far, from 0 to 100, computed with integer division.
     */
    private Integer progresso;
    private Integer processados;
    private ImportadorEdificacaoServico servico;
    /**
     * Keyed by ChaveItemCaracteristica; when two catalog items share a key, the one read later
     * replaces the earlier.
     */
    private Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogoItensCaractEdificacao;
    /**
     * Maps an item id to its catalog entry and turns the building's loaded rows into current
     * characteristic state.
     */
    private Map<Integer, ItemCaracteristicaCatalogo> catalogoPorIdItem;
    /**
     * Characteristic numbers that the municipality's catalog links to more than one characteristic
     * id; the set is handed to the planner.
     */
    private Set<Integer> caracteristicasAmbiguas;
    private PlanejadorDeCaracteristicas planejador;
    private AplicadorDePlano aplicador;
    private StmTipoObservacaoModel tipoObservacaoModel;

    /**
     * The order of steps matters: servico must exist before the catalog is loaded, and the catalog
     * maps must be filled before the planner receives them.
     */
    public AtualizacaoRegistroEdificacaoCsvControlador(Conexao conexao) {
        this.dataAtual = new Date();
        this.linhas = new StringBuilder();
        this.mensagens = new ArrayList<>();
        this.inconsistencias = new ArrayList<>();
        this.progresso = 0;
        this.processados = 0;
        this.catalogoItensCaractEdificacao = new HashMap<>();
        this.catalogoPorIdItem = new HashMap<>();
        this.caracteristicasAmbiguas = new HashSet<>();
        this.aplicador = new AplicadorDePlano();
        this.conexao = conexao;
        this.servico = new ImportadorEdificacaoServico(conexao);
        inicializarCatalogoItensCaractEdificacao();
        this.planejador = new PlanejadorDeCaracteristicas(catalogoItensCaractEdificacao, caracteristicasAmbiguas);
        // Falha rapido se o tipo de observacao padrao nao estiver cadastrado: sem ele
        // a importacao nao e executada
        tipoObservacaoModel = servico.buscaTipoObservacaoPadraoSemAlerta();
        if (tipoObservacaoModel == null) {
            throw new ExceptionBusiness("Tipo de observação padrão não está cadastrado neste município; a importação não pode ser executada.");
        }
    }

    // === FASE DE GRAVACAO ===================================================

    public void gravarRegistroEdificacao(Queue<RegistroAtualizacaoEdificacaoVO> registrosEdificacoes) {
        // The size is taken before polling because the queue shrinks as records are handled. An
        // empty queue never enters the loop, so this size is never used as a zero divisor.
        Integer size = registrosEdificacoes.size();
        try {
            while(!registrosEdificacoes.isEmpty()) {
                final RegistroAtualizacaoEdificacaoVO registro = registrosEdificacoes.poll();
                // A record that fails at any step leaves none of its rows in the shared transaction.
                final Savepoint inicioDoRegistro = this.conexao.getEntityManager().unwrap(Session.class).doReturningWork(Connection::setSavepoint);
                try {
                    processarRegistro(registro);
                } catch (final GravacaoInterrompidaException e) {
                    throw e;
                } catch (final Exception e) {
                    // Undoes only this record's writes, so records already handled keep theirs.
                    // The inconsistency then reads like "Inscrição X, edificação Y: message".
                    this.conexao.getEntityManager().unwrap(Session.class).doWork(c -> c.rollback(inicioDoRegistro));
                    registrarInconsistencia(descricaoDoRegistro(registro) + ": " + descricaoDoErro(e));
                } finally {
                    // Detaches every entity loaded for this record, so the persistence context
                    // does not grow across the queue.
                    this.conexao.clearEntityManager();
                    // Runs in finally, so failed records also advance progress. Example: with 4
                    // queued records, after the third one processados is 3 and progresso = 300 / 4
                    // = 75.
                    this.progresso = (++this.processados * 100) / size;
                }
            }
        } finally {
            this.conexao.clearEntityManager();
        }
    }

    /**
     * The building is written first so that its id exists for the characteristic rows and its
     * property exists for the observation. Any exception thrown here reaches the savepoint
     * rollback in the caller.
     */
    private void processarRegistro(RegistroAtualizacaoEdificacaoVO registro) {
        final StmEdificacaoModel edificacao = this.inserirOuAtualizarEdificacao(registro);
        this.gravarEdificacaoItemCaractEdif(edificacao, registro);
        this.gravarObservacaoImovelImportacao(edificacao.getImovelUrbano());
        adicionarMensagem("Edificação nr: " + edificacao.getNrEdificacao() + " importada no imovel inscrição: " + registro.getNrInscricaoImovel());
        adicionarLinha(edificacao.getIdEdificacao() + ";" + edificacao.getImovelUrbano().getIdImovelUrbano() + ";" + edificacao.getNrEdificacao() + ";" + registro.getLinha());
    }

    private StmEdificacaoModel inserirOuAtualizarEdificacao(RegistroAtualizacaoEdificacaoVO registro) {
        final StmEdificacaoModel edificacao = this.buscaEdificacao(registro);
        if (edificacao != null) {
            return this.atualizarEdificacao(edificacao, registro);
        } else {
            return this.inserirEdificacao(registro);
        }
    }

    /**
     * Creates a lookup service on the same connection for each call; a null result sends the
     * record down the insert path.
     */
    private StmEdificacaoModel buscaEdificacao(RegistroAtualizacaoEdificacaoVO registro) {
        EdificacaoServico edificacaoServico = new EdificacaoServico(conexao);
        return edificacaoServico.buscarEdificacaoPorNrInscricaoENrEdificacao(registro.getNrInscricaoImovel(), registro.getNrEdificacao());
    }

    /**
     * Only the floor count, status and built area are overwritten. Any failure is rethrown with
     * the raw CSV line in its message.
     */
    private StmEdificacaoModel atualizarEdificacao(StmEdificacaoModel edificacao, RegistroAtualizacaoEdificacaoVO registro) {
        try {
            edificacao.setQtPavimentos(registro.getQtPavimentos());
            edificacao.setStEdificacao(StEdificacaoType.getType(registro.getStEdificacao()));
            edificacao.setQtAreaEdificada(registro.getQtAreaEdificada());
            return conexao.atualizar(edificacao);
        } catch (final Exception e) {
            throw new ExceptionBusiness("Erro ao atualizar linha - " + registro.getLinha() + ". erro: " + e.getMessage());
        }
    }

    /**
     * The new building's number comes from the property's last number plus one, not from the
     * record's nrEdificacao. Example: a last number of 3 gives a new building number 4. A null DTO
     * or a null last number raises a NullPointerException, which becomes an ExceptionBusiness that
     * carries the line.
     */
    private StmEdificacaoModel inserirEdificacao(RegistroAtualizacaoEdificacaoVO registro) {
        try {
            Integer ultimoNumeroEdificacao;
            Integer idImovelUrbano;
            final ImovelUltimoNumeroEdificacaoDTO dto = servico.buscarIdImovelUltimoNumeroEdificacao(registro.getNrInscricaoImovel());
            idImovelUrbano = dto.getIdImovel();
            // The property is a fresh model that carries only its id and acts as a reference for
            // the new building.
            final StmImovelUrbanoModel imovel = new StmImovelUrbanoModel();
            imovel.setIdImovelUrbano(idImovelUrbano);
            final StmEdificacaoModel novaEdificacao = new StmEdificacaoModel();
            novaEdificacao.setImovelUrbano(imovel);
            ultimoNumeroEdificacao = dto.getUltimoNumeroEdificacao();
            novaEdificacao.setNrEdificacao((ultimoNumeroEdificacao.intValue() + 1));
            novaEdificacao.setQtPavimentos(registro.getQtPavimentos());
            novaEdificacao.setStEdificacao(StEdificacaoType.getType(registro.getStEdificacao()));
            novaEdificacao.setQtAreaEdificada(registro.getQtAreaEdificada());
            return (StmEdificacaoModel) conexao.inserirLogCompleto(novaEdificacao);
        } catch (final Exception e) {
            throw new ExceptionBusiness("Erro ao inserir linha - " + registro.getLinha() + ". erro: " + e.getMessage());
        }
    }

    /**
     * Resolve as caracteristicas da linha em relacao ao estado atual da
     * edificacao e aplica o plano. Estado atual e derivado da colecao carregada
     * na edificacao via {@link #caracteristicasAtuaisDe}.
     */
    private void gravarEdificacaoItemCaractEdif(StmEdificacaoModel edificacao, RegistroAtualizacaoEdificacaoVO registro) {
        // Current state comes from the rows loaded on the building; desired state comes from the
        // record's characteristic columns.
        final PlanoDeCaracteristicas plano = this.planejador.planejar(caracteristicasAtuaisDe(edificacao), itensDesejadosDe(registro));
        // Planner inconsistencies are recorded without stopping the record.
        for (final String inconsistencia : plano.getInconsistencias()) {
            registrarInconsistencia(descricaoDoRegistro(registro) + ": " + inconsistencia);
        }
        // With nothing to change, no writer is created and no characteristic row is touched.
        if (!plano.temAlteracao()) {
            return;
        }
        final ResultadoDaAplicacao resultado = this.aplicador.aplicar(plano, new GravadorDeCaractEdificacao(edificacao));
        // A plan that is not applied only adds inconsistencies. The building and its observation
        // are still kept for this record.
        if (!resultado.foiAplicado()) {
            for (final String inconsistencia : resultado.getInconsistencias()) {
                registrarInconsistencia(descricaoDoRegistro(registro) + ": " + inconsistencia);
            }
        }
    }

    /**
     * Gravador implementado como classe interna que delega de volta a conexao
     * do controlador.
     */
    private class GravadorDeCaractEdificacao implements GravadorDeCaracteristicas {
        private final StmEdificacaoModel edificacao;
        // Itens encontrados em itemExiste, reaproveitados na insercao
        private final Map<Integer, StmItemCaractEdificacaoModel> itensResolvidos = new HashMap<>();

        GravadorDeCaractEdificacao(StmEdificacaoModel edificacao) {
            this.edificacao = edificacao;
        }

        @Override
        public boolean itemExiste(Integer idItemCaractEdificacao) {
            // A found item is cached, so inserir can link the same entity. inserir therefore
            // relies on itemExiste having been called earlier for that id.
            final StmItemCaractEdificacaoModel item = conexao.buscar(StmItemCaractEdificacaoModel.class, idItemCaractEdificacao);
            if (item != null) {
                itensResolvidos.put(idItemCaractEdificacao, item);
            }
            return item != null;
        }

        @Override
        public void excluir(Integer idItemCaractEdificacao) {
            // Searches only the rows already loaded on the building; a missing row throws instead
            // of deleting nothing.
            final StmEdificacaoItemCaractEdifModel linha = localizarLinha(edificacao, idItemCaractEdificacao);
            if (linha == null) {
                throw new ExceptionBusiness("Característica de id " + idItemCaractEdificacao + " não foi encontrada na edificação para exclusão.");
            }
            conexao.excluir(linha);
        }

        @Override
        public void inserir(Integer idItemCaractEdificacao) {
            // The composite key needs the building id, which is taken from the entity returned by
            // atualizar or inserirLogCompleto.
            final StmEdificacaoItemCaractEdifModel.PK pk = new StmEdificacaoItemCaractEdifModel.PK();
            pk.setIdEdificacao(edificacao.getIdEdificacao());
            pk.setIdItemCaractEdificacao(idItemCaractEdificacao);
            final StmEdificacaoItemCaractEdifModel linha = new StmEdificacaoItemCaractEdifModel();
            linha.setPk(pk);
            linha.setEdificacao(edificacao);
            linha.setItemCaractEdificacao(itensResolvidos.get(idItemCaractEdificacao));
            conexao.inserir(linha);
        }
    }

    // Itens que nao estao no catalogo do municipio sao ignorados
    private List<CaracteristicaAtual> caracteristicasAtuaisDe(StmEdificacaoModel edificacao) {
        final Collection<StmEdificacaoItemCaractEdifModel> colecao = edificacao.getEdificacaoItemCaracteristicas();
        if (colecao == null) {
            // A building with no loaded collection counts as having no current characteristics.
            return Collections.emptyList();
        }
        final List<CaracteristicaAtual> atuais = new ArrayList<>(colecao.size());
        for (final StmEdificacaoItemCaractEdifModel linha : colecao) {
            final Integer idItem = linha.getPk().getIdItemCaractEdificacao();
            final ItemCaracteristicaCatalogo item = catalogoPorIdItem.get(idItem);
            if (item == null) {
                continue;
            }
            // Each current entry carries the characteristic id, the item number and the row's own
            // item id.
            atuais.add(new CaracteristicaAtual(item.getIdCaracteristica(), item.getNrItemCaracteristica(), idItem));
        }
        return atuais;
    }

    private List<ItemCaracteristicaDesejado> itensDesejadosDe(RegistroAtualizacaoEdificacaoVO registro) {
        final List<ItemCaracteristicaDesejado> desejados = new ArrayList<>();
        // Adds one desired entry per characteristic column of the record, in the record's list
        // order.
        for (final ItemCaracteristicaEdificacaoVO item : registro.getItensCaracteristicaEdificacaoVOs()) {
            desejados.add(new ItemCaracteristicaDesejado(item.getNrCaracteristica(), item.getNrItemCaracteristica()));
        }
        return desejados;
    }

    /**
     * Linear search by item id that returns the first matching row. It returns null when nothing
     * matches or the collection is null.
     */
    private StmEdificacaoItemCaractEdifModel localizarLinha(StmEdificacaoModel edificacao, Integer idItemCaractEdificacao) {
        final Collection<StmEdificacaoItemCaractEdifModel> colecao = edificacao.getEdificacaoItemCaracteristicas();
        if (colecao == null) {
            return null;
        }
        for (final StmEdificacaoItemCaractEdifModel linha : colecao) {
            if (idItemCaractEdificacao.equals(linha.getPk().getIdItemCaractEdificacao())) {
                return linha;
            }
        }
        return null;
    }

    // === APOIO ==============================================================

    private void gravarObservacaoImovelImportacao(StmImovelUrbanoModel imovel) {
        // Added for each record that gets this far. Every record in one run shares the timestamp
        // taken in the constructor and the observation type checked there.
        final StmObservacaoImovelModel observacaoImovelModel = new StmObservacaoImovelModel();
        observacaoImovelModel.setImovelUrbano(imovel);
        observacaoImovelModel.setDtObservacaoImovel(this.dataAtual);
        observacaoImovelModel.setTpImovelObservacao(TpImovelObservacaoType.IMOVEL_URBANO);
        observacaoImovelModel.setTpOrigemObservacao(TpOrigemObservacaoType.INSERIDA_TRIBUTARIO_IMPORTACAO_EDIFICACAO);
        observacaoImovelModel.setTipoObservacao(tipoObservacaoModel);
        observacaoImovelModel.setDsObservacaoImovel("Importação de edificação na data " + TreatDate.getDataEHora(this.dataAtual));
        this.conexao.inserir(observacaoImovelModel);
    }

    /**
     * Items without a characteristic are skipped. Example: if items 10 and 11 share a key, the key
     * map keeps 11 and the warning names id 11, while catalogoPorIdItem keeps both ids.
     */
    private void inicializarCatalogoItensCaractEdificacao() {
        final Map<Integer, Integer> idDaCaracteristicaPorNumero = new HashMap<>();
        for (final StmItemCaractEdificacaoModel item : servico.buscaItensCaractEdificacao()) {
            if (item.getCaractEdificacao() == null) {
                continue;
            }
            final ItemCaracteristicaCatalogo itemCatalogo = new ItemCaracteristicaCatalogo(item.getIdItemCaractEdificacao(),
                    item.getNrItemCaractEdificacao(), item.getCaractEdificacao().getIdCaractEdificacao(),
                    item.getCaractEdificacao().getNrCaractEdificacao());
            final ItemCaracteristicaCatalogo anterior = catalogoItensCaractEdificacao.put(itemCatalogo.getChave(), itemCatalogo);
            if (anterior != null) {
                adicionarMensagem("Atenção: o cadastro do município tem mais de um item para " + itemCatalogo.getChave()
                        + "; considerado o de id " + itemCatalogo.getIdItemCaracteristica() + ".");
            }
            catalogoPorIdItem.put(itemCatalogo.getIdItemCaracteristica(), itemCatalogo);
            registrarSeCaracteristicaForAmbigua(idDaCaracteristicaPorNumero, itemCatalogo);
        }
    }

    private void registrarSeCaracteristicaForAmbigua(Map<Integer, Integer> idDaCaracteristicaPorNumero, ItemCaracteristicaCatalogo item) {
        // put returns the id last stored for this number, so a differing id marks the number as
        // ambiguous. Example: a number first seen with id 20 and then with id 21 is added to the
        // set. Ids arriving as 20, 21, 20 raise the warning twice.
        final Integer idJaVisto = idDaCaracteristicaPorNumero.put(item.getNrCaracteristica(), item.getIdCaracteristica());
        if (idJaVisto != null && !idJaVisto.equals(item.getIdCaracteristica())) {
            caracteristicasAmbiguas.add(item.getNrCaracteristica());
            adicionarMensagem("Atenção: o cadastro do município tem mais de uma característica com o número "
                    + item.getNrCaracteristica() + "; essa coluna não será importada.");
        }
    }

    private String descricaoDoRegistro(RegistroAtualizacaoEdificacaoVO registro) {
        return "Inscrição " + registro.getNrInscricaoImovel() + ", edificação " + registro.getNrEdificacao();
    }

    private String descricaoDoErro(Exception e) {
        // A null or blank message is replaced by the exception's simple class name. Example: a
        // 250-character message becomes its first 200 characters plus "...".
        final String mensagem = e.getMessage() != null && !e.getMessage().trim().isEmpty() ? e.getMessage()
                : e.getClass().getSimpleName();
        return mensagem.length() > TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO
                ? mensagem.substring(0, TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO) + "..."
                : mensagem;
    }

    private void registrarInconsistencia(String mensagem) {
        // Each inconsistency is also added to the messages, so getMensagens shows it next to the
        // warnings.
        this.inconsistencias.add(mensagem);
        this.mensagens.add(mensagem);
    }

    private void adicionarMensagem(String mensagem) {
        this.mensagens.add(mensagem);
    }

    private void adicionarLinha(String linha) {
        this.linhas.append(linha);
        this.linhas.append("\n");
    }

    /**
     * Returns the live list, unlike getInconsistencies, which returns a read-only view.
     */
    public List<String> getMensagens() {
        return mensagens;
    }

    public List<String> getInconsistencias() {
        return Collections.unmodifiableList(this.inconsistencias);
    }

    public boolean temInconsistencia() {
        return !this.inconsistencias.isEmpty();
    }

    /**
     * Returns the live builder that later records keep appending to.
     */
    public StringBuilder getLinhas() {
        return linhas;
    }

    public Integer getProgresso() {
        return this.progresso;
    }
}

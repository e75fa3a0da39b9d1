/*
 * Writes each parsed edification record, with its related rows, through the caller's connection,
 * isolating each failure with a JDBC savepoint. The constructor loads the municipality's
 * characteristic item catalog, the default observation type and the garbage public service, and
 * stops if either of the last two is missing. For each record, processarRegistro inserts the
 * edification with the property's next number, the characteristic items planned by
 * PlanejadorDeCaracteristicas, an observation on the property and a public-service link. It then
 * appends a report message and a semicolon line. Messages, inconsistencies, lines and progress
 * build up in fields the task reads after gravarRegistroEdificacao returns.
 */
package es.calvivel.controlador.importadores.edificacao;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.stm.model.StmEdifServPublicoModel;
import es.model.stm.model.StmEdificacaoItemCaractEdifModel;
import es.model.stm.model.StmEdificacaoModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmItemCaractEdificacaoModel;
import es.model.stm.model.StmObservacaoImovelModel;
import es.model.stm.model.StmServicoPublicoModel;
import es.model.stm.model.StmTipoObservacaoModel;
import es.model.stm.types.StEdificacaoType;
import es.model.stm.types.TpImovelObservacaoType;
import es.model.stm.types.TpOrigemObservacaoType;
import es.calvivel.controlador.importadores.caracteristicas.ChaveItemCaracteristica;
import es.calvivel.controlador.importadores.caracteristicas.ItemCaracteristicaCatalogo;
import es.calvivel.controlador.importadores.caracteristicas.ItemCaracteristicaDesejado;
import es.calvivel.controlador.importadores.caracteristicas.PlanejadorDeCaracteristicas;
import es.calvivel.controlador.importadores.caracteristicas.PlanoDeCaracteristicas;
import es.calvivel.controlador.importadores.edificacao.vo.ItemCaracteristicaEdificacaoVO;
import es.calvivel.controlador.importadores.edificacao.vo.RegistroImportadorEdificacaoVO;
import es.calvivel.servico.importadores.edificacao.ImportadorEdificacaoServico;
import es.calvivel.servico.importadores.edificacao.dto.ImovelUltimoNumeroEdificacaoDTO;
import org.hibernate.Session;

import java.sql.Connection;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Writes imported edifications on a connection owned by the caller and never begins or commits;
 * it only rolls a failed record back to the savepoint taken before it. Messages and
 * inconsistencies accumulate across all records.
 */
public class ImportadorRegistroEdificacaoControlador {

    /**
     * Error text longer than this is cut here and suffixed with "..." before going into an
     * inconsistency.
     */
    private static final int TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO = 200;

    private Conexao conexao;
    /**
     * Fixed at construction, so every observation written in one run carries the same date and
     * description.
     */
    private Date dataAtual = new Date();
    private List<String> mensagens = new ArrayList<>();
    private List<String> inconsistencias = new ArrayList<>();
    private StringBuilder linhas = new StringBuilder();
    /**
     * Percentage 0–100 of records handled so far, successful or not.
     */
    private Integer progresso = 0;
    private Integer processados = 0;
    private ImportadorEdificacaoServico servico;
    /**
     * Keyed by ChaveItemCaracteristica; when the municipality has two items with one key, the
     * later one read replaces the earlier.
     */
    private Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogoItensCaractEdificacao = new HashMap<>();
    private PlanejadorDeCaracteristicas planejador;
    private StmTipoObservacaoModel tipoObservacaoModel;
    private StmServicoPublicoModel servicoPublicoModel;

    public ImportadorRegistroEdificacaoControlador(Conexao conexao) {
        this.conexao = conexao;
        this.servico = new ImportadorEdificacaoServico(conexao);
        // Must run before the planner is built, which receives this map; duplicate keys found here
        // already register inconsistencies, which the task will raise even if every record
        // succeeds.
        inicializarCatalogoItensCaractEdificacao();
        this.planejador = new PlanejadorDeCaracteristicas(catalogoItensCaractEdificacao);
        this.tipoObservacaoModel = servico.buscaTipoObservacaoPadraoSemAlerta();
        this.servicoPublicoModel = servico.buscaServicoPublicoLixo();

        // Both lookups run first and are then checked, so a missing configuration aborts
        // construction before any record is touched.
        if (tipoObservacaoModel == null) {
            throw new ExceptionBusiness("Tipo de observação padrão não está cadastrado neste município; "
                + "a importação não pode ser executada.");
        }
        if (servicoPublicoModel == null) {
            throw new ExceptionBusiness("Serviço público padrão não está cadastrado neste município; "
                + "a importação não pode ser executada.");
        }
    }

    /**
     * Processa cada registro de edificação separadamente. Um registro com falha não interrompe os
     * demais: o erro é registrado como inconsistência e o registro é ignorado.
     */
    public void gravarRegistroEdificacao(Queue<RegistroImportadorEdificacaoVO> registrosEdificacoes) {
        // Captured before polling drains the queue. An empty queue skips the loop, so no division
        // by zero happens. With 3 records progress goes 33, 66, 100.
        int totalRegistros = registrosEdificacoes.size();
        try {
            while (!registrosEdificacoes.isEmpty()) {
                RegistroImportadorEdificacaoVO registro = registrosEdificacoes.poll();
                // A record that fails at any step leaves none of its rows in the shared transaction.
                Savepoint inicioDoRegistro = conexao.getEntityManager().unwrap(Session.class).doReturningWork(Connection::setSavepoint);
                try {
                    processarRegistro(registro);
                } catch (Exception e) {
                    // Rolls back only this record's rows to its savepoint. Inconsistencies the
                    // planner already registered for this record stay in the lists.
                    conexao.getEntityManager().unwrap(Session.class).doWork(c -> c.rollback(inicioDoRegistro));
                    registrarInconsistencia(descricaoDoRegistro(registro) + ": " + descricaoDoErro(e));
                } finally {
                    // Detaching every managed entity after each record stops the persistence
                    // context from growing and from keeping entities of a record that was rolled
                    // back.
                    conexao.clearEntityManager();
                    processados++;
                    progresso = processados * 100 / totalRegistros;
                }
            }
        } finally {
            // Clears again even when taking or rolling back a savepoint throws and leaves the loop
            // early.
            conexao.clearEntityManager();
        }
    }

    private void processarRegistro(RegistroImportadorEdificacaoVO registro) {
        // The edification is inserted first because every later row uses its generated id.
        StmEdificacaoModel edificacao = gravarEdificacao(registro);
        gravarEdificacaoItemCaractEdif(edificacao, registro);
        gravarObservacaoImovelImportacao(edificacao.getImovelUrbano());
        gravarEquipamentosUrbanos(edificacao);
        adicionarMensagem("Edificação nr: " + edificacao.getNrEdificacao()
            + " importada no imovel inscrição: " + registro.getNrInscricaoImovel());
        // Line format: edification id;property id;edification number;original input line, for
        // example "812;45;4;<line>".
        adicionarLinha(edificacao.getIdEdificacao() + ";"
            + edificacao.getImovelUrbano().getIdImovelUrbano() + ";"
            + edificacao.getNrEdificacao() + ";"
            + registro.getLinha());
    }

    private StmEdificacaoModel gravarEdificacao(RegistroImportadorEdificacaoVO registro) {
        // The new number is the property's last one plus one: a last number of 3 yields
        // edification 4. The property is referenced only by its id.
        ImovelUltimoNumeroEdificacaoDTO dto = servico.buscarIdImovelUltimoNumeroEdificacao(
            registro.getNrInscricaoImovel());
        StmImovelUrbanoModel imovel = new StmImovelUrbanoModel();
        imovel.setIdImovelUrbano(dto.getIdImovel());
        StmEdificacaoModel novaEdificacao = new StmEdificacaoModel();
        novaEdificacao.setImovelUrbano(imovel);
        novaEdificacao.setNrEdificacao(dto.getUltimoNumeroEdificacao() + 1);
        novaEdificacao.setNrAnoConstrucao(registro.getAnoConstrucao());
        novaEdificacao.setStEdificacao(StEdificacaoType.getType(registro.getStEdificacao()));
        novaEdificacao.setQtAreaEdificada(registro.getQtAreaTotal());
        // The returned entity carries the generated id used by the item, observation and service
        // rows.
        return (StmEdificacaoModel) conexao.inserirLogCompleto(novaEdificacao);
    }

    /**
     * Planeja as características escolhidas no registro contra o catálogo do município. As
     * inconsistências detectadas no planejamento são registradas para este registro.
     */
    private void gravarEdificacaoItemCaractEdif(StmEdificacaoModel edificacao, RegistroImportadorEdificacaoVO registro) {
        // The existing-items list is empty because the edification was just created and has none.
        PlanoDeCaracteristicas plano = planejador.planejar(Collections.emptyList(), itensDesejadosDe(registro));
        for (String inconsistencia : plano.getInconsistencias()) {
            registrarInconsistencia(descricaoDoRegistro(registro) + ": " + inconsistencia);
        }
        for (Integer idItemCaractEdificacao : plano.getIdsItemParaInserir()) {
            StmItemCaractEdificacaoModel item = conexao.buscar(
                StmItemCaractEdificacaoModel.class, idItemCaractEdificacao);
            // An id the plan chose but no longer found is skipped with an inconsistency, so the
            // record's other items are still written.
            if (item == null) {
                registrarInconsistencia(descricaoDoRegistro(registro) + ": item de característica de id "
                    + idItemCaractEdificacao + " não está mais no cadastro do município.");
                continue;
            }
            StmEdificacaoItemCaractEdifModel edificacaoItemCaractEdifModel = new StmEdificacaoItemCaractEdifModel();
            StmEdificacaoItemCaractEdifModel.PK pk = new StmEdificacaoItemCaractEdifModel.PK();
            pk.setIdEdificacao(edificacao.getIdEdificacao());
            pk.setIdItemCaractEdificacao(idItemCaractEdificacao);
            edificacaoItemCaractEdifModel.setPk(pk);
            edificacaoItemCaractEdifModel.setEdificacao(edificacao);
            edificacaoItemCaractEdifModel.setItemCaractEdificacao(item);
            conexao.inserir(edificacaoItemCaractEdifModel);
        }
    }

    private List<ItemCaracteristicaDesejado> itensDesejadosDe(RegistroImportadorEdificacaoVO registro) {
        List<ItemCaracteristicaDesejado> desejados = new ArrayList<>();
        for (ItemCaracteristicaEdificacaoVO item : registro.getItensCaracteristicaEdificacaoVOs()) {
            desejados.add(new ItemCaracteristicaDesejado(item.getNrCaracteristica(), item.getNrItemCaracteristica()));
        }
        return desejados;
    }

    /**
     * Every edification gets exactly one link, to the public service loaded in the constructor.
     */
    private void gravarEquipamentosUrbanos(StmEdificacaoModel edificacao) {
        StmEdifServPublicoModel edifServPublicoModel = new StmEdifServPublicoModel();
        edifServPublicoModel.setEdificacao(edificacao);
        edifServPublicoModel.setServicoPublico(servicoPublicoModel);
        StmEdifServPublicoModel.PK pk = new StmEdifServPublicoModel.PK();
        pk.setIdEdificacao(edificacao.getIdEdificacao());
        pk.setIdServicoPublico(servicoPublicoModel.getIdServicoPublico());
        edifServPublicoModel.setPk(pk);
        conexao.inserir(edifServPublicoModel);
    }

    private void gravarObservacaoImovelImportacao(StmImovelUrbanoModel imovel) {
        StmObservacaoImovelModel observacaoImovelModel = new StmObservacaoImovelModel();
        observacaoImovelModel.setImovelUrbano(imovel);
        observacaoImovelModel.setDtObservacaoImovel(dataAtual);
        observacaoImovelModel.setTpImovelObservacao(TpImovelObservacaoType.IMOVEL_URBANO);
        observacaoImovelModel.setTpOrigemObservacao(TpOrigemObservacaoType.INSERIDA_TRIBUTARIO_IMPORTACAO_EDIFICACAO);
        observacaoImovelModel.setTipoObservacao(tipoObservacaoModel);
        observacaoImovelModel.setDsObservacaoImovel("Importação de edificação na data " + TreatDate.getDataEHora(dataAtual));
        conexao.inserir(observacaoImovelModel);
    }

    /**
     * Carrega o catálogo dos itens de característica de edificação do município indexado por
     * {@link ChaveItemCaracteristica}.
     */
    private void inicializarCatalogoItensCaractEdificacao() {
        for (StmItemCaractEdificacaoModel item : servico.buscaItensCaractEdificacao()) {
            // Items without a characteristic cannot form a catalog key and are left out.
            if (item.getCaractEdificacao() == null) {
                continue;
            }
            ItemCaracteristicaCatalogo itemCatalogo = new ItemCaracteristicaCatalogo(
                item.getIdItemCaractEdificacao(),
                item.getNrItemCaractEdificacao(),
                item.getCaractEdificacao().getIdCaractEdificacao(),
                item.getCaractEdificacao().getNrCaractEdificacao()
            );
            ItemCaracteristicaCatalogo anterior =
                catalogoItensCaractEdificacao.put(itemCatalogo.getChave(), itemCatalogo);
            if (anterior != null) {
                registrarInconsistencia("Cadastro do município tem mais de um item para "
                    + itemCatalogo.getChave()
                    + "; considerado o de id " + itemCatalogo.getIdItemCaracteristica() + ".");
            }
        }
    }

    private String descricaoDoRegistro(RegistroImportadorEdificacaoVO registro) {
        return "Inscrição " + registro.getNrInscricaoImovel();
    }

    private String descricaoDoErro(Exception e) {
        String mensagem = e.getMessage();
        // A null or blank message falls back to the exception's simple class name, such as
        // "NullPointerException".
        if (mensagem == null || mensagem.trim().isEmpty()) {
            mensagem = e.getClass().getSimpleName();
        }
        // Example: a 250-character message becomes its first 200 characters followed by "...".
        if (mensagem.length() > TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO) {
            mensagem = mensagem.substring(0, TAMANHO_MAXIMO_DA_MENSAGEM_DE_ERRO) + "...";
        }
        return mensagem;
    }

    private void adicionarMensagem(String mensagem) {
        mensagens.add(mensagem);
    }

    /**
     * Inconsistencies also go into the messages so the PDF report lists them with the successes.
     */
    private void registrarInconsistencia(String mensagem) {
        inconsistencias.add(mensagem);
        mensagens.add(mensagem);
    }

    private void adicionarLinha(String linha) {
        linhas.append(linha);
        linhas.append("\n");
    }

    /**
     * Returns the live list. Inconsistencies are exposed read-only, but this list and getLinhas'
     * builder are not.
     */
    public List<String> getMensagens() {
        return mensagens;
    }

    public List<String> getInconsistencias() {
        return Collections.unmodifiableList(inconsistencias);
    }

    public boolean temInconsistencia() {
        return !inconsistencias.isEmpty();
    }

    public StringBuilder getLinhas() {
        return linhas;
    }

    public Integer getProgresso() {
        return progresso;
    }
}

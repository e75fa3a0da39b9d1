/*
 * Runs an edification import as a managed task on a single connection built from the session
 * passed to setSessao. executaTarefaGerenciada creates both controllers, validates the attachment,
 * keeps its raw bytes and parses it into records. Inside one transaction it then writes the
 * records, builds the PDF report and inserts an import row holding file, report and record list,
 * and commits. Inconsistencies from both controllers are raised only after the commit, so they
 * escape with the data kept. Any other exception rolls the transaction back and is rethrown as
 * ExceptionBusiness.
 */
package es.calvivel.controlador.importadores.edificacao;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.front.ISessao;
import es.brucutu.model.Arquivo;
import es.common.gerenciadordetarefas.TarefaGerenciavelComConexao;
import es.common.gerenciadordetarefas.TpTarefaType;
import es.dao.Conexao;
import es.model.stm.importacao.model.StmImportacaoModel;
import es.model.stm.importacao.types.TpArquivoType;
import es.calvivel.arquivo.AnexoVO;
import es.calvivel.controlador.gerenciadortarefas.InconsistenciasException;
import es.calvivel.controlador.importadores.edificacao.vo.RegistroImportadorEdificacaoVO;
import es.calvivel.controlador.inconsistencia.GeradorDeInconsistencia;
import es.utilitarios.sessao.UsuarioSessao;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ImportadorEdificacaoTarefa implements TarefaGerenciavelComConexao {

    private UsuarioSessao usuarioSessao;
    private ISessao auxSession;
    private ImportadorEdificacaoControlador controladorImportacao;
    private ImportadorRegistroEdificacaoControlador controladorRegistro;
    private AnexoVO anexoVO;
    private String idSession;
    /**
     * PDF report bytes, null until gerarConteudoRelatorio runs; stored in the import row and
     * returned by getArquivoTarefa.
     */
    private byte[] conteudoArquivo = null;
    /**
     * Raw uploaded file, read before parsing so the import row can keep the original content.
     */
    private byte[] arquivoBytes = null;

    public ImportadorEdificacaoTarefa(AnexoVO anexoVO, String idSession, UsuarioSessao usuarioSessao) {
        this.anexoVO = anexoVO;
        this.idSession = idSession;
        this.usuarioSessao = usuarioSessao;
    }

    @Override
    public void executaTarefaGerenciada() {
        // Try-with-resources closes the connection on every path, including after the rollback in
        // lidarComExcecaoNaTarefa.
        try (Conexao conexao = new Conexao(auxSession)) {
            try {
                inicializarControladores(conexao);
                // Validation and parsing happen before beginTransaction, so they touch no database
                // state that the later commit covers.
                Queue<RegistroImportadorEdificacaoVO> registrosEdificacoes = validaArquivoEObterRegistros();
                gravarRegistroEdificacao(registrosEdificacoes, conexao);
            } catch (InconsistenciasException e) {
                // Propaga sem rollback: os registros válidos já foram gravados.
                throw e;
            } catch (Exception e) {
                // Any failure other than inconsistencies discards the whole transaction, including
                // records already written by the controller.
                lidarComExcecaoNaTarefa(conexao, e);
            }
        }
    }

    private void inicializarControladores(Conexao conexao) {
        controladorImportacao = new ImportadorEdificacaoControlador();
        controladorRegistro = new ImportadorRegistroEdificacaoControlador(conexao);
    }

    /**
     * Validation comes first so an unacceptable attachment is rejected before the file is located,
     * read or parsed.
     */
    private Queue<RegistroImportadorEdificacaoVO> validaArquivoEObterRegistros() {
        controladorImportacao.validarArquivo(anexoVO);
        File file = controladorImportacao.buscaFile(idSession, anexoVO);
        arquivoBytes = lerArquivoComoBytes(file);
        return controladorImportacao.obterRegistros(file);
    }

    /**
     * The report is built after the records are written because it joins the messages produced
     * during writing. gravarAnexoERelatorio needs conteudoArquivo already set.
     */
    private void gravarRegistroEdificacao(Queue<RegistroImportadorEdificacaoVO> registrosEdificacoes, Conexao conexao) {
        conexao.beginTransaction();
        controladorRegistro.gravarRegistroEdificacao(registrosEdificacoes);
        gerarConteudoRelatorio();
        gravarAnexoERelatorio(conexao);
        conexao.commitTransaction();
        // Inconsistências são sinalizadas após o commit, para não reverter os registros válidos.
        sinalizarInconsistencias();
    }

    /**
     * Example: one inconsistency from the import controller and two from the record controller
     * give "3 inconsistência(s)…", quoting the import controller's first one.
     */
    private void sinalizarInconsistencias() {
        List<String> todas = new ArrayList<>();
        todas.addAll(controladorImportacao.getInconsistencias());
        todas.addAll(controladorRegistro.getInconsistencias());
        if (todas.isEmpty()) {
            return;
        }
        throw new InconsistenciasException(todas.size() + " inconsistência(s) na importação. "
            + "Consulte o relatório da tarefa. Primeira: " + todas.get(0));
    }

    private void lidarComExcecaoNaTarefa(Conexao conexao, Exception e) {
        e.printStackTrace();
        conexao.rollbackTransaction();
        throw new ExceptionBusiness(e.getMessage());
    }

    @Override
    public TpTarefaType getTpTarefa() {
        return TpTarefaType.IMPORTACAO_ARQUIVO_EDIFICACOES;
    }

    @Override
    public String getParametros() {
        return null;
    }

    @Override
    public Arquivo getArquivoTarefa() {
        return gerarRelatorio();
    }

    @Override
    public Integer getProgresso() {
        return progresso();
    }

    public void setIdTarefa(final Integer idTarefa) {
        // Não implementado.
    }

    @Override
    public void setSessao(ISessao auxSession) {
        this.auxSession = auxSession;
    }

    /**
     * Inserted in the same transaction as the records, so a failure here rolls back the records
     * too.
     */
    private void gravarAnexoERelatorio(Conexao conexao) {
        StmImportacaoModel importacaoModel = new StmImportacaoModel();
        importacaoModel.setNmArquivo(anexoVO.getNome());
        importacaoModel.setObservacao(anexoVO.getDescricao());
        importacaoModel.setDtProcessamento(new Date());
        importacaoModel.setTpArquivo(TpArquivoType.IMPORTACAO_EDIFICACAO);
        importacaoModel.setArquivoImportacao(arquivoBytes);
        importacaoModel.setRelatorioImportacao(conteudoArquivo);
        importacaoModel.setRelacaoImportacao(gerarRelacaoImportacao());
        conexao.inserir(importacaoModel);
    }

    private byte[] lerArquivoComoBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new ExceptionBusiness("Erro ao gerar conteudo do Arquivo: " + e.getMessage());
        }
    }

    private byte[] gerarRelacaoImportacao() {
        try {
            // The relation is the record controller's semicolon lines, one per imported record,
            // encoded with the platform default charset.
            return controladorRegistro.getLinhas().toString().getBytes();
        } catch (Exception e) {
            throw new ExceptionBusiness("Erro ao gerar relação da Importação: " + e.getMessage());
        }
    }

    private void gerarConteudoRelatorio() {
        try {
            Stream<String> dados = Stream.concat(controladorImportacao.getMensagens().stream(),
                controladorRegistro.getMensagens().stream());
            // Import-controller messages come first, then per-record messages, one per line of the
            // report text.
            String dadosRelatorio = dados.collect(Collectors.joining("\n"));
            conteudoArquivo = new GeradorDeInconsistencia()
                .criarPdf("Relatório de Importação Edificações", dadosRelatorio, usuarioSessao);
        } catch (Exception e) {
            throw new ExceptionBusiness("Erro ao gerar conteudo do relatorio: " + e.getMessage());
        }
    }

    private Arquivo gerarRelatorio() {
        String nomeArquivo = "relatorio_importacao_edificacao.pdf";
        return new Arquivo(nomeArquivo, conteudoArquivo);
    }

    private Integer progresso() {
        // Averages both controllers' percentages, truncating: 100 and 51 give 75.5, returned as
        // 75.
        return (int) ((controladorImportacao.getProgresso() + controladorRegistro.getProgresso()) / 2.0);
    }
}

/*
 * Runs a managed task that imports the building-update CSV in one transaction and stores an audit
 * record of the import. setSessao must come before executaTarefaGerenciada, because the connection
 * is built from that session. The task creates both controllers, checks that the file has not been
 * imported, keeps the raw file bytes and parses the records. Inside the transaction it writes the
 * records, builds a PDF report from both controllers' messages, inserts the import record and
 * commits. Any messages then raise InconsistenciasException after the commit. Other failures roll
 * back and are rethrown as a business error.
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
import es.calvivel.controlador.importadores.edificacao.vo.RegistroAtualizacaoEdificacaoVO;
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

public class AtualizacaoEdificacaoCsvTarefa implements TarefaGerenciavelComConexao{

    private UsuarioSessao usuarioSessao;
    private ISessao auxSession;
    private AtualizacaoEdificacaoCsvControlador controladorImportacao;
    private AtualizacaoRegistroEdificacaoCsvControlador controladorRegistro;
    private AnexoVO anexoVO;
    private String idSession;
    /**
     * Stays null until gerarConteudoRelatorio runs, so the report file is empty before the
     * transaction reaches that step.
     */
    private byte[] conteudoArquivo = null;
    private byte[] arquivoBytes = null;

    public AtualizacaoEdificacaoCsvTarefa(AnexoVO anexoVO, String idSession, UsuarioSessao usuarioSessao) {
        this.anexoVO = anexoVO;
        this.idSession = idSession;
        this.usuarioSessao = usuarioSessao;
    }

    @Override
    public void executaTarefaGerenciada() {
        // auxSession must already be set through setSessao.
        try (Conexao conexao = new Conexao(auxSession)) {
            try {
                inicializarControladores(conexao);

                Queue<RegistroAtualizacaoEdificacaoVO> registrosEdificacoes = validaArquivoEObterRegistros();

                gravarRegistroEdificacao(registrosEdificacoes, conexao);
            } catch (InconsistenciasException excecaoInconsistencias) {
                // Thrown by sinalizarInconsistencias only after the commit, so it passes through
                // without a rollback and the imported data stays saved.
                throw excecaoInconsistencias;
            } catch (Exception ex) {
                lidarComExcecaoNaTarefa(conexao, ex);
            }
        }
    }

    private void inicializarControladores(Conexao conexao) {
        this.controladorImportacao = new AtualizacaoEdificacaoCsvControlador();
        this.controladorRegistro = new AtualizacaoRegistroEdificacaoCsvControlador(conexao);
    }

    private Queue<RegistroAtualizacaoEdificacaoVO> validaArquivoEObterRegistros() {
        // The duplicate check runs before the file is even fetched, so an already imported name
        // fails fast.
        controladorImportacao.validarArquivo(anexoVO);

        File file = controladorImportacao.buscaFile(idSession, anexoVO);
        // The original bytes are kept so the import record can store the uploaded file alongside
        // the report.
        this.arquivoBytes = lerArquivoComoBytes(file);
        return controladorImportacao.obterRegistros(file);
    }

    private void gravarRegistroEdificacao(Queue<RegistroAtualizacaoEdificacaoVO> registrosEdificacoes, Conexao conexao) {

        conexao.beginTransaction();
        controladorRegistro.gravarRegistroEdificacao(registrosEdificacoes);
        // The report must exist before gravarAnexoERelatorio, which copies conteudoArquivo into
        // the import record.
        gerarConteudoRelatorio();
        // The inserted record has type IMPORTACAO_ATUALIZACAO_EDIFICACAO, which is what
        // validarArquivo looks up, so once this commits the same file name is rejected.
        gravarAnexoERelatorio(conexao);
        conexao.commitTransaction();
        // Called after commit, so inconsistencies only signal the task outcome and never undo the
        // import.
        sinalizarInconsistencias();
    }

    private void sinalizarInconsistencias() {
        List<String> todas = new ArrayList<>();
        todas.addAll(controladorImportacao.getInconsistencias());
        todas.addAll(controladorRegistro.getInconsistencias());
        if (todas.isEmpty()) {
            return;
        }
        // For example, three collected messages give "3 inconsistência(s) na importação..."
        // followed by the first message. Messages from the parsing controller come before those
        // from the record controller.
        throw new InconsistenciasException(todas.size()
                + " inconsistência(s) na importação. Consulte o relatório da tarefa. Primeira: "
                + todas.get(0));
    }

    private void lidarComExcecaoNaTarefa(Conexao conexao, Exception ex) {
        ex.printStackTrace();
        // This also runs for failures before beginTransaction, such as a duplicate file or a
        // header error.
        conexao.rollbackTransaction();
        throw new ExceptionBusiness(ex.getMessage());
    }

    @Override
    public TpTarefaType getTpTarefa() {
        return TpTarefaType.IMPORTACAO_ARQUIVO_EDIFICACOES;
    }

    @Override
    public String getParametros() {
        return "Inserção e Atualização";
    }

    @Override
    public Arquivo getArquivoTarefa() {
        // Returns the PDF built during the run, with null content if the run stopped before the
        // report step.
        return gerarRelatorio();
    }

    @Override
    public Integer getProgresso() {
        return progresso();
    }

    public void setIdTarefa(Integer idTarefa) {
    }

    @Override
    public void setSessao(ISessao auxSession) {
        this.auxSession = auxSession;
    }

    private void gravarAnexoERelatorio(Conexao conexao) {
        StmImportacaoModel importacaoModel = new StmImportacaoModel();
        importacaoModel.setNmArquivo(this.anexoVO.getNome());
        importacaoModel.setObservacao(this.anexoVO.getDescricao());
        importacaoModel.setDtProcessamento(new Date());
        importacaoModel.setTpArquivo(TpArquivoType.IMPORTACAO_ATUALIZACAO_EDIFICACAO);
        importacaoModel.setArquivoImportacao(this.arquivoBytes);
        importacaoModel.setRelatorioImportacao(this.conteudoArquivo);
        importacaoModel.setRelacaoImportacao(gerarRelacaoImportacao());
        conexao.inserir(importacaoModel);
    }

    private byte[] lerArquivoComoBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new ExceptionBusiness("Erro ao gerar conteudo do Arquivo: "+ e.getMessage());
        }
    }

    private byte[] gerarRelacaoImportacao() {
        try{
            // The relation is the toString of the record controller's lines, encoded with the
            // platform default charset.
            return this.controladorRegistro.getLinhas().toString().getBytes();
        }catch (Exception exc){
            throw new ExceptionBusiness("Erro ao gerar relação da Importação: " + exc.getMessage());
        }
    }

    private void gerarConteudoRelatorio() {
        try {
            Stream<String> dados =  Stream.concat(this.controladorImportacao.getMensagens().stream(), this.controladorRegistro.getMensagens().stream());
            // Parsing messages come first, then record-writing messages, one per line of the PDF
            // body.
            String dadosRelatorio = dados.collect(Collectors.joining("\n"));

            this.conteudoArquivo = new GeradorDeInconsistencia().criarPdf("Relatório de Importação Edificações", dadosRelatorio, this.usuarioSessao);
        } catch (Exception ex) {
            throw new ExceptionBusiness("Erro ao gerar conteudo do relatorio: " + ex.getMessage());
        }
    }

    private Arquivo gerarRelatorio() {
        String nomeArquivo = "relatorio_importacao_edificacao.pdf";
        return new Arquivo(nomeArquivo, this.conteudoArquivo);
    }

    private Integer progresso() {
        // Averages the two controllers' percentages and truncates; for example, 100 and 41 give
        // 141 / 2 = 70.5, which becomes 70. The controllers must already exist, so this depends on
        // executaTarefaGerenciada having started.
        return (int) ((this.controladorImportacao.getProgresso() + this.controladorRegistro.getProgresso()) / 2d);
    }
}

/*
 * Runs the property-update CSV import as a managed task. It validates and reads the uploaded file,
 * writes the parsed records, then stores a PDF report and an import record in one transaction.
 * executaTarefaGerenciada opens its connection from the session passed to setSessao, so setSessao
 * must come first, and it builds both controllers before they are used. Progress averages the read
 * and write controllers, and getArquivoTarefa returns the report produced during the run. Parse
 * and write inconsistencies do not undo the import, because they are raised only after the commit.
 */
package es.calvivel.controlador.importadores.imovel;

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
import es.calvivel.controlador.importadores.imovel.vo.RegistroAtualizacaoImovelVO;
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

public class AtualizacaoImovelCsvTarefa implements TarefaGerenciavelComConexao {
  private UsuarioSessao usuarioSessao;
  private ISessao auxSession;
  private AtualizacaoImovelCsvControlador controladorImportacao;
  private AtualizacaoRegistroImovelCsvControlador controladorRegistro;
  private AnexoVO anexoVO;
  private String idSession;
  /**
   * PDF report bytes; null until gerarConteudoRelatorio runs.
   */
  private byte[] conteudoArquivo = null;
  /**
   * Raw bytes of the uploaded file, stored with the import record.
   */
  private byte[] arquivoBytes = null;

  public AtualizacaoImovelCsvTarefa(AnexoVO anexoVO, String idSession, UsuarioSessao usuarioSessao) {
    this.anexoVO = anexoVO;
    this.idSession = idSession;
    this.usuarioSessao = usuarioSessao;
  }

  @Override
  public void executaTarefaGerenciada() {
    // The connection comes from the session set through setSessao and is closed when the task
    // ends, whatever the outcome.
    try (Conexao conexao = new Conexao(this.auxSession)) {
      try {
        inicializarControladores(conexao);
        Queue<RegistroAtualizacaoImovelVO> registrosImoveis = validaArquivoEObterRegistros();
        gravarRegistroImovel(registrosImoveis, conexao);
      } catch (InconsistenciasException inconsistencias) {
        // Rethrown ahead of the generic handler so inconsistencies, raised after commit, are
        // neither rolled back nor rewrapped.
        throw inconsistencias;
      } catch (Exception e) {
        // Any other failure rolls back and is rethrown as ExceptionBusiness.
        lidarComExcecaoNaTarefa(conexao, e);
      }
    }
  }

  private void inicializarControladores(Conexao conexao) {
    this.controladorImportacao = new AtualizacaoImovelCsvControlador();
    this.controladorRegistro = new AtualizacaoRegistroImovelCsvControlador(conexao);
  }

  private Queue<RegistroAtualizacaoImovelVO> validaArquivoEObterRegistros() {
    // Validation comes first, so an already imported name is rejected before the file is read or
    // parsed.
    this.controladorImportacao.validarArquivo(anexoVO);
    File file = controladorImportacao.buscaFile(idSession, anexoVO);
    arquivoBytes = lerArquivoComoBytes(file);
    return controladorImportacao.obterRegistros(file);
  }

  private void gravarRegistroImovel(
      Queue<RegistroAtualizacaoImovelVO> registrosImoveis, Conexao conexao) {
    // Writing the records, generating the report and inserting the import row share one
    // transaction, so a failure in any of them is rolled back through lidarComExcecaoNaTarefa.
    conexao.beginTransaction();
    this.controladorRegistro.gravarRegistroImovel(registrosImoveis);
    // Must run before gravarAnexoERelatorio, which stores conteudoArquivo; otherwise the stored
    // report would be null.
    gerarConteudoRelatorio();
    gravarAnexoERelatorio(conexao);
    conexao.commitTransaction();
    // Runs after commit, so the data and import record are kept even when lines were rejected.
    sinalizarInconsistencias();
  }

  private void sinalizarInconsistencias() {
    List<String> todas = new ArrayList<>();
    todas.addAll(controladorImportacao.getInconsistencias());
    todas.addAll(controladorRegistro.getInconsistencias());
    if (todas.isEmpty()) {
      return;
    }
    // The message gives the total and the first entry, with the import controller's messages ahead
    // of the write controller's; the full list is in the PDF report.
    throw new InconsistenciasException(todas.size() + " inconsistência(s) na importação. Consulte o relatório da tarefa. Primeira: " + todas.get(0));
  }

  private void lidarComExcecaoNaTarefa(Conexao conexao, Exception e) {
    conexao.rollbackTransaction();
    // Only the message is kept; the original exception is not attached as cause.
    throw new ExceptionBusiness(e.getMessage());
  }

  @Override
  public TpTarefaType getTpTarefa() {
    return TpTarefaType.IMPORTACAO_ARQUIVO_IMOVEIS;
  }

  @Override
  public String getParametros() {
    return "Inserção e Atualização";
  }

  @Override
  public Arquivo getArquivoTarefa() {
    // Returns the PDF built during the run, whose content is null before gerarConteudoRelatorio
    // has run.
    return gerarRelatorio();
  }

  @Override
  public Integer getProgresso() {
    return this.progresso();
  }

  public void setIdTarefa(Integer idTarefa) {}

  @Override
  public void setSessao(ISessao auxSession) {
    this.auxSession = auxSession;
  }

  private void gravarAnexoERelatorio(Conexao conexao) {
    StmImportacaoModel importacaoModel = new StmImportacaoModel();
    importacaoModel.setNmArquivo(this.anexoVO.getNome());
    importacaoModel.setObservacao(this.anexoVO.getDescricao());

    importacaoModel.setDtProcessamento(new Date());
    // Name plus this type is what validarArquivo looks up, so this row marks the file as already
    // imported.
    importacaoModel.setTpArquivo(TpArquivoType.IMPORTACAO_ATUALIZACAO_IMOVEL);
    importacaoModel.setArquivoImportacao(this.arquivoBytes);
    importacaoModel.setRelatorioImportacao(this.conteudoArquivo);
    importacaoModel.setRelacaoImportacao(this.gerarRelacaoImportacao());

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
      // The toString text of the written lines, encoded with the platform default charset.
      return controladorRegistro.getLinhas().toString().getBytes();
    } catch (Exception e) {
      throw new ExceptionBusiness("Erro ao gerar relação da Importação: " + e.getMessage());
    }
  }

  private void gerarConteudoRelatorio() {
    try {
      Stream<String> dados =
          Stream.concat(
              this.controladorImportacao.getMensagens().stream(),
              this.controladorRegistro.getMensagens().stream());
      // Import controller messages come first, then write controller messages, one per line.
      String dadosRelatorio = dados.collect(Collectors.joining("\n"));

      conteudoArquivo =
          new GeradorDeInconsistencia()
              .criarPdf(
                  "Relatório de Importação atualização imovel",
                  dadosRelatorio,
                  this.usuarioSessao);
    } catch (Exception e) {
      throw new ExceptionBusiness("Erro ao gerar conteudo do relatorio: " + e.getMessage());
    }
  }

  private Arquivo gerarRelatorio() {
    String nomeArquivo = "relatorio_importacao_imovel.pdf";
    return new Arquivo(nomeArquivo, this.conteudoArquivo);
  }

  // Média do progresso da leitura do arquivo e da gravação dos registros
  private Integer progresso() {

    // Dividing by 2.0 then casting truncates: read at 100 and write at 45 gives 72.5, reported as
    // 72.
    return (int)
        ((this.controladorImportacao.getProgresso() + this.controladorRegistro.getProgresso())
            / 2.0);
  }
}

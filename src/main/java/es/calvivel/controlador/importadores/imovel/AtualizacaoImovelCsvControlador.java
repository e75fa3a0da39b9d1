/*
 * Reads an uploaded CSV of property updates into a queue of records, tracking read progress and
 * per-line errors. buscaFile finds the uploaded file, and validarArquivo rejects a file name
 * already recorded as an import of this type. obterRegistros first counts the lines, then reads
 * the header into characteristic items that every later line is parsed against. Lines that fail to
 * parse are skipped, and their errors go into one message list that both getMensagens and
 * getInconsistencias return. The progress and processed counters are never reset, so they
 * accumulate across calls on the same instance.
 */
package es.calvivel.controlador.importadores.imovel;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.model.stm.importacao.model.StmImportacaoModel;
import es.model.stm.importacao.types.TpArquivoType;
import es.calvivel.arquivo.AnexoControlador;
import es.calvivel.arquivo.AnexoVO;
import es.calvivel.controlador.importadores.caracteristicas.ColunasDaLinha;
import es.calvivel.controlador.importadores.imovel.vo.ItemCaracteristicaImovelVO;
import es.calvivel.controlador.importadores.imovel.vo.RegistroAtualizacaoImovelVO;
import es.calvivel.servico.importadores.importacao.ImportacaoServico;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AtualizacaoImovelCsvControlador {
  /**
   * Holds one message per data line that failed to parse.
   */
  private List<String> mensagens = new ArrayList<>();
  /**
   * Read progress as a whole percentage, updated after each line including the header.
   */
  private Integer progresso = Integer.valueOf(0);
  /**
   * Count of lines read so far, header included.
   */
  private Integer processados = Integer.valueOf(0);

  public File buscaFile(String sessionId, AnexoVO anexoVO) {
    try (Conexao conexao = new Conexao()) {
      return new AnexoControlador().buscarFile(anexoVO.getNome(), sessionId, conexao);
    }
  }

  /**
   * Returns only the lines that parsed; a bad header aborts the whole read, while a bad data line
   * is recorded as a message and skipped.
   */
  public Queue<RegistroAtualizacaoImovelVO> obterRegistros(File file) {
    Queue<RegistroAtualizacaoImovelVO> registrosImoveis = new LinkedList<>();
    // Counted in a separate pass so progress can be a percentage; it is only used as a divisor
    // inside the loop, which never runs for an empty file.
    Integer totalLinhas = obterTotalDeLinhasDoArquivo(file);
    try {
      try (BufferedReader br =
          new BufferedReader(
              new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
        List<ItemCaracteristicaImovelVO> itensCaracteristicaImovelVOs = new ArrayList<>();

        String line;

        boolean primeiraLinha = true;
        while ((line = br.readLine()) != null) {
          if (primeiraLinha) {
            // Every data line is parsed against the items taken from this header, so an invalid
            // header stops reading before any record is built.
            itensCaracteristicaImovelVOs.addAll(lerCabecalho(line));
            primeiraLinha = false;
          } else {
            try {
              registrosImoveis.add(
                  new RegistroAtualizacaoImovelVO(line, itensCaracteristicaImovelVOs));
            } catch (Exception e) {
              this.adicionarMensagem("Erro na linha: " + (processados + 1) + " Erro: " + e);
            }
          }

          // Integer arithmetic truncates: after 50 of 200 lines, 50 * 100 / 200 gives 25, and the
          // last line gives 100.
          this.progresso = (++processados * 100) / totalLinhas;
        }
      }
      return registrosImoveis;
    } catch (ExceptionBusiness ex) {
      throw ex;
    } catch (Exception e) {
      throw new ExceptionBusiness("Erro ao tentar ler registros o arquivo: " + file.getName());
    }
  }

  private List<ItemCaracteristicaImovelVO> lerCabecalho(String linha) {
    String[] colunas = ColunasDaLinha.separar(linha);
    List<ItemCaracteristicaImovelVO> itens = new ArrayList<>();
    // Column 0 is skipped, so items come from the second column onward; positions in messages are
    // 1-based, so a blank second column reports position 2.
    for (int i = 1; i < colunas.length; i++) {
      String valor = colunas[i].trim();
      if (valor.isEmpty()) {
        throw new ExceptionBusiness("Cabeçalho do arquivo tem coluna sem número de característica na posição "
            + (i + 1) + ".");
      }
      try {
        // A value the item rejects with NumberFormatException is reported with its position and
        // text.
        itens.add(new ItemCaracteristicaImovelVO(valor));
      } catch (NumberFormatException e) {
        throw new ExceptionBusiness("Cabeçalho do arquivo tem característica inválida na posição "
            + (i + 1) + ": " + valor);
      }
    }
    // A header with only its first column yields no items and is rejected.
    if (itens.isEmpty()) {
      throw new ExceptionBusiness("Cabeçalho do arquivo não tem nenhuma característica.");
    }
    return itens;
  }

  private Integer obterTotalDeLinhasDoArquivo(File file) {
    Integer totalDeLinhas = Integer.valueOf(0);
    // FileReader uses the platform default charset, but only line breaks matter for this count.
    try (LineNumberReader lnr = new LineNumberReader(new FileReader(file.getAbsolutePath()))) {
      while (lnr.readLine() != null) {
        totalDeLinhas++;
      }
      return totalDeLinhas;
    } catch (Exception ex) {
      throw new ExceptionBusiness(
          "Erro ao tentar ler arquivo Arquivo de Importação atualização de Imovel: ", ex);
    }
  }

  public void validarArquivo(AnexoVO anexoVO) {
    // A file counts as imported when an import record with the same name and the property-update
    // type exists; the task stores such a record after a successful run, so later runs with that
    // name are rejected.
    if (this.ehArquivoImportado(anexoVO.getNome())) {
      throw new ExceptionBusiness(anexoVO.getNome() + " - arquivo já foi importado pelo sistema.");
    }
  }

  private boolean ehArquivoImportado(String nomeFile) {
    try (Conexao conexao = new Conexao()) {
      StmImportacaoModel importacaoModelExistente = new ImportacaoServico(conexao).buscarImportacao(nomeFile, TpArquivoType.IMPORTACAO_ATUALIZACAO_IMOVEL);
      return importacaoModelExistente != null;
    } catch (Exception ex) {
      // Lookup failures surface as ExceptionBusiness carrying only the original message.
      throw new ExceptionBusiness("Erro na busca do arquivo: " + ex.getMessage());
    }
  }

  public Integer getProgresso() {
    return this.progresso;
  }

  private void adicionarMensagem(String mensagem) {
    this.mensagens.add(mensagem);
  }

  public List<String> getMensagens() {
    return this.mensagens;
  }

  public List<String> getInconsistencias() {
    return this.mensagens;
  }
}

/*
 * Imports building-characteristic updates from a CSV file. The caller first checks, through
 * validarArquivo, that no import of this type already exists under the attachment's name, then
 * locates the file with buscaFile, then parses it with obterRegistros. Parsing reads the file
 * twice. The first pass counts lines for progress, and the second turns the header into a
 * characteristic list and each later line into a record built against that list. Rejected or
 * inconsistent lines are not fatal; each adds a message to a list that callers read back for the
 * report.
 */
package es.calvivel.controlador.importadores.edificacao;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.model.stm.importacao.model.StmImportacaoModel;
import es.model.stm.importacao.types.TpArquivoType;
import es.calvivel.arquivo.AnexoControlador;
import es.calvivel.arquivo.AnexoVO;
import es.calvivel.controlador.importadores.caracteristicas.ColunasDaLinha;
import es.calvivel.controlador.importadores.edificacao.vo.ItemCaracteristicaEdificacaoVO;
import es.calvivel.controlador.importadores.edificacao.vo.RegistroAtualizacaoEdificacaoVO;
import es.calvivel.servico.importadores.importacao.ImportacaoServico;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Controlador atualização edificação por arquivo CSV<br/>
 */
public class AtualizacaoEdificacaoCsvControlador {

    /**
     * Header columns at indexes 0 to 4 are skipped; characteristic numbers are read from index 5
     * (the sixth column) onward.
     */
    private static final int COLUNAS_FIXAS = 5;
    /**
     * Holds one message per data line that failed or has inconsistencies; getMensagens and
     * getInconsistencias both return this same live list.
     */
    private List<String> mensagens = new ArrayList<>();
    private Integer progresso = 0;
    /**
     * Counts every line read, header included, and is never reset, so it numbers lines correctly
     * only for the first file parsed by an instance.
     */
    private Integer processados = 0;

    /**
     * The connection is opened only for the lookup and closed by try-with-resources once the File
     * is returned.
     */
    public File buscaFile (String sessionId, AnexoVO anexoVO) {
        try (Conexao conexao = new Conexao()) {
            AnexoControlador anexoControlador = new AnexoControlador();
            return anexoControlador.buscarFile(anexoVO.getNome(), sessionId, conexao);
        }
    }

    public Queue<RegistroAtualizacaoEdificacaoVO> obterRegistros(File file){
        Queue<RegistroAtualizacaoEdificacaoVO> registrosEdificacoes = new LinkedList<>();
        // An extra full pass over the file, so that progress can be a percentage of a known total.
        final Integer totalLinhas = obterTotalDeLinhasDoArquivo(file);

        try {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                String line;
                List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs = new ArrayList<>();
                boolean primeiraLinha = true;
                while ((line = br.readLine()) != null) {
                    if (primeiraLinha) {
                        itensCaracteristicaEdificacaoVOs.addAll(lerCabecalho(line));
                        primeiraLinha = false;
                    } else {
                        try {
                            // The same header item list is handed to every data line's record.
                            RegistroAtualizacaoEdificacaoVO registro = new RegistroAtualizacaoEdificacaoVO(line, itensCaracteristicaEdificacaoVOs);
                            registrosEdificacoes.add(registro);
                            // The line is kept, with its soft column errors reported.
                            if (!registro.getInconsistencias().isEmpty()) {
                                adicionarMensagem("Inconsistência na linha: " + (this.processados + 1) + " Erro: " + registro.getInconsistencias());
                            }
                        } catch (Exception excecaoLinha) {
                            adicionarMensagem("Erro na linha: " + (this.processados + 1) +  " Erro: " + excecaoLinha);
                        }
                    }
                    // Because the header is counted too, processados equals totalLinhas after the
                    // last line, so progress ends at 100.
                    this.processados++;
                    // Integer division truncates; for example, 3 of 8 lines gives 300 / 8 = 37. An
                    // empty file never enters the loop, so the zero total is never divided by.
                    this.progresso = (this.processados * 100)/totalLinhas;
                }
            } 
        } catch (ExceptionBusiness ex) {
            // Header errors from lerCabecalho are already ExceptionBusiness and keep their own
            // message.
            throw ex;
        } catch (Exception ex) {
            // I/O failures are reported with only the file name; the underlying exception is not
            // attached.
            throw new ExceptionBusiness("Erro ao tentar ler registros o arquivo: " + file.getName());
        }       
        
        return registrosEdificacoes;
    }

    /**
     * Lê o cabecalho do CSV e devolve a lista de itens de característica na ordem em que aparecem depois das 5 colunas fixas. Falha se alguma coluna após as 5 fixas não tiver numerador numérico.
     */
    private List<ItemCaracteristicaEdificacaoVO> lerCabecalho(String linha) {
        String[] colunas = ColunasDaLinha.separar(linha);
        List<ItemCaracteristicaEdificacaoVO> itens = new ArrayList<>();

        for (int i = COLUNAS_FIXAS; i < colunas.length; i++) {
            String valor = colunas[i].trim();
            if (valor.isEmpty()) {
                // i + 1 gives the 1-based column position; a blank sixth column (i = 5) is
                // reported as position 6.
                throw new ExceptionBusiness("Cabecalho do arquivo tem coluna sem numero de caracteristica na posicao " + (i + 1) + ".");
            }
            try {
                itens.add(new ItemCaracteristicaEdificacaoVO(valor));
            } catch (NumberFormatException ex) {
                throw new ExceptionBusiness("Cabecalho do arquivo tem caracteristica invalida na posicao " + (i + 1) + ": " + valor);
            }
        }

        // Reached when the header has five or fewer columns.
        if (itens.isEmpty()) {
            throw new ExceptionBusiness("Cabecalho do arquivo nao tem nenhuma caracteristica.");
        }

        return itens;
    }

    private Integer obterTotalDeLinhasDoArquivo(File file) {

        Integer totalDeLinhas = 0;
        try {
            try (LineNumberReader lnr = new LineNumberReader(
                    new FileReader(file.getAbsolutePath()))) {
                // Every line counts, header included, matching how obterRegistros increments
                // processados.
                while (lnr.readLine() != null) {
                    totalDeLinhas++;
                }
            }
        } catch (Exception ex) {
            throw new ExceptionBusiness("Erro ao tentar ler arquivo Arquivo de Importação Edificações: " , ex);
        }

        return totalDeLinhas;
    }

    public void validarArquivo(AnexoVO anexoVO) {
        // A file counts as already imported when an import of type IMPORTACAO_ATUALIZACAO_EDIFICACAO with
        // the same name exists, the type this task records.
        if(ehArquivoImportado(anexoVO.getNome())) {
            throw new ExceptionBusiness(anexoVO.getNome() + " - arquivo já foi importado pelo sistema.");
        }
    }

    private boolean ehArquivoImportado(String nomeFile) {

        try {
            try (Conexao conexao = new Conexao()) {
                ImportacaoServico importacaoServico = new ImportacaoServico(conexao);
                StmImportacaoModel importacaoModelExistente = importacaoServico.buscarImportacao(nomeFile, TpArquivoType.IMPORTACAO_ATUALIZACAO_EDIFICACAO);
                // Any existing import with this name and type, whatever its outcome, counts as
                // already imported.
                return importacaoModelExistente != null;
            } 
        } catch (Exception ex) {
            // Lookup or connection failures surface as a business error carrying only the original
            // message.
            throw new ExceptionBusiness("Erro na busca do arquivo: " + ex.getMessage());
        }
    }

    public Integer getProgresso() {
        return progresso;
    }

    private void adicionarMensagem(String mensagem) {
        mensagens.add(mensagem);
    }

    public List<String> getMensagens() {
        return mensagens;
    }

    public List<String> getInconsistencias() {
        return mensagens;
    }
}

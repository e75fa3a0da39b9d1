/*
 * Reads an uploaded buildings CSV into a queue of records for later recording. It finds the stored
 * file for a session and rejects names already registered as a building import. The first line is
 * a header whose columns after the fixed five give characteristic numbers. Each later line becomes
 * a RegistroImportadorEdificacaoVO built with that same header list. Problems in a data line
 * become messages and the line is skipped or kept, while header problems abort with
 * ExceptionBusiness. Progress is the share of lines read out of a count taken beforehand.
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
import es.calvivel.controlador.importadores.edificacao.vo.RegistroImportadorEdificacaoVO;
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

public class ImportadorEdificacaoControlador {

    /**
     * Backs both getMensagens and getInconsistencies.
     */
    private List<String> mensagens;
    // Quantidade fixa de colunas no inicio do CSV antes das caracteristicas.
    private static final int COLUNAS_FIXAS = 5;

    private Integer progresso;
    private Integer processados;

    public ImportadorEdificacaoControlador() {
        this.mensagens = new ArrayList<>();
        this.progresso = 0;
        this.processados = 0;
    }

    public File buscaFile(String sessionId, AnexoVO anexoVO) {
        // Opens its own connection, which closes when the method returns.
        try (Conexao conexao = new Conexao()) {
            AnexoControlador anexoControlador = new AnexoControlador();
            return anexoControlador.buscarFile(anexoVO.getNome(), sessionId, conexao);
        }
    }

    public Queue<RegistroImportadorEdificacaoVO> obterRegistros(File file) {
        Queue<RegistroImportadorEdificacaoVO> registrosEdificacoes = new LinkedList<>();

        // The file is read once here only to count lines for the progress divisor, then read again
        // below to parse.
        Integer totalLinhas = obterTotalDeLinhasDoArquivo(file);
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
                        // Every record receives the same header list instance.
                        RegistroImportadorEdificacaoVO registro = new RegistroImportadorEdificacaoVO(line, itensCaracteristicaEdificacaoVOs);
                        registrosEdificacoes.add(registro);
                        // The line is kept, with its soft column errors reported.
                        if (!registro.getInconsistencias().isEmpty()) {
                            this.adicionarMensagem("Inconsistência na linha: " + (processados + 1) + " Erro: " + registro.getInconsistencias());
                        }
                    } catch (Exception erroLinha) {
                        this.adicionarMensagem("Erro na linha: " + (processados + 1) + " Erro: " + erroLinha);
                    }
                }
                // Example: a 5-line file reaches 20 after the header and 100 after the last line.
                this.progresso = (++processados * 100) / totalLinhas;
            }
        } catch (ExceptionBusiness e)  {
            // Header errors keep their own message; any other failure is replaced by a generic
            // message with the file name.
            throw e;
        } catch (Exception e) {
            throw new ExceptionBusiness("Erro ao tentar ler registros o arquivo: " + file.getName());
        }

        return registrosEdificacoes;
    }

    private List<ItemCaracteristicaEdificacaoVO> lerCabecalho(String linha) {
        final String[] colunas = ColunasDaLinha.separar(linha);
        List<ItemCaracteristicaEdificacaoVO> itens = new ArrayList<>();
        // Positions in messages are 1-based, so index 5 is reported as position 6. A header with
        // only the fixed columns yields no items and is rejected.
        for (int i = COLUNAS_FIXAS; i < colunas.length; i++) {
            final String valor = colunas[i].trim();
            if (valor.isEmpty()) {
                throw new ExceptionBusiness("Cabecalho do arquivo tem coluna sem numero de caracteristica na posicao " + (i + 1) + ".");
            }
            try {
                itens.add(new ItemCaracteristicaEdificacaoVO(valor));
            } catch (final NumberFormatException e) {
                throw new ExceptionBusiness("Cabecalho do arquivo tem caracteristica invalida na posicao " + (i + 1) + ": " + valor);
            }
        }
        if (itens.isEmpty()) {
            throw new ExceptionBusiness("Cabecalho do arquivo nao tem nenhuma caracteristica.");
        }
        return itens;
    }

    private Integer obterTotalDeLinhasDoArquivo(File file) {
        Integer totalDeLinhas = 0;
        try (LineNumberReader lnr = new LineNumberReader(new FileReader(file.getAbsolutePath()))) {
            while (lnr.readLine() != null) {
                totalDeLinhas++;
            }
        } catch (Exception e) {
            throw new ExceptionBusiness("Erro ao tentar ler arquivo Arquivo de Importação Edificações: ", e);
        }

        return totalDeLinhas;
    }

    /**
     * A file counts as imported when an import of type IMPORTACAO_EDIFICACAO exists under the same
     * name.
     */
    public void validarArquivo(AnexoVO anexoVO) {
        if (this.ehArquivoImportado(anexoVO.getNome())) {
            throw new ExceptionBusiness(anexoVO.getNome() +  " - arquivo já foi importado pelo sistema.");
        }
    }

    private boolean ehArquivoImportado(String nomeFile) {
        try (Conexao conexao = new Conexao()) {
            ImportacaoServico importacaoServico = new ImportacaoServico(conexao);
            StmImportacaoModel importacaoModelExistente = importacaoServico.buscarImportacao(nomeFile, TpArquivoType.IMPORTACAO_EDIFICACAO);
            return importacaoModelExistente != null;
        } catch (Exception e) {
            throw new ExceptionBusiness("Erro na busca do arquivo: " + e.getMessage());
        }
    }

    public Integer getProgresso() {
        return this.progresso;
    }

    private void adicionarMensagem(String mensagem) {
        this.mensagens.add(mensagem);
    }

    public List<String> getMensagens() {
        return mensagens;
    }

    /**
     * Returns the same list as getMensagens, so warnings and line errors are not separated.
     */
    public List<String> getInconsistencias() {
        return mensagens;
    }
}

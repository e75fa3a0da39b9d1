/*
 * Parses one data line of the edification update import into typed fields, plus one characteristic
 * item per header entry. The constructor splits the line and checks the column count against the
 * header. It then validates the five fixed columns in order, followed by the dynamic columns.
 * Errors in the inscription, area or item columns throw ExceptionBusiness and abort the record.
 * Errors in the edification number, floor count or situation are appended to inconsistencias, and
 * the record is still built with a null or default value.
 */
package es.calvivel.controlador.importadores.edificacao.vo;

import es.brucutu.business.ExceptionBusiness;
import es.model.stm.types.StEdificacaoType;
import es.calvivel.controlador.importadores.caracteristicas.ColunasDaLinha;

import java.util.ArrayList;
import java.util.List;

public class RegistroAtualizacaoEdificacaoVO {

    /**
     * Inscription, edification number, floor count, situation and area occupy columns 0 to 4, and
     * characteristic columns start at this index.
     */
    private static final int COLUNAS_FIXAS = 5;

    private Integer nrInscricaoImovel;
    private Integer nrEdificacao;
    private Integer qtPavimentos;
    private Integer stEdificacao;
    private Double qtAreaEdificada;
    private List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs;
    private String linha;
    /**
     * Collects soft errors from the constructor's validators and from any caller of
     * adicionarInconsistencia.
     */
    private StringBuilder inconsistencias;

    public RegistroAtualizacaoEdificacaoVO(String line, List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs) {
        this.inconsistencias = new StringBuilder();
        this.linha = line;

        String[] colunas = ColunasDaLinha.separar(line);
        // Example: a header with 3 characteristics expects 8 columns, so a 7-column line throws
        // "Linha tem 7 coluna(s); o cabeçalho define 8." before any field is validated.
        int colunasEsperadas = itensCaracteristicaEdificacaoVOs.size() + COLUNAS_FIXAS;
        if (colunas.length != colunasEsperadas) {
            throw new ExceptionBusiness("Linha tem " + colunas.length + " coluna(s); o cabeçalho define " + colunasEsperadas + ".");
        }

        // The validators run in column order, and a throwing one stops the constructor, so soft
        // errors recorded earlier on that line are never returned to the caller.
        this.nrInscricaoImovel = validarNrInscricaoImovel(colunas[0]);
        this.nrEdificacao = validarNrEdificacao(colunas[1]);
        this.qtPavimentos = validarQtPavimentos(colunas[2]);
        this.stEdificacao = validarStEdificacao(colunas[3]);
        this.qtAreaEdificada = validarQtAreaTotal(colunas[4]);

        this.itensCaracteristicaEdificacaoVOs = new ArrayList<>();
        // The i-th header entry pairs with column i + 5, so header order must match the line's
        // column order. Each item added is a new object built from the header entry, never the
        // header entry itself.
        for (int i = 0; i < itensCaracteristicaEdificacaoVOs.size(); i++) {
            ItemCaracteristicaEdificacaoVO caracteristicaDoCabecalho = itensCaracteristicaEdificacaoVOs.get(i);
            Integer nrItem = validaNrItemCaracteristica(colunas[i + COLUNAS_FIXAS], caracteristicaDoCabecalho.getNrCaracteristica());
            this.itensCaracteristicaEdificacaoVOs.add(new ItemCaracteristicaEdificacaoVO(caracteristicaDoCabecalho, nrItem));
        }
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public Integer getNrEdificacao() {
        return nrEdificacao;
    }

    public Integer getQtPavimentos() {
        return qtPavimentos;
    }

    public Integer getStEdificacao() {
        return stEdificacao;
    }

    public Double getQtAreaEdificada() {
        return qtAreaEdificada;
    }

    public List<ItemCaracteristicaEdificacaoVO> getItensCaracteristicaEdificacaoVOs() {
        return itensCaracteristicaEdificacaoVOs;
    }

    public void setItensCaracteristicaEdificacaoVOs(List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs) {
        this.itensCaracteristicaEdificacaoVOs = itensCaracteristicaEdificacaoVOs;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    /** The soft column errors of this line, separated by blank lines; empty when there are none. */
    public String getInconsistencias() {
        return inconsistencias.toString().trim();
    }

    private Integer validarNrInscricaoImovel(String valor) {
        String value = valor.trim();
        if (value.isEmpty()) {
            throw new ExceptionBusiness("Número de inscrição está vazio");
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ExceptionBusiness("Número de inscrição inválido - " + value);
        }
    }

    private Integer validarNrEdificacao(String valor) {
        String value = valor.trim();
        // An empty value asks for a new edification, so it is no inconsistency.
        if (value.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch(Exception e) {
            adicionarInconsistencia("Numero Edificação inválido - " + value);
            // A non-numeric value leaves the field null.
            return null;
        }
    }
    
    private Integer validarQtPavimentos(String valor) {
        String value = valor.trim();
        try {
            // An empty column also fails Integer.valueOf, so a blank floor count is recorded as an
            // inconsistency and left null, unlike a blank edification number.
            return Integer.valueOf(value);
        } catch (Exception e) {
            adicionarInconsistencia("Qt Pavimentos inválido - " + value);
            return null;
        }
    }
    
    private Integer validarStEdificacao(String valor) {
        String value = valor.trim();
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            adicionarInconsistencia("Situação Edificação inválida - " + value);
            // An unparseable situation is recorded but replaced by the ATIVA value rather than
            // left null.
            return StEdificacaoType.ATIVA.getValue();
        }
    }
    
    private Double validarQtAreaTotal(String valor) {
        // The comma is turned into a dot before parsing, so "12,5" becomes 12.5, while "1.234,5"
        // becomes "1.234.5" and throws.
        String qtAreaFormatted = valor.trim().replace(',', '.');
        if (qtAreaFormatted.isEmpty()) {
            throw new ExceptionBusiness("Área total está vazio");
        }
        try {
            return Double.valueOf(qtAreaFormatted);
        } catch (NumberFormatException e) {
            throw new ExceptionBusiness("Área total inválida - " + qtAreaFormatted);
        }
    }

    private Integer validaNrItemCaracteristica(String valor, Integer nrCaracteristica) {
        String value = valor.trim();
        if (value.isEmpty()) {
            // The message names the header's characteristic number so the failing column can be
            // found.
            throw new ExceptionBusiness("Número do item da característica " + nrCaracteristica + " está vazio");
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            throw new ExceptionBusiness("Número do item da característica " + nrCaracteristica + " inválido - " + value);
        }
    }

    public void adicionarInconsistencia(String erro) {
        // Each error is wrapped in newlines, so errors A and B build "\nA\n\nB\n", which
        // getInconsistencias trims to A, a blank line, then B.
        this.inconsistencias.append("\n" + erro + "\n");
    }

}

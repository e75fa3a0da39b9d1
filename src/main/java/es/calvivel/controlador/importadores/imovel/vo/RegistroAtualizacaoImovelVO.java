/*
 * Parses one data line of the property update and checks it against the header's characteristics,
 * failing with ExceptionBusiness on a wrong column count or on a blank or non-numeric number. The
 * constructor splits the line and reads the inscrição from column 0. It pairs each later column
 * with the header item at the same position and keeps the raw line alongside.
 */
package es.calvivel.controlador.importadores.imovel.vo;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.importadores.caracteristicas.ColunasDaLinha;

import java.util.ArrayList;
import java.util.List;

/**
 * One data line of the property update: the inscrição, then one column per header
 * characteristic, in header order.
 */
public class RegistroAtualizacaoImovelVO {

    /**
     * Columns that come before the characteristics; column i + COLUNAS_FIXAS holds header item i.
     */
    private static final int COLUNAS_FIXAS = 1;

    private Integer nrInscricaoImovel;
    private List<ItemCaracteristicaImovelVO> itensCaracteristicaImovelVOs;
    private String linha;

    public RegistroAtualizacaoImovelVO(String linha, List<ItemCaracteristicaImovelVO> cabecalho) {
        this.linha = linha;

        String[] colunas = ColunasDaLinha.separar(linha);
        // With three header characteristics a line must have exactly four columns; three or five
        // are rejected before any value is read.
        int colunasEsperadas = cabecalho.size() + COLUNAS_FIXAS;
        if (colunas.length != colunasEsperadas) {
            throw new ExceptionBusiness("Linha tem " + colunas.length + " coluna(s); o cabeçalho define " + colunasEsperadas + ".");
        }

        this.nrInscricaoImovel = validarNrInscricaoImovel(colunas[0]);
        this.itensCaracteristicaImovelVOs = new ArrayList<>();
        for (int i = 0; i < cabecalho.size(); i++) {
            ItemCaracteristicaImovelVO caracteristicaDoCabecalho = cabecalho.get(i);
            Integer nrItem = validaNrItemCaracteristica(colunas[i + COLUNAS_FIXAS], caracteristicaDoCabecalho.getNrCaracteristica());
            // Each item copies its header characteristic and carries this line's item number.
            this.itensCaracteristicaImovelVOs.add(new ItemCaracteristicaImovelVO(caracteristicaDoCabecalho, nrItem));
        }
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public List<ItemCaracteristicaImovelVO> getItensCaracteristicaImovelVOs() {
        return itensCaracteristicaImovelVOs;
    }

    public String getLinha() {
        return linha;
    }

    /**
     * Surrounding blanks are ignored; text that is not a whole number within int range, such as
     * "12a", gives the invalid message.
     */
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

    private Integer validaNrItemCaracteristica(String valor, Integer nrCaracteristica) {
        String value = valor.trim();
        if (value.isEmpty()) {
            throw new ExceptionBusiness("Número do item da característica " + nrCaracteristica + " está vazio");
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ExceptionBusiness("Número do item da característica " + nrCaracteristica + " inválido - " + value);
        }
    }
}

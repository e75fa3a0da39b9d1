/*
 * Tests how update-import CSV lines are parsed into building and property records. They check
 * which faults make the constructor throw an ExceptionBusiness with a fixed message, and which
 * only leave a field null. A building line is read against a one-column characteristic header, and
 * a property line against a two-column header.
 */
package es.calvivel.controlador.importadores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.importadores.edificacao.vo.ItemCaracteristicaEdificacaoVO;
import es.calvivel.controlador.importadores.edificacao.vo.RegistroAtualizacaoEdificacaoVO;
import es.calvivel.controlador.importadores.imovel.vo.ItemCaracteristicaImovelVO;
import es.calvivel.controlador.importadores.imovel.vo.RegistroAtualizacaoImovelVO;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Which line errors refuse the line and which only leave a field empty. */
class LinhasDoCsvTest {

    /**
     * With this single characteristic column, a building line must have 6 columns, as the
     * column-count message below states.
     */
    private static final List<ItemCaracteristicaEdificacaoVO> CABECALHO = List.of(new ItemCaracteristicaEdificacaoVO("10"));

    @Test
    void edificacaoRecusaColunasAMaisAreaInvalidaEItemVazioMasAceitaCamposBrandos() {
        // Seven fields against the expected six refuses the whole line instead of ignoring the
        // extra one.
        assertEquals("Linha tem 7 coluna(s); o cabeçalho define 6.",
            assertThrows(ExceptionBusiness.class, () -> new RegistroAtualizacaoEdificacaoVO("1;1;1;1;1;1;1", CABECALHO)).getMessage());
        // The area "1.234,5" is refused, and the message shows it with its comma turned into a dot
        // ("1.234.5").
        assertEquals("Área total inválida - 1.234.5",
            assertThrows(ExceptionBusiness.class, () -> new RegistroAtualizacaoEdificacaoVO("1;1;1;1;1.234,5;1", CABECALHO)).getMessage());
        // The blank field " " sits in the item column of characteristic 10, so a whitespace-only
        // item counts as empty and refuses the line.
        assertEquals("Número do item da característica 10 está vazio",
            assertThrows(ExceptionBusiness.class, () -> new RegistroAtualizacaoEdificacaoVO("1;1;1;1;1; ;", CABECALHO)).getMessage());

        // The trailing semicolon raises no column-count error here. Non-numeric fields x, y and z
        // only leave their fields null, and "2,5" is read with a decimal comma as 2.5.
        RegistroAtualizacaoEdificacaoVO registro = new RegistroAtualizacaoEdificacaoVO("1;x;y;z;2,5;3;", CABECALHO);
        assertNull(registro.getNrEdificacao());
        assertNull(registro.getQtPavimentos());
        assertEquals(1, registro.getStEdificacao());
        assertEquals(2.5, registro.getQtAreaEdificada());
        assertEquals(3, registro.getItensCaracteristicaEdificacaoVOs().get(0).getNrItemCaracteristica());
    }

    @Test
    void imovelLeInscricaoEItensNaOrdemDoCabecalho() {
        // Header order fixes the columns: after the inscription, the first item column belongs to
        // characteristic 30 and the second to 31.
        List<ItemCaracteristicaImovelVO> cabecalho = List.of(new ItemCaracteristicaImovelVO("30"), new ItemCaracteristicaImovelVO("31"));

        // Reads as inscription 55, item 2 for characteristic 30 and item 1 for characteristic 31.
        RegistroAtualizacaoImovelVO registro = new RegistroAtualizacaoImovelVO("55;2;1", cabecalho);

        assertEquals(55, registro.getNrInscricaoImovel());
        assertEquals(31, registro.getItensCaracteristicaImovelVOs().get(1).getNrCaracteristica());
        assertEquals(1, registro.getItensCaracteristicaImovelVOs().get(1).getNrItemCaracteristica());
        // Unlike the soft building fields, a non-numeric inscription refuses the whole line.
        assertEquals("Número de inscrição inválido - x",
            assertThrows(ExceptionBusiness.class, () -> new RegistroAtualizacaoImovelVO("x;2;1", cabecalho)).getMessage());
    }
}

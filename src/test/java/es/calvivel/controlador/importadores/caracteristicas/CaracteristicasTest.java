/*
 * Tests the two steps behind the characteristic update importers. PlanejadorDeCaracteristicas
 * compares a record's current items with the items wanted by each file column and yields ids to
 * delete, ids to insert and inconsistency messages. AplicadorDePlano then carries out such a plan
 * through a GravadorDeCaracteristicas. The fake writer here records each delete and insert,
 * answers every existence check the same way, and can throw on insert. This lets the tests see
 * both the writes made and how failures surface.
 */
package es.calvivel.controlador.importadores.caracteristicas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The planner and the applier that the update importers rest on. */
class CaracteristicasTest {

    /**
     * The catalog is keyed by each item's own key. Read against the expectations below, the
     * arguments are item id, item number, characteristic id and characteristic number, so item 601
     * is item 1 of characteristic number 6. The set passed to the planner holds characteristic 7,
     * which is reported as appearing more than once in the municipality's register.
     */
    private static PlanejadorDeCaracteristicas planejador() {
        Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogo = new HashMap<>();
        for (ItemCaracteristicaCatalogo item : List.of(new ItemCaracteristicaCatalogo(501, 1, 50, 5),
                new ItemCaracteristicaCatalogo(502, 2, 50, 5), new ItemCaracteristicaCatalogo(601, 1, 60, 6),
                new ItemCaracteristicaCatalogo(701, 1, 70, 7))) {
            catalogo.put(item.getChave(), item);
        }
        return new PlanejadorDeCaracteristicas(catalogo, Set.of(7));
    }

    @Test
    void planoMantemUmItemDesejadoExcluiOsDemaisEApontaCadaColunaRecusada() {
        // The record currently has items 501, 502 and 512 under characteristic 50 and item 901
        // under characteristic 90. The desired columns, in file order, cover characteristic
        // numbers 5, 6, 5, 7, 8 and 6.
        List<CaracteristicaAtual> atuais = List.of(new CaracteristicaAtual(50, 1, 501),
            new CaracteristicaAtual(50, 2, 502), new CaracteristicaAtual(50, 2, 512), new CaracteristicaAtual(90, 1, 901));
        List<ItemCaracteristicaDesejado> desejados = List.of(new ItemCaracteristicaDesejado(5, 2),
            new ItemCaracteristicaDesejado(6, null), new ItemCaracteristicaDesejado(5, 1),
            new ItemCaracteristicaDesejado(7, 1), new ItemCaracteristicaDesejado(8, 1), new ItemCaracteristicaDesejado(6, 1));

        // Trace: (5,2) keeps 502, so 501 and 512 are deleted. (6,null) is reported as missing an
        // item. The second 5 is ignored as a repeat. 7 is refused as duplicated in the register,
        // and 8/1 is absent from the catalog. (6,1) inserts 601, which shows that the null-item
        // column did not count as the first occurrence of 6. Item 901 stays because no column
        // names characteristic 90.
        PlanoDeCaracteristicas plano = planejador().planejar(atuais, desejados);

        assertEquals(List.of(501, 512), plano.getIdsItemParaExcluir());
        assertEquals(List.of(601), plano.getIdsItemParaInserir());
        // Messages come out in column order, one per refused column.
        assertEquals(List.of("Característica 6: item não informado.",
            "Característica 5 aparece mais de uma vez no arquivo; considerada apenas a primeira ocorrência.",
            "Característica 7: o cadastro do município tem mais de uma característica com esse número; a coluna não foi importada.",
            "Característica 8: item 1 não está cadastrado no município."), plano.getInconsistencias());
    }

    /** Records what the applier asks; fails an insert when told to. */
    private static class Gravador implements GravadorDeCaracteristicas {
        /**
         * Each write the applier makes, as "excluir <id>" or "inserir <id>", in call order.
         */
        final List<String> chamadas = new ArrayList<>();
        /**
         * Answer given to every existence check, whatever id is asked.
         */
        final boolean itemExiste;
        /**
         * When non-null, every insert throws this exact instance before anything is recorded.
         */
        final RuntimeException falhaAoInserir;

        Gravador(boolean itemExiste, RuntimeException falhaAoInserir) {
            this.itemExiste = itemExiste;
            this.falhaAoInserir = falhaAoInserir;
        }

        @Override
        public boolean itemExiste(Integer id) {
            return itemExiste;
        }

        @Override
        public void excluir(Integer id) {
            chamadas.add("excluir " + id);
        }

        @Override
        public void inserir(Integer id) {
            if (falhaAoInserir != null) {
                throw falhaAoInserir;
            }
            chamadas.add("inserir " + id);
        }
    }

    /**
     * Builds a plan with at most one deletion, which is skipped when null, and exactly one
     * insertion.
     */
    private static PlanoDeCaracteristicas plano(Integer excluir, Integer inserir) {
        PlanoDeCaracteristicas plano = new PlanoDeCaracteristicas();
        if (excluir != null) {
            plano.excluir(excluir);
        }
        plano.inserir(inserir);
        return plano;
    }

    @Test
    void aplicadorNaoEscreveNadaQuandoUmItemSumiuDoCadastro() {
        Gravador gravador = new Gravador(false, null);

        // The missing insert target 601 stops the plan before the deletion of 501 is written, so
        // the recorded call list stays empty.
        ResultadoDaAplicacao resultado = new AplicadorDePlano().aplicar(plano(501, 601), gravador);

        assertFalse(resultado.foiAplicado());
        assertEquals(List.of("Item de característica de id 601 não está mais no cadastro do município; o registro não foi alterado."),
            resultado.getInconsistencias());
        assertEquals(List.of(), gravador.chamadas);
    }

    @Test
    void falhaDepoisDeExcluirInterrompeAGravacaoEAntesPassaAdiante() {
        RuntimeException falha = new IllegalStateException("banco fora");

        // When the plan has a deletion, the insert failure comes back wrapped in
        // GravacaoInterrompidaException, with the original exception kept as the cause.
        GravacaoInterrompidaException interrompida = assertThrows(GravacaoInterrompidaException.class,
            () -> new AplicadorDePlano().aplicar(plano(501, 601), new Gravador(true, falha)));
        assertSame(falha, interrompida.getCause());
        // With nothing to delete, the same insert failure propagates as the original exception,
        // unwrapped.
        assertSame(falha, assertThrows(IllegalStateException.class,
            () -> new AplicadorDePlano().aplicar(plano(null, 601), new Gravador(true, falha))));
    }
}

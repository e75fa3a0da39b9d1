/*
 * Validates a plan against the store and only then writes it through the given
 * GravadorDeCaracteristicas, returning a ResultadoDaAplicacao. Validation checks that every item
 * to insert still exists; if any is missing, nothing is excluded or inserted and the messages come
 * back in a not-applied result. Writing runs all exclusions before all insertions.
 */
package es.calvivel.controlador.importadores.caracteristicas;

import java.util.ArrayList;
import java.util.List;

public class AplicadorDePlano {

    public ResultadoDaAplicacao aplicar(PlanoDeCaracteristicas plano, GravadorDeCaracteristicas gravador) {
        // Validation must finish before any write, so a missing item never leaves a partly
        // rewritten record.
        List<String> inconsistencias = validar(plano, gravador);
        if (!inconsistencias.isEmpty()) {
            return ResultadoDaAplicacao.naoAplicado(inconsistencias);
        }
        escrever(plano, gravador);
        return ResultadoDaAplicacao.aplicado();
    }

    private List<String> validar(PlanoDeCaracteristicas plano, GravadorDeCaracteristicas gravador) {
        List<String> inconsistencias = new ArrayList<String>();
        // Only insertion ids are checked; ids to exclude are not looked up.
        for (Integer idItemCaracteristica : plano.getIdsItemParaInserir()) {
            if (!gravador.itemExiste(idItemCaracteristica)) {
                inconsistencias.add("Item de característica de id " + idItemCaracteristica
                        + " não está mais no cadastro do município; o registro não foi alterado.");
            }
        }
        return inconsistencias;
    }

    private void escrever(PlanoDeCaracteristicas plano, GravadorDeCaracteristicas gravador) {
        // Set only after an exclusion call returns, so a failure inside the very first exclusion
        // is rethrown unchanged.
        boolean jaExcluiuAlguma = false;
        try {
            for (Integer idItemCaracteristica : plano.getIdsItemParaExcluir()) {
                gravador.excluir(idItemCaracteristica);
                jaExcluiuAlguma = true;
            }
            for (Integer idItemCaracteristica : plano.getIdsItemParaInserir()) {
                gravador.inserir(idItemCaracteristica);
            }
        } catch (RuntimeException e) {
            // A failure after at least one exclusion is wrapped in GravacaoInterrompidaException,
            // so callers can tell that the record may have lost items. This applies whether the
            // failure comes from a later exclusion or from an insertion.
            if (jaExcluiuAlguma) {
                throw new GravacaoInterrompidaException(
                        "Falha após já ter excluído característica: " + e.getMessage(), e);
            }
            // With no exclusion done yet, the original exception propagates as is.
            throw e;
        }
    }
}

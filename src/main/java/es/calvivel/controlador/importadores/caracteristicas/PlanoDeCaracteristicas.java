/*
 * Accumulates, for one record, item ids to exclude, item ids to insert and inconsistency messages,
 * in the order the planner added them. Only same-package code can add entries; callers read
 * through unmodifiable views.
 */
package es.calvivel.controlador.importadores.caracteristicas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * O plano calculado para um registro, antes de gravar nada.
 */
public final class PlanoDeCaracteristicas {

    private final List<Integer> idsItemParaExcluir = new ArrayList<Integer>();

    private final List<Integer> idsItemParaInserir = new ArrayList<Integer>();

    private final List<String> inconsistencias = new ArrayList<String>();

    /**
     * No deduplication: adding the same id twice lists it twice.
     */
    void excluir(Integer idItemCaracteristica) {
        idsItemParaExcluir.add(idItemCaracteristica);
    }

    void inserir(Integer idItemCaracteristica) {
        idsItemParaInserir.add(idItemCaracteristica);
    }

    void registrarInconsistencia(String mensagem) {
        inconsistencias.add(mensagem);
    }

    /**
     * Read-only view backed by the live list, so later additions still show through it.
     */
    public List<Integer> getIdsItemParaExcluir() {
        return Collections.unmodifiableList(idsItemParaExcluir);
    }

    public List<Integer> getIdsItemParaInserir() {
        return Collections.unmodifiableList(idsItemParaInserir);
    }

    public List<String> getInconsistencias() {
        return Collections.unmodifiableList(inconsistencias);
    }

    /**
     * Inconsistencies alone do not count as a change.
     */
    public boolean temAlteracao() {
        return !idsItemParaExcluir.isEmpty() || !idsItemParaInserir.isEmpty();
    }

    public boolean temInconsistencia() {
        return !inconsistencias.isEmpty();
    }
}

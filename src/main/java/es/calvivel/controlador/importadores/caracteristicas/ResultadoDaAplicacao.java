/*
 * Reports whether a plan was written and, when it was not, the validation messages explaining why.
 */
package es.calvivel.controlador.importadores.caracteristicas;

import java.util.Collections;
import java.util.List;

/** Resultado da gravação de um plano. */
public final class ResultadoDaAplicacao {

    private final boolean aplicado;

    private final List<String> inconsistencias;

    private ResultadoDaAplicacao(boolean aplicado, List<String> inconsistencias) {
        this.aplicado = aplicado;
        this.inconsistencias = inconsistencias;
    }

    static ResultadoDaAplicacao aplicado() {
        return new ResultadoDaAplicacao(true, Collections.<String>emptyList());
    }

    /**
     * The given list is wrapped only when read, not copied, so later changes to it are visible.
     */
    static ResultadoDaAplicacao naoAplicado(List<String> inconsistencias) {
        return new ResultadoDaAplicacao(false, inconsistencias);
    }

    public boolean foiAplicado() {
        return aplicado;
    }

    /**
     * Empty when the plan was applied.
     */
    public List<String> getInconsistencias() {
        return Collections.unmodifiableList(inconsistencias);
    }
}

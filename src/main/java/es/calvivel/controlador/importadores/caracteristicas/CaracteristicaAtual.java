/*
 * Holds one item already linked to a record, as the planner reads it.
 */
package es.calvivel.controlador.importadores.caracteristicas;

/**
 * Um item de característica já associado ao registro.
 */
public final class CaracteristicaAtual {

    /**
     * Used by the planner to group the record's rows by characteristic.
     */
    private final Integer idCaracteristica;

    /**
     * Compared with the wanted item's number to decide whether the row is kept.
     */
    private final Integer nrItemCaracteristica;

    /**
     * The id passed to the plan when this row must be excluded.
     */
    private final Integer idItemCaracteristica;

    public CaracteristicaAtual(Integer idCaracteristica, Integer nrItemCaracteristica, Integer idItemCaracteristica) {
        this.idCaracteristica = idCaracteristica;
        this.nrItemCaracteristica = nrItemCaracteristica;
        this.idItemCaracteristica = idItemCaracteristica;
    }

    public Integer getIdCaracteristica() {
        return idCaracteristica;
    }

    public Integer getNrItemCaracteristica() {
        return nrItemCaracteristica;
    }

    public Integer getIdItemCaracteristica() {
        return idItemCaracteristica;
    }
}

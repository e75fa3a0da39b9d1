/*
 * Describes one item of the municipality's catalogue, carrying both the database ids and the
 * numbers used in the file.
 */
package es.calvivel.controlador.importadores.caracteristicas;

/**
 * Um item de característica do cadastro do município.
 */
public final class ItemCaracteristicaCatalogo {

    private final Integer idItemCaracteristica;

    private final Integer nrItemCaracteristica;

    /**
     * The characteristic id is what the planner matches against the record's current rows.
     */
    private final Integer idCaracteristica;

    private final Integer nrCaracteristica;

    public ItemCaracteristicaCatalogo(Integer idItemCaracteristica, Integer nrItemCaracteristica,
            Integer idCaracteristica, Integer nrCaracteristica) {
        this.idItemCaracteristica = idItemCaracteristica;
        this.nrItemCaracteristica = nrItemCaracteristica;
        this.idCaracteristica = idCaracteristica;
        this.nrCaracteristica = nrCaracteristica;
    }

    public Integer getIdItemCaracteristica() {
        return idItemCaracteristica;
    }

    public Integer getNrItemCaracteristica() {
        return nrItemCaracteristica;
    }

    public Integer getIdCaracteristica() {
        return idCaracteristica;
    }

    public Integer getNrCaracteristica() {
        return nrCaracteristica;
    }

    /**
     * The key is built from numbers, not ids, so it matches the key of a wanted item read from the
     * file.
     */
    public ChaveItemCaracteristica getChave() {
        return new ChaveItemCaracteristica(nrCaracteristica, nrItemCaracteristica);
    }
}

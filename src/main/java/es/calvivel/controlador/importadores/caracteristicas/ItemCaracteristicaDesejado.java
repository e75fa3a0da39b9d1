/*
 * Holds one file column: the characteristic number and the item number it asks for, which may be
 * null when the column gives no item.
 */
package es.calvivel.controlador.importadores.caracteristicas;

/** Um item de característica que o arquivo manda que o registro passe a ter. */
public final class ItemCaracteristicaDesejado {

    private final Integer nrCaracteristica;

    private final Integer nrItemCaracteristica;

    public ItemCaracteristicaDesejado(Integer nrCaracteristica, Integer nrItemCaracteristica) {
        this.nrCaracteristica = nrCaracteristica;
        this.nrItemCaracteristica = nrItemCaracteristica;
    }

    public Integer getNrCaracteristica() {
        return nrCaracteristica;
    }

    public Integer getNrItemCaracteristica() {
        return nrItemCaracteristica;
    }

    /**
     * Built the same way as the catalogue item's key, so a lookup in the catalogue map finds the
     * matching item.
     */
    public ChaveItemCaracteristica getChave() {
        return new ChaveItemCaracteristica(nrCaracteristica, nrItemCaracteristica);
    }
}

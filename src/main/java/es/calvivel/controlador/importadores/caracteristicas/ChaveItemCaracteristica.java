/*
 * Value key pairing a characteristic number with an item number, used to look up catalogue items
 * from file columns; equality and hash cover both fields and treat nulls as equal.
 */
package es.calvivel.controlador.importadores.caracteristicas;

/** Chave de um item: número da característica e número do item. */
public final class ChaveItemCaracteristica {

    private final Integer nrCaracteristica;

    private final Integer nrItemCaracteristica;

    public ChaveItemCaracteristica(Integer nrCaracteristica, Integer nrItemCaracteristica) {
        this.nrCaracteristica = nrCaracteristica;
        this.nrItemCaracteristica = nrItemCaracteristica;
    }

    public Integer getNrCaracteristica() {
        return nrCaracteristica;
    }

    public Integer getNrItemCaracteristica() {
        return nrItemCaracteristica;
    }

    @Override
    public int hashCode() {
        // Example: characteristic 3, item 4 gives (31*1+3)*31+4 = 1058; a null field counts as 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + (nrCaracteristica == null ? 0 : nrCaracteristica.hashCode());
        result = prime * result + (nrItemCaracteristica == null ? 0 : nrItemCaracteristica.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so only another ChaveItemCaracteristica can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChaveItemCaracteristica outra = (ChaveItemCaracteristica) obj;
        // Two null characteristic numbers count as equal; a null and a value do not.
        if (nrCaracteristica == null) {
            if (outra.nrCaracteristica != null) {
                return false;
            }
        } else if (!nrCaracteristica.equals(outra.nrCaracteristica)) {
            return false;
        }
        if (nrItemCaracteristica == null) {
            if (outra.nrItemCaracteristica != null) {
                return false;
            }
        } else if (!nrItemCaracteristica.equals(outra.nrItemCaracteristica)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Builds a readable label for messages, printing "null" for a missing number.
        return "caracteristica " + nrCaracteristica + ", item " + nrItemCaracteristica;
    }
}

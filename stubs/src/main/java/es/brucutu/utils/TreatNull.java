// Stands in for the maker's library class es.brucutu.utils.TreatNull.
package es.brucutu.utils;

/** Null helpers. */
public final class TreatNull {

    private TreatNull() {
    }

    /** The text, or "" for null. */
    public static String getString(String valor) {
        return valor == null ? "" : valor;
    }
}

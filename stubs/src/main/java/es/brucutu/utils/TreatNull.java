// Stands in for the maker's library class es.brucutu.utils.TreatNull.
package es.brucutu.utils;

/** Replaces null values with empty ones. */
public class TreatNull {

    public static String getString(String valor) {
        return valor == null ? "" : valor;
    }
}

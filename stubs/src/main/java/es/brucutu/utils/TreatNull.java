// Stands in for the maker's library class es.brucutu.utils.TreatNull.
package es.brucutu.utils;

/** Null-safe values: an absent text is empty, an absent number is zero. */
public final class TreatNull {

    private TreatNull() {
    }

    public static String getString(String valor) {
        return valor == null ? "" : valor;
    }

    public static Integer getInteger(Integer valor) {
        return valor == null ? 0 : valor;
    }
}

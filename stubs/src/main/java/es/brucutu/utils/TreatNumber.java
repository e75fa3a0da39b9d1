// Stands in for the maker's library class es.brucutu.utils.TreatNumber.
package es.brucutu.utils;

/** Number helpers. */
public final class TreatNumber {

    private TreatNumber() {
    }

    /** True when the text is one or more digits and nothing else. */
    public static boolean ehNumerico(String valor) {
        if (valor == null || valor.isEmpty()) {
            return false;
        }
        for (int i = 0; i < valor.length(); i++) {
            if (valor.charAt(i) < '0' || valor.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}

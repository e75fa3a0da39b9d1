// Stands in for the maker's library class es.brucutu.utils.TreatNumber.
package es.brucutu.utils;

/** Number helpers. */
public final class TreatNumber {

    private TreatNumber() {
    }

    /** True for a non-empty text of digits only. */
    public static boolean ehNumerico(String texto) {
        return texto != null && !texto.isEmpty() && texto.chars().allMatch(Character::isDigit);
    }
}

// Stands in for the maker's library class es.brucutu.utils.TreatObject.
package es.brucutu.utils;

/** Conversions of loosely typed values. */
public class TreatObject {

    /** A number or a numeric text as Integer; null for null or anything else. */
    public static Integer getIntegerFromObject(Object valor) {
        if (valor instanceof Number) {
            return ((Number) valor).intValue();
        }
        if (valor instanceof String) {
            try {
                return Integer.valueOf(((String) valor).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}

// Stands in for the maker's library class es.brucutu.utils.CalculateMod.
package es.brucutu.utils;

/** Check digits. */
public final class CalculateMod {

    private CalculateMod() {
    }

    /** Modulus 11 of the number's digits weighted 2..9 from the right; 10 and 11 give 0. */
    public static int calculateMod11(Integer numero) {
        String digitos = String.valueOf(numero);
        int soma = 0;
        int peso = 2;
        for (int i = digitos.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(digitos.charAt(i)) * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int digito = 11 - (soma % 11);
        return digito >= 10 ? 0 : digito;
    }
}

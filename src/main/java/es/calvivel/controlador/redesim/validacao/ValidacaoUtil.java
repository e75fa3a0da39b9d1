package es.calvivel.controlador.redesim.validacao;

/**
 * Checks on the data a RedeSim request carries.
 */
public final class ValidacaoUtil {

    private ValidacaoUtil() {
    }

    /**
     * An address number of the property registry is valid when it is "S/N" or is made only of
     * digits, "/" (alternative numbers) and "-" (a range). The parts themselves are read by the
     * caller.
     */
    public static boolean isNumeroEnderecoValido(String numero) {
        if (numero == null || numero.isEmpty()) {
            return false;
        }
        if (numero.equals("S/N")) {
            return true;
        }
        return numero.matches("[0-9/\\-]+");
    }
}

package es.calvivel.controlador.importadores.caracteristicas;

/** Separa as colunas de uma linha por ';', descartando a coluna vazia deixada por um separador final. */
public final class ColunasDaLinha {

    private ColunasDaLinha() {
    }

    public static String[] separar(String linha) {
        // The limit -1 keeps trailing empty columns, so only the last one is dropped below. For
        // example "a;;" becomes ["a", ""].
        String[] colunas = linha.split(";", -1);
        // A single column is never dropped, and a last column of only spaces counts as empty.
        if (colunas.length > 1 && colunas[colunas.length - 1].trim().isEmpty()) {
            String[] semSeparadorFinal = new String[colunas.length - 1];
            System.arraycopy(colunas, 0, semSeparadorFinal, 0, semSeparadorFinal.length);
            return semSeparadorFinal;
        }
        return colunas;
    }
}

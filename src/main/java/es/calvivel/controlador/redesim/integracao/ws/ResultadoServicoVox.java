package es.calvivel.controlador.redesim.integracao.ws;

/**
 * What a RedeSim web service answered: the HTTP code and the body.
 */
public class ResultadoServicoVox {

    private int responseCode;
    private byte[] arquivo;

    public ResultadoServicoVox(int responseCode, byte[] arquivo) {
        this.responseCode = responseCode;
        this.arquivo = arquivo;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getArquivo() {
        return arquivo;
    }
}

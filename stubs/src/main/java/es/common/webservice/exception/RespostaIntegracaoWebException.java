// Stands in for the maker's library class es.common.webservice.exception.RespostaIntegracaoWebException.
package es.common.webservice.exception;

/** A failed answer of the maker's accounting web integration. */
public class RespostaIntegracaoWebException extends Exception {

    private static final long serialVersionUID = 1L;

    public RespostaIntegracaoWebException(String mensagem) {
        super(mensagem);
    }
}

package es.calvivel.controlador.importadores.caracteristicas;

/**
 * A gravação parou depois de já ter excluído ao menos uma associação.
 */
public class GravacaoInterrompidaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GravacaoInterrompidaException(String mensagem, Throwable causa) {
        super(mensagem, causa);
    }
}

package es.calvivel.controlador.gerenciadortarefas;

/** A task ended after committing its valid records, but some lines or records were inconsistent. */
public class InconsistenciasException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InconsistenciasException(String mensagem) {
        super(mensagem);
    }
}

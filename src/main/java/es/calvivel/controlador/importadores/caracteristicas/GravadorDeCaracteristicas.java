package es.calvivel.controlador.importadores.caracteristicas;

/** Porta de gravação de um plano de características. */
public interface GravadorDeCaracteristicas {

    /** Confirma que o item ainda existe no cadastro do município. */
    boolean itemExiste(Integer idItemCaracteristica);

    /**
     * For one plan, every deletion is called before any insert.
     */
    void excluir(Integer idItemCaracteristica);

    void inserir(Integer idItemCaracteristica);
}

package es.calvivel.controlador.pc.solicitacaoacesso;

/** The module an access request is filtered by on the list. */
public enum TpModuloSolicitacaoAcessoType {
    DEC,
    DESIF
}

package es.calvivel.controlador.redesim.integracao.empresas;

/** The documents a WS02 may give rise to (WS21). */
public enum TpRedeSimTipoProcessoWs21 {
	INSCRICAO_MUNICIPAL,
	ALVARA,
	CERTIDAO_BAIXA
}

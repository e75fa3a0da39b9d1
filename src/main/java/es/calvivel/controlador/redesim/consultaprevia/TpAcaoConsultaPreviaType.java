package es.calvivel.controlador.redesim.consultaprevia;

/**
 * What the operator does with a consulta prévia.
 */
public enum TpAcaoConsultaPreviaType {
    DEFERIR,
    INDEFERIR,
    ANALISE_ESPECIAL
}

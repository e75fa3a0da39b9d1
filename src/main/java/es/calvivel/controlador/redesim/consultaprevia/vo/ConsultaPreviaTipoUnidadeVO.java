/*
 * Keeps only the description of one unit type, read from the model's code once when the object is
 * built.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaTipoUnidadeModel;

/**
 * One unit type of the request.
 */
public class ConsultaPreviaTipoUnidadeVO {

    private String descricaoTipoUnidade;

    public ConsultaPreviaTipoUnidadeVO(StmConsultaPreviaTipoUnidadeModel model) {
        // A missing code gives null rather than failing.
        this.descricaoTipoUnidade = model.getCodigoTipoUnidade() != null ? model.getCodigoTipoUnidade().getDescription() : null;
    }

    public String getDescricaoTipoUnidade() {
        return descricaoTipoUnidade;
    }
}

/*
 * Copies the code and description of the event linked to one request event.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaEventoModel;

/**
 * One RedeSim event of the request.
 */
public class ConsultaPreviaEventoVO {

    private Integer codigoEvento;
    private String descricaoEvento;

    public ConsultaPreviaEventoVO(StmConsultaPreviaEventoModel model) {
        // Each field checks the linked event separately. With no event, both the code and the
        // description are null.
        this.codigoEvento = model.getEvento() != null ? model.getEvento().getIdEvento() : null;
        this.descricaoEvento = model.getEvento() != null ? model.getEvento().getDescricao() : null;
    }

    public Integer getCodigoEvento() {
        return codigoEvento;
    }

    public String getDescricaoEvento() {
        return descricaoEvento;
    }
}

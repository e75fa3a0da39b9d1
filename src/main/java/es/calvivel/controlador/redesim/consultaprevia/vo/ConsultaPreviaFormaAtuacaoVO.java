/*
 * Copies the code and description of one form of activity straight from its model, with no lookup
 * and no null check. Both stay fixed once the object is built.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaFormaAtuacaoModel;

/**
 * One form of activity of the request.
 */
public class ConsultaPreviaFormaAtuacaoVO {

    /**
     * Read directly from the model's own fields, not through a linked entity as in
     * ConsultaPreviaEventoVO.
     */
    private Integer codigoFormaAtuacao;
    private String descricaoFormaAtuacao;

    public ConsultaPreviaFormaAtuacaoVO(StmConsultaPreviaFormaAtuacaoModel model) {
        this.codigoFormaAtuacao = model.getCodigoFormaAtuacao();
        this.descricaoFormaAtuacao = model.getDescricaoFormaAtuacao();
    }

    public Integer getCodigoFormaAtuacao() {
        return codigoFormaAtuacao;
    }

    public String getDescricaoFormaAtuacao() {
        return descricaoFormaAtuacao;
    }
}

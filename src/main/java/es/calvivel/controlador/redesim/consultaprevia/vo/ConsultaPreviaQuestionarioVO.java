/*
 * Copies one questionnaire entry from its model, with no null checks: a numeric question code and
 * the question and answer texts.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaQuestionarioModel;

/**
 * One question of the questionnaire and its answer.
 */
public class ConsultaPreviaQuestionarioVO {

    /**
     * An Integer, unlike the string identifier of the risk questions in
     * ConsultaPreviaClassificacaoRiscoPerguntaVO.
     */
    private Integer codigoPergunta;
    private String descricaoPergunta;
    private String descricaoResposta;

    public ConsultaPreviaQuestionarioVO(StmConsultaPreviaQuestionarioModel model) {
        this.codigoPergunta = model.getCodigoPergunta();
        this.descricaoPergunta = model.getDescricaoPergunta();
        this.descricaoResposta = model.getDescricaoResposta();
    }

    public Integer getCodigoPergunta() {
        return codigoPergunta;
    }

    public String getDescricaoPergunta() {
        return descricaoPergunta;
    }

    public String getDescricaoResposta() {
        return descricaoResposta;
    }
}

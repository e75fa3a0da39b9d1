/*
 * Turns one risk-classification question of a consulta prévia into display strings in its
 * constructor. The interested body is kept only as its description. The values cannot be changed
 * once built.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaClassificacaoRiscoPerguntaModel;

/**
 * One risk question and its answer.
 */
public class ConsultaPreviaClassificacaoRiscoPerguntaVO {

    private String descricaoOrgaoInteressado;
    /**
     * Copied as a string as is, unlike the Integer codigoPergunta of ConsultaPreviaQuestionarioVO.
     */
    private String codigoIdentificadorPergunta;
    private String descricaoPergunta;
    private String descricaoResposta;

    public ConsultaPreviaClassificacaoRiscoPerguntaVO(StmConsultaPreviaClassificacaoRiscoPerguntaModel model) {
        // A question with no interested body gives a null description instead of failing, while
        // the question and answer are still copied.
        this.descricaoOrgaoInteressado = model.getOrgaoInteressado() != null ? model.getOrgaoInteressado().getDescription() : null;
        this.codigoIdentificadorPergunta = model.getCodigoIdentificadorPergunta();
        this.descricaoPergunta = model.getDescricaoPergunta();
        this.descricaoResposta = model.getDescricaoResposta();
    }

    public String getDescricaoOrgaoInteressado() {
        return descricaoOrgaoInteressado;
    }

    public String getCodigoIdentificadorPergunta() {
        return codigoIdentificadorPergunta;
    }

    public String getDescricaoPergunta() {
        return descricaoPergunta;
    }

    public String getDescricaoResposta() {
        return descricaoResposta;
    }
}

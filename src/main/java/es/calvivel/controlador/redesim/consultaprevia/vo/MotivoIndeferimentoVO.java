/*
 * Copies the id and description of one refusal reason from its model, for the list in
 * ConsultaPreviaDependenciasVO.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;

/**
 * One refusal reason the operator can choose.
 */
public class MotivoIndeferimentoVO {

    /**
     * An Integer, the same type as FormularioConsultaPreviaImpl.idMotivoIndeferimento, kept next
     * to the text that is shown.
     */
    private Integer idMotivoIndeferimento;
    private String descricao;

    public MotivoIndeferimentoVO(StmRedeSimMotivoIndeferimentoModel model) {
        this.idMotivoIndeferimento = model.getIdMotivoIndeferimento();
        this.descricao = model.getDescricao();
    }

    public Integer getIdMotivoIndeferimento() {
        return idMotivoIndeferimento;
    }

    public String getDescricao() {
        return descricao;
    }
}

/*
 * Reduces one risk classification of a CNAE to two descriptions, one for the interested body and
 * one for the risk class, both read once when the object is built.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaCnaeClassificacaoRiscoModel;

/**
 * The risk class one interested body gives a CNAE.
 */
public class ConsultaPreviaCnaeClassificacaoRiscoVO {

    private String descricaoOrgaoInteressado;
    private String descricaoClassificacaoRisco;

    public ConsultaPreviaCnaeClassificacaoRiscoVO(StmConsultaPreviaCnaeClassificacaoRiscoModel model) {
        // Each link is null-checked on its own, so a missing body or a missing class leaves only
        // that one description null.
        this.descricaoOrgaoInteressado = model.getOrgaoInteressado() != null ? model.getOrgaoInteressado().getDescription() : null;
        this.descricaoClassificacaoRisco = model.getClassificacaoRisco() != null ? model.getClassificacaoRisco().getDescription() : null;
    }

    public String getDescricaoOrgaoInteressado() {
        return descricaoOrgaoInteressado;
    }

    public String getDescricaoClassificacaoRisco() {
        return descricaoClassificacaoRisco;
    }
}

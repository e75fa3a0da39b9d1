/*
 * Groups the option lists the screen uses to fill its selects, plus the refusal reasons offered
 * for a decision; ConsultaPreviaControlador.buscarDependencias returns it. Every list starts null
 * and is filled only by its setter, so a list that is never set reaches the screen as null, not as
 * an empty list. Each setter stores the caller's list as given.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.brucutu.front.OpcaoParaSelect;
import java.util.List;

/**
 * The option lists of the screen and the refusal reasons.
 */
public class ConsultaPreviaDependenciasVO {

    private List<OpcaoParaSelect> tiposNaturezaImovel;
    /**
     * Two separate lists, one for the situation of the consulta and one for the situation of the
     * reply, matching the two situation descriptions shown in each ConsultaPreviaListaVO row.
     */
    private List<OpcaoParaSelect> situacoesConsulta;
    private List<OpcaoParaSelect> situacoesResposta;
    private List<OpcaoParaSelect> classificacoesRisco;
    private List<OpcaoParaSelect> orgaosInteressados;
    /**
     * Holds MotivoIndeferimentoVO rather than OpcaoParaSelect, keeping each reason's id and
     * description as that VO exposes them.
     */
    private List<MotivoIndeferimentoVO> motivosIndeferimento;

    public List<OpcaoParaSelect> getTiposNaturezaImovel() {
        return tiposNaturezaImovel;
    }

    public void setTiposNaturezaImovel(List<OpcaoParaSelect> tiposNaturezaImovel) {
        this.tiposNaturezaImovel = tiposNaturezaImovel;
    }

    public List<OpcaoParaSelect> getSituacoesConsulta() {
        return situacoesConsulta;
    }

    public void setSituacoesConsulta(List<OpcaoParaSelect> situacoesConsulta) {
        this.situacoesConsulta = situacoesConsulta;
    }

    public List<OpcaoParaSelect> getSituacoesResposta() {
        return situacoesResposta;
    }

    public void setSituacoesResposta(List<OpcaoParaSelect> situacoesResposta) {
        this.situacoesResposta = situacoesResposta;
    }

    public List<OpcaoParaSelect> getClassificacoesRisco() {
        return classificacoesRisco;
    }

    public void setClassificacoesRisco(List<OpcaoParaSelect> classificacoesRisco) {
        this.classificacoesRisco = classificacoesRisco;
    }

    public List<OpcaoParaSelect> getOrgaosInteressados() {
        return orgaosInteressados;
    }

    public void setOrgaosInteressados(List<OpcaoParaSelect> orgaosInteressados) {
        this.orgaosInteressados = orgaosInteressados;
    }

    public List<MotivoIndeferimentoVO> getMotivosIndeferimento() {
        return motivosIndeferimento;
    }

    public void setMotivosIndeferimento(List<MotivoIndeferimentoVO> motivosIndeferimento) {
        this.motivosIndeferimento = motivosIndeferimento;
    }
}

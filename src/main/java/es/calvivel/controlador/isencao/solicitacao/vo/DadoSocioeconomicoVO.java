/*
 * Holds an exemption request's socio-economic data as a mutable bean. The second constructor
 * copies its four values from a SgiDadoSocioeconomicoModel. The no-argument constructor and the
 * setters let a form fill one in field by field.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiDadoSocioeconomicoModel;

/** The applicant's socio-economic data taken in the interview. */
public class DadoSocioeconomicoVO {

    /**
     * Left null by the no-argument constructor until set; the model constructor copies the model's
     * id.
     */
    private Integer idDadoSocioeconomico;
    private String profissao;
    /**
     * Boxed, so it can hold null as well as a value; check it before unboxing into arithmetic.
     */
    private Double rendaMensal;
    private String observacao;

    public DadoSocioeconomicoVO() {
    }

    public DadoSocioeconomicoVO(SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        this.idDadoSocioeconomico = dadoSocioeconomico.getIdDadoSocioeconomico();
        this.profissao = dadoSocioeconomico.getProfissao();
        this.rendaMensal = dadoSocioeconomico.getRendaMensal();
        this.observacao = dadoSocioeconomico.getObservacao();
    }

    public Integer getIdDadoSocioeconomico() {
        return idDadoSocioeconomico;
    }

    public void setIdDadoSocioeconomico(Integer idDadoSocioeconomico) {
        this.idDadoSocioeconomico = idDadoSocioeconomico;
    }

    public String getProfissao() {
        return profissao;
    }

    public void setProfissao(String profissao) {
        this.profissao = profissao;
    }

    public Double getRendaMensal() {
        return rendaMensal;
    }

    public void setRendaMensal(Double rendaMensal) {
        this.rendaMensal = rendaMensal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}

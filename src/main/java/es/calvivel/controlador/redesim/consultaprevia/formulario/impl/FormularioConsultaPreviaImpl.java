/*
 * Carries one decision on a consulta prévia between the screen and the controller. The request's
 * id, an optional refusal reason and a note go in, and the messages of the outcome come back in
 * the same object. It holds no logic, and each field has a plain getter and setter.
 */
package es.calvivel.controlador.redesim.consultaprevia.formulario.impl;

import es.brucutu.front.mensagem.EsMensagens;

/**
 * The operator's decision on one consulta prévia, and the messages that come back with it.
 */
public class FormularioConsultaPreviaImpl {

    private Integer idConsultaPrevia;
    /**
     * Nothing in this class ties this field to the action taken, so it can be set or left null
     * with any action.
     */
    private Integer idMotivoIndeferimento;
    private String observacao;
    /**
     * Not created here, unlike in NovaSolicitacaoEmailVO, so it stays null until setEsMensagens is
     * called.
     */
    private EsMensagens esMensagens;

    public Integer getIdConsultaPrevia() {
        return idConsultaPrevia;
    }

    public void setIdConsultaPrevia(Integer idConsultaPrevia) {
        this.idConsultaPrevia = idConsultaPrevia;
    }

    public Integer getIdMotivoIndeferimento() {
        return idMotivoIndeferimento;
    }

    public void setIdMotivoIndeferimento(Integer idMotivoIndeferimento) {
        this.idMotivoIndeferimento = idMotivoIndeferimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public void setEsMensagens(EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }
}

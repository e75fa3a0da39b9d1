/*
 * Holds what RedeSimRespostaConsultaPreviaCondicionante.processar fills in: the flag, and the
 * condition's identification in exactly one of the two message fields. When the flag is true the
 * identification goes in the met-condition field, otherwise in the unmet one. The other field
 * stays null, so a reader can pick the message by checking which one is set.
 */
package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

/**
 * Whether one condition of the zoning was met by the request, and the text that says so.
 */
public class RedeSimRespostaConsultaPreviaCondicionanteResultado {

    private boolean resultadoSatisfatorio;
    private String mensagemCondicionanteAtendida;
    private String mensagemCondicionanteNaoAtendida;

    public boolean isResultadoSatisfatorio() {
        return resultadoSatisfatorio;
    }

    public void setResultadoSatisfatorio(boolean resultadoSatisfatorio) {
        this.resultadoSatisfatorio = resultadoSatisfatorio;
    }

    public String getMensagemCondicionanteAtendida() {
        return mensagemCondicionanteAtendida;
    }

    public void setMensagemCondicionanteAtendida(String mensagemCondicionanteAtendida) {
        this.mensagemCondicionanteAtendida = mensagemCondicionanteAtendida;
    }

    public String getMensagemCondicionanteNaoAtendida() {
        return mensagemCondicionanteNaoAtendida;
    }

    public void setMensagemCondicionanteNaoAtendida(String mensagemCondicionanteNaoAtendida) {
        this.mensagemCondicionanteNaoAtendida = mensagemCondicionanteNaoAtendida;
    }
}

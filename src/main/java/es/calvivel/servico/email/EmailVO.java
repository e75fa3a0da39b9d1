/*
 * Carries one e-mail to EmailServico.enviarEmail, which reads every field. The recipient list
 * starts as an empty ArrayList, so a new object can take addresses through getDestinatarios().add.
 */
package es.calvivel.servico.email;

import java.util.ArrayList;
import java.util.List;

/** An e-mail to send: subject, recipients, sender and the HTML message. */
public class EmailVO {

    private String assunto;
    private List<String> destinatarios = new ArrayList<>();
    private String remetente;
    private String mensagem;

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public List<String> getDestinatarios() {
        return destinatarios;
    }

    /**
     * Replaces the list itself; enviarEmail iterates over whatever list is set here.
     */
    public void setDestinatarios(List<String> destinatarios) {
        this.destinatarios = destinatarios;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}

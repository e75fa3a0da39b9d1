/*
 * Sends an HTML message over SMTP, using the server and port of the ParametrosEmail given at
 * construction. enviarEmail checks that the server is set, builds a new javax.mail Session with
 * timeouts, and fills in the sender, recipients, UTF-8 subject and a body from montarCorpo. It
 * then sends with Transport.send and wraps any MessagingException in ExceptionBusiness, keeping
 * the cause.
 */
package es.calvivel.servico.email;

import es.brucutu.business.ExceptionBusiness;

import java.util.Date;
import java.util.Properties;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/** Sends HTML e-mails through the SMTP server of the parameters, signed with the municipality's data. */
public class EmailServico {

    /**
     * Used for both the connect timeout and the read timeout, 20 seconds each; it is a String
     * because Session reads these properties as text.
     */
    private static final String TEMPO_LIMITE_MS = "20000";

    private final ParametrosEmail parametros;

    public EmailServico(ParametrosEmail parametros) {
        this.parametros = parametros;
    }

    /**
     * The sender stored in the parameters, for callers to put into the EmailVO; enviarEmail itself
     * takes the sender from the EmailVO.
     */
    public String getRemetente() {
        return parametros.getRemetente();
    }

    /** Sends the e-mail; a server that is not registered or that refuses it raises ExceptionBusiness. */
    public void enviarEmail(EmailVO email, EntidadeSessaoDTO entidade) {
        // Checked before any Session exists, so an unset server or port fails with a business
        // message instead of a connection error.
        if (parametros.getUrlServidorSmtp() == null || parametros.getPortaServidorSmtp() == null) {
            throw new ExceptionBusiness("Servidor SMTP não cadastrado");
        }
        Properties propriedades = new Properties();
        propriedades.put("mail.smtp.host", parametros.getUrlServidorSmtp());
        propriedades.put("mail.smtp.port", String.valueOf(parametros.getPortaServidorSmtp()));
        propriedades.put("mail.smtp.connectiontimeout", TEMPO_LIMITE_MS);
        propriedades.put("mail.smtp.timeout", TEMPO_LIMITE_MS);
        Session sessao = Session.getInstance(propriedades);
        try {
            MimeMessage mensagem = new MimeMessage(sessao);
            mensagem.setFrom(new InternetAddress(email.getRemetente()));
            // Each address is parsed on its own. One malformed address raises AddressException, a
            // MessagingException, and nothing is sent.
            for (String destinatario : email.getDestinatarios()) {
                mensagem.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario));
            }
            mensagem.setSubject(email.getAssunto(), "UTF-8");
            mensagem.setSentDate(new Date());
            mensagem.setContent(montarCorpo(email.getMensagem(), entidade), "text/html; charset=UTF-8");
            Transport.send(mensagem);
        } catch (MessagingException e) {
            throw new ExceptionBusiness("Erro ao enviar o e-mail: " + e.getMessage(), e);
        }
    }

    /** The message, then the logo, the name and the address lines of the municipality that it has. */
    private String montarCorpo(String texto, EntidadeSessaoDTO entidade) {
        StringBuilder corpo = new StringBuilder("<html><body>");
        // A null message becomes empty text, so the body then holds only the signature.
        corpo.append(texto == null ? "" : texto);
        if (entidade != null) {
            corpo.append("<br><br>");
            if (entidade.getLogoEntidadeBase64() != null) {
                corpo.append("<img src=\"data:image/png;base64,").append(entidade.getLogoEntidadeBase64()).append("\"><br>");
            }
            for (String linha : new String[]{entidade.getNmEntidadeParaPortal(), entidade.getDsEnderecoEntidadeLinha1(),
                    entidade.getDsEnderecoEntidadeLinha2()}) {
                if (linha != null) {
                    corpo.append(linha).append("<br>");
                }
            }
        }
        return corpo.append("</body></html>").toString();
    }
}

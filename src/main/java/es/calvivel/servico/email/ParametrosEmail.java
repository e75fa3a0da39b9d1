package es.calvivel.servico.email;

/** Where an e-mail goes out: the SMTP server and port, the sender and the portal's address for links. */
public class ParametrosEmail {

    private String url;
    private String remetente;
    private String urlServidorSmtp;
    private Integer portaServidorSmtp;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public String getUrlServidorSmtp() {
        return urlServidorSmtp;
    }

    public void setUrlServidorSmtp(String urlServidorSmtp) {
        this.urlServidorSmtp = urlServidorSmtp;
    }

    public Integer getPortaServidorSmtp() {
        return portaServidorSmtp;
    }

    public void setPortaServidorSmtp(Integer portaServidorSmtp) {
        this.portaServidorSmtp = portaServidorSmtp;
    }
}

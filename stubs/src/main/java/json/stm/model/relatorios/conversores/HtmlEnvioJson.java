// Stands in for the maker's library class json.stm.model.relatorios.conversores.HtmlEnvioJson.
package json.stm.model.relatorios.conversores;

/** An HTML page to turn into a PDF. */
public class HtmlEnvioJson {

    private String caminhoProjeto;
    private String html;
    private boolean imagensEmbutidas;

    public HtmlEnvioJson() {
    }

    public HtmlEnvioJson(String caminhoProjeto, String html, boolean imagensEmbutidas) {
        this.caminhoProjeto = caminhoProjeto;
        this.html = html;
        this.imagensEmbutidas = imagensEmbutidas;
    }

    public String getCaminhoProjeto() {
        return caminhoProjeto;
    }

    public void setCaminhoProjeto(String caminhoProjeto) {
        this.caminhoProjeto = caminhoProjeto;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean getImagensEmbutidas() {
        return imagensEmbutidas;
    }

    public void setImagensEmbutidas(boolean imagensEmbutidas) {
        this.imagensEmbutidas = imagensEmbutidas;
    }
}

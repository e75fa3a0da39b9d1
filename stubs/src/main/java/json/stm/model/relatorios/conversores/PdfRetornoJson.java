// Stands in for the maker's library class json.stm.model.relatorios.conversores.PdfRetornoJson.
package json.stm.model.relatorios.conversores;

/** A PDF in Base64. */
public class PdfRetornoJson {

    private String conteudoArquivoBase64;

    public String getConteudoArquivoBase64() {
        return conteudoArquivoBase64;
    }

    public void setConteudoArquivoBase64(String conteudoArquivoBase64) {
        this.conteudoArquivoBase64 = conteudoArquivoBase64;
    }
}

// Stands in for the maker's library class json.stm.model.ae2via.ImprimeCarneAe2ViaRespostaJson.
package json.stm.model.ae2via;

/** A fee booklet copy as a PDF in Base64. */
public class ImprimeCarneAe2ViaRespostaJson {

    private String conteudoArquivoBase64;

    public String getConteudoArquivoBase64() {
        return conteudoArquivoBase64;
    }

    public void setConteudoArquivoBase64(String conteudoArquivoBase64) {
        this.conteudoArquivoBase64 = conteudoArquivoBase64;
    }
}

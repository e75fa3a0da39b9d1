// Stands in for the maker's library class json.stm.model.redesim.solicitacaodocumentosbaixa.envio.AtividadeSolicitacaoDocumentosRedeSimEnvioJson.
package json.stm.model.redesim.solicitacaodocumentosbaixa.envio;

/** An activity of the answered document. */
public class AtividadeSolicitacaoDocumentosRedeSimEnvioJson {

    private String codigoCnae;

    public String getCodigoCnae() {
        return codigoCnae;
    }

    public void setCodigoCnae(String codigoCnae) {
        this.codigoCnae = codigoCnae;
    }
}

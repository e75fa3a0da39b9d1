// Stands in for the maker's library class json.stm.model.redesim.solicitacaodocumentosbaixa.envio.ExigenciaSolicitacaoDocumentosRedeSimEnvioJson.
package json.stm.model.redesim.solicitacaodocumentosbaixa.envio;

/** A requirement of the answered document. */
public class ExigenciaSolicitacaoDocumentosRedeSimEnvioJson {

    private String codigoExigencia;
    private String descricao;

    public String getCodigoExigencia() {
        return codigoExigencia;
    }

    public void setCodigoExigencia(String codigoExigencia) {
        this.codigoExigencia = codigoExigencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

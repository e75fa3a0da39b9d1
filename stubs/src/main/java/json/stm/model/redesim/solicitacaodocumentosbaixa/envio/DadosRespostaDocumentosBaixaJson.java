// Stands in for the maker's library class json.stm.model.redesim.solicitacaodocumentosbaixa.envio.DadosRespostaDocumentosBaixaJson.
package json.stm.model.redesim.solicitacaodocumentosbaixa.envio;

import java.util.List;

/** One document answered to RedeSim, with its links. */
public class DadosRespostaDocumentosBaixaJson {

    private String codigoProtocolo;
    private String codigoProcessoSistemaProprio;
    private String dataResposta;
    private String numeroDocumento;
    private String dataValidade;
    private Boolean isRetornoDocumento;
    private Integer codigoTipoModeloDocumento;
    private Integer codigoSituacao;
    private String observacao;
    private String urlDamProprio;
    private String url;
    private List<ExigenciaSolicitacaoDocumentosRedeSimEnvioJson> exigencias;
    private List<AtividadeSolicitacaoDocumentosRedeSimEnvioJson> atividades;

    public String getCodigoProtocolo() {
        return codigoProtocolo;
    }

    public void setCodigoProtocolo(String codigoProtocolo) {
        this.codigoProtocolo = codigoProtocolo;
    }

    public String getCodigoProcessoSistemaProprio() {
        return codigoProcessoSistemaProprio;
    }

    public void setCodigoProcessoSistemaProprio(String codigoProcessoSistemaProprio) {
        this.codigoProcessoSistemaProprio = codigoProcessoSistemaProprio;
    }

    public String getDataResposta() {
        return dataResposta;
    }

    public void setDataResposta(String dataResposta) {
        this.dataResposta = dataResposta;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Boolean getIsRetornoDocumento() {
        return isRetornoDocumento;
    }

    public void setIsRetornoDocumento(Boolean isRetornoDocumento) {
        this.isRetornoDocumento = isRetornoDocumento;
    }

    public Integer getCodigoTipoModeloDocumento() {
        return codigoTipoModeloDocumento;
    }

    public void setCodigoTipoModeloDocumento(Integer codigoTipoModeloDocumento) {
        this.codigoTipoModeloDocumento = codigoTipoModeloDocumento;
    }

    public Integer getCodigoSituacao() {
        return codigoSituacao;
    }

    public void setCodigoSituacao(Integer codigoSituacao) {
        this.codigoSituacao = codigoSituacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getUrlDamProprio() {
        return urlDamProprio;
    }

    public void setUrlDamProprio(String urlDamProprio) {
        this.urlDamProprio = urlDamProprio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ExigenciaSolicitacaoDocumentosRedeSimEnvioJson> getExigencias() {
        return exigencias;
    }

    public void setExigencias(List<ExigenciaSolicitacaoDocumentosRedeSimEnvioJson> exigencias) {
        this.exigencias = exigencias;
    }

    public List<AtividadeSolicitacaoDocumentosRedeSimEnvioJson> getAtividades() {
        return atividades;
    }

    public void setAtividades(List<AtividadeSolicitacaoDocumentosRedeSimEnvioJson> atividades) {
        this.atividades = atividades;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.EnderecoRedeSimEnvioJson.
package json.stm.model.redesim;

/** An address as RedeSim sends it. */
public class EnderecoRedeSimEnvioJson {

    private String codigoTipoLogradouro;
    private String logradouro;
    private String numero;
    private String complemento;
    private String bairro;
    private String cep;
    private String codigoMunicipio;
    private String pontoReferencia;
    private String inscricaoImovel;
    private Integer codigoNaturezaImovel;
    private Integer codigoTipoImovel;
    private Double areaUtilizada;

    public String getCodigoTipoLogradouro() {
        return codigoTipoLogradouro;
    }

    public void setCodigoTipoLogradouro(String codigoTipoLogradouro) {
        this.codigoTipoLogradouro = codigoTipoLogradouro;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCodigoMunicipio() {
        return codigoMunicipio;
    }

    public void setCodigoMunicipio(String codigoMunicipio) {
        this.codigoMunicipio = codigoMunicipio;
    }

    public String getPontoReferencia() {
        return pontoReferencia;
    }

    public void setPontoReferencia(String pontoReferencia) {
        this.pontoReferencia = pontoReferencia;
    }

    public String getInscricaoImovel() {
        return inscricaoImovel;
    }

    public void setInscricaoImovel(String inscricaoImovel) {
        this.inscricaoImovel = inscricaoImovel;
    }

    public Integer getCodigoNaturezaImovel() {
        return codigoNaturezaImovel;
    }

    public void setCodigoNaturezaImovel(Integer codigoNaturezaImovel) {
        this.codigoNaturezaImovel = codigoNaturezaImovel;
    }

    public Integer getCodigoTipoImovel() {
        return codigoTipoImovel;
    }

    public void setCodigoTipoImovel(Integer codigoTipoImovel) {
        this.codigoTipoImovel = codigoTipoImovel;
    }

    public Double getAreaUtilizada() {
        return areaUtilizada;
    }

    public void setAreaUtilizada(Double areaUtilizada) {
        this.areaUtilizada = areaUtilizada;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson.
package json.stm.model.redesim.documentosws21;

/** A request to generate the municipal registration declaration. */
public class GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson {

    private Integer idCadastro;
    private Integer tpCadastro;
    private Integer nrInscricaoMunicipal;
    private String cpfCnpj;
    private Integer idFinalidadeCertidao;
    private Integer tipoCertidao;
    private Integer idOperador;
    private String nrProtocolo;
    private Integer idModeloDocumento;

    public Integer getIdCadastro() {
        return idCadastro;
    }

    public void setIdCadastro(Integer idCadastro) {
        this.idCadastro = idCadastro;
    }

    public Integer getTpCadastro() {
        return tpCadastro;
    }

    public void setTpCadastro(Integer tpCadastro) {
        this.tpCadastro = tpCadastro;
    }

    public Integer getNrInscricaoMunicipal() {
        return nrInscricaoMunicipal;
    }

    public void setNrInscricaoMunicipal(Integer nrInscricaoMunicipal) {
        this.nrInscricaoMunicipal = nrInscricaoMunicipal;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public Integer getIdFinalidadeCertidao() {
        return idFinalidadeCertidao;
    }

    public void setIdFinalidadeCertidao(Integer idFinalidadeCertidao) {
        this.idFinalidadeCertidao = idFinalidadeCertidao;
    }

    public Integer getTipoCertidao() {
        return tipoCertidao;
    }

    public void setTipoCertidao(Integer tipoCertidao) {
        this.tipoCertidao = tipoCertidao;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Integer getIdModeloDocumento() {
        return idModeloDocumento;
    }

    public void setIdModeloDocumento(Integer idModeloDocumento) {
        this.idModeloDocumento = idModeloDocumento;
    }
}

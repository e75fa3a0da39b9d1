/*
 * Plain mutable bean of 42 properties with no logic: each getter returns its field and each setter
 * overwrites it, with no check, trimming or rule across fields. The primitive booleans start false
 * and cannot be unset, while the String and Integer properties start null, so "not filled" shows
 * as null for those but cannot be told apart from false for the flags. Nothing ties fields
 * together, so related groups, such as the document and consulta prévia token sets or the three
 * variants of each generation flag, change only one field at a time.
 */
package es.calvivel.controlador.redesim.parametros;

/**
 * The RedeSim parameters as the screen edits them: texts and flags as they are, the referenced
 * records by their ids and the company-closure situations by their type values.
 */
public class ParametrosRedesimVO {

    /**
     * Link texts are stored exactly as given; no URL form is checked, so blank or malformed values
     * pass through.
     */
    private String linkEmissaoAlvaraEsportal;
    private String linkEmissaoGuiaEsportal;
    /**
     * Free text; null and empty are different stored values.
     */
    private String observacaoAlvara;
    /**
     * Primitive boolean: a value that was never set reads as false, the same as one switched off.
     */
    private boolean gerarAlvaraAutomatico;
    /**
     * User and password are kept as given. On the configuration model, values of these names feed
     * ServicoRespostaDocumentosBaixa: a blank user sends no Authorization header, and a null
     * password is sent as empty.
     */
    private String usuario;
    private String senha;
    /**
     * On the configuration model, a blank value of this name makes ServicoRespostaDocumentosBaixa
     * throw before any connection is opened.
     */
    private String urlRespostaDocumentos;
    /**
     * Separate from the documents URL; ServicoRespostaDocumentosBaixa reads the documents URL, not
     * this one.
     */
    private String urlRespostaConsultaPrevia;
    /**
     * Id of a referenced record, null when none is chosen; nothing here checks that the record
     * exists.
     */
    private Integer idModeloDocumento;
    /**
     * On the configuration model, a blank sending token of this name leaves the token header out
     * of the request.
     */
    private String tokenEnvio;
    private String tokenRecebimento;
    /**
     * Number and description are independent fields; setting one leaves the other as it was.
     */
    private Integer nrIdentificadorOrgao;
    private String dsOrgao;
    /**
     * The consulta prévia set mirrors the four fields above but is stored apart, so editing one
     * set never changes the other.
     */
    private String tokenEnvioConsultaPrevia;
    private String tokenRecebimentoConsultaPrevia;
    /**
     * Integer identifier, null until set, independent of nrIdentificadorOrgao.
     */
    private Integer nrIdentOrgaoConsultaPrevia;
    private String dsOrgaoConsultaPrevia;
    private Integer idProcesso;
    /**
     * First of three independent flags for the registration document; any combination of the
     * three, including all off, can be held.
     */
    private boolean gerarDocumentoInscricaoMunicipalAutomatico;
    private boolean gerarDocumentoInscricaoMunicipalBaixoRiscoA;
    private boolean gerarDocumentoInscricaoMunicipalMei;
    /**
     * The model and purpose ids for that document are separate Integers; either may be null while
     * a flag above is true, since nothing links them.
     */
    private Integer idModeloDocumentoInscMunic;
    private Integer idFinalidadeDocumentoInscMunic;
    /**
     * The flags start false, so a fresh bean has every activation off.
     */
    private boolean ativarClassificacaoRisco;
    /**
     * Three activation flags with the same three variants as the document flags above, each set on
     * its own.
     */
    private boolean ativarInscricaoMunicipalAutomatico;
    private boolean ativarInscricaoMunicipalBaixoRiscoA;
    private boolean ativarInscricaoMunicipalMei;
    /**
     * Fee generation uses the same three variants again; these flags do not follow the activation
     * or document flags.
     */
    private boolean gerarTaxasAutomatico;
    private boolean gerarTaxasBaixoRiscoA;
    private boolean gerarTaxasMei;
    /**
     * A third model id besides idModeloDocumento and idModeloDocumentoInscMunic; the three may
     * hold the same value, since nothing forbids it.
     */
    private Integer idModeloDocumentoAlvara;
    /**
     * Base addresses are kept as typed, with any trailing slash, or its absence, left as is.
     */
    private String urlBaseDownloadDocumento;
    private String urlBaseDownloadGuiaPagamento;
    /**
     * Id of a default record, null when none is chosen.
     */
    private Integer idHorarioFuncionamentoPadrao;
    /**
     * Two tax ids held apart; either may be null on its own.
     */
    private Integer idTributoTaxaVerificacaoFuncionamento;
    private Integer idTributoTaxaVigilanciaSanitaria;
    /**
     * Integer type values, null when none is chosen; nothing stops both from holding the same
     * value.
     */
    private Integer situacaoBaixaEmpresaSemDebitos;
    private Integer situacaoBaixaEmpresaComDebitos;
    /**
     * Two independent flags, both false until set.
     */
    private boolean gerarCertidaoBaixaEmpresaInativa;
    private boolean gerarCertidaoBaixaEmpresaBaixada;
    /**
     * Model and purpose ids for the certificate; each may be null even when a certificate flag is
     * true.
     */
    private Integer idModeloDocumentoCertidaoBaixaEmpresa;
    private Integer idFinalidadeCertidaoBaixaEmpresa;

    public String getLinkEmissaoAlvaraEsportal() {
        return linkEmissaoAlvaraEsportal;
    }

    public void setLinkEmissaoAlvaraEsportal(String linkEmissaoAlvaraEsportal) {
        this.linkEmissaoAlvaraEsportal = linkEmissaoAlvaraEsportal;
    }

    public String getLinkEmissaoGuiaEsportal() {
        return linkEmissaoGuiaEsportal;
    }

    public void setLinkEmissaoGuiaEsportal(String linkEmissaoGuiaEsportal) {
        this.linkEmissaoGuiaEsportal = linkEmissaoGuiaEsportal;
    }

    public String getObservacaoAlvara() {
        return observacaoAlvara;
    }

    public void setObservacaoAlvara(String observacaoAlvara) {
        this.observacaoAlvara = observacaoAlvara;
    }

    /**
     * JavaBeans is-getter of a primitive boolean, so the bean property is named
     * gerarAlvaraAutomatico; the other flags follow the same pattern.
     */
    public boolean isGerarAlvaraAutomatico() {
        return gerarAlvaraAutomatico;
    }

    public void setGerarAlvaraAutomatico(boolean gerarAlvaraAutomatico) {
        this.gerarAlvaraAutomatico = gerarAlvaraAutomatico;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getUrlRespostaDocumentos() {
        return urlRespostaDocumentos;
    }

    public void setUrlRespostaDocumentos(String urlRespostaDocumentos) {
        this.urlRespostaDocumentos = urlRespostaDocumentos;
    }

    public String getUrlRespostaConsultaPrevia() {
        return urlRespostaConsultaPrevia;
    }

    public void setUrlRespostaConsultaPrevia(String urlRespostaConsultaPrevia) {
        this.urlRespostaConsultaPrevia = urlRespostaConsultaPrevia;
    }

    /**
     * Null means unset, so a caller that unboxes it to int gets a NullPointerException.
     */
    public Integer getIdModeloDocumento() {
        return idModeloDocumento;
    }

    public void setIdModeloDocumento(Integer idModeloDocumento) {
        this.idModeloDocumento = idModeloDocumento;
    }

    public String getTokenEnvio() {
        return tokenEnvio;
    }

    public void setTokenEnvio(String tokenEnvio) {
        this.tokenEnvio = tokenEnvio;
    }

    public String getTokenRecebimento() {
        return tokenRecebimento;
    }

    public void setTokenRecebimento(String tokenRecebimento) {
        this.tokenRecebimento = tokenRecebimento;
    }

    public Integer getNrIdentificadorOrgao() {
        return nrIdentificadorOrgao;
    }

    public void setNrIdentificadorOrgao(Integer nrIdentificadorOrgao) {
        this.nrIdentificadorOrgao = nrIdentificadorOrgao;
    }

    public String getDsOrgao() {
        return dsOrgao;
    }

    public void setDsOrgao(String dsOrgao) {
        this.dsOrgao = dsOrgao;
    }

    public String getTokenEnvioConsultaPrevia() {
        return tokenEnvioConsultaPrevia;
    }

    public void setTokenEnvioConsultaPrevia(String tokenEnvioConsultaPrevia) {
        this.tokenEnvioConsultaPrevia = tokenEnvioConsultaPrevia;
    }

    public String getTokenRecebimentoConsultaPrevia() {
        return tokenRecebimentoConsultaPrevia;
    }

    public void setTokenRecebimentoConsultaPrevia(String tokenRecebimentoConsultaPrevia) {
        this.tokenRecebimentoConsultaPrevia = tokenRecebimentoConsultaPrevia;
    }

    public Integer getNrIdentOrgaoConsultaPrevia() {
        return nrIdentOrgaoConsultaPrevia;
    }

    public void setNrIdentOrgaoConsultaPrevia(Integer nrIdentOrgaoConsultaPrevia) {
        this.nrIdentOrgaoConsultaPrevia = nrIdentOrgaoConsultaPrevia;
    }

    public String getDsOrgaoConsultaPrevia() {
        return dsOrgaoConsultaPrevia;
    }

    public void setDsOrgaoConsultaPrevia(String dsOrgaoConsultaPrevia) {
        this.dsOrgaoConsultaPrevia = dsOrgaoConsultaPrevia;
    }

    public Integer getIdProcesso() {
        return idProcesso;
    }

    public void setIdProcesso(Integer idProcesso) {
        this.idProcesso = idProcesso;
    }

    public boolean isGerarDocumentoInscricaoMunicipalAutomatico() {
        return gerarDocumentoInscricaoMunicipalAutomatico;
    }

    public void setGerarDocumentoInscricaoMunicipalAutomatico(boolean gerarDocumentoInscricaoMunicipalAutomatico) {
        this.gerarDocumentoInscricaoMunicipalAutomatico = gerarDocumentoInscricaoMunicipalAutomatico;
    }

    public boolean isGerarDocumentoInscricaoMunicipalBaixoRiscoA() {
        return gerarDocumentoInscricaoMunicipalBaixoRiscoA;
    }

    public void setGerarDocumentoInscricaoMunicipalBaixoRiscoA(boolean gerarDocumentoInscricaoMunicipalBaixoRiscoA) {
        this.gerarDocumentoInscricaoMunicipalBaixoRiscoA = gerarDocumentoInscricaoMunicipalBaixoRiscoA;
    }

    public boolean isGerarDocumentoInscricaoMunicipalMei() {
        return gerarDocumentoInscricaoMunicipalMei;
    }

    public void setGerarDocumentoInscricaoMunicipalMei(boolean gerarDocumentoInscricaoMunicipalMei) {
        this.gerarDocumentoInscricaoMunicipalMei = gerarDocumentoInscricaoMunicipalMei;
    }

    public Integer getIdModeloDocumentoInscMunic() {
        return idModeloDocumentoInscMunic;
    }

    public void setIdModeloDocumentoInscMunic(Integer idModeloDocumentoInscMunic) {
        this.idModeloDocumentoInscMunic = idModeloDocumentoInscMunic;
    }

    public Integer getIdFinalidadeDocumentoInscMunic() {
        return idFinalidadeDocumentoInscMunic;
    }

    public void setIdFinalidadeDocumentoInscMunic(Integer idFinalidadeDocumentoInscMunic) {
        this.idFinalidadeDocumentoInscMunic = idFinalidadeDocumentoInscMunic;
    }

    public boolean isAtivarClassificacaoRisco() {
        return ativarClassificacaoRisco;
    }

    public void setAtivarClassificacaoRisco(boolean ativarClassificacaoRisco) {
        this.ativarClassificacaoRisco = ativarClassificacaoRisco;
    }

    public boolean isAtivarInscricaoMunicipalAutomatico() {
        return ativarInscricaoMunicipalAutomatico;
    }

    public void setAtivarInscricaoMunicipalAutomatico(boolean ativarInscricaoMunicipalAutomatico) {
        this.ativarInscricaoMunicipalAutomatico = ativarInscricaoMunicipalAutomatico;
    }

    public boolean isAtivarInscricaoMunicipalBaixoRiscoA() {
        return ativarInscricaoMunicipalBaixoRiscoA;
    }

    public void setAtivarInscricaoMunicipalBaixoRiscoA(boolean ativarInscricaoMunicipalBaixoRiscoA) {
        this.ativarInscricaoMunicipalBaixoRiscoA = ativarInscricaoMunicipalBaixoRiscoA;
    }

    public boolean isAtivarInscricaoMunicipalMei() {
        return ativarInscricaoMunicipalMei;
    }

    public void setAtivarInscricaoMunicipalMei(boolean ativarInscricaoMunicipalMei) {
        this.ativarInscricaoMunicipalMei = ativarInscricaoMunicipalMei;
    }

    public boolean isGerarTaxasAutomatico() {
        return gerarTaxasAutomatico;
    }

    public void setGerarTaxasAutomatico(boolean gerarTaxasAutomatico) {
        this.gerarTaxasAutomatico = gerarTaxasAutomatico;
    }

    public boolean isGerarTaxasBaixoRiscoA() {
        return gerarTaxasBaixoRiscoA;
    }

    public void setGerarTaxasBaixoRiscoA(boolean gerarTaxasBaixoRiscoA) {
        this.gerarTaxasBaixoRiscoA = gerarTaxasBaixoRiscoA;
    }

    public boolean isGerarTaxasMei() {
        return gerarTaxasMei;
    }

    public void setGerarTaxasMei(boolean gerarTaxasMei) {
        this.gerarTaxasMei = gerarTaxasMei;
    }

    public Integer getIdModeloDocumentoAlvara() {
        return idModeloDocumentoAlvara;
    }

    public void setIdModeloDocumentoAlvara(Integer idModeloDocumentoAlvara) {
        this.idModeloDocumentoAlvara = idModeloDocumentoAlvara;
    }

    public String getUrlBaseDownloadDocumento() {
        return urlBaseDownloadDocumento;
    }

    public void setUrlBaseDownloadDocumento(String urlBaseDownloadDocumento) {
        this.urlBaseDownloadDocumento = urlBaseDownloadDocumento;
    }

    public String getUrlBaseDownloadGuiaPagamento() {
        return urlBaseDownloadGuiaPagamento;
    }

    public void setUrlBaseDownloadGuiaPagamento(String urlBaseDownloadGuiaPagamento) {
        this.urlBaseDownloadGuiaPagamento = urlBaseDownloadGuiaPagamento;
    }

    public Integer getIdHorarioFuncionamentoPadrao() {
        return idHorarioFuncionamentoPadrao;
    }

    public void setIdHorarioFuncionamentoPadrao(Integer idHorarioFuncionamentoPadrao) {
        this.idHorarioFuncionamentoPadrao = idHorarioFuncionamentoPadrao;
    }

    public Integer getIdTributoTaxaVerificacaoFuncionamento() {
        return idTributoTaxaVerificacaoFuncionamento;
    }

    public void setIdTributoTaxaVerificacaoFuncionamento(Integer idTributoTaxaVerificacaoFuncionamento) {
        this.idTributoTaxaVerificacaoFuncionamento = idTributoTaxaVerificacaoFuncionamento;
    }

    public Integer getIdTributoTaxaVigilanciaSanitaria() {
        return idTributoTaxaVigilanciaSanitaria;
    }

    public void setIdTributoTaxaVigilanciaSanitaria(Integer idTributoTaxaVigilanciaSanitaria) {
        this.idTributoTaxaVigilanciaSanitaria = idTributoTaxaVigilanciaSanitaria;
    }

    public Integer getSituacaoBaixaEmpresaSemDebitos() {
        return situacaoBaixaEmpresaSemDebitos;
    }

    /**
     * Accepts any Integer, including values that no situation type has; there is no range check.
     */
    public void setSituacaoBaixaEmpresaSemDebitos(Integer situacaoBaixaEmpresaSemDebitos) {
        this.situacaoBaixaEmpresaSemDebitos = situacaoBaixaEmpresaSemDebitos;
    }

    public Integer getSituacaoBaixaEmpresaComDebitos() {
        return situacaoBaixaEmpresaComDebitos;
    }

    public void setSituacaoBaixaEmpresaComDebitos(Integer situacaoBaixaEmpresaComDebitos) {
        this.situacaoBaixaEmpresaComDebitos = situacaoBaixaEmpresaComDebitos;
    }

    public boolean isGerarCertidaoBaixaEmpresaInativa() {
        return gerarCertidaoBaixaEmpresaInativa;
    }

    public void setGerarCertidaoBaixaEmpresaInativa(boolean gerarCertidaoBaixaEmpresaInativa) {
        this.gerarCertidaoBaixaEmpresaInativa = gerarCertidaoBaixaEmpresaInativa;
    }

    public boolean isGerarCertidaoBaixaEmpresaBaixada() {
        return gerarCertidaoBaixaEmpresaBaixada;
    }

    /**
     * Overwrites the flag; no rule ties it to gerarCertidaoBaixaEmpresaInativa.
     */
    public void setGerarCertidaoBaixaEmpresaBaixada(boolean gerarCertidaoBaixaEmpresaBaixada) {
        this.gerarCertidaoBaixaEmpresaBaixada = gerarCertidaoBaixaEmpresaBaixada;
    }

    public Integer getIdModeloDocumentoCertidaoBaixaEmpresa() {
        return idModeloDocumentoCertidaoBaixaEmpresa;
    }

    public void setIdModeloDocumentoCertidaoBaixaEmpresa(Integer idModeloDocumentoCertidaoBaixaEmpresa) {
        this.idModeloDocumentoCertidaoBaixaEmpresa = idModeloDocumentoCertidaoBaixaEmpresa;
    }

    public Integer getIdFinalidadeCertidaoBaixaEmpresa() {
        return idFinalidadeCertidaoBaixaEmpresa;
    }

    public void setIdFinalidadeCertidaoBaixaEmpresa(Integer idFinalidadeCertidaoBaixaEmpresa) {
        this.idFinalidadeCertidaoBaixaEmpresa = idFinalidadeCertidaoBaixaEmpresa;
    }
}

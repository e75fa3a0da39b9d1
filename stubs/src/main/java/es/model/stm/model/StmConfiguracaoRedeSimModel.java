// Stands in for the maker's library class es.model.stm.model.StmConfiguracaoRedeSimModel.
package es.model.stm.model;

import es.model.posturas.PosturasProcessoModel;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_configuracao_rede_sim")
public class StmConfiguracaoRedeSimModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConfiguracaoRedeSim;

    @Column(length = 100000)
    private String dsLinkEmissaoAlvara;

    @Column(length = 100000)
    private String dsLinkEmissaoGuia;

    @Column(length = 100000)
    private String dsObservacaoAlvara;

    private boolean gerarAlvaraAutomatico;

    private String usuario;

    private String senha;

    private String urlRespostaDocumentos;

    private String urlRespostaConsultaPrevia;

    @ManyToOne
    private StmModeloDocumentoModel modeloDocumento;

    private String tokenEnvio;

    private String tokenRecebimento;

    private Integer nrIdentificadorOrgao;

    @Column(length = 100000)
    private String dsOrgao;

    private String tokenEnvioConsultaPrevia;

    private String tokenRecebimentoConsultaPrevia;

    private Integer nrIdentOrgaoConsultaPrevia;

    @Column(length = 100000)
    private String dsOrgaoConsultaPrevia;

    @ManyToOne
    private PosturasProcessoModel processo;

    private boolean gerarDocumentoInscricaoMunicipalAutomatico;

    private boolean gerarDocumentoInscricaoMunicipalBaixoRiscoA;

    private boolean gerarDocumentoInscricaoMunicipalMei;

    @ManyToOne
    private StmModeloDocumentoModel modeloDocumentoInscricaoMunicipal;

    @ManyToOne
    private StmFinalidadeCertidaoModel finalidadeDocumentoInscricaoMunicipal;

    private boolean ativarClassificacaoRisco;

    private boolean ativarInscricaoMunicipalAutomatico;

    private boolean ativarInscricaoMunicipalBaixoRiscoA;

    private boolean ativarInscricaoMunicipalMei;

    private boolean gerarTaxasAutomatico;

    private boolean gerarTaxasBaixoRiscoA;

    private boolean gerarTaxasMei;

    @ManyToOne
    private StmModeloDocumentoModel modeloDocumentoAlvara;

    private String urlBaseDownloadDocumento;

    private String urlBaseDownloadGuiaPagamento;

    @ManyToOne
    private StmHorarioFuncionamentoModel horarioFuncionamentoPadrao;

    @ManyToOne
    private StmTributoModel tributoTaxaVerificacaoFuncionamento;

    @ManyToOne
    private StmTributoModel tributoTaxaVigilanciaSanitaria;

    private TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresaSemDebitos;

    private TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresaComDebitos;

    private boolean gerarCertidaoBaixaEmpresaInativa;

    private boolean gerarCertidaoBaixaEmpresaBaixada;

    @ManyToOne
    private StmModeloDocumentoModel modeloDocumentoCertidaoBaixaEmpresa;

    @ManyToOne
    private StmFinalidadeCertidaoModel finalidadeCertidaoBaixaEmpresa;

    public Integer getIdConfiguracaoRedeSim() {
        return idConfiguracaoRedeSim;
    }

    public void setIdConfiguracaoRedeSim(Integer idConfiguracaoRedeSim) {
        this.idConfiguracaoRedeSim = idConfiguracaoRedeSim;
    }

    public String getDsLinkEmissaoAlvara() {
        return dsLinkEmissaoAlvara;
    }

    public void setDsLinkEmissaoAlvara(String dsLinkEmissaoAlvara) {
        this.dsLinkEmissaoAlvara = dsLinkEmissaoAlvara;
    }

    public String getDsLinkEmissaoGuia() {
        return dsLinkEmissaoGuia;
    }

    public void setDsLinkEmissaoGuia(String dsLinkEmissaoGuia) {
        this.dsLinkEmissaoGuia = dsLinkEmissaoGuia;
    }

    public String getDsObservacaoAlvara() {
        return dsObservacaoAlvara;
    }

    public void setDsObservacaoAlvara(String dsObservacaoAlvara) {
        this.dsObservacaoAlvara = dsObservacaoAlvara;
    }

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

    public StmModeloDocumentoModel getModeloDocumento() {
        return modeloDocumento;
    }

    public void setModeloDocumento(StmModeloDocumentoModel modeloDocumento) {
        this.modeloDocumento = modeloDocumento;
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

    public PosturasProcessoModel getProcesso() {
        return processo;
    }

    public void setProcesso(PosturasProcessoModel processo) {
        this.processo = processo;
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

    public StmModeloDocumentoModel getModeloDocumentoInscricaoMunicipal() {
        return modeloDocumentoInscricaoMunicipal;
    }

    public void setModeloDocumentoInscricaoMunicipal(StmModeloDocumentoModel modeloDocumentoInscricaoMunicipal) {
        this.modeloDocumentoInscricaoMunicipal = modeloDocumentoInscricaoMunicipal;
    }

    public StmFinalidadeCertidaoModel getFinalidadeDocumentoInscricaoMunicipal() {
        return finalidadeDocumentoInscricaoMunicipal;
    }

    public void setFinalidadeDocumentoInscricaoMunicipal(StmFinalidadeCertidaoModel finalidadeDocumentoInscricaoMunicipal) {
        this.finalidadeDocumentoInscricaoMunicipal = finalidadeDocumentoInscricaoMunicipal;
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

    public StmModeloDocumentoModel getModeloDocumentoAlvara() {
        return modeloDocumentoAlvara;
    }

    public void setModeloDocumentoAlvara(StmModeloDocumentoModel modeloDocumentoAlvara) {
        this.modeloDocumentoAlvara = modeloDocumentoAlvara;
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

    public StmHorarioFuncionamentoModel getHorarioFuncionamentoPadrao() {
        return horarioFuncionamentoPadrao;
    }

    public void setHorarioFuncionamentoPadrao(StmHorarioFuncionamentoModel horarioFuncionamentoPadrao) {
        this.horarioFuncionamentoPadrao = horarioFuncionamentoPadrao;
    }

    public StmTributoModel getTributoTaxaVerificacaoFuncionamento() {
        return tributoTaxaVerificacaoFuncionamento;
    }

    public void setTributoTaxaVerificacaoFuncionamento(StmTributoModel tributoTaxaVerificacaoFuncionamento) {
        this.tributoTaxaVerificacaoFuncionamento = tributoTaxaVerificacaoFuncionamento;
    }

    public StmTributoModel getTributoTaxaVigilanciaSanitaria() {
        return tributoTaxaVigilanciaSanitaria;
    }

    public void setTributoTaxaVigilanciaSanitaria(StmTributoModel tributoTaxaVigilanciaSanitaria) {
        this.tributoTaxaVigilanciaSanitaria = tributoTaxaVigilanciaSanitaria;
    }

    public TpRedeSimSituacaoBaixaEmpresaType getSituacaoBaixaEmpresaSemDebitos() {
        return situacaoBaixaEmpresaSemDebitos;
    }

    public void setSituacaoBaixaEmpresaSemDebitos(TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresaSemDebitos) {
        this.situacaoBaixaEmpresaSemDebitos = situacaoBaixaEmpresaSemDebitos;
    }

    public TpRedeSimSituacaoBaixaEmpresaType getSituacaoBaixaEmpresaComDebitos() {
        return situacaoBaixaEmpresaComDebitos;
    }

    public void setSituacaoBaixaEmpresaComDebitos(TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresaComDebitos) {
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

    public void setGerarCertidaoBaixaEmpresaBaixada(boolean gerarCertidaoBaixaEmpresaBaixada) {
        this.gerarCertidaoBaixaEmpresaBaixada = gerarCertidaoBaixaEmpresaBaixada;
    }

    public StmModeloDocumentoModel getModeloDocumentoCertidaoBaixaEmpresa() {
        return modeloDocumentoCertidaoBaixaEmpresa;
    }

    public void setModeloDocumentoCertidaoBaixaEmpresa(StmModeloDocumentoModel modeloDocumentoCertidaoBaixaEmpresa) {
        this.modeloDocumentoCertidaoBaixaEmpresa = modeloDocumentoCertidaoBaixaEmpresa;
    }

    public StmFinalidadeCertidaoModel getFinalidadeCertidaoBaixaEmpresa() {
        return finalidadeCertidaoBaixaEmpresa;
    }

    public void setFinalidadeCertidaoBaixaEmpresa(StmFinalidadeCertidaoModel finalidadeCertidaoBaixaEmpresa) {
        this.finalidadeCertidaoBaixaEmpresa = finalidadeCertidaoBaixaEmpresa;
    }
}

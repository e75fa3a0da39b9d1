// Stands in for the maker's library class es.model.stm.model.StmWs21Model.
package es.model.stm.model;

import es.model.sgpm.model.OperadorModel;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimSituacaoSolicitacaoDocumentosType;
import es.model.stm.types.TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType;
import javax.persistence.CascadeType;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_ws21")
public class StmWs21Model {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs21;

    @ManyToOne
    private StmWs02Model ws02;

    private String protocoloRedeSim;

    private String processoSistemaProprio;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataResposta;

    private String numeroDocumento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataValidade;

    private TpRedeSimSimNaoType isRetornoDocumento;

    private TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType codTipoModeloDocumento;

    private TpRedeSimSituacaoSolicitacaoDocumentosType codSituacao;

    @Column(length = 100000)
    private String observacao;

    private String urlDamProprio;

    private String hashDamProprio;

    @ManyToOne
    private StmCarneModel carne;

    private String urlDocumento;

    private String hashDocumento;

    @ManyToOne
    private StmCertidaoModel certidao;

    @ManyToOne
    private StmEmpresaAlvaraModel empresaAlvara;

    @ManyToOne
    private StmGuiaModel guia;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCriacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @ManyToOne
    private OperadorModel operadorCriador;

    @ManyToOne
    private OperadorModel operadorAtualizador;

    @Column(length = 4000)
    private String stackTrace;

    @OneToMany(mappedBy = "ws21", cascade = CascadeType.ALL)
    private List<StmWs21ExigenciaModel> exigenciaCollection;

    @OneToMany(mappedBy = "ws21", cascade = CascadeType.ALL)
    private List<StmWs21AtividadeModel> atividadeCollection;

    public Integer getIdWs21() {
        return idWs21;
    }

    public void setIdWs21(Integer idWs21) {
        this.idWs21 = idWs21;
    }

    public StmWs02Model getWs02() {
        return ws02;
    }

    public void setWs02(StmWs02Model ws02) {
        this.ws02 = ws02;
    }

    public String getProtocoloRedeSim() {
        return protocoloRedeSim;
    }

    public void setProtocoloRedeSim(String protocoloRedeSim) {
        this.protocoloRedeSim = protocoloRedeSim;
    }

    public String getProcessoSistemaProprio() {
        return processoSistemaProprio;
    }

    public void setProcessoSistemaProprio(String processoSistemaProprio) {
        this.processoSistemaProprio = processoSistemaProprio;
    }

    public Date getDataResposta() {
        return dataResposta;
    }

    public void setDataResposta(Date dataResposta) {
        this.dataResposta = dataResposta;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public TpRedeSimSimNaoType getIsRetornoDocumento() {
        return isRetornoDocumento;
    }

    public void setIsRetornoDocumento(TpRedeSimSimNaoType isRetornoDocumento) {
        this.isRetornoDocumento = isRetornoDocumento;
    }

    public TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType getCodTipoModeloDocumento() {
        return codTipoModeloDocumento;
    }

    public void setCodTipoModeloDocumento(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType codTipoModeloDocumento) {
        this.codTipoModeloDocumento = codTipoModeloDocumento;
    }

    public TpRedeSimSituacaoSolicitacaoDocumentosType getCodSituacao() {
        return codSituacao;
    }

    public void setCodSituacao(TpRedeSimSituacaoSolicitacaoDocumentosType codSituacao) {
        this.codSituacao = codSituacao;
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

    public String getHashDamProprio() {
        return hashDamProprio;
    }

    public void setHashDamProprio(String hashDamProprio) {
        this.hashDamProprio = hashDamProprio;
    }

    public StmCarneModel getCarne() {
        return carne;
    }

    public void setCarne(StmCarneModel carne) {
        this.carne = carne;
    }

    public String getUrlDocumento() {
        return urlDocumento;
    }

    public void setUrlDocumento(String urlDocumento) {
        this.urlDocumento = urlDocumento;
    }

    public String getHashDocumento() {
        return hashDocumento;
    }

    public void setHashDocumento(String hashDocumento) {
        this.hashDocumento = hashDocumento;
    }

    public StmCertidaoModel getCertidao() {
        return certidao;
    }

    public void setCertidao(StmCertidaoModel certidao) {
        this.certidao = certidao;
    }

    public StmEmpresaAlvaraModel getEmpresaAlvara() {
        return empresaAlvara;
    }

    public void setEmpresaAlvara(StmEmpresaAlvaraModel empresaAlvara) {
        this.empresaAlvara = empresaAlvara;
    }

    public StmGuiaModel getGuia() {
        return guia;
    }

    public void setGuia(StmGuiaModel guia) {
        this.guia = guia;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public OperadorModel getOperadorCriador() {
        return operadorCriador;
    }

    public void setOperadorCriador(OperadorModel operadorCriador) {
        this.operadorCriador = operadorCriador;
    }

    public OperadorModel getOperadorAtualizador() {
        return operadorAtualizador;
    }

    public void setOperadorAtualizador(OperadorModel operadorAtualizador) {
        this.operadorAtualizador = operadorAtualizador;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public List<StmWs21ExigenciaModel> getExigenciaCollection() {
        return exigenciaCollection;
    }

    public void setExigenciaCollection(List<StmWs21ExigenciaModel> exigenciaCollection) {
        this.exigenciaCollection = exigenciaCollection;
    }

    public List<StmWs21AtividadeModel> getAtividadeCollection() {
        return atividadeCollection;
    }

    public void setAtividadeCollection(List<StmWs21AtividadeModel> atividadeCollection) {
        this.atividadeCollection = atividadeCollection;
    }
}

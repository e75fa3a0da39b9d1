// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaModel.
package es.model.stm.model;

import es.model.sgpm.model.OperadorModel;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaRespostaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_consulta_previa")
public class StmConsultaPreviaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPrevia;

    private String numeroProtocoloRedeSim;

    private String cnpjSolicitante;

    private String nomeEmpresarial;

    private String codigoNaturezaJuridica;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataSolicitacao;

    private TpRedeSimTipoNaturezaImovelType codigoTipoNaturezaImovelEnd;

    private String inscricaoNaturezaImovelEnd;

    private String logradouroEnd;

    private String numeroEnd;

    private String bairroEnd;

    private String areaImovel;

    private String areaEstabelecimento;

    private TpRedeSimClassificacaoRiscoType classificacaoRisco;

    private TpRedeSimSituacaoConsultaPreviaType situacaoConsulta;

    private TpRedeSimSituacaoConsultaPreviaRespostaType situacaoResposta;

    @ManyToOne
    private StmRedeSimMotivoIndeferimentoModel motivoIndeferimento;

    @Column(length = 100000)
    private String observacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEvento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @ManyToOne
    private OperadorModel operadorAtualizador;

    @Lob
    private byte[] jsonSolicitacao;

    @Lob
    private byte[] jsonResposta;

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaOpcaoNomeModel> opcaoNomeCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaCnaeModel> cnaeCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaEventoModel> eventoCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaFormaAtuacaoModel> formaAtuacaoCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaSocioModel> socioCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaClassificacaoRiscoPerguntaModel> classificacaoRiscoPerguntaCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaQuestionarioModel> questionarioCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaTipoUnidadeModel> tipoUnidadeCollection = new ArrayList<>();

    @OneToMany(mappedBy = "consultaPrevia")
    private List<StmConsultaPreviaUtilizacaoSoloArquivoModel> utilizacaoSoloArquivoCollection = new ArrayList<>();

    public Integer getIdConsultaPrevia() {
        return idConsultaPrevia;
    }

    public void setIdConsultaPrevia(Integer idConsultaPrevia) {
        this.idConsultaPrevia = idConsultaPrevia;
    }

    public String getNumeroProtocoloRedeSim() {
        return numeroProtocoloRedeSim;
    }

    public void setNumeroProtocoloRedeSim(String numeroProtocoloRedeSim) {
        this.numeroProtocoloRedeSim = numeroProtocoloRedeSim;
    }

    public String getCnpjSolicitante() {
        return cnpjSolicitante;
    }

    public void setCnpjSolicitante(String cnpjSolicitante) {
        this.cnpjSolicitante = cnpjSolicitante;
    }

    public String getNomeEmpresarial() {
        return nomeEmpresarial;
    }

    public void setNomeEmpresarial(String nomeEmpresarial) {
        this.nomeEmpresarial = nomeEmpresarial;
    }

    public String getCodigoNaturezaJuridica() {
        return codigoNaturezaJuridica;
    }

    public void setCodigoNaturezaJuridica(String codigoNaturezaJuridica) {
        this.codigoNaturezaJuridica = codigoNaturezaJuridica;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public TpRedeSimTipoNaturezaImovelType getCodigoTipoNaturezaImovelEnd() {
        return codigoTipoNaturezaImovelEnd;
    }

    public void setCodigoTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType codigoTipoNaturezaImovelEnd) {
        this.codigoTipoNaturezaImovelEnd = codigoTipoNaturezaImovelEnd;
    }

    public String getInscricaoNaturezaImovelEnd() {
        return inscricaoNaturezaImovelEnd;
    }

    public void setInscricaoNaturezaImovelEnd(String inscricaoNaturezaImovelEnd) {
        this.inscricaoNaturezaImovelEnd = inscricaoNaturezaImovelEnd;
    }

    public String getLogradouroEnd() {
        return logradouroEnd;
    }

    public void setLogradouroEnd(String logradouroEnd) {
        this.logradouroEnd = logradouroEnd;
    }

    public String getNumeroEnd() {
        return numeroEnd;
    }

    public void setNumeroEnd(String numeroEnd) {
        this.numeroEnd = numeroEnd;
    }

    public String getBairroEnd() {
        return bairroEnd;
    }

    public void setBairroEnd(String bairroEnd) {
        this.bairroEnd = bairroEnd;
    }

    public String getAreaImovel() {
        return areaImovel;
    }

    public void setAreaImovel(String areaImovel) {
        this.areaImovel = areaImovel;
    }

    public String getAreaEstabelecimento() {
        return areaEstabelecimento;
    }

    public void setAreaEstabelecimento(String areaEstabelecimento) {
        this.areaEstabelecimento = areaEstabelecimento;
    }

    public TpRedeSimClassificacaoRiscoType getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(TpRedeSimClassificacaoRiscoType classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }

    public TpRedeSimSituacaoConsultaPreviaType getSituacaoConsulta() {
        return situacaoConsulta;
    }

    public void setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType situacaoConsulta) {
        this.situacaoConsulta = situacaoConsulta;
    }

    public TpRedeSimSituacaoConsultaPreviaRespostaType getSituacaoResposta() {
        return situacaoResposta;
    }

    public void setSituacaoResposta(TpRedeSimSituacaoConsultaPreviaRespostaType situacaoResposta) {
        this.situacaoResposta = situacaoResposta;
    }

    public StmRedeSimMotivoIndeferimentoModel getMotivoIndeferimento() {
        return motivoIndeferimento;
    }

    public void setMotivoIndeferimento(StmRedeSimMotivoIndeferimentoModel motivoIndeferimento) {
        this.motivoIndeferimento = motivoIndeferimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public OperadorModel getOperadorAtualizador() {
        return operadorAtualizador;
    }

    public void setOperadorAtualizador(OperadorModel operadorAtualizador) {
        this.operadorAtualizador = operadorAtualizador;
    }

    public byte[] getJsonSolicitacao() {
        return jsonSolicitacao;
    }

    public void setJsonSolicitacao(byte[] jsonSolicitacao) {
        this.jsonSolicitacao = jsonSolicitacao;
    }

    public byte[] getJsonResposta() {
        return jsonResposta;
    }

    public void setJsonResposta(byte[] jsonResposta) {
        this.jsonResposta = jsonResposta;
    }

    public List<StmConsultaPreviaOpcaoNomeModel> getOpcaoNomeCollection() {
        return opcaoNomeCollection;
    }

    public void setOpcaoNomeCollection(List<StmConsultaPreviaOpcaoNomeModel> opcaoNomeCollection) {
        this.opcaoNomeCollection = opcaoNomeCollection;
    }

    public List<StmConsultaPreviaCnaeModel> getCnaeCollection() {
        return cnaeCollection;
    }

    public void setCnaeCollection(List<StmConsultaPreviaCnaeModel> cnaeCollection) {
        this.cnaeCollection = cnaeCollection;
    }

    public List<StmConsultaPreviaEventoModel> getEventoCollection() {
        return eventoCollection;
    }

    public void setEventoCollection(List<StmConsultaPreviaEventoModel> eventoCollection) {
        this.eventoCollection = eventoCollection;
    }

    public List<StmConsultaPreviaFormaAtuacaoModel> getFormaAtuacaoCollection() {
        return formaAtuacaoCollection;
    }

    public void setFormaAtuacaoCollection(List<StmConsultaPreviaFormaAtuacaoModel> formaAtuacaoCollection) {
        this.formaAtuacaoCollection = formaAtuacaoCollection;
    }

    public List<StmConsultaPreviaSocioModel> getSocioCollection() {
        return socioCollection;
    }

    public void setSocioCollection(List<StmConsultaPreviaSocioModel> socioCollection) {
        this.socioCollection = socioCollection;
    }

    public List<StmConsultaPreviaClassificacaoRiscoPerguntaModel> getClassificacaoRiscoPerguntaCollection() {
        return classificacaoRiscoPerguntaCollection;
    }

    public void setClassificacaoRiscoPerguntaCollection(List<StmConsultaPreviaClassificacaoRiscoPerguntaModel> classificacaoRiscoPerguntaCollection) {
        this.classificacaoRiscoPerguntaCollection = classificacaoRiscoPerguntaCollection;
    }

    public List<StmConsultaPreviaQuestionarioModel> getQuestionarioCollection() {
        return questionarioCollection;
    }

    public void setQuestionarioCollection(List<StmConsultaPreviaQuestionarioModel> questionarioCollection) {
        this.questionarioCollection = questionarioCollection;
    }

    public List<StmConsultaPreviaTipoUnidadeModel> getTipoUnidadeCollection() {
        return tipoUnidadeCollection;
    }

    public void setTipoUnidadeCollection(List<StmConsultaPreviaTipoUnidadeModel> tipoUnidadeCollection) {
        this.tipoUnidadeCollection = tipoUnidadeCollection;
    }

    public List<StmConsultaPreviaUtilizacaoSoloArquivoModel> getUtilizacaoSoloArquivoCollection() {
        return utilizacaoSoloArquivoCollection;
    }

    public void setUtilizacaoSoloArquivoCollection(List<StmConsultaPreviaUtilizacaoSoloArquivoModel> utilizacaoSoloArquivoCollection) {
        this.utilizacaoSoloArquivoCollection = utilizacaoSoloArquivoCollection;
    }
}

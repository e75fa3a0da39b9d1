/*
 * Gathers one consulta prévia for the detail screen. The constructor copies the scalar fields from
 * the model and turns the linked values (property type, risk class, both situations and refusal
 * reason) into descriptions, with null for any that is missing. None of the lists of names, CNAEs,
 * events, forms of activity, partners, risk questions, questionnaire, unit types or land-use files
 * is filled by the constructor; each stays null until its setter is called. The legal nature's
 * description and the two provisional-result fields are also left to setters.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaModel;
import java.util.Date;
import java.util.List;

/**
 * One consulta prévia as the screen shows it, with the provisional answer that the processing computes.
 */
public class ConsultaPreviaVO {

    private Integer idConsultaPrevia;
    private String numeroProtocoloRedeSim;
    private String cnpjSolicitante;
    private String nomeEmpresarial;
    /**
     * Only the legal nature's code comes from the model. Its description is supplied separately
     * through setDescricaoNaturezaJuridica.
     */
    private String codigoNaturezaJuridica;
    /**
     * Null until setDescricaoNaturezaJuridica is called, because the constructor derives no
     * description from the code.
     */
    private String descricaoNaturezaJuridica;
    private Date dataSolicitacao;
    /**
     * The property type is kept as a description. The inscription, street, number and district are
     * copied as strings.
     */
    private String descricaoTipoNaturezaImovel;
    private String inscricaoNaturezaImovelEnd;
    private String logradouroEnd;
    private String numeroEnd;
    private String bairroEnd;
    /**
     * Both areas stay strings as the model returns them, so no unit or number format is applied
     * here.
     */
    private String areaImovel;
    private String areaEstabelecimento;
    private String descricaoClassificacaoRisco;
    private String descricaoSituacaoConsulta;
    private String descricaoSituacaoResposta;
    /**
     * Null whenever the model has no refusal reason, for example when none was recorded.
     */
    private String descricaoMotivoIndeferimento;
    private String observacao;
    /**
     * The model's event date, kept apart from dataSolicitacao, the request date.
     */
    private Date dataEvento;
    /**
     * Together with resultadoTemporarioObservacao, this is the provisional outcome. Neither is
     * read from the model, and both stay null until their setters are called.
     */
    private String resultadoTemporarioDescricaoSituacaoConsulta;
    private String resultadoTemporarioObservacao;
    /**
     * Each list below is filled only by its setter, so its getter returns null before then, not an
     * empty list.
     */
    private List<ConsultaPreviaOpcaoNomeVO> opcoesNome;
    private List<ConsultaPreviaCnaeVO> cnaes;
    private List<ConsultaPreviaEventoVO> eventos;
    private List<ConsultaPreviaFormaAtuacaoVO> formasAtuacao;
    private List<ConsultaPreviaSocioVO> socios;
    private List<ConsultaPreviaClassificacaoRiscoPerguntaVO> perguntasClassificacaoRisco;
    private List<ConsultaPreviaQuestionarioVO> questionario;
    private List<ConsultaPreviaTipoUnidadeVO> tiposUnidade;
    private List<ConsultaPreviaUtilizacaoSoloArquivoVO> arquivosUtilizacaoSolo;

    public ConsultaPreviaVO(StmConsultaPreviaModel model) {
        this.idConsultaPrevia = model.getIdConsultaPrevia();
        this.numeroProtocoloRedeSim = model.getNumeroProtocoloRedeSim();
        this.cnpjSolicitante = model.getCnpjSolicitante();
        this.nomeEmpresarial = model.getNomeEmpresarial();
        this.codigoNaturezaJuridica = model.getCodigoNaturezaJuridica();
        this.dataSolicitacao = model.getDataSolicitacao();
        // Each linked value is null-checked on its own, so one missing link leaves only its
        // description null and the rest still build.
        this.descricaoTipoNaturezaImovel = model.getCodigoTipoNaturezaImovelEnd() != null ? model.getCodigoTipoNaturezaImovelEnd().getDescription() : null;
        this.inscricaoNaturezaImovelEnd = model.getInscricaoNaturezaImovelEnd();
        this.logradouroEnd = model.getLogradouroEnd();
        this.numeroEnd = model.getNumeroEnd();
        this.bairroEnd = model.getBairroEnd();
        this.areaImovel = model.getAreaImovel();
        this.areaEstabelecimento = model.getAreaEstabelecimento();
        this.descricaoClassificacaoRisco = model.getClassificacaoRisco() != null ? model.getClassificacaoRisco().getDescription() : null;
        this.descricaoSituacaoConsulta = model.getSituacaoConsulta() != null ? model.getSituacaoConsulta().getDescription() : null;
        this.descricaoSituacaoResposta = model.getSituacaoResposta() != null ? model.getSituacaoResposta().getDescription() : null;
        // The refusal reason is read with getDescricao, while the linked values above use
        // getDescription.
        this.descricaoMotivoIndeferimento = model.getMotivoIndeferimento() != null ? model.getMotivoIndeferimento().getDescricao() : null;
        this.observacao = model.getObservacao();
        // Copied from the model like dataSolicitacao, with no check on the order of the two dates.
        this.dataEvento = model.getDataEvento();
    }

    public Integer getIdConsultaPrevia() {
        return idConsultaPrevia;
    }

    public String getNumeroProtocoloRedeSim() {
        return numeroProtocoloRedeSim;
    }

    public String getCnpjSolicitante() {
        return cnpjSolicitante;
    }

    public String getNomeEmpresarial() {
        return nomeEmpresarial;
    }

    public String getCodigoNaturezaJuridica() {
        return codigoNaturezaJuridica;
    }

    public String getDescricaoNaturezaJuridica() {
        return descricaoNaturezaJuridica;
    }

    /**
     * Supplies the description that the constructor cannot take from codigoNaturezaJuridica.
     */
    public void setDescricaoNaturezaJuridica(String descricaoNaturezaJuridica) {
        this.descricaoNaturezaJuridica = descricaoNaturezaJuridica;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public String getDescricaoTipoNaturezaImovel() {
        return descricaoTipoNaturezaImovel;
    }

    public String getInscricaoNaturezaImovelEnd() {
        return inscricaoNaturezaImovelEnd;
    }

    public String getLogradouroEnd() {
        return logradouroEnd;
    }

    public String getNumeroEnd() {
        return numeroEnd;
    }

    public String getBairroEnd() {
        return bairroEnd;
    }

    public String getAreaImovel() {
        return areaImovel;
    }

    public String getAreaEstabelecimento() {
        return areaEstabelecimento;
    }

    public String getDescricaoClassificacaoRisco() {
        return descricaoClassificacaoRisco;
    }

    public String getDescricaoSituacaoConsulta() {
        return descricaoSituacaoConsulta;
    }

    public String getDescricaoSituacaoResposta() {
        return descricaoSituacaoResposta;
    }

    public String getDescricaoMotivoIndeferimento() {
        return descricaoMotivoIndeferimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public String getResultadoTemporarioDescricaoSituacaoConsulta() {
        return resultadoTemporarioDescricaoSituacaoConsulta;
    }

    public void setResultadoTemporarioDescricaoSituacaoConsulta(String resultadoTemporarioDescricaoSituacaoConsulta) {
        this.resultadoTemporarioDescricaoSituacaoConsulta = resultadoTemporarioDescricaoSituacaoConsulta;
    }

    public String getResultadoTemporarioObservacao() {
        return resultadoTemporarioObservacao;
    }

    public void setResultadoTemporarioObservacao(String resultadoTemporarioObservacao) {
        this.resultadoTemporarioObservacao = resultadoTemporarioObservacao;
    }

    public List<ConsultaPreviaOpcaoNomeVO> getOpcoesNome() {
        return opcoesNome;
    }

    /**
     * The list is stored as given, with no copy and no sort, so later changes made by the caller
     * show through; every list setter below works the same way.
     */
    public void setOpcoesNome(List<ConsultaPreviaOpcaoNomeVO> opcoesNome) {
        this.opcoesNome = opcoesNome;
    }

    public List<ConsultaPreviaCnaeVO> getCnaes() {
        return cnaes;
    }

    /**
     * This class does not fill the risk classes of each CNAE; each one holds whatever its
     * ConsultaPreviaCnaeVO had when the list was set.
     */
    public void setCnaes(List<ConsultaPreviaCnaeVO> cnaes) {
        this.cnaes = cnaes;
    }

    public List<ConsultaPreviaEventoVO> getEventos() {
        return eventos;
    }

    public void setEventos(List<ConsultaPreviaEventoVO> eventos) {
        this.eventos = eventos;
    }

    public List<ConsultaPreviaFormaAtuacaoVO> getFormasAtuacao() {
        return formasAtuacao;
    }

    public void setFormasAtuacao(List<ConsultaPreviaFormaAtuacaoVO> formasAtuacao) {
        this.formasAtuacao = formasAtuacao;
    }

    public List<ConsultaPreviaSocioVO> getSocios() {
        return socios;
    }

    public void setSocios(List<ConsultaPreviaSocioVO> socios) {
        this.socios = socios;
    }

    public List<ConsultaPreviaClassificacaoRiscoPerguntaVO> getPerguntasClassificacaoRisco() {
        return perguntasClassificacaoRisco;
    }

    public void setPerguntasClassificacaoRisco(List<ConsultaPreviaClassificacaoRiscoPerguntaVO> perguntasClassificacaoRisco) {
        this.perguntasClassificacaoRisco = perguntasClassificacaoRisco;
    }

    public List<ConsultaPreviaQuestionarioVO> getQuestionario() {
        return questionario;
    }

    public void setQuestionario(List<ConsultaPreviaQuestionarioVO> questionario) {
        this.questionario = questionario;
    }

    public List<ConsultaPreviaTipoUnidadeVO> getTiposUnidade() {
        return tiposUnidade;
    }

    public void setTiposUnidade(List<ConsultaPreviaTipoUnidadeVO> tiposUnidade) {
        this.tiposUnidade = tiposUnidade;
    }

    public List<ConsultaPreviaUtilizacaoSoloArquivoVO> getArquivosUtilizacaoSolo() {
        return arquivosUtilizacaoSolo;
    }

    /**
     * Each entry keeps its URL and name, the pair that obterArquivoUtilizacaoSolo takes to fetch
     * the file.
     */
    public void setArquivosUtilizacaoSolo(List<ConsultaPreviaUtilizacaoSoloArquivoVO> arquivosUtilizacaoSolo) {
        this.arquivosUtilizacaoSolo = arquivosUtilizacaoSolo;
    }
}

/*
 * Builds one row of the grid from a consulta prévia model. It keeps only the fields the grid shows
 * and turns the two situations into descriptions. ConsultaPreviaVO is built from the same model
 * type, but for the detail view and with many more fields. The row cannot be changed after
 * construction.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaModel;
import java.util.Date;

/**
 * One row of the consultas prévias grid.
 */
public class ConsultaPreviaListaVO {

    /**
     * The same id that ConsultaPreviaControlador.buscarConsultaPreviaPorId takes.
     */
    private Integer idConsultaPrevia;
    private String numeroProtocoloRedeSim;
    private String cnpjSolicitante;
    private String nomeEmpresarial;
    private Date dataSolicitacao;
    private String descricaoSituacaoConsulta;
    private String descricaoSituacaoResposta;

    public ConsultaPreviaListaVO(StmConsultaPreviaModel model) {
        this.idConsultaPrevia = model.getIdConsultaPrevia();
        this.numeroProtocoloRedeSim = model.getNumeroProtocoloRedeSim();
        this.cnpjSolicitante = model.getCnpjSolicitante();
        this.nomeEmpresarial = model.getNomeEmpresarial();
        this.dataSolicitacao = model.getDataSolicitacao();
        // Each situation becomes its description, or null when the model has none, so a request
        // that has no reply situation yet still builds a row.
        this.descricaoSituacaoConsulta = model.getSituacaoConsulta() != null ? model.getSituacaoConsulta().getDescription() : null;
        this.descricaoSituacaoResposta = model.getSituacaoResposta() != null ? model.getSituacaoResposta().getDescription() : null;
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

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public String getDescricaoSituacaoConsulta() {
        return descricaoSituacaoConsulta;
    }

    public String getDescricaoSituacaoResposta() {
        return descricaoSituacaoResposta;
    }
}

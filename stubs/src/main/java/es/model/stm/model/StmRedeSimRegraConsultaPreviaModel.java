// Stands in for the maker's library class es.model.stm.model.StmRedeSimRegraConsultaPreviaModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoComparacaoRegraConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoRegraConsultaPreviaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_redesim_regra_consulta_previa")
public class StmRedeSimRegraConsultaPreviaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idRegra;

    private TpRedeSimTipoRegraConsultaPreviaType tipoRegra;

    @ManyToOne
    private StmRedeSimPerguntaModel pergunta;

    private TpRedeSimTipoComparacaoRegraConsultaPreviaType tipoComparacao;

    private String valorEsperado;

    private TpRedeSimSituacaoConsultaPreviaType resultadoSatisfatorio;

    private TpRedeSimSituacaoConsultaPreviaType resultadoInsatisfatorio;

    public Integer getIdRegra() {
        return idRegra;
    }

    public void setIdRegra(Integer idRegra) {
        this.idRegra = idRegra;
    }

    public TpRedeSimTipoRegraConsultaPreviaType getTipoRegra() {
        return tipoRegra;
    }

    public void setTipoRegra(TpRedeSimTipoRegraConsultaPreviaType tipoRegra) {
        this.tipoRegra = tipoRegra;
    }

    public StmRedeSimPerguntaModel getPergunta() {
        return pergunta;
    }

    public void setPergunta(StmRedeSimPerguntaModel pergunta) {
        this.pergunta = pergunta;
    }

    public TpRedeSimTipoComparacaoRegraConsultaPreviaType getTipoComparacao() {
        return tipoComparacao;
    }

    public void setTipoComparacao(TpRedeSimTipoComparacaoRegraConsultaPreviaType tipoComparacao) {
        this.tipoComparacao = tipoComparacao;
    }

    public String getValorEsperado() {
        return valorEsperado;
    }

    public void setValorEsperado(String valorEsperado) {
        this.valorEsperado = valorEsperado;
    }

    public TpRedeSimSituacaoConsultaPreviaType getResultadoSatisfatorio() {
        return resultadoSatisfatorio;
    }

    public void setResultadoSatisfatorio(TpRedeSimSituacaoConsultaPreviaType resultadoSatisfatorio) {
        this.resultadoSatisfatorio = resultadoSatisfatorio;
    }

    public TpRedeSimSituacaoConsultaPreviaType getResultadoInsatisfatorio() {
        return resultadoInsatisfatorio;
    }

    public void setResultadoInsatisfatorio(TpRedeSimSituacaoConsultaPreviaType resultadoInsatisfatorio) {
        this.resultadoInsatisfatorio = resultadoInsatisfatorio;
    }
}

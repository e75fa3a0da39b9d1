// Stands in for the maker's library class es.model.stm.model.StmEmpresaTipoIssModel.
package es.model.stm.model;

import es.model.stm.types.TpFrequenciaIssType;
import es.model.stm.types.TpIssType;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_empresa_tipo_iss")
public class StmEmpresaTipoIssModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaTipoIss;

    @ManyToOne
    private StmEmpresaModel empresa;

    private TpIssType tpIss;

    private TpFrequenciaIssType tpFrequenciaIss;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAlteracao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtArbitracao;

    private Double vlMovimentoIss;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtLiberacao;

    public Integer getIdEmpresaTipoIss() {
        return idEmpresaTipoIss;
    }

    public void setIdEmpresaTipoIss(Integer idEmpresaTipoIss) {
        this.idEmpresaTipoIss = idEmpresaTipoIss;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public TpIssType getTpIss() {
        return tpIss;
    }

    public void setTpIss(TpIssType tpIss) {
        this.tpIss = tpIss;
    }

    public TpFrequenciaIssType getTpFrequenciaIss() {
        return tpFrequenciaIss;
    }

    public void setTpFrequenciaIss(TpFrequenciaIssType tpFrequenciaIss) {
        this.tpFrequenciaIss = tpFrequenciaIss;
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public Date getDtArbitracao() {
        return dtArbitracao;
    }

    public void setDtArbitracao(Date dtArbitracao) {
        this.dtArbitracao = dtArbitracao;
    }

    public Double getVlMovimentoIss() {
        return vlMovimentoIss;
    }

    public void setVlMovimentoIss(Double vlMovimentoIss) {
        this.vlMovimentoIss = vlMovimentoIss;
    }

    public Date getDtLiberacao() {
        return dtLiberacao;
    }

    public void setDtLiberacao(Date dtLiberacao) {
        this.dtLiberacao = dtLiberacao;
    }
}

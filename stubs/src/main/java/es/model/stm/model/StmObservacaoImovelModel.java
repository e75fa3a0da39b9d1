// Stands in for the maker's library class es.model.stm.model.StmObservacaoImovelModel.
package es.model.stm.model;

import es.model.stm.types.TpImovelObservacaoType;
import es.model.stm.types.TpOrigemObservacaoType;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_observacao_imovel")
public class StmObservacaoImovelModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idObservacaoImovel;

    @ManyToOne
    private StmImovelUrbanoModel imovelUrbano;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtObservacaoImovel;

    private TpImovelObservacaoType tpImovelObservacao;

    private TpOrigemObservacaoType tpOrigemObservacao;

    @ManyToOne
    private StmTipoObservacaoModel tipoObservacao;

    @Column(length = 100000)
    private String dsObservacaoImovel;

    public Integer getIdObservacaoImovel() {
        return idObservacaoImovel;
    }

    public void setIdObservacaoImovel(Integer idObservacaoImovel) {
        this.idObservacaoImovel = idObservacaoImovel;
    }

    public StmImovelUrbanoModel getImovelUrbano() {
        return imovelUrbano;
    }

    public void setImovelUrbano(StmImovelUrbanoModel imovelUrbano) {
        this.imovelUrbano = imovelUrbano;
    }

    public Date getDtObservacaoImovel() {
        return dtObservacaoImovel;
    }

    public void setDtObservacaoImovel(Date dtObservacaoImovel) {
        this.dtObservacaoImovel = dtObservacaoImovel;
    }

    public TpImovelObservacaoType getTpImovelObservacao() {
        return tpImovelObservacao;
    }

    public void setTpImovelObservacao(TpImovelObservacaoType tpImovelObservacao) {
        this.tpImovelObservacao = tpImovelObservacao;
    }

    public TpOrigemObservacaoType getTpOrigemObservacao() {
        return tpOrigemObservacao;
    }

    public void setTpOrigemObservacao(TpOrigemObservacaoType tpOrigemObservacao) {
        this.tpOrigemObservacao = tpOrigemObservacao;
    }

    public StmTipoObservacaoModel getTipoObservacao() {
        return tipoObservacao;
    }

    public void setTipoObservacao(StmTipoObservacaoModel tipoObservacao) {
        this.tipoObservacao = tipoObservacao;
    }

    public String getDsObservacaoImovel() {
        return dsObservacaoImovel;
    }

    public void setDsObservacaoImovel(String dsObservacaoImovel) {
        this.dsObservacaoImovel = dsObservacaoImovel;
    }
}

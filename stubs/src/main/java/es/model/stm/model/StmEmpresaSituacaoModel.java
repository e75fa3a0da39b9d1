// Stands in for the maker's library class es.model.stm.model.StmEmpresaSituacaoModel.
package es.model.stm.model;

import es.model.stm.types.StEmpresaType;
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
@Table(name = "stm_empresa_situacao")
public class StmEmpresaSituacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaSituacao;

    @ManyToOne
    private StmEmpresaModel empresa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAlteracaoSituacao;

    private StEmpresaType stEmpresa;

    private String nrProcesso;

    @Column(length = 1000)
    private String dsMotivo;

    public Integer getIdEmpresaSituacao() {
        return idEmpresaSituacao;
    }

    public void setIdEmpresaSituacao(Integer idEmpresaSituacao) {
        this.idEmpresaSituacao = idEmpresaSituacao;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public Date getDtAlteracaoSituacao() {
        return dtAlteracaoSituacao;
    }

    public void setDtAlteracaoSituacao(Date dtAlteracaoSituacao) {
        this.dtAlteracaoSituacao = dtAlteracaoSituacao;
    }

    public StEmpresaType getStEmpresa() {
        return stEmpresa;
    }

    public void setStEmpresa(StEmpresaType stEmpresa) {
        this.stEmpresa = stEmpresa;
    }

    public String getNrProcesso() {
        return nrProcesso;
    }

    public void setNrProcesso(String nrProcesso) {
        this.nrProcesso = nrProcesso;
    }

    public String getDsMotivo() {
        return dsMotivo;
    }

    public void setDsMotivo(String dsMotivo) {
        this.dsMotivo = dsMotivo;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs21ExigenciaModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws21_exigencia")
public class StmWs21ExigenciaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs21Exigencia;

    @ManyToOne
    private StmWs21Model ws21;

    @ManyToOne
    private StmRedeSimMotivoExigenciaModel motivoExigencia;

    public Integer getIdWs21Exigencia() {
        return idWs21Exigencia;
    }

    public void setIdWs21Exigencia(Integer idWs21Exigencia) {
        this.idWs21Exigencia = idWs21Exigencia;
    }

    public StmWs21Model getWs21() {
        return ws21;
    }

    public void setWs21(StmWs21Model ws21) {
        this.ws21 = ws21;
    }

    public StmRedeSimMotivoExigenciaModel getMotivoExigencia() {
        return motivoExigencia;
    }

    public void setMotivoExigencia(StmRedeSimMotivoExigenciaModel motivoExigencia) {
        this.motivoExigencia = motivoExigencia;
    }
}

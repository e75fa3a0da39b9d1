// Stands in for the maker's library class es.model.stm.model.StmRedeSimMotivoExigenciaModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_redesim_motivo_exigencia")
public class StmRedeSimMotivoExigenciaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idMotivoExigencia;

    private String codMotivoExigencia;

    private String descricao;

    public Integer getIdMotivoExigencia() {
        return idMotivoExigencia;
    }

    public void setIdMotivoExigencia(Integer idMotivoExigencia) {
        this.idMotivoExigencia = idMotivoExigencia;
    }

    public String getCodMotivoExigencia() {
        return codMotivoExigencia;
    }

    public void setCodMotivoExigencia(String codMotivoExigencia) {
        this.codMotivoExigencia = codMotivoExigencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

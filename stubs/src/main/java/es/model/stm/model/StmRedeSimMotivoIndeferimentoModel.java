// Stands in for the maker's library class es.model.stm.model.StmRedeSimMotivoIndeferimentoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_redesim_motivo_indeferimento")
public class StmRedeSimMotivoIndeferimentoModel {

    @Id
    private Integer idMotivoIndeferimento;

    private String descricao;

    public Integer getIdMotivoIndeferimento() {
        return idMotivoIndeferimento;
    }

    public void setIdMotivoIndeferimento(Integer idMotivoIndeferimento) {
        this.idMotivoIndeferimento = idMotivoIndeferimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

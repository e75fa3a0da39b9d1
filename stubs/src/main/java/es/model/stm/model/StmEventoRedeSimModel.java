// Stands in for the maker's library class es.model.stm.model.StmEventoRedeSimModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimTipoEventoType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_evento_redesim")
public class StmEventoRedeSimModel {

    @Id
    private Integer idEvento;

    private String descricao;

    private TpRedeSimTipoEventoType tipoEvento;

    public Integer getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Integer idEvento) {
        this.idEvento = idEvento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TpRedeSimTipoEventoType getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TpRedeSimTipoEventoType tipoEvento) {
        this.tipoEvento = tipoEvento;
    }
}

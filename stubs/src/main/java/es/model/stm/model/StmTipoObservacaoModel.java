// Stands in for the maker's library class es.model.stm.model.StmTipoObservacaoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_tipo_observacao")
public class StmTipoObservacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idTipoObservacao;

    @Column(length = 100000)
    private String dsTipoObservacao;

    private Boolean flPadrao;

    private Boolean flAlerta;

    public Integer getIdTipoObservacao() {
        return idTipoObservacao;
    }

    public void setIdTipoObservacao(Integer idTipoObservacao) {
        this.idTipoObservacao = idTipoObservacao;
    }

    public String getDsTipoObservacao() {
        return dsTipoObservacao;
    }

    public void setDsTipoObservacao(String dsTipoObservacao) {
        this.dsTipoObservacao = dsTipoObservacao;
    }

    public Boolean getFlPadrao() {
        return flPadrao;
    }

    public void setFlPadrao(Boolean flPadrao) {
        this.flPadrao = flPadrao;
    }

    public Boolean getFlAlerta() {
        return flAlerta;
    }

    public void setFlAlerta(Boolean flAlerta) {
        this.flAlerta = flAlerta;
    }
}

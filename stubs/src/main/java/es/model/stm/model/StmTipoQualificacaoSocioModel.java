// Stands in for the maker's library class es.model.stm.model.StmTipoQualificacaoSocioModel.
package es.model.stm.model;

import es.model.stm.types.TpCargoSocioType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_tipo_qualificacao_socio")
public class StmTipoQualificacaoSocioModel {

    @Id
    private Integer idTipoQualificacao;

    private String descricao;

    private TpCargoSocioType tipoCargoSocio;

    public Integer getIdTipoQualificacao() {
        return idTipoQualificacao;
    }

    public void setIdTipoQualificacao(Integer idTipoQualificacao) {
        this.idTipoQualificacao = idTipoQualificacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TpCargoSocioType getTipoCargoSocio() {
        return tipoCargoSocio;
    }

    public void setTipoCargoSocio(TpCargoSocioType tipoCargoSocio) {
        this.tipoCargoSocio = tipoCargoSocio;
    }
}

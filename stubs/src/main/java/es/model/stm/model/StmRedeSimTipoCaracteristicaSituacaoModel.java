// Stands in for the maker's library class es.model.stm.model.StmRedeSimTipoCaracteristicaSituacaoModel.
package es.model.stm.model;

import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_redesim_tipo_caract_situacao")
public class StmRedeSimTipoCaracteristicaSituacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idTipoCaracteristicaSituacao;

    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristica;

    private TpRedeSimSituacaoConsultaPreviaType situacaoConsultaPrevia;

    public Integer getIdTipoCaracteristicaSituacao() {
        return idTipoCaracteristicaSituacao;
    }

    public void setIdTipoCaracteristicaSituacao(Integer idTipoCaracteristicaSituacao) {
        this.idTipoCaracteristicaSituacao = idTipoCaracteristicaSituacao;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristica() {
        return tipoCaracteristica;
    }

    public void setTipoCaracteristica(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
        this.tipoCaracteristica = tipoCaracteristica;
    }

    public TpRedeSimSituacaoConsultaPreviaType getSituacaoConsultaPrevia() {
        return situacaoConsultaPrevia;
    }

    public void setSituacaoConsultaPrevia(TpRedeSimSituacaoConsultaPreviaType situacaoConsultaPrevia) {
        this.situacaoConsultaPrevia = situacaoConsultaPrevia;
    }
}

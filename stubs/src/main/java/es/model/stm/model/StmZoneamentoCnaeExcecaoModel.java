// Stands in for the maker's library class es.model.stm.model.StmZoneamentoCnaeExcecaoModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_zoneamento_cnae_excecao")
public class StmZoneamentoCnaeExcecaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idZoneamentoCnaeExcecao;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    @ManyToOne
    private CnaeSubClasseModel subClasse;

    private TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao;

    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaInscricao;

    public Integer getIdZoneamentoCnaeExcecao() {
        return idZoneamentoCnaeExcecao;
    }

    public void setIdZoneamentoCnaeExcecao(Integer idZoneamentoCnaeExcecao) {
        this.idZoneamentoCnaeExcecao = idZoneamentoCnaeExcecao;
    }

    public StmZoneamentoModel getZoneamento() {
        return zoneamento;
    }

    public void setZoneamento(StmZoneamentoModel zoneamento) {
        this.zoneamento = zoneamento;
    }

    public CnaeSubClasseModel getSubClasse() {
        return subClasse;
    }

    public void setSubClasse(CnaeSubClasseModel subClasse) {
        this.subClasse = subClasse;
    }

    public TpRedeSimTipoExcecaoConsultaPreviaType getTipoExcecao() {
        return tipoExcecao;
    }

    public void setTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
        this.tipoExcecao = tipoExcecao;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristicaInscricao() {
        return tipoCaracteristicaInscricao;
    }

    public void setTipoCaracteristicaInscricao(TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaInscricao) {
        this.tipoCaracteristicaInscricao = tipoCaracteristicaInscricao;
    }
}

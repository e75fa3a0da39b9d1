// Stands in for the maker's library class es.model.stm.model.StmZoneamentoCnaeModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_zoneamento_cnae")
public class StmZoneamentoCnaeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idZoneamentoCnae;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    @ManyToOne
    private CnaeSubClasseModel subClasse;

    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristica;

    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaInscricao;

    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaAlteracao;

    @Column(length = 4000)
    private String mensagemPadrao;

    public Integer getIdZoneamentoCnae() {
        return idZoneamentoCnae;
    }

    public void setIdZoneamentoCnae(Integer idZoneamentoCnae) {
        this.idZoneamentoCnae = idZoneamentoCnae;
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

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristica() {
        return tipoCaracteristica;
    }

    public void setTipoCaracteristica(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
        this.tipoCaracteristica = tipoCaracteristica;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristicaInscricao() {
        return tipoCaracteristicaInscricao;
    }

    public void setTipoCaracteristicaInscricao(TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaInscricao) {
        this.tipoCaracteristicaInscricao = tipoCaracteristicaInscricao;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristicaAlteracao() {
        return tipoCaracteristicaAlteracao;
    }

    public void setTipoCaracteristicaAlteracao(TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaAlteracao) {
        this.tipoCaracteristicaAlteracao = tipoCaracteristicaAlteracao;
    }

    public String getMensagemPadrao() {
        return mensagemPadrao;
    }

    public void setMensagemPadrao(String mensagemPadrao) {
        this.mensagemPadrao = mensagemPadrao;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmZoneamentoCnaeCondicionanteModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_zoneamento_cnae_condicionante")
public class StmZoneamentoCnaeCondicionanteModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idZoneamentoCnaeCondicionante;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    @ManyToOne
    private CnaeSubClasseModel subClasse;

    private String descricao;

    @ManyToOne
    private StmRedeSimRegraConsultaPreviaModel regra;

    public Integer getIdZoneamentoCnaeCondicionante() {
        return idZoneamentoCnaeCondicionante;
    }

    public void setIdZoneamentoCnaeCondicionante(Integer idZoneamentoCnaeCondicionante) {
        this.idZoneamentoCnaeCondicionante = idZoneamentoCnaeCondicionante;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public StmRedeSimRegraConsultaPreviaModel getRegra() {
        return regra;
    }

    public void setRegra(StmRedeSimRegraConsultaPreviaModel regra) {
        this.regra = regra;
    }
}

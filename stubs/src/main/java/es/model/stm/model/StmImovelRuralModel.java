// Stands in for the maker's library class es.model.stm.model.StmImovelRuralModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_imovel_rural")
public class StmImovelRuralModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idImovelRural;

    private Integer nrInscricao;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    public Integer getIdImovelRural() {
        return idImovelRural;
    }

    public void setIdImovelRural(Integer idImovelRural) {
        this.idImovelRural = idImovelRural;
    }

    public Integer getNrInscricao() {
        return nrInscricao;
    }

    public void setNrInscricao(Integer nrInscricao) {
        this.nrInscricao = nrInscricao;
    }

    public StmZoneamentoModel getZoneamento() {
        return zoneamento;
    }

    public void setZoneamento(StmZoneamentoModel zoneamento) {
        this.zoneamento = zoneamento;
    }
}

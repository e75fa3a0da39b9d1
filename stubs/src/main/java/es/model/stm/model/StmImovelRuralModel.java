// Stands in for the maker's library class es.model.stm.model.StmImovelRuralModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_imovel_rural")
public class StmImovelRuralModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idImovelRural;

    private Integer nrInscricaoImovel;

    public Integer getIdImovelRural() {
        return idImovelRural;
    }

    public void setIdImovelRural(Integer idImovelRural) {
        this.idImovelRural = idImovelRural;
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public void setNrInscricaoImovel(Integer nrInscricaoImovel) {
        this.nrInscricaoImovel = nrInscricaoImovel;
    }
}

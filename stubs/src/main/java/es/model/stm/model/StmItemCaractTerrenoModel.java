// Stands in for the maker's library class es.model.stm.model.StmItemCaractTerrenoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_item_caract_terreno")
public class StmItemCaractTerrenoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idItemCaractTerreno;

    private Integer nrItemCaractTerreno;

    @Column(length = 100000)
    private String dsItemCaractTerreno;

    @ManyToOne
    private StmCaractTerrenoModel caractTerreno;

    public Integer getIdItemCaractTerreno() {
        return idItemCaractTerreno;
    }

    public void setIdItemCaractTerreno(Integer idItemCaractTerreno) {
        this.idItemCaractTerreno = idItemCaractTerreno;
    }

    public Integer getNrItemCaractTerreno() {
        return nrItemCaractTerreno;
    }

    public void setNrItemCaractTerreno(Integer nrItemCaractTerreno) {
        this.nrItemCaractTerreno = nrItemCaractTerreno;
    }

    public String getDsItemCaractTerreno() {
        return dsItemCaractTerreno;
    }

    public void setDsItemCaractTerreno(String dsItemCaractTerreno) {
        this.dsItemCaractTerreno = dsItemCaractTerreno;
    }

    public StmCaractTerrenoModel getCaractTerreno() {
        return caractTerreno;
    }

    public void setCaractTerreno(StmCaractTerrenoModel caractTerreno) {
        this.caractTerreno = caractTerreno;
    }
}

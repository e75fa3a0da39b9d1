// Stands in for the maker's library class es.model.stm.model.StmCaractTerrenoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_caract_terreno")
public class StmCaractTerrenoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idCaractTerreno;

    private Integer nrCaractTerreno;

    @Column(length = 100000)
    private String dsCaractTerreno;

    public Integer getIdCaractTerreno() {
        return idCaractTerreno;
    }

    public void setIdCaractTerreno(Integer idCaractTerreno) {
        this.idCaractTerreno = idCaractTerreno;
    }

    public Integer getNrCaractTerreno() {
        return nrCaractTerreno;
    }

    public void setNrCaractTerreno(Integer nrCaractTerreno) {
        this.nrCaractTerreno = nrCaractTerreno;
    }

    public String getDsCaractTerreno() {
        return dsCaractTerreno;
    }

    public void setDsCaractTerreno(String dsCaractTerreno) {
        this.dsCaractTerreno = dsCaractTerreno;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmImovelItemCaractTerrModel.
package es.model.stm.model;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "stm_imovel_item_caract_terr")
public class StmImovelItemCaractTerrModel {

    @EmbeddedId
    private PK pk;

    @ManyToOne
    @JoinColumn(name = "idImovelUrbano", insertable = false, updatable = false)
    private StmImovelUrbanoModel imovelUrbano;

    @ManyToOne
    @JoinColumn(name = "idItemCaractTerreno", insertable = false, updatable = false)
    private StmItemCaractTerrenoModel itemCaractTerreno;

    public PK getPk() {
        return pk;
    }

    public void setPk(PK pk) {
        this.pk = pk;
    }

    public StmImovelUrbanoModel getImovelUrbano() {
        return imovelUrbano;
    }

    public void setImovelUrbano(StmImovelUrbanoModel imovelUrbano) {
        this.imovelUrbano = imovelUrbano;
    }

    public StmItemCaractTerrenoModel getItemCaractTerreno() {
        return itemCaractTerreno;
    }

    public void setItemCaractTerreno(StmItemCaractTerrenoModel itemCaractTerreno) {
        this.itemCaractTerreno = itemCaractTerreno;
    }

    @Embeddable
    public static class PK implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer idImovelUrbano;

        private Integer idItemCaractTerreno;

        public Integer getIdImovelUrbano() {
            return idImovelUrbano;
        }

        public void setIdImovelUrbano(Integer idImovelUrbano) {
            this.idImovelUrbano = idImovelUrbano;
        }

        public Integer getIdItemCaractTerreno() {
            return idItemCaractTerreno;
        }

        public void setIdItemCaractTerreno(Integer idItemCaractTerreno) {
            this.idItemCaractTerreno = idItemCaractTerreno;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PK)) {
                return false;
            }
            PK outra = (PK) obj;
            return Objects.equals(idImovelUrbano, outra.idImovelUrbano) && Objects.equals(idItemCaractTerreno, outra.idItemCaractTerreno);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idImovelUrbano, idItemCaractTerreno);
        }
    }
}

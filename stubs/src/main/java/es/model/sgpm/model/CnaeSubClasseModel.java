// Stands in for the maker's library class es.model.sgpm.model.CnaeSubClasseModel.
package es.model.sgpm.model;

import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_cnae_subclasse")
public class CnaeSubClasseModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSubClasse;

    private String nrSubClasse;

    @Column(length = 100000)
    private String dsSubClasse;

    private IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd;

    public Integer getIdSubClasse() {
        return idSubClasse;
    }

    public void setIdSubClasse(Integer idSubClasse) {
        this.idSubClasse = idSubClasse;
    }

    public String getNrSubClasse() {
        return nrSubClasse;
    }

    public void setNrSubClasse(String nrSubClasse) {
        this.nrSubClasse = nrSubClasse;
    }

    public String getDsSubClasse() {
        return dsSubClasse;
    }

    public void setDsSubClasse(String dsSubClasse) {
        this.dsSubClasse = dsSubClasse;
    }

    public IsPermiteExercerAtivForaEndType getIsPermiteExercerAtivForaEnd() {
        return isPermiteExercerAtivForaEnd;
    }

    public void setIsPermiteExercerAtivForaEnd(IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd) {
        this.isPermiteExercerAtivForaEnd = isPermiteExercerAtivForaEnd;
    }
}

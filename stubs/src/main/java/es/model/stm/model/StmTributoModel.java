// Stands in for the maker's library class es.model.stm.model.StmTributoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_tributo")
public class StmTributoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idTributo;

    private String nmTributo;

    private Double vlTributo;

    public Integer getIdTributo() {
        return idTributo;
    }

    public void setIdTributo(Integer idTributo) {
        this.idTributo = idTributo;
    }

    public String getNmTributo() {
        return nmTributo;
    }

    public void setNmTributo(String nmTributo) {
        this.nmTributo = nmTributo;
    }

    public Double getVlTributo() {
        return vlTributo;
    }

    public void setVlTributo(Double vlTributo) {
        this.vlTributo = vlTributo;
    }
}

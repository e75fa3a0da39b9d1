// Stands in for the maker's library class es.model.stm.model.StmGuiaModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_guia")
public class StmGuiaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idGuia;

    public Integer getIdGuia() {
        return idGuia;
    }

    public void setIdGuia(Integer idGuia) {
        this.idGuia = idGuia;
    }
}

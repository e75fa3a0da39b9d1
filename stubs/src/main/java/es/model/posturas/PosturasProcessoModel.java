// Stands in for the maker's library class es.model.posturas.PosturasProcessoModel.
package es.model.posturas;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "posturas_processo")
public class PosturasProcessoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idProcesso;

    private String nomeProcesso;

    public Integer getIdProcesso() {
        return idProcesso;
    }

    public void setIdProcesso(Integer idProcesso) {
        this.idProcesso = idProcesso;
    }

    public String getNomeProcesso() {
        return nomeProcesso;
    }

    public void setNomeProcesso(String nomeProcesso) {
        this.nomeProcesso = nomeProcesso;
    }
}

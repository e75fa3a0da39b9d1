// Stands in for the maker's library class es.model.stm.model.StmFinalidadeCertidaoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_finalidade_certidao")
public class StmFinalidadeCertidaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idFinalidadeCertidao;

    @Column(length = 100000)
    private String dsFinalidadeCertidao;

    public Integer getIdFinalidadeCertidao() {
        return idFinalidadeCertidao;
    }

    public void setIdFinalidadeCertidao(Integer idFinalidadeCertidao) {
        this.idFinalidadeCertidao = idFinalidadeCertidao;
    }

    public String getDsFinalidadeCertidao() {
        return dsFinalidadeCertidao;
    }

    public void setDsFinalidadeCertidao(String dsFinalidadeCertidao) {
        this.dsFinalidadeCertidao = dsFinalidadeCertidao;
    }
}

// Stands in for the maker's library class es.model.sgpm.model.NaturezaJuridicaModel.
package es.model.sgpm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_natureza_juridica")
public class NaturezaJuridicaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idNatJur;

    private String nrNatJur;

    @Column(length = 100000)
    private String dsNatJur;

    public Integer getIdNatJur() {
        return idNatJur;
    }

    public void setIdNatJur(Integer idNatJur) {
        this.idNatJur = idNatJur;
    }

    public String getNrNatJur() {
        return nrNatJur;
    }

    public void setNrNatJur(String nrNatJur) {
        this.nrNatJur = nrNatJur;
    }

    public String getDsNatJur() {
        return dsNatJur;
    }

    public void setDsNatJur(String dsNatJur) {
        this.dsNatJur = dsNatJur;
    }
}

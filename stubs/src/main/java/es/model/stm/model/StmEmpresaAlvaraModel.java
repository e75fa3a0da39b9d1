// Stands in for the maker's library class es.model.stm.model.StmEmpresaAlvaraModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa_alvara")
public class StmEmpresaAlvaraModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaAlvara;

    private Integer nrAlvara;

    private Integer nrExercicio;

    @Lob
    @Column(length = 100000)
    private String dsAlvara;

    public Integer getIdEmpresaAlvara() {
        return idEmpresaAlvara;
    }

    public void setIdEmpresaAlvara(Integer idEmpresaAlvara) {
        this.idEmpresaAlvara = idEmpresaAlvara;
    }

    public Integer getNrAlvara() {
        return nrAlvara;
    }

    public void setNrAlvara(Integer nrAlvara) {
        this.nrAlvara = nrAlvara;
    }

    public Integer getNrExercicio() {
        return nrExercicio;
    }

    public void setNrExercicio(Integer nrExercicio) {
        this.nrExercicio = nrExercicio;
    }

    public String getDsAlvara() {
        return dsAlvara;
    }

    public void setDsAlvara(String dsAlvara) {
        this.dsAlvara = dsAlvara;
    }
}

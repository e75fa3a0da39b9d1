// Stands in for the maker's library class es.model.stm.model.StmTipoProfissionalModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_tipo_profissional")
public class StmTipoProfissionalModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idTipoProfissional;

    @Column(length = 100000)
    private String dsTipoProfissional;

    @Column(length = 100000)
    private String dsTipoDocumento;

    public Integer getIdTipoProfissional() {
        return idTipoProfissional;
    }

    public void setIdTipoProfissional(Integer idTipoProfissional) {
        this.idTipoProfissional = idTipoProfissional;
    }

    public String getDsTipoProfissional() {
        return dsTipoProfissional;
    }

    public void setDsTipoProfissional(String dsTipoProfissional) {
        this.dsTipoProfissional = dsTipoProfissional;
    }

    public String getDsTipoDocumento() {
        return dsTipoDocumento;
    }

    public void setDsTipoDocumento(String dsTipoDocumento) {
        this.dsTipoDocumento = dsTipoDocumento;
    }
}

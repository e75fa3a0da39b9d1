// Stands in for the maker's library class es.model.stm.model.StmModeloDocumentoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_modelo_documento")
public class StmModeloDocumentoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idModeloDocumento;

    private String nmModeloDocumento;

    public Integer getIdModeloDocumento() {
        return idModeloDocumento;
    }

    public void setIdModeloDocumento(Integer idModeloDocumento) {
        this.idModeloDocumento = idModeloDocumento;
    }

    public String getNmModeloDocumento() {
        return nmModeloDocumento;
    }

    public void setNmModeloDocumento(String nmModeloDocumento) {
        this.nmModeloDocumento = nmModeloDocumento;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmServicoPublicoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_servico_publico")
public class StmServicoPublicoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idServicoPublico;

    @Column(length = 100000)
    private String dsServicoPublico;

    public Integer getIdServicoPublico() {
        return idServicoPublico;
    }

    public void setIdServicoPublico(Integer idServicoPublico) {
        this.idServicoPublico = idServicoPublico;
    }

    public String getDsServicoPublico() {
        return dsServicoPublico;
    }

    public void setDsServicoPublico(String dsServicoPublico) {
        this.dsServicoPublico = dsServicoPublico;
    }
}

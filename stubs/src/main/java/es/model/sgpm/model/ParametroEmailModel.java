// Stands in for the maker's library class es.model.sgpm.model.ParametroEmailModel.
package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_parametro_email")
public class ParametroEmailModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idParametroEmail;

    private String servidorSmtp;

    private Integer portaSmtp;

    public Integer getIdParametroEmail() {
        return idParametroEmail;
    }

    public void setIdParametroEmail(Integer idParametroEmail) {
        this.idParametroEmail = idParametroEmail;
    }

    public String getServidorSmtp() {
        return servidorSmtp;
    }

    public void setServidorSmtp(String servidorSmtp) {
        this.servidorSmtp = servidorSmtp;
    }

    public Integer getPortaSmtp() {
        return portaSmtp;
    }

    public void setPortaSmtp(Integer portaSmtp) {
        this.portaSmtp = portaSmtp;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmCertidaoModel.
package es.model.stm.model;

import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_certidao")
public class StmCertidaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idCertidao;

    private Integer nrCertidao;

    private Integer nrExercicioCertidao;

    private Integer idCadastro;

    private Integer tpCertidao;

    private String nrProtocolo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtEmissao;

    @Lob
    @Column(length = 100000)
    private String dsCertidao;

    public Integer getIdCertidao() {
        return idCertidao;
    }

    public void setIdCertidao(Integer idCertidao) {
        this.idCertidao = idCertidao;
    }

    public Integer getNrCertidao() {
        return nrCertidao;
    }

    public void setNrCertidao(Integer nrCertidao) {
        this.nrCertidao = nrCertidao;
    }

    public Integer getNrExercicioCertidao() {
        return nrExercicioCertidao;
    }

    public void setNrExercicioCertidao(Integer nrExercicioCertidao) {
        this.nrExercicioCertidao = nrExercicioCertidao;
    }

    public Integer getIdCadastro() {
        return idCadastro;
    }

    public void setIdCadastro(Integer idCadastro) {
        this.idCadastro = idCadastro;
    }

    public Integer getTpCertidao() {
        return tpCertidao;
    }

    public void setTpCertidao(Integer tpCertidao) {
        this.tpCertidao = tpCertidao;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Date getDtEmissao() {
        return dtEmissao;
    }

    public void setDtEmissao(Date dtEmissao) {
        this.dtEmissao = dtEmissao;
    }

    public String getDsCertidao() {
        return dsCertidao;
    }

    public void setDsCertidao(String dsCertidao) {
        this.dsCertidao = dsCertidao;
    }
}

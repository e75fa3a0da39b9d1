// Stands in for the maker's library class es.model.posturas.PosturasProcessoEmpresaModel.
package es.model.posturas;

import es.model.stm.model.StmEmpresaModel;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "posturas_processo_empresa")
public class PosturasProcessoEmpresaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idProcessoEmpresa;

    @ManyToOne
    private PosturasProcessoModel processo;

    @ManyToOne
    private StmEmpresaModel empresa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAbertura;

    public Integer getIdProcessoEmpresa() {
        return idProcessoEmpresa;
    }

    public void setIdProcessoEmpresa(Integer idProcessoEmpresa) {
        this.idProcessoEmpresa = idProcessoEmpresa;
    }

    public PosturasProcessoModel getProcesso() {
        return processo;
    }

    public void setProcesso(PosturasProcessoModel processo) {
        this.processo = processo;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public Date getDtAbertura() {
        return dtAbertura;
    }

    public void setDtAbertura(Date dtAbertura) {
        this.dtAbertura = dtAbertura;
    }
}

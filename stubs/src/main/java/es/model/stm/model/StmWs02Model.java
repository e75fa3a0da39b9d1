// Stands in for the maker's library class es.model.stm.model.StmWs02Model.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimTipoEventoType;
import javax.persistence.CascadeType;
import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_ws02")
public class StmWs02Model {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02;

    private String protocoloRedeSim;

    private TpRedeSimTipoEventoType tipoEventoRedeSim;

    private String tipoClassificaoRisco;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRecebimento;

    @OneToOne(cascade = CascadeType.ALL)
    private StmWs02EmpresaModel ws02Empresa;

    @OneToMany(mappedBy = "ws02", cascade = CascadeType.ALL)
    private List<StmWs02EventoRedeSimModel> eventoRedeSimCollection;

    public Integer getIdWs02() {
        return idWs02;
    }

    public void setIdWs02(Integer idWs02) {
        this.idWs02 = idWs02;
    }

    public String getProtocoloRedeSim() {
        return protocoloRedeSim;
    }

    public void setProtocoloRedeSim(String protocoloRedeSim) {
        this.protocoloRedeSim = protocoloRedeSim;
    }

    public TpRedeSimTipoEventoType getTipoEventoRedeSim() {
        return tipoEventoRedeSim;
    }

    public void setTipoEventoRedeSim(TpRedeSimTipoEventoType tipoEventoRedeSim) {
        this.tipoEventoRedeSim = tipoEventoRedeSim;
    }

    public String getTipoClassificaoRisco() {
        return tipoClassificaoRisco;
    }

    public void setTipoClassificaoRisco(String tipoClassificaoRisco) {
        this.tipoClassificaoRisco = tipoClassificaoRisco;
    }

    public Date getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public StmWs02EmpresaModel getWs02Empresa() {
        return ws02Empresa;
    }

    public void setWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
        this.ws02Empresa = ws02Empresa;
    }

    public List<StmWs02EventoRedeSimModel> getEventoRedeSimCollection() {
        return eventoRedeSimCollection;
    }

    public void setEventoRedeSimCollection(List<StmWs02EventoRedeSimModel> eventoRedeSimCollection) {
        this.eventoRedeSimCollection = eventoRedeSimCollection;
    }
}

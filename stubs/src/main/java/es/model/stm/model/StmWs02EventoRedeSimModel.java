// Stands in for the maker's library class es.model.stm.model.StmWs02EventoRedeSimModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws02_evento_redesim")
public class StmWs02EventoRedeSimModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02EventoRedeSim;

    @ManyToOne
    private StmWs02Model ws02;

    @ManyToOne
    private StmEventoRedeSimModel eventoRedeSim;

    public Integer getIdWs02EventoRedeSim() {
        return idWs02EventoRedeSim;
    }

    public void setIdWs02EventoRedeSim(Integer idWs02EventoRedeSim) {
        this.idWs02EventoRedeSim = idWs02EventoRedeSim;
    }

    public StmWs02Model getWs02() {
        return ws02;
    }

    public void setWs02(StmWs02Model ws02) {
        this.ws02 = ws02;
    }

    public StmEventoRedeSimModel getEventoRedeSim() {
        return eventoRedeSim;
    }

    public void setEventoRedeSim(StmEventoRedeSimModel eventoRedeSim) {
        this.eventoRedeSim = eventoRedeSim;
    }
}

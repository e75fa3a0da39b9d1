// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaEventoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_evento")
public class StmConsultaPreviaEventoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaEvento;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    @ManyToOne
    private StmEventoRedeSimModel evento;

    public Integer getIdConsultaPreviaEvento() {
        return idConsultaPreviaEvento;
    }

    public void setIdConsultaPreviaEvento(Integer idConsultaPreviaEvento) {
        this.idConsultaPreviaEvento = idConsultaPreviaEvento;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public StmEventoRedeSimModel getEvento() {
        return evento;
    }

    public void setEvento(StmEventoRedeSimModel evento) {
        this.evento = evento;
    }
}

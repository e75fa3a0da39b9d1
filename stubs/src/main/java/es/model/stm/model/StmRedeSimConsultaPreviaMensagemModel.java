// Stands in for the maker's library class es.model.stm.model.StmRedeSimConsultaPreviaMensagemModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimMensagemConsultaPreviaType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_redesim_consulta_previa_mensagem")
public class StmRedeSimConsultaPreviaMensagemModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idMensagem;

    private TpRedeSimMensagemConsultaPreviaType tipoMensagem;

    @Column(length = 4000)
    private String mensagem;

    public Integer getIdMensagem() {
        return idMensagem;
    }

    public void setIdMensagem(Integer idMensagem) {
        this.idMensagem = idMensagem;
    }

    public TpRedeSimMensagemConsultaPreviaType getTipoMensagem() {
        return tipoMensagem;
    }

    public void setTipoMensagem(TpRedeSimMensagemConsultaPreviaType tipoMensagem) {
        this.tipoMensagem = tipoMensagem;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}

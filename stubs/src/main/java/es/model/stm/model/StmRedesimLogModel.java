// Stands in for the maker's library class es.model.stm.model.StmRedesimLogModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedesimLogType;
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
@Table(name = "stm_redesim_log")
public class StmRedesimLogModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idRedesimLog;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHora;

    @Column(length = 100000)
    private String mensagem;

    @Column(length = 4000)
    private String stackTrace;

    private TpRedesimLogType tipo;

    private TpRedeSimLogOrigemType origem;

    @Lob
    private byte[] json;

    public Integer getIdRedesimLog() {
        return idRedesimLog;
    }

    public void setIdRedesimLog(Integer idRedesimLog) {
        this.idRedesimLog = idRedesimLog;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public TpRedesimLogType getTipo() {
        return tipo;
    }

    public void setTipo(TpRedesimLogType tipo) {
        this.tipo = tipo;
    }

    public TpRedeSimLogOrigemType getOrigem() {
        return origem;
    }

    public void setOrigem(TpRedeSimLogOrigemType origem) {
        this.origem = origem;
    }

    public byte[] getJson() {
        return json;
    }

    public void setJson(byte[] json) {
        this.json = json;
    }
}

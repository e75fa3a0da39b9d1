// Stands in for the maker's library class es.model.stm.model.StmExportacaoNfsPendenteModel.
package es.model.stm.model;

import es.model.stm.types.TpAmbienteNfsType;
import es.model.stm.types.TpExportacaoParaNfs;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_exportacao_nfs_pendente")
public class StmExportacaoNfsPendenteModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idExportacaoNfsPendente;

    @Temporal(TemporalType.TIMESTAMP)
    private Date data;

    private TpAmbienteNfsType ambienteDestino;

    private TpExportacaoParaNfs tipo;

    private Integer idRegistro;

    public Integer getIdExportacaoNfsPendente() {
        return idExportacaoNfsPendente;
    }

    public void setIdExportacaoNfsPendente(Integer idExportacaoNfsPendente) {
        this.idExportacaoNfsPendente = idExportacaoNfsPendente;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public TpAmbienteNfsType getAmbienteDestino() {
        return ambienteDestino;
    }

    public void setAmbienteDestino(TpAmbienteNfsType ambienteDestino) {
        this.ambienteDestino = ambienteDestino;
    }

    public TpExportacaoParaNfs getTipo() {
        return tipo;
    }

    public void setTipo(TpExportacaoParaNfs tipo) {
        this.tipo = tipo;
    }

    public Integer getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(Integer idRegistro) {
        this.idRegistro = idRegistro;
    }
}

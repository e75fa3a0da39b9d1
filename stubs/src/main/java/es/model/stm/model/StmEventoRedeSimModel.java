// Stands in for the maker's library class es.model.stm.model.StmEventoRedeSimModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_evento_redesim")
public class StmEventoRedeSimModel {

    @Id
    private Integer idEvento;

    private String descricao;

    private TpRedeSimTipoEventoType tipoEvento;

    private TpRedeSimSimNaoType permiteGerarDocumentoInscricaoMunicipal;

    private TpRedeSimSimNaoType permiteGerarTaxas;

    public Integer getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Integer idEvento) {
        this.idEvento = idEvento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TpRedeSimSimNaoType getPermiteGerarDocumentoInscricaoMunicipal() {
        return permiteGerarDocumentoInscricaoMunicipal;
    }

    public void setPermiteGerarDocumentoInscricaoMunicipal(TpRedeSimSimNaoType permiteGerarDocumentoInscricaoMunicipal) {
        this.permiteGerarDocumentoInscricaoMunicipal = permiteGerarDocumentoInscricaoMunicipal;
    }

    public TpRedeSimSimNaoType getPermiteGerarTaxas() {
        return permiteGerarTaxas;
    }

    public void setPermiteGerarTaxas(TpRedeSimSimNaoType permiteGerarTaxas) {
        this.permiteGerarTaxas = permiteGerarTaxas;
    }

    public TpRedeSimTipoEventoType getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TpRedeSimTipoEventoType tipoEvento) {
        this.tipoEvento = tipoEvento;
    }
}

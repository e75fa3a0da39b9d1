// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaTipoUnidadeModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimTipoUnidadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_tipo_unidade")
public class StmConsultaPreviaTipoUnidadeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaTipoUnidade;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private TpRedeSimTipoUnidadeType codigoTipoUnidade;

    public Integer getIdConsultaPreviaTipoUnidade() {
        return idConsultaPreviaTipoUnidade;
    }

    public void setIdConsultaPreviaTipoUnidade(Integer idConsultaPreviaTipoUnidade) {
        this.idConsultaPreviaTipoUnidade = idConsultaPreviaTipoUnidade;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public TpRedeSimTipoUnidadeType getCodigoTipoUnidade() {
        return codigoTipoUnidade;
    }

    public void setCodigoTipoUnidade(TpRedeSimTipoUnidadeType codigoTipoUnidade) {
        this.codigoTipoUnidade = codigoTipoUnidade;
    }
}

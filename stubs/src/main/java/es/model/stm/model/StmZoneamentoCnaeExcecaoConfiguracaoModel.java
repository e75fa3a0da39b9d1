// Stands in for the maker's library class es.model.stm.model.StmZoneamentoCnaeExcecaoConfiguracaoModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_zoneamento_cnae_excecao_config")
public class StmZoneamentoCnaeExcecaoConfiguracaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idZoneamentoCnaeExcecaoConfig;

    private TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao;

    @ManyToOne
    private StmRedeSimPerguntaModel pergunta;

    public Integer getIdZoneamentoCnaeExcecaoConfig() {
        return idZoneamentoCnaeExcecaoConfig;
    }

    public void setIdZoneamentoCnaeExcecaoConfig(Integer idZoneamentoCnaeExcecaoConfig) {
        this.idZoneamentoCnaeExcecaoConfig = idZoneamentoCnaeExcecaoConfig;
    }

    public TpRedeSimTipoExcecaoConsultaPreviaType getTipoExcecao() {
        return tipoExcecao;
    }

    public void setTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
        this.tipoExcecao = tipoExcecao;
    }

    public StmRedeSimPerguntaModel getPergunta() {
        return pergunta;
    }

    public void setPergunta(StmRedeSimPerguntaModel pergunta) {
        this.pergunta = pergunta;
    }
}

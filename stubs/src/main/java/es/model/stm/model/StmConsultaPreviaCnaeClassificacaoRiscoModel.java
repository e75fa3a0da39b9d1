// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaCnaeClassificacaoRiscoModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimOrgaoInteressadoPerguntaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_cnae_classif_risco")
public class StmConsultaPreviaCnaeClassificacaoRiscoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaCnaeClassifRisco;

    @ManyToOne
    private StmConsultaPreviaCnaeModel consultaPreviaCnae;

    private TpRedeSimOrgaoInteressadoPerguntaType orgaoInteressado;

    private TpRedeSimClassificacaoRiscoType classificacaoRisco;

    public Integer getIdConsultaPreviaCnaeClassifRisco() {
        return idConsultaPreviaCnaeClassifRisco;
    }

    public void setIdConsultaPreviaCnaeClassifRisco(Integer idConsultaPreviaCnaeClassifRisco) {
        this.idConsultaPreviaCnaeClassifRisco = idConsultaPreviaCnaeClassifRisco;
    }

    public StmConsultaPreviaCnaeModel getConsultaPreviaCnae() {
        return consultaPreviaCnae;
    }

    public void setConsultaPreviaCnae(StmConsultaPreviaCnaeModel consultaPreviaCnae) {
        this.consultaPreviaCnae = consultaPreviaCnae;
    }

    public TpRedeSimOrgaoInteressadoPerguntaType getOrgaoInteressado() {
        return orgaoInteressado;
    }

    public void setOrgaoInteressado(TpRedeSimOrgaoInteressadoPerguntaType orgaoInteressado) {
        this.orgaoInteressado = orgaoInteressado;
    }

    public TpRedeSimClassificacaoRiscoType getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(TpRedeSimClassificacaoRiscoType classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }
}

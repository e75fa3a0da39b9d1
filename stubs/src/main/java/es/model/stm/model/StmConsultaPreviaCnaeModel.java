// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaCnaeModel.
package es.model.stm.model;

import es.model.sgpm.model.CnaeSubClasseModel;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_cnae")
public class StmConsultaPreviaCnaeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaCnae;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private String codigoCnae;

    @ManyToOne
    private CnaeSubClasseModel cnaeSubClasse;

    private boolean exerceNoEndereco;

    private boolean principal;

    @OneToMany(mappedBy = "consultaPreviaCnae")
    private List<StmConsultaPreviaCnaeClassificacaoRiscoModel> cnaeClassificacaoRiscoCollection;

    public Integer getIdConsultaPreviaCnae() {
        return idConsultaPreviaCnae;
    }

    public void setIdConsultaPreviaCnae(Integer idConsultaPreviaCnae) {
        this.idConsultaPreviaCnae = idConsultaPreviaCnae;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public String getCodigoCnae() {
        return codigoCnae;
    }

    public void setCodigoCnae(String codigoCnae) {
        this.codigoCnae = codigoCnae;
    }

    public CnaeSubClasseModel getCnaeSubClasse() {
        return cnaeSubClasse;
    }

    public void setCnaeSubClasse(CnaeSubClasseModel cnaeSubClasse) {
        this.cnaeSubClasse = cnaeSubClasse;
    }

    public boolean isExerceNoEndereco() {
        return exerceNoEndereco;
    }

    public void setExerceNoEndereco(boolean exerceNoEndereco) {
        this.exerceNoEndereco = exerceNoEndereco;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public List<StmConsultaPreviaCnaeClassificacaoRiscoModel> getCnaeClassificacaoRiscoCollection() {
        return cnaeClassificacaoRiscoCollection;
    }

    public void setCnaeClassificacaoRiscoCollection(List<StmConsultaPreviaCnaeClassificacaoRiscoModel> cnaeClassificacaoRiscoCollection) {
        this.cnaeClassificacaoRiscoCollection = cnaeClassificacaoRiscoCollection;
    }
}

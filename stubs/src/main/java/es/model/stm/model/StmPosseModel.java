// Stands in for the maker's library class es.model.stm.model.StmPosseModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import java.util.Date;
import java.util.List;
import java.util.ArrayList;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_posse")
public class StmPosseModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idPosse;

    @ManyToOne
    private StmImovelUrbanoModel imovelUrbano;

    @ManyToOne
    private StmImovelRuralModel imovelRural;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtInicioPosse;

    @OneToMany(mappedBy = "posse")
    private List<StmPessoaPosseModel> pessoaPosseCollection;

    public Integer getIdPosse() {
        return idPosse;
    }

    public void setIdPosse(Integer idPosse) {
        this.idPosse = idPosse;
    }

    public StmImovelUrbanoModel getImovelUrbano() {
        return imovelUrbano;
    }

    public void setImovelUrbano(StmImovelUrbanoModel imovelUrbano) {
        this.imovelUrbano = imovelUrbano;
    }

    public StmImovelRuralModel getImovelRural() {
        return imovelRural;
    }

    public void setImovelRural(StmImovelRuralModel imovelRural) {
        this.imovelRural = imovelRural;
    }

    public Date getDtInicioPosse() {
        return dtInicioPosse;
    }

    public void setDtInicioPosse(Date dtInicioPosse) {
        this.dtInicioPosse = dtInicioPosse;
    }

    public List<StmPessoaPosseModel> getPessoaPosseCollection() {
        return pessoaPosseCollection;
    }

    public void setPessoaPosseCollection(List<StmPessoaPosseModel> pessoaPosseCollection) {
        this.pessoaPosseCollection = pessoaPosseCollection;
    }

    /** The holders of this possession, never null. */
    public List<StmPessoaPosseModel> getPessoaPosseAsList() {
        return pessoaPosseCollection == null ? new ArrayList<>() : new ArrayList<>(pessoaPosseCollection);
    }

    /** The possession with the latest start, the greatest id among equal starts; null without any. */
    static StmPosseModel ultimaDe(List<StmPosseModel> posses) {
        StmPosseModel ultima = null;
        if (posses != null) {
            for (StmPosseModel posse : posses) {
                if (ultima == null || posterior(posse, ultima)) {
                    ultima = posse;
                }
            }
        }
        return ultima;
    }

    private static boolean posterior(StmPosseModel posse, StmPosseModel outra) {
        Date inicio = posse.dtInicioPosse;
        Date inicioOutra = outra.dtInicioPosse;
        if (inicio != null && inicioOutra != null && !inicio.equals(inicioOutra)) {
            return inicio.after(inicioOutra);
        }
        if (inicio != null && inicioOutra == null) {
            return true;
        }
        if (inicio == null && inicioOutra != null) {
            return false;
        }
        return posse.idPosse > outra.idPosse;
    }

    /** The first holder of this possession, or null. */
    PessoaModel primeiroPossuidor() {
        List<StmPessoaPosseModel> pessoas = getPessoaPosseAsList();
        return pessoas.isEmpty() ? null : pessoas.get(0).getPessoa();
    }
}

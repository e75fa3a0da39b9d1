// Stands in for the maker's library class es.model.stm.model.StmAtividadeModel.
package es.model.stm.model;

import es.base.TpActionType;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.types.IsExerceAtividadeCnaeNoLocalType;
import es.model.stm.types.IsPrincipalAtividadeCnaeType;
import es.model.stm.types.IsTributaAtividadeCnaeTaxaType;
import es.model.stm.types.IsTributaAtividadeCnaeType;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "stm_atividade")
public class StmAtividadeModel {

    @EmbeddedId
    private PK pk;

    @ManyToOne
    @MapsId("idEmpresa")
    private StmEmpresaModel empresa;

    @ManyToOne
    @MapsId("idSubClasse")
    private CnaeSubClasseModel subClasse;

    private IsPrincipalAtividadeCnaeType isPrincipalAtividadeCnae;

    private IsTributaAtividadeCnaeType isTributaAtividadeCnae;

    private IsTributaAtividadeCnaeTaxaType isTributaAtividadeCnaeTaxa;

    private IsExerceAtividadeCnaeNoLocalType isExerceAtividadeCnaeNoLocal;

    private String tpClassificacaoRisco;

    @Column(length = 100000)
    private String dsErroClassificacaoRisco;

    @Transient
    private TpActionType tpAction;

    public PK getPk() {
        return pk;
    }

    public void setPk(PK pk) {
        this.pk = pk;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public CnaeSubClasseModel getSubClasse() {
        return subClasse;
    }

    public void setSubClasse(CnaeSubClasseModel subClasse) {
        this.subClasse = subClasse;
    }

    public IsPrincipalAtividadeCnaeType getIsPrincipalAtividadeCnae() {
        return isPrincipalAtividadeCnae;
    }

    public void setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType isPrincipalAtividadeCnae) {
        this.isPrincipalAtividadeCnae = isPrincipalAtividadeCnae;
    }

    public IsTributaAtividadeCnaeType getIsTributaAtividadeCnae() {
        return isTributaAtividadeCnae;
    }

    public void setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType isTributaAtividadeCnae) {
        this.isTributaAtividadeCnae = isTributaAtividadeCnae;
    }

    public IsTributaAtividadeCnaeTaxaType getIsTributaAtividadeCnaeTaxa() {
        return isTributaAtividadeCnaeTaxa;
    }

    public void setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType isTributaAtividadeCnaeTaxa) {
        this.isTributaAtividadeCnaeTaxa = isTributaAtividadeCnaeTaxa;
    }

    public IsExerceAtividadeCnaeNoLocalType getIsExerceAtividadeCnaeNoLocal() {
        return isExerceAtividadeCnaeNoLocal;
    }

    public void setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType isExerceAtividadeCnaeNoLocal) {
        this.isExerceAtividadeCnaeNoLocal = isExerceAtividadeCnaeNoLocal;
    }

    public String getTpClassificacaoRisco() {
        return tpClassificacaoRisco;
    }

    public void setTpClassificacaoRisco(String tpClassificacaoRisco) {
        this.tpClassificacaoRisco = tpClassificacaoRisco;
    }

    public String getDsErroClassificacaoRisco() {
        return dsErroClassificacaoRisco;
    }

    public void setDsErroClassificacaoRisco(String dsErroClassificacaoRisco) {
        this.dsErroClassificacaoRisco = dsErroClassificacaoRisco;
    }

    public TpActionType getTpAction() {
        return tpAction;
    }

    public void setTpAction(TpActionType tpAction) {
        this.tpAction = tpAction;
    }

    @Embeddable
    public static class PK implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer idEmpresa;

        private Integer idSubClasse;

        public Integer getIdEmpresa() {
            return idEmpresa;
        }

        public void setIdEmpresa(Integer idEmpresa) {
            this.idEmpresa = idEmpresa;
        }

        public Integer getIdSubClasse() {
            return idSubClasse;
        }

        public void setIdSubClasse(Integer idSubClasse) {
            this.idSubClasse = idSubClasse;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PK)) {
                return false;
            }
            PK outra = (PK) obj;
            return Objects.equals(idEmpresa, outra.idEmpresa) && Objects.equals(idSubClasse, outra.idSubClasse);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idEmpresa, idSubClasse);
        }
    }
}

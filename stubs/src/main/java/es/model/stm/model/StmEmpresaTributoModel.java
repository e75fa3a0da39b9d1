// Stands in for the maker's library class es.model.stm.model.StmEmpresaTributoModel.
package es.model.stm.model;

import es.model.stm.types.IsIsentoType;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa_tributo")
public class StmEmpresaTributoModel {

    @EmbeddedId
    private PK pk;

    @ManyToOne
    @MapsId("idEmpresa")
    private StmEmpresaModel empresa;

    @ManyToOne
    @MapsId("idTributo")
    private StmTributoModel tributo;

    private IsIsentoType isIsento;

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

    public StmTributoModel getTributo() {
        return tributo;
    }

    public void setTributo(StmTributoModel tributo) {
        this.tributo = tributo;
    }

    public IsIsentoType getIsIsento() {
        return isIsento;
    }

    public void setIsIsento(IsIsentoType isIsento) {
        this.isIsento = isIsento;
    }

    @Embeddable
    public static class PK implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer idEmpresa;

        private Integer idTributo;

        public Integer getIdEmpresa() {
            return idEmpresa;
        }

        public void setIdEmpresa(Integer idEmpresa) {
            this.idEmpresa = idEmpresa;
        }

        public Integer getIdTributo() {
            return idTributo;
        }

        public void setIdTributo(Integer idTributo) {
            this.idTributo = idTributo;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PK)) {
                return false;
            }
            PK outra = (PK) obj;
            return Objects.equals(idEmpresa, outra.idEmpresa) && Objects.equals(idTributo, outra.idTributo);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idEmpresa, idTributo);
        }
    }
}

// Stands in for the maker's library class es.model.stm.model.StmEdificacaoItemCaractEdifModel.
package es.model.stm.model;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "stm_edificacao_item_caract_edif")
public class StmEdificacaoItemCaractEdifModel {

    @EmbeddedId
    private PK pk;

    @ManyToOne
    @JoinColumn(name = "idEdificacao", insertable = false, updatable = false)
    private StmEdificacaoModel edificacao;

    @ManyToOne
    @JoinColumn(name = "idItemCaractEdificacao", insertable = false, updatable = false)
    private StmItemCaractEdificacaoModel itemCaractEdificacao;

    public PK getPk() {
        return pk;
    }

    public void setPk(PK pk) {
        this.pk = pk;
    }

    public StmEdificacaoModel getEdificacao() {
        return edificacao;
    }

    public void setEdificacao(StmEdificacaoModel edificacao) {
        this.edificacao = edificacao;
    }

    public StmItemCaractEdificacaoModel getItemCaractEdificacao() {
        return itemCaractEdificacao;
    }

    public void setItemCaractEdificacao(StmItemCaractEdificacaoModel itemCaractEdificacao) {
        this.itemCaractEdificacao = itemCaractEdificacao;
    }

    @Embeddable
    public static class PK implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer idEdificacao;

        private Integer idItemCaractEdificacao;

        public Integer getIdEdificacao() {
            return idEdificacao;
        }

        public void setIdEdificacao(Integer idEdificacao) {
            this.idEdificacao = idEdificacao;
        }

        public Integer getIdItemCaractEdificacao() {
            return idItemCaractEdificacao;
        }

        public void setIdItemCaractEdificacao(Integer idItemCaractEdificacao) {
            this.idItemCaractEdificacao = idItemCaractEdificacao;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PK)) {
                return false;
            }
            PK outra = (PK) obj;
            return Objects.equals(idEdificacao, outra.idEdificacao) && Objects.equals(idItemCaractEdificacao, outra.idItemCaractEdificacao);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idEdificacao, idItemCaractEdificacao);
        }
    }
}

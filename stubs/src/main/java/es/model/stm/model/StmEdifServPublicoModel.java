// Stands in for the maker's library class es.model.stm.model.StmEdifServPublicoModel.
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
@Table(name = "stm_edif_serv_publico")
public class StmEdifServPublicoModel {

    @EmbeddedId
    private PK pk;

    @ManyToOne
    @JoinColumn(name = "idEdificacao", insertable = false, updatable = false)
    private StmEdificacaoModel edificacao;

    @ManyToOne
    @JoinColumn(name = "idServicoPublico", insertable = false, updatable = false)
    private StmServicoPublicoModel servicoPublico;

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

    public StmServicoPublicoModel getServicoPublico() {
        return servicoPublico;
    }

    public void setServicoPublico(StmServicoPublicoModel servicoPublico) {
        this.servicoPublico = servicoPublico;
    }

    @Embeddable
    public static class PK implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer idEdificacao;

        private Integer idServicoPublico;

        public Integer getIdEdificacao() {
            return idEdificacao;
        }

        public void setIdEdificacao(Integer idEdificacao) {
            this.idEdificacao = idEdificacao;
        }

        public Integer getIdServicoPublico() {
            return idServicoPublico;
        }

        public void setIdServicoPublico(Integer idServicoPublico) {
            this.idServicoPublico = idServicoPublico;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PK)) {
                return false;
            }
            PK outra = (PK) obj;
            return Objects.equals(idEdificacao, outra.idEdificacao) && Objects.equals(idServicoPublico, outra.idServicoPublico);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idEdificacao, idServicoPublico);
        }
    }
}

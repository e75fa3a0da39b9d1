// Stands in for the maker's library class es.model.stm.model.StmWs21AtividadeModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws21_atividade")
public class StmWs21AtividadeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs21Atividade;

    @ManyToOne
    private StmWs21Model ws21;

    private String codCnae;

    public Integer getIdWs21Atividade() {
        return idWs21Atividade;
    }

    public void setIdWs21Atividade(Integer idWs21Atividade) {
        this.idWs21Atividade = idWs21Atividade;
    }

    public StmWs21Model getWs21() {
        return ws21;
    }

    public void setWs21(StmWs21Model ws21) {
        this.ws21 = ws21;
    }

    public String getCodCnae() {
        return codCnae;
    }

    public void setCodCnae(String codCnae) {
        this.codCnae = codCnae;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmCaractEdificacaoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_caract_edificacao")
public class StmCaractEdificacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idCaractEdificacao;

    private Integer nrCaractEdificacao;

    @Column(length = 100000)
    private String dsCaractEdificacao;

    public Integer getIdCaractEdificacao() {
        return idCaractEdificacao;
    }

    public void setIdCaractEdificacao(Integer idCaractEdificacao) {
        this.idCaractEdificacao = idCaractEdificacao;
    }

    public Integer getNrCaractEdificacao() {
        return nrCaractEdificacao;
    }

    public void setNrCaractEdificacao(Integer nrCaractEdificacao) {
        this.nrCaractEdificacao = nrCaractEdificacao;
    }

    public String getDsCaractEdificacao() {
        return dsCaractEdificacao;
    }

    public void setDsCaractEdificacao(String dsCaractEdificacao) {
        this.dsCaractEdificacao = dsCaractEdificacao;
    }
}

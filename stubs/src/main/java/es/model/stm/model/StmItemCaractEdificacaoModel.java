// Stands in for the maker's library class es.model.stm.model.StmItemCaractEdificacaoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_item_caract_edificacao")
public class StmItemCaractEdificacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idItemCaractEdificacao;

    private Integer nrItemCaractEdificacao;

    @Column(length = 100000)
    private String dsItemCaractEdificacao;

    @ManyToOne
    private StmCaractEdificacaoModel caractEdificacao;

    public Integer getIdItemCaractEdificacao() {
        return idItemCaractEdificacao;
    }

    public void setIdItemCaractEdificacao(Integer idItemCaractEdificacao) {
        this.idItemCaractEdificacao = idItemCaractEdificacao;
    }

    public Integer getNrItemCaractEdificacao() {
        return nrItemCaractEdificacao;
    }

    public void setNrItemCaractEdificacao(Integer nrItemCaractEdificacao) {
        this.nrItemCaractEdificacao = nrItemCaractEdificacao;
    }

    public String getDsItemCaractEdificacao() {
        return dsItemCaractEdificacao;
    }

    public void setDsItemCaractEdificacao(String dsItemCaractEdificacao) {
        this.dsItemCaractEdificacao = dsItemCaractEdificacao;
    }

    public StmCaractEdificacaoModel getCaractEdificacao() {
        return caractEdificacao;
    }

    public void setCaractEdificacao(StmCaractEdificacaoModel caractEdificacao) {
        this.caractEdificacao = caractEdificacao;
    }
}

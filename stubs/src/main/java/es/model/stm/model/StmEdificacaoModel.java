// Stands in for the maker's library class es.model.stm.model.StmEdificacaoModel.
package es.model.stm.model;

import es.model.stm.types.StEdificacaoType;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_edificacao")
public class StmEdificacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEdificacao;

    @ManyToOne
    private StmImovelUrbanoModel imovelUrbano;

    private Integer nrEdificacao;

    private Integer nrAnoConstrucao;

    private Integer qtPavimentos;

    private StEdificacaoType stEdificacao;

    private Double qtAreaEdificada;

    @OneToMany(mappedBy = "edificacao")
    private List<StmEdificacaoItemCaractEdifModel> edificacaoItemCaracteristicas;

    public Integer getIdEdificacao() {
        return idEdificacao;
    }

    public void setIdEdificacao(Integer idEdificacao) {
        this.idEdificacao = idEdificacao;
    }

    public StmImovelUrbanoModel getImovelUrbano() {
        return imovelUrbano;
    }

    public void setImovelUrbano(StmImovelUrbanoModel imovelUrbano) {
        this.imovelUrbano = imovelUrbano;
    }

    public Integer getNrEdificacao() {
        return nrEdificacao;
    }

    public void setNrEdificacao(Integer nrEdificacao) {
        this.nrEdificacao = nrEdificacao;
    }

    public Integer getNrAnoConstrucao() {
        return nrAnoConstrucao;
    }

    public void setNrAnoConstrucao(Integer nrAnoConstrucao) {
        this.nrAnoConstrucao = nrAnoConstrucao;
    }

    public Integer getQtPavimentos() {
        return qtPavimentos;
    }

    public void setQtPavimentos(Integer qtPavimentos) {
        this.qtPavimentos = qtPavimentos;
    }

    public StEdificacaoType getStEdificacao() {
        return stEdificacao;
    }

    public void setStEdificacao(StEdificacaoType stEdificacao) {
        this.stEdificacao = stEdificacao;
    }

    public Double getQtAreaEdificada() {
        return qtAreaEdificada;
    }

    public void setQtAreaEdificada(Double qtAreaEdificada) {
        this.qtAreaEdificada = qtAreaEdificada;
    }

    public List<StmEdificacaoItemCaractEdifModel> getEdificacaoItemCaracteristicas() {
        return edificacaoItemCaracteristicas;
    }

    public void setEdificacaoItemCaracteristicas(List<StmEdificacaoItemCaractEdifModel> edificacaoItemCaracteristicas) {
        this.edificacaoItemCaracteristicas = edificacaoItemCaracteristicas;
    }
}

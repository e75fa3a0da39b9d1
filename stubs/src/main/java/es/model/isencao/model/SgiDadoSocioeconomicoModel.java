// Stands in for the maker's library class es.model.isencao.model.SgiDadoSocioeconomicoModel.
package es.model.isencao.model;

import java.util.HashSet;
import java.util.Set;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "sgi_dado_socioeconomico")
public class SgiDadoSocioeconomicoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idDadoSocioeconomico;

    @ManyToOne
    private SgiSolicitacaoModel solicitacao;

    private String profissao;

    private Double rendaMensal;

    @Column(length = 100000)
    private String observacao;

    @OneToMany(mappedBy = "dadoSocioeconomico")
    private Set<SgiFamiliarModel> familiares = new HashSet<>();

    public Integer getIdDadoSocioeconomico() {
        return idDadoSocioeconomico;
    }

    public void setIdDadoSocioeconomico(Integer idDadoSocioeconomico) {
        this.idDadoSocioeconomico = idDadoSocioeconomico;
    }

    public SgiSolicitacaoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(SgiSolicitacaoModel solicitacao) {
        this.solicitacao = solicitacao;
    }

    public String getProfissao() {
        return profissao;
    }

    public void setProfissao(String profissao) {
        this.profissao = profissao;
    }

    public Double getRendaMensal() {
        return rendaMensal;
    }

    public void setRendaMensal(Double rendaMensal) {
        this.rendaMensal = rendaMensal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Set<SgiFamiliarModel> getFamiliares() {
        return familiares;
    }

    public void setFamiliares(Set<SgiFamiliarModel> familiares) {
        this.familiares = familiares;
    }
}

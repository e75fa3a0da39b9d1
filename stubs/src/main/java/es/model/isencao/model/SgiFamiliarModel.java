// Stands in for the maker's library class es.model.isencao.model.SgiFamiliarModel.
package es.model.isencao.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sgi_familiar")
public class SgiFamiliarModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idFamiliar;

    @ManyToOne
    private SgiDadoSocioeconomicoModel dadoSocioeconomico;

    private String nome;

    private String parentesco;

    private Integer idade;

    private Double rendaMensal;

    public Integer getIdFamiliar() {
        return idFamiliar;
    }

    public void setIdFamiliar(Integer idFamiliar) {
        this.idFamiliar = idFamiliar;
    }

    public SgiDadoSocioeconomicoModel getDadoSocioeconomico() {
        return dadoSocioeconomico;
    }

    public void setDadoSocioeconomico(SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        this.dadoSocioeconomico = dadoSocioeconomico;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getParentesco() {
        return parentesco;
    }

    public void setParentesco(String parentesco) {
        this.parentesco = parentesco;
    }

    public Integer getIdade() {
        return idade;
    }

    public void setIdade(Integer idade) {
        this.idade = idade;
    }

    public Double getRendaMensal() {
        return rendaMensal;
    }

    public void setRendaMensal(Double rendaMensal) {
        this.rendaMensal = rendaMensal;
    }
}

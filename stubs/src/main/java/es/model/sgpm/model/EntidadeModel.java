// Stands in for the maker's library class es.model.sgpm.model.EntidadeModel.
package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_entidade")
public class EntidadeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer codEntidade;

    private String nome;

    private Boolean prefeitura;

    @ManyToOne
    private CidadeModel cidade;

    public Integer getCodEntidade() {
        return codEntidade;
    }

    public void setCodEntidade(Integer codEntidade) {
        this.codEntidade = codEntidade;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Boolean getPrefeitura() {
        return prefeitura;
    }

    public void setPrefeitura(Boolean prefeitura) {
        this.prefeitura = prefeitura;
    }

    public CidadeModel getCidade() {
        return cidade;
    }

    public void setCidade(CidadeModel cidade) {
        this.cidade = cidade;
    }
}

// Stands in for the maker's library class es.model.sgpm.model.TipoPessoaModel.
package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_tipo_pessoa")
public class TipoPessoaModel {

    @Id
    private Integer idTipoPessoa;

    private String descricao;

    public TipoPessoaModel() {
    }

    public TipoPessoaModel(Integer idTipoPessoa) {
        this.idTipoPessoa = idTipoPessoa;
    }

    public Integer getIdTipoPessoa() {
        return idTipoPessoa;
    }

    public void setIdTipoPessoa(Integer idTipoPessoa) {
        this.idTipoPessoa = idTipoPessoa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

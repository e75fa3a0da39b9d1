// Stands in for the maker's library class es.model.sgpm.model.TipoPessoaModel.
package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_tipo_pessoa")
public class TipoPessoaModel {

    @Id
    private Integer codTipoPessoa;

    private String descricao;

    public TipoPessoaModel() {
    }

    public TipoPessoaModel(Integer codTipoPessoa) {
        this.codTipoPessoa = codTipoPessoa;
    }

    public Integer getCodTipoPessoa() {
        return codTipoPessoa;
    }

    public void setCodTipoPessoa(Integer codTipoPessoa) {
        this.codTipoPessoa = codTipoPessoa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

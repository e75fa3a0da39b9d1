// Stands in for the maker's library class es.model.sgpm.model.NaturezaJuridicaModel.
package es.model.sgpm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_natureza_juridica")
public class NaturezaJuridicaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idNaturezaJuridica;

    private String codigo;

    private String descricao;

    public Integer getIdNaturezaJuridica() {
        return idNaturezaJuridica;
    }

    public void setIdNaturezaJuridica(Integer idNaturezaJuridica) {
        this.idNaturezaJuridica = idNaturezaJuridica;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

// Stands in for the maker's library class es.model.sgpm.model.PessoaJuridicaModel.
package es.model.sgpm.model;

import javax.persistence.Entity;

@Entity
public class PessoaJuridicaModel extends PessoaModel {

    private String cnpj;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }
}

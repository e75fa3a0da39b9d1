// Stands in for the maker's library class es.model.sgpm.model.PessoaFisicaModel.
package es.model.sgpm.model;

import es.model.sgpm.types.TpModeloCnhType;
import es.model.sgpm.types.TpSexoType;
import javax.persistence.Entity;

@Entity
public class PessoaFisicaModel extends PessoaModel {

    private String cpf;

    private TpModeloCnhType tpModeloCnh;

    private TpSexoType tpSexo;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public TpModeloCnhType getTpModeloCnh() {
        return tpModeloCnh;
    }

    public void setTpModeloCnh(TpModeloCnhType tpModeloCnh) {
        this.tpModeloCnh = tpModeloCnh;
    }

    public TpSexoType getTpSexo() {
        return tpSexo;
    }

    public void setTpSexo(TpSexoType tpSexo) {
        this.tpSexo = tpSexo;
    }
}

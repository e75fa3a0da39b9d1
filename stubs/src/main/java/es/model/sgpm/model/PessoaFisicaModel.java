// Stands in for the maker's library class es.model.sgpm.model.PessoaFisicaModel.
package es.model.sgpm.model;

import es.model.sgpm.types.TpModeloCnhType;
import es.model.sgpm.types.TpSexoType;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** A natural person, known by its CPF. */
@Entity
public class PessoaFisicaModel extends PessoaModel {

    private String cpf;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    private TpSexoType tpSexo;

    private TpModeloCnhType tpModeloCnh;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public TpSexoType getTpSexo() {
        return tpSexo;
    }

    public void setTpSexo(TpSexoType tpSexo) {
        this.tpSexo = tpSexo;
    }

    public TpModeloCnhType getTpModeloCnh() {
        return tpModeloCnh;
    }

    public void setTpModeloCnh(TpModeloCnhType tpModeloCnh) {
        this.tpModeloCnh = tpModeloCnh;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmEmpresaSocioModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa_socio")
public class StmEmpresaSocioModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaSocio;

    @ManyToOne
    private StmContratoSocialModel contratoSocial;

    @ManyToOne
    private PessoaModel pessoa;

    public Integer getIdEmpresaSocio() {
        return idEmpresaSocio;
    }

    public void setIdEmpresaSocio(Integer idEmpresaSocio) {
        this.idEmpresaSocio = idEmpresaSocio;
    }

    public StmContratoSocialModel getContratoSocial() {
        return contratoSocial;
    }

    public void setContratoSocial(StmContratoSocialModel contratoSocial) {
        this.contratoSocial = contratoSocial;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }
}

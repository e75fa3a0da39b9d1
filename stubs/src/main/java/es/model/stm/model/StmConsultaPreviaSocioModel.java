// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaSocioModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_socio")
public class StmConsultaPreviaSocioModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaSocio;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private String cpfCnpj;

    private String nome;

    public Integer getIdConsultaPreviaSocio() {
        return idConsultaPreviaSocio;
    }

    public void setIdConsultaPreviaSocio(Integer idConsultaPreviaSocio) {
        this.idConsultaPreviaSocio = idConsultaPreviaSocio;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaOpcaoNomeModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_opcao_nome")
public class StmConsultaPreviaOpcaoNomeModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaOpcaoNome;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private Integer sequencia;

    private String nome;

    public Integer getIdConsultaPreviaOpcaoNome() {
        return idConsultaPreviaOpcaoNome;
    }

    public void setIdConsultaPreviaOpcaoNome(Integer idConsultaPreviaOpcaoNome) {
        this.idConsultaPreviaOpcaoNome = idConsultaPreviaOpcaoNome;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}

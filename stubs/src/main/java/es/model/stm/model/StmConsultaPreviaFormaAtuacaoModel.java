// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaFormaAtuacaoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_forma_atuacao")
public class StmConsultaPreviaFormaAtuacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaFormaAtuacao;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private Integer codigoFormaAtuacao;

    private String descricaoFormaAtuacao;

    public Integer getIdConsultaPreviaFormaAtuacao() {
        return idConsultaPreviaFormaAtuacao;
    }

    public void setIdConsultaPreviaFormaAtuacao(Integer idConsultaPreviaFormaAtuacao) {
        this.idConsultaPreviaFormaAtuacao = idConsultaPreviaFormaAtuacao;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public Integer getCodigoFormaAtuacao() {
        return codigoFormaAtuacao;
    }

    public void setCodigoFormaAtuacao(Integer codigoFormaAtuacao) {
        this.codigoFormaAtuacao = codigoFormaAtuacao;
    }

    public String getDescricaoFormaAtuacao() {
        return descricaoFormaAtuacao;
    }

    public void setDescricaoFormaAtuacao(String descricaoFormaAtuacao) {
        this.descricaoFormaAtuacao = descricaoFormaAtuacao;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaQuestionarioModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_questionario")
public class StmConsultaPreviaQuestionarioModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaQuestionario;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private Integer codigoPergunta;

    private String descricaoPergunta;

    private String descricaoResposta;

    public Integer getIdConsultaPreviaQuestionario() {
        return idConsultaPreviaQuestionario;
    }

    public void setIdConsultaPreviaQuestionario(Integer idConsultaPreviaQuestionario) {
        this.idConsultaPreviaQuestionario = idConsultaPreviaQuestionario;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public Integer getCodigoPergunta() {
        return codigoPergunta;
    }

    public void setCodigoPergunta(Integer codigoPergunta) {
        this.codigoPergunta = codigoPergunta;
    }

    public String getDescricaoPergunta() {
        return descricaoPergunta;
    }

    public void setDescricaoPergunta(String descricaoPergunta) {
        this.descricaoPergunta = descricaoPergunta;
    }

    public String getDescricaoResposta() {
        return descricaoResposta;
    }

    public void setDescricaoResposta(String descricaoResposta) {
        this.descricaoResposta = descricaoResposta;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaClassificacaoRiscoPerguntaModel.
package es.model.stm.model;

import es.model.stm.types.TpRedeSimOrgaoInteressadoPerguntaType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_classif_risco_pergunta")
public class StmConsultaPreviaClassificacaoRiscoPerguntaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaClassifRiscoPerg;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private TpRedeSimOrgaoInteressadoPerguntaType orgaoInteressado;

    private String codigoIdentificadorPergunta;

    private String descricaoPergunta;

    private String descricaoResposta;

    public Integer getIdConsultaPreviaClassifRiscoPerg() {
        return idConsultaPreviaClassifRiscoPerg;
    }

    public void setIdConsultaPreviaClassifRiscoPerg(Integer idConsultaPreviaClassifRiscoPerg) {
        this.idConsultaPreviaClassifRiscoPerg = idConsultaPreviaClassifRiscoPerg;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public TpRedeSimOrgaoInteressadoPerguntaType getOrgaoInteressado() {
        return orgaoInteressado;
    }

    public void setOrgaoInteressado(TpRedeSimOrgaoInteressadoPerguntaType orgaoInteressado) {
        this.orgaoInteressado = orgaoInteressado;
    }

    public String getCodigoIdentificadorPergunta() {
        return codigoIdentificadorPergunta;
    }

    public void setCodigoIdentificadorPergunta(String codigoIdentificadorPergunta) {
        this.codigoIdentificadorPergunta = codigoIdentificadorPergunta;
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

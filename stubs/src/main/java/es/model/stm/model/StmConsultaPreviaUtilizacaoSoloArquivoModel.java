// Stands in for the maker's library class es.model.stm.model.StmConsultaPreviaUtilizacaoSoloArquivoModel.
package es.model.stm.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_consulta_previa_util_solo_arq")
public class StmConsultaPreviaUtilizacaoSoloArquivoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idConsultaPreviaUtilSoloArq;

    @ManyToOne
    private StmConsultaPreviaModel consultaPrevia;

    private String urlServico;

    public Integer getIdConsultaPreviaUtilSoloArq() {
        return idConsultaPreviaUtilSoloArq;
    }

    public void setIdConsultaPreviaUtilSoloArq(Integer idConsultaPreviaUtilSoloArq) {
        this.idConsultaPreviaUtilSoloArq = idConsultaPreviaUtilSoloArq;
    }

    public StmConsultaPreviaModel getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(StmConsultaPreviaModel consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public String getUrlServico() {
        return urlServico;
    }

    public void setUrlServico(String urlServico) {
        this.urlServico = urlServico;
    }
}

// Stands in for the maker's library class es.model.isencao.model.SgiSolicitacaoDocumentoModel.
package es.model.isencao.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sgi_solicitacao_documento")
public class SgiSolicitacaoDocumentoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSolicitacaoDocumento;

    @ManyToOne
    private SgiSolicitacaoModel solicitacao;

    @ManyToOne
    private SgiDocumentoModel documento;

    private Boolean entregue;

    public Integer getIdSolicitacaoDocumento() {
        return idSolicitacaoDocumento;
    }

    public void setIdSolicitacaoDocumento(Integer idSolicitacaoDocumento) {
        this.idSolicitacaoDocumento = idSolicitacaoDocumento;
    }

    public SgiSolicitacaoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(SgiSolicitacaoModel solicitacao) {
        this.solicitacao = solicitacao;
    }

    public SgiDocumentoModel getDocumento() {
        return documento;
    }

    public void setDocumento(SgiDocumentoModel documento) {
        this.documento = documento;
    }

    public Boolean getEntregue() {
        return entregue;
    }

    public void setEntregue(Boolean entregue) {
        this.entregue = entregue;
    }
}

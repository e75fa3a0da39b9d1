package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

/** Rejects one module of a new request: the module row, the request and the reason. */
public class DesabilitarOpcaoSolicitacaoAcessoVO {

    private Integer id;
    private Integer idAcesso;
    private String observacao;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdAcesso() {
        return idAcesso;
    }

    public void setIdAcesso(Integer idAcesso) {
        this.idAcesso = idAcesso;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}

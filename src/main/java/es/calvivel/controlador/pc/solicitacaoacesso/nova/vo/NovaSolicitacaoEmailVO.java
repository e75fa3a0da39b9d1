package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.brucutu.front.mensagem.EsMensagens;

/** A new e-mail address for a new access request, and the messages of the change. */
public class NovaSolicitacaoEmailVO {

    private Integer idSolicitacaoAcesso;
    private String email;
    private EsMensagens esMensagens = new EsMensagens();

    public Integer getIdSolicitacaoAcesso() {
        return idSolicitacaoAcesso;
    }

    public void setIdSolicitacaoAcesso(Integer idSolicitacaoAcesso) {
        this.idSolicitacaoAcesso = idSolicitacaoAcesso;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }
}

package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;

/** What the e-mail of a rejected module tells: the request's address and document, and the module. */
public class DesabilitarAcessoModuloEmailVO {

    private String email;
    private String documento;
    private String moduloPortal;

    public DesabilitarAcessoModuloEmailVO(PcNovaSolicitacaoAcessoModuloModel modulo) {
        this.email = modulo.getSolicitacao().getEmail();
        this.documento = modulo.getSolicitacao().getDocumento();
        this.moduloPortal = modulo.getModuloPortal() == null ? null : modulo.getModuloPortal().getDescription();
    }

    /** A CPF has 11 digits. */
    public boolean ehPessoaFisica() {
        return documento != null && documento.length() == 11;
    }

    public String getEmail() {
        return email;
    }

    public String getDocumento() {
        return documento;
    }

    public String getModuloPortal() {
        return moduloPortal;
    }
}

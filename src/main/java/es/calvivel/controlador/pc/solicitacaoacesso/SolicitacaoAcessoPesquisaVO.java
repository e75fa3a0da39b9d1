/*
 * Holds the filters the access request list searches by: document, name, module and status. Each
 * is null until the form sets it.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;

/** The search fields of the access requests' list. */
public class SolicitacaoAcessoPesquisaVO {

    /**
     * Free text; no format or length is enforced here.
     */
    private String documento;
    private String nome;
    /**
     * Uses this package's own two-value enum, DEC or DESIF, while status uses the model's enum.
     */
    private TpModuloSolicitacaoAcessoType modulo;
    private StatusSolicitacaoAcessoType status;

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public TpModuloSolicitacaoAcessoType getModulo() {
        return modulo;
    }

    public void setModulo(TpModuloSolicitacaoAcessoType modulo) {
        this.modulo = modulo;
    }

    public StatusSolicitacaoAcessoType getStatus() {
        return status;
    }

    public void setStatus(StatusSolicitacaoAcessoType status) {
        this.status = status;
    }
}

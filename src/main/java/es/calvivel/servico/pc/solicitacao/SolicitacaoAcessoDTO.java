/*
 * Holds the criteria a caller fills in to narrow the list of access requests: a document, a name,
 * two module flags and a status. It only carries these values through plain getters and setters,
 * with no checks.
 */
package es.calvivel.servico.pc.solicitacao;

import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;

/** The filter of the access requests' list; a null field does not filter. */
public class SolicitacaoAcessoDTO {

    private String documento;
    private String nome;
    /**
     * These are boxed Booleans, not booleans, so each module flag can be true, false or left null
     * when the caller sets nothing for that module; moduloDesif works the same way.
     */
    private Boolean moduloDec;
    private Boolean moduloDesif;
    private StatusSolicitacaoAcessoType situacao;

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

    public Boolean isModuloDec() {
        return moduloDec;
    }

    public void setModuloDec(Boolean moduloDec) {
        this.moduloDec = moduloDec;
    }

    public Boolean isModuloDesif() {
        return moduloDesif;
    }

    public void setModuloDesif(Boolean moduloDesif) {
        this.moduloDesif = moduloDesif;
    }

    public StatusSolicitacaoAcessoType getSituacao() {
        return situacao;
    }

    public void setSituacao(StatusSolicitacaoAcessoType situacao) {
        this.situacao = situacao;
    }
}

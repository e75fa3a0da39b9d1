/*
 * Flattens one requested module's model into display strings: the module and its situation become
 * their descriptions, and the bank name is kept as the institution. Every value is read once in
 * the constructor and has no setter.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;

/** A module asked for in a new request: which, its situation and, for the DESIF, the institution. */
public class NovaSolicitacaoModuloVO {

    private Integer id;
    private String moduloPortal;
    private String status;
    private String instituicaoDesif;
    private String observacao;

    public NovaSolicitacaoModuloVO(PcNovaSolicitacaoAcessoModuloModel modulo) {
        this.id = modulo.getIdNovaSolicitacaoAcessoModulo();
        // A module or status missing on the model gives null here instead of a
        // NullPointerException, and the status line below follows the same rule.
        this.moduloPortal = modulo.getModuloPortal() == null ? null : modulo.getModuloPortal().getDescription();
        this.status = modulo.getStatusSolicitacao() == null ? null : modulo.getStatusSolicitacao().getDescricao();
        // Taken from the model's bank name for every module, whatever the module is.
        this.instituicaoDesif = modulo.getBancoNome();
        this.observacao = modulo.getObservacao();
    }

    public Integer getId() {
        return id;
    }

    public String getModuloPortal() {
        return moduloPortal;
    }

    public String getStatus() {
        return status;
    }

    public String getInstituicaoDesif() {
        return instituicaoDesif;
    }

    public String getObservacao() {
        return observacao;
    }
}

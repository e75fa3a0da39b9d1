/*
 * Copies one proposed name and its sequence number from the model.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaOpcaoNomeModel;

/**
 * One name the applicant proposes.
 */
public class ConsultaPreviaOpcaoNomeVO {

    /**
     * The sequence is only copied; nothing here sorts the names by it.
     */
    private Integer sequencia;
    private String nome;

    public ConsultaPreviaOpcaoNomeVO(StmConsultaPreviaOpcaoNomeModel model) {
        this.sequencia = model.getSequencia();
        this.nome = model.getNome();
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public String getNome() {
        return nome;
    }
}

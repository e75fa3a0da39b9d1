/*
 * Copies one partner's document number and name from its model. A single field holds either a CPF
 * or a CNPJ, with no marker of which one it is.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaSocioModel;

/**
 * One partner of the request.
 */
public class ConsultaPreviaSocioVO {

    private String cpfCnpj;
    private String nome;

    public ConsultaPreviaSocioVO(StmConsultaPreviaSocioModel model) {
        this.cpfCnpj = model.getCpfCnpj();
        this.nome = model.getNome();
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public String getNome() {
        return nome;
    }
}

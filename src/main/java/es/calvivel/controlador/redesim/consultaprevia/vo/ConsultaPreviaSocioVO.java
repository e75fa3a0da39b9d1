package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaSocioModel;

/**
 * One partner of the request.
 */
public class ConsultaPreviaSocioVO {

    private String cpfCnpj;
    private String nome;

    public ConsultaPreviaSocioVO() {
    }

    public ConsultaPreviaSocioVO(StmConsultaPreviaSocioModel model) {
        this.cpfCnpj = model.getCpfCnpj();
        this.nome = model.getNome();
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}

/*
 * Holds the applicant of an exemption request. The model constructor copies id, name, CPF, RG and
 * phone from a SgiRequerenteModel, and the no-argument constructor with the setters lets a form
 * build one.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiRequerenteModel;

/** The person who asks for the exemption. */
public class RequerenteSolicitacaoVO {

    /**
     * Null on an applicant built by the no-argument constructor until the setter is called.
     */
    private Integer idRequerente;
    private String nome;
    /**
     * Copied as the model stores it; unlike the document length tests in SolicitacaoAcessoVO, no
     * format or digit count is checked here.
     */
    private String cpf;
    private String rg;
    private String telefone;

    public RequerenteSolicitacaoVO() {
    }

    public RequerenteSolicitacaoVO(SgiRequerenteModel requerente) {
        this.idRequerente = requerente.getIdRequerente();
        this.nome = requerente.getNome();
        this.cpf = requerente.getCpf();
        this.rg = requerente.getRg();
        this.telefone = requerente.getTelefone();
    }

    public Integer getIdRequerente() {
        return idRequerente;
    }

    public void setIdRequerente(Integer idRequerente) {
        this.idRequerente = idRequerente;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }
}

/*
 * Carries one household member between the exemption screen and a SgiFamiliarModel. The model
 * constructor copies id, name, kinship, age and income, and the setters fill a member from a form.
 * The edicao flag is not part of the model: it starts false, and only editar() changes it, to
 * true, with no way back.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiFamiliarModel;

/** A member of the applicant's household. */
public class FamiliarVO {

    private Integer idFamiliar;
    private String nome;
    private String parentesco;
    private Integer idade;
    /**
     * Boxed, so an unknown income stays null rather than becoming zero.
     */
    private Double rendaMensal;
    /**
     * Neither constructor sets it, so a member built from a model still reads as new until
     * editar() is called.
     */
    private boolean edicao;

    public FamiliarVO() {
    }

    public FamiliarVO(SgiFamiliarModel familiar) {
        this.idFamiliar = familiar.getIdFamiliar();
        this.nome = familiar.getNome();
        this.parentesco = familiar.getParentesco();
        this.idade = familiar.getIdade();
        this.rendaMensal = familiar.getRendaMensal();
    }

    /** Marks a member already saved: the screen edits it instead of adding it. */
    public void editar() {
        this.edicao = true;
    }

    public boolean isEdicao() {
        return edicao;
    }

    public Integer getIdFamiliar() {
        return idFamiliar;
    }

    public void setIdFamiliar(Integer idFamiliar) {
        this.idFamiliar = idFamiliar;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getParentesco() {
        return parentesco;
    }

    public void setParentesco(String parentesco) {
        this.parentesco = parentesco;
    }

    public Integer getIdade() {
        return idade;
    }

    public void setIdade(Integer idade) {
        this.idade = idade;
    }

    public Double getRendaMensal() {
        return rendaMensal;
    }

    public void setRendaMensal(Double rendaMensal) {
        this.rendaMensal = rendaMensal;
    }
}

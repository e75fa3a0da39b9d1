// Stands in for the maker's library class es.model.sgpm.model.PessoaJuridicaModel.
package es.model.sgpm.model;

import javax.persistence.Entity;

/** A legal person, known by its CNPJ. */
@Entity
public class PessoaJuridicaModel extends PessoaModel {

    private String cnpj;

    private String inscricaoEstadual;

    private String inscricaoMunicipal;

    private String responsavel;

    private String nomeFantasia;

    private String nomeContador;

    private String telefoneContador;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getNomeContador() {
        return nomeContador;
    }

    public void setNomeContador(String nomeContador) {
        this.nomeContador = nomeContador;
    }

    public String getTelefoneContador() {
        return telefoneContador;
    }

    public void setTelefoneContador(String telefoneContador) {
        this.telefoneContador = telefoneContador;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.SocioRedeSimEnvioJson.
package json.stm.model.redesim;

import java.util.List;

/** A partner of the company. */
public class SocioRedeSimEnvioJson {

    private String cpfCnpj;
    private String nome;
    private String dataNascimento;
    private String sexo;
    private String email;
    private String ddd;
    private String telefone;
    private EnderecoRedeSimEnvioJson endereco;
    private List<QualificacaoSocioRedeSimEnvioJson> qualificacoes;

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

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public EnderecoRedeSimEnvioJson getEndereco() {
        return endereco;
    }

    public void setEndereco(EnderecoRedeSimEnvioJson endereco) {
        this.endereco = endereco;
    }

    public List<QualificacaoSocioRedeSimEnvioJson> getQualificacoes() {
        return qualificacoes;
    }

    public void setQualificacoes(List<QualificacaoSocioRedeSimEnvioJson> qualificacoes) {
        this.qualificacoes = qualificacoes;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.ContadorRedeSimEnvioJson.
package json.stm.model.redesim;

/** The company's accountant. */
public class ContadorRedeSimEnvioJson {

    private String cpfCnpj;
    private String nome;
    private String numeroCrc;
    private String ddd;
    private String telefone;
    private String dddCelular;
    private String celular;
    private String email;
    private EnderecoRedeSimEnvioJson endereco;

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

    public String getNumeroCrc() {
        return numeroCrc;
    }

    public void setNumeroCrc(String numeroCrc) {
        this.numeroCrc = numeroCrc;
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

    public String getDddCelular() {
        return dddCelular;
    }

    public void setDddCelular(String dddCelular) {
        this.dddCelular = dddCelular;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public EnderecoRedeSimEnvioJson getEndereco() {
        return endereco;
    }

    public void setEndereco(EnderecoRedeSimEnvioJson endereco) {
        this.endereco = endereco;
    }
}

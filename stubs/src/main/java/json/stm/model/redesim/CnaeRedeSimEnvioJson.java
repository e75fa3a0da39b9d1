// Stands in for the maker's library class json.stm.model.redesim.CnaeRedeSimEnvioJson.
package json.stm.model.redesim;

/** An activity (CNAE subclass) of the company. */
public class CnaeRedeSimEnvioJson {

    private String codigo;
    private boolean principal;
    private boolean exerceNoEndereco;
    private String classificacaoRisco;
    private String erroClassificacaoRisco;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public boolean getExerceNoEndereco() {
        return exerceNoEndereco;
    }

    public void setExerceNoEndereco(boolean exerceNoEndereco) {
        this.exerceNoEndereco = exerceNoEndereco;
    }

    public String getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(String classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }

    public String getErroClassificacaoRisco() {
        return erroClassificacaoRisco;
    }

    public void setErroClassificacaoRisco(String erroClassificacaoRisco) {
        this.erroClassificacaoRisco = erroClassificacaoRisco;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.ErroRedeSimEnvioJson.
package json.stm.model.redesim;

/** One error answered to RedeSim: its code, description and observation. */
public class ErroRedeSimEnvioJson {

    private String codigo;
    private String descricao;
    private String observacao;

    public ErroRedeSimEnvioJson() {
    }

    public ErroRedeSimEnvioJson(String codigo, String descricao, String observacao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.observacao = observacao;
    }

    public String getDescricaoCompleta() {
        return codigo + " - " + descricao + (observacao == null || observacao.isEmpty() ? "" : " (" + observacao + ")");
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}

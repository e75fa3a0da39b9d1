// Stands in for the maker's library class json.stm.model.redesim.ImportacaoRedeSimEnvioJson.
package json.stm.model.redesim;

import com.google.gson.Gson;

/** What RedeSim sends with a company (WS02): the control block and the request's data. */
public class ImportacaoRedeSimEnvioJson {

    private ControleRedeSimJson controle;
    private DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public ControleRedeSimJson getControle() {
        return controle;
    }

    public void setControle(ControleRedeSimJson controle) {
        this.controle = controle;
    }

    public DadosSolicitacaoRedeSimEnvioJson getDadosSolicitacao() {
        return dadosSolicitacao;
    }

    public void setDadosSolicitacao(DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao) {
        this.dadosSolicitacao = dadosSolicitacao;
    }
}

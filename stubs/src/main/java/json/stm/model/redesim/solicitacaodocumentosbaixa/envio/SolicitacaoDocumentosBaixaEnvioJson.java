// Stands in for the maker's library class json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson.
package json.stm.model.redesim.solicitacaodocumentosbaixa.envio;

import com.google.gson.Gson;
import json.stm.model.redesim.ControleRedeSimJson;

/** The documents' answer sent to RedeSim (WS21): the control block of the request and the answer. */
public class SolicitacaoDocumentosBaixaEnvioJson {

    private ControleRedeSimJson controle;
    private DadosRespostaDocumentosBaixaJson dadosResposta;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public ControleRedeSimJson getControle() {
        return controle;
    }

    public void setControle(ControleRedeSimJson controle) {
        this.controle = controle;
    }

    public DadosRespostaDocumentosBaixaJson getDadosResposta() {
        return dadosResposta;
    }

    public void setDadosResposta(DadosRespostaDocumentosBaixaJson dadosResposta) {
        this.dadosResposta = dadosResposta;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.solicitacaodocumentosbaixa.retorno.ControleDocumentosBaixaRetornoJson.
package json.stm.model.redesim.solicitacaodocumentosbaixa.retorno;

import com.google.gson.Gson;
import json.stm.model.redesim.ErroRedeSimEnvioJson;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** RedeSim's reply to a documents' answer: the errors it found, none when taken. */
public class ControleDocumentosBaixaRetornoJson {

    private List<ErroRedeSimEnvioJson> erros = new ArrayList<>();

    public void adicionaErro(ErroRedeSimEnvioJson erro) {
        erros.add(erro);
    }

    public boolean contemErro() {
        return erros != null && !erros.isEmpty();
    }

    /** The errors as "code - description (observation)", joined by "; ". */
    public String getDescricaoErros() {
        return erros == null ? "" : erros.stream().map(ErroRedeSimEnvioJson::getDescricaoCompleta).collect(Collectors.joining("; "));
    }

    public List<ErroRedeSimEnvioJson> getErros() {
        return erros;
    }


    public String toJson() {
        return new Gson().toJson(this);
    }
}

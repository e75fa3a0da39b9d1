// Stands in for the maker's library class json.stm.model.redesim.RetornoRedeSimRespostaJson.
package json.stm.model.redesim;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The answer to RedeSim: the errors found, none when the request was taken. */
public class RetornoRedeSimRespostaJson {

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
}

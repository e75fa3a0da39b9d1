// Stands in for the maker's library class es.brucutu.front.mensagem.EsMensagens.
package es.brucutu.front.mensagem;

import java.util.ArrayList;
import java.util.List;

/** The messages a screen shows after a job: errors, warnings and successes. */
public class EsMensagens {

    private List<String> erros = new ArrayList<>();
    private List<String> avisos = new ArrayList<>();
    private List<String> sucessos = new ArrayList<>();

    public void adicionarNovoErro(String mensagem) {
        erros.add(mensagem);
    }

    public void adicionarNovoSucessoInsercao() {
        sucessos.add("Registro inserido com sucesso");
    }

    public void adicionarNovoSucessoAtualizacao() {
        sucessos.add("Registro atualizado com sucesso");
    }

    /** Takes over all the messages of the other. */
    public void adicionar(EsMensagens outras) {
        erros.addAll(outras.erros);
        avisos.addAll(outras.avisos);
        sucessos.addAll(outras.sucessos);
    }

    public boolean contemErro() {
        return !erros.isEmpty();
    }

    public boolean contemAvisoOuErro() {
        return !avisos.isEmpty() || !erros.isEmpty();
    }

    public List<String> getErros() {
        return erros;
    }

    public List<String> getAvisos() {
        return avisos;
    }

    public List<String> getSucessos() {
        return sucessos;
    }
}

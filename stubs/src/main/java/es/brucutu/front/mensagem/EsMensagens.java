// Stands in for the maker's library class es.brucutu.front.mensagem.EsMensagens.
package es.brucutu.front.mensagem;

import java.util.ArrayList;
import java.util.List;

/** The messages an operation hands back to the screen: errors and successes, in order. */
public class EsMensagens {

    private final List<String> erros = new ArrayList<>();
    private final List<String> sucessos = new ArrayList<>();

    public EsMensagens adicionarNovoErro(String mensagem) {
        erros.add(mensagem);
        return this;
    }

    public EsMensagens adicionarNovoSucesso(String mensagem) {
        sucessos.add(mensagem);
        return this;
    }

    public EsMensagens adicionarNovoSucessoInsercao() {
        return adicionarNovoSucesso("Registro inserido com sucesso.");
    }

    public EsMensagens adicionarNovoSucessoAtualizacao() {
        return adicionarNovoSucesso("Registro atualizado com sucesso.");
    }

    /** Takes over the other's messages. */
    public EsMensagens adicionarEsMensagens(EsMensagens outras) {
        erros.addAll(outras.erros);
        sucessos.addAll(outras.sucessos);
        return this;
    }

    public boolean contemErro() {
        return !erros.isEmpty();
    }

    public List<String> getErros() {
        return erros;
    }

    public List<String> getSucessos() {
        return sucessos;
    }
}

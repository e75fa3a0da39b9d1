// Stands in for the maker's library class es.brucutu.front.mensagem.EsMensagens.
package es.brucutu.front.mensagem;

import java.util.ArrayList;
import java.util.List;

/** The messages a screen gets back (success, warning, error), in the order they were added. */
public class EsMensagens {

    private final List<Mensagem> mensagens = new ArrayList<>();

    public List<Mensagem> getMensagens() {
        return mensagens;
    }

    public EsMensagens adicionarNovoErro(String mensagem) {
        mensagens.add(new Mensagem(Mensagem.Tipo.ERRO, mensagem));
        return this;
    }

    /** An error for a mandatory field left empty. */
    public EsMensagens adicionarNovoErroNaoVazio(String campo) {
        return adicionarNovoErro("O campo " + campo + " deve ser preenchido.");
    }

    public EsMensagens adicionarNovoSucessoInsercao() {
        mensagens.add(new Mensagem(Mensagem.Tipo.SUCESSO, "Registro inserido com sucesso."));
        return this;
    }

    public EsMensagens adicionarNovoSucessoAtualizacao() {
        mensagens.add(new Mensagem(Mensagem.Tipo.SUCESSO, "Registro atualizado com sucesso."));
        return this;
    }

    /** Appends the other set's messages after these. */
    public EsMensagens adicionar(EsMensagens outras) {
        if (outras != null) {
            mensagens.addAll(outras.getMensagens());
        }
        return this;
    }

    public boolean contemErro() {
        return mensagens.stream().anyMatch(mensagem -> mensagem.getTipo() == Mensagem.Tipo.ERRO);
    }

    public boolean contemAvisoOuErro() {
        return mensagens.stream().anyMatch(mensagem -> mensagem.getTipo() != Mensagem.Tipo.SUCESSO);
    }
}

// Stands in for the maker's library class es.brucutu.front.mensagem.Mensagem.
package es.brucutu.front.mensagem;

/** One message shown to the user: its kind and its text. */
public class Mensagem {

    /** The kind of a message. */
    public enum Tipo {
        SUCESSO,
        AVISO,
        ERRO
    }

    private final Tipo tipo;
    private final String mensagem;

    public Mensagem(Tipo tipo, String mensagem) {
        this.tipo = tipo;
        this.mensagem = mensagem;
    }

    public Tipo getTipo() {
        return tipo;
    }

    public String getMensagem() {
        return mensagem;
    }
}

// Stands in for the maker's library class es.brucutu.model.Arquivo.
package es.brucutu.model;

/** A file handed back to the browser: its name and its bytes. */
public class Arquivo {

    private String nome;
    private byte[] conteudo;

    public Arquivo(String nome, byte[] conteudo) {
        this.nome = nome;
        this.conteudo = conteudo;
    }

    public String getNomeArquivo() {
        return nome;
    }

    public byte[] getConteudoArquivo() {
        return conteudo;
    }
}

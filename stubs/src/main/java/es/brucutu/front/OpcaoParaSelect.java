// Stands in for the maker's library class es.brucutu.front.OpcaoParaSelect.
package es.brucutu.front;

/** One option of a screen's select: the value sent back and the text shown. */
public class OpcaoParaSelect {

    private final Object valor;
    private final String descricao;

    public OpcaoParaSelect(Object valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public Object getValor() {
        return valor;
    }

    public String getDescricao() {
        return descricao;
    }
}

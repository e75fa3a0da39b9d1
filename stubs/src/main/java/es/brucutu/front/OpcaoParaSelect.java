// Stands in for the maker's library class es.brucutu.front.OpcaoParaSelect.
package es.brucutu.front;

/** One option of a select box on a screen: its value and the text shown. */
public class OpcaoParaSelect {

    private Object valor;
    private String descricao;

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

// Stands in for the maker's library class es.brucutu.front.ISessao.
package es.brucutu.front;

/** The signed-in user's session, as a connection sees it. */
public interface ISessao {

    Integer getIdOperador();

    String getIdSessao();
}

// Stands in for the maker's library class es.utilitarios.sessao.UsuarioSessao.
package es.utilitarios.sessao;

import es.brucutu.front.ISessao;

/** The operator signed in on the web screens and the HTTP session he works in. */
public class UsuarioSessao implements ISessao {

    private Integer idOperador;
    private String nmOperador;
    private String nmEntidade;
    private String idSessao;

    public UsuarioSessao(Integer idOperador, String nmOperador, String nmEntidade, String idSessao) {
        this.idOperador = idOperador;
        this.nmOperador = nmOperador;
        this.nmEntidade = nmEntidade;
        this.idSessao = idSessao;
    }

    @Override
    public Integer getIdOperador() {
        return idOperador;
    }

    public String getNmOperador() {
        return nmOperador;
    }

    public String getNmEntidade() {
        return nmEntidade;
    }

    @Override
    public String getIdSessao() {
        return idSessao;
    }
}

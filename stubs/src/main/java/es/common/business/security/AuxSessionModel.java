// Stands in for the maker's library class es.common.business.security.AuxSessionModel.
package es.common.business.security;

import es.brucutu.front.ISessao;

/** The session a web-service call works under: the operator and a session id. */
public class AuxSessionModel implements ISessao {

    private final Integer idOperador;
    private final String idSessao;

    public AuxSessionModel(Integer idOperador, String idSessao) {
        this.idOperador = idOperador;
        this.idSessao = idSessao;
    }

    @Override
    public Integer getIdOperador() {
        return idOperador;
    }

    @Override
    public String getIdSessao() {
        return idSessao;
    }
}

// Stands in for the maker's library class es.common.dao.DaoBase.
package es.common.dao;

import es.common.business.security.AuxSessionModel;
import es.dao.Conexao;

/** A connection together with the session it works under. */
public class DaoBase {

    private final Conexao conexao;
    private final AuxSessionModel sessao;

    public DaoBase(Conexao conexao, AuxSessionModel sessao) {
        this.conexao = conexao;
        this.sessao = sessao;
    }

    public Conexao getConexao() {
        return conexao;
    }

    public AuxSessionModel getSessao() {
        return sessao;
    }
}

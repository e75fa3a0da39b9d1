/*
 * Finds tax-system operators in two ways: by primary key through the connection's buscar, or by
 * login through a parameterized query.
 */
package es.calvivel.servico.operador;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;

/** The operators of the tax system. */
public class OperadorServico {

    private final Conexao conexao;

    public OperadorServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public OperadorModel obterOperadorPorId(Integer idOperador) {
        return conexao.buscar(OperadorModel.class, idOperador);
    }

    /** The operator with this login, or null. */
    public OperadorModel obterOperadorPorLogin(String login) {
        ConsultaComParametros consulta = new ConsultaComParametros(OperadorModel.class);
        // Ordered by id, so if a login is registered more than once, the row with the lowest id is
        // returned.
        consulta.concatenar(" SELECT o FROM OperadorModel o WHERE o.login = :login ORDER BY o.idOperador ");
        consulta.adicionarParametro("login", login);
        return (OperadorModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

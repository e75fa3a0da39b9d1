package es.calvivel.servico.operador;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;

/** Reads the operators. */
public class OperadorServico {

	private final Conexao conexao;

	public OperadorServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The operator with this login, or null. */
	public OperadorModel obterOperadorPorLogin(String login) {
		ConsultaComParametros consulta = new ConsultaComParametros(OperadorModel.class);
		consulta.concatenar(" SELECT o FROM OperadorModel o WHERE o.login = :login ");
		consulta.adicionarParametro("login", login);
		return (OperadorModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

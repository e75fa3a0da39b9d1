package es.calvivel.servico.auxsession;

import es.common.business.security.AuxSessionModel;
import es.dao.Conexao;

/** The session under which people received from a web service are saved: the connection's operator. */
public final class PreparaAuxSessionWSEnvioPessoa {

	private final Conexao conexao;

	private PreparaAuxSessionWSEnvioPessoa(Conexao conexao) {
		this.conexao = conexao;
	}

	public static PreparaAuxSessionWSEnvioPessoa of(Conexao conexao) {
		return new PreparaAuxSessionWSEnvioPessoa(conexao);
	}

	public AuxSessionModel prepararAuxSession() {
		return new AuxSessionModel(conexao.getIdOperador(), "WS-" + conexao.getIdOperador());
	}
}

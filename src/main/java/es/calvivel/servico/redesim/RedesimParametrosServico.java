package es.calvivel.servico.redesim;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmConfiguracaoRedeSimModel;

/** The RedeSim configuration: one row, the first one stored. */
public class RedesimParametrosServico {

	private final Conexao conexao;

	public RedesimParametrosServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The stored configuration, or null when there is none. */
	public StmConfiguracaoRedeSimModel buscarConfiguracaoRedeSim() {
		ConsultaComParametros consulta = new ConsultaComParametros(StmConfiguracaoRedeSimModel.class);
		consulta.concatenar(" SELECT c FROM StmConfiguracaoRedeSimModel c ORDER BY c.idConfiguracaoRedeSim ");
		return (StmConfiguracaoRedeSimModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

/*
 * Reads one opening-hours schedule. The query sorts all schedules by id, and the connection's
 * first-result lookup takes the one with the lowest id.
 */
package es.calvivel.servico.horariofuncionamento;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmHorarioFuncionamentoModel;

/** Reads the opening-hours schedules. */
public class HorarioFuncionamentoServico {

	private final Conexao conexao;

	public HorarioFuncionamentoServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The first schedule registered, or null when there is none. */
	public StmHorarioFuncionamentoModel buscarPrimeiroHorarioDeFuncionamento() {
		ConsultaComParametros consulta = new ConsultaComParametros(StmHorarioFuncionamentoModel.class);
		// There is no filter, so when several schedules exist the others are never returned here.
		consulta.concatenar(" SELECT h FROM StmHorarioFuncionamentoModel h ORDER BY h.idHorarioFuncionamento ");
		return (StmHorarioFuncionamentoModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmTipoProfissionalModel;

/** Reads the professional types. */
public class TipoProfissionalServico {

	private final Conexao conexao;

	public TipoProfissionalServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The professional type whose document type is the given one (for example "CRC"), or null. */
	public StmTipoProfissionalModel obterTipoProfissionalContabilPorDsTipoDocumento(String dsTipoDocumento) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmTipoProfissionalModel.class);
		consulta.concatenar(" SELECT t FROM StmTipoProfissionalModel t WHERE t.dsTipoDocumento = :dsTipoDocumento ORDER BY t.idTipoProfissional ");
		consulta.adicionarParametro("dsTipoDocumento", dsTipoDocumento);
		return (StmTipoProfissionalModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

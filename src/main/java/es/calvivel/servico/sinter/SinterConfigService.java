package es.calvivel.servico.sinter;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;
import es.model.sinter.SinterConfigModel;
import es.model.sinter.types.TpAmbienteSinterType;

public class SinterConfigService {

	private final Conexao conexao;

	public SinterConfigService(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Only the first configuration row is read; the query has no filter and no order.
	 */
	public SinterConfigModel getConfig() {
		ConsultaComParametros consulta = new ConsultaComParametros(SinterConfigModel.class);
		consulta.concatenar("SELECT config FROM SinterConfigModel config");

		return (SinterConfigModel) conexao.buscarPrimeiroResultado(consulta);
	}

	public TpAmbienteSinterType getTpAmbiente() {
		SinterConfigModel config = getConfig();
		// This is null when no configuration exists, and SinterCibService then throws when given
		// that ambiente.
		return config == null ? null : config.getTpAmbiente();
	}

	/**
	 * Devolve o código IBGE de 7 dígitos da cidade da entidade, o {@code codIbge} que o SINTER exige.
	 *
	 * Devolve {@code null} se o código da entidade for nulo, se a entidade não existir, não tiver cidade ou a cidade não
	 * tiver um código convertível.
	 *
	 * @param codEntidade código da entidade
	 * @return código IBGE completo de 7 dígitos, ou {@code null} se não houver como informar o município
	 */
	public Integer getCodigoIbgeDaEntidade(Integer codEntidade) {
		if (codEntidade == null) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros(EntidadeModel.class);
		consulta.concatenar("SELECT entidade FROM EntidadeModel entidade");
		consulta.concatenar(" WHERE entidade.codEntidade = :codEntidade");
		consulta.adicionarParametro("codEntidade", codEntidade);

		EntidadeModel entidade = (EntidadeModel) conexao.buscarPrimeiroResultado(consulta);

		if (entidade == null || entidade.getCidade() == null) {
			return null;
		}

		// The UF and city code are passed separately because the city may store the full 7-digit
		// code or only the 5-digit one.
		return CodigoIbgeSinter.daCidade(entidade.getCidade().getCodUf(), entidade.getCidade().getCodIbge());
	}

}

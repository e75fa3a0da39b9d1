package es.calvivel.servico.dec.entidade;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;

/** Reads the entities (bodies) of the installation. */
public class EntidadeServico {

	private final Conexao conexao;

	public EntidadeServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The city hall entity that has its city filled in, or null. */
	public EntidadeModel obterEntidadePrefeituraComCidade() {
		ConsultaComParametros consulta = new ConsultaComParametros(EntidadeModel.class);
		consulta.concatenar(" SELECT e FROM EntidadeModel e WHERE e.prefeitura = :prefeitura AND e.cidade IS NOT NULL ORDER BY e.codEntidade ");
		consulta.adicionarParametro("prefeitura", Boolean.TRUE);
		return (EntidadeModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

package es.calvivel.servico.cadastro;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.PessoaModel;

/** Reads the people of the register. */
public class PessoaServico {

	private final Conexao conexao;

	public PessoaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The person with this CPF or CNPJ (natural persons first), or null. */
	public PessoaModel obterPessoaPorDocumento(String numeroDocumento) {
		ConsultaComParametros fisica = new ConsultaComParametros(PessoaModel.class);
		fisica.concatenar(" SELECT p FROM PessoaFisicaModel p WHERE p.cpf = :documento ORDER BY p.codPessoa ");
		fisica.adicionarParametro("documento", numeroDocumento);
		PessoaModel pessoa = (PessoaModel) conexao.buscarPrimeiroResultado(fisica);
		if (pessoa != null) {
			return pessoa;
		}
		ConsultaComParametros juridica = new ConsultaComParametros(PessoaModel.class);
		juridica.concatenar(" SELECT p FROM PessoaJuridicaModel p WHERE p.cnpj = :documento ORDER BY p.codPessoa ");
		juridica.adicionarParametro("documento", numeroDocumento);
		return (PessoaModel) conexao.buscarPrimeiroResultado(juridica);
	}

	/** The register's next person code: the highest code plus one. */
	public Integer obterProximoCodigoDaPessoa() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT MAX(p.codPessoa) FROM PessoaModel p ");
		Integer ultimo = (Integer) conexao.buscarResultadoUnico(consulta);
		return ultimo == null ? 1 : ultimo + 1;
	}
}

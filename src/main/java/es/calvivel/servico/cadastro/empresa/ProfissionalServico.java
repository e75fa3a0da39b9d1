package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmProfissionalModel;

/** Reads the professionals (accountants) of the register. */
public class ProfissionalServico {

	private final Conexao conexao;

	public ProfissionalServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * The professional whose person has this CPF or CNPJ and whose professional type uses the given
	 * document type (for example "CRC"), or null.
	 */
	public StmProfissionalModel obterProfissionalContabilPorNumeroETipoDocumento(String cpfCnpj, String dsTipoDocumento) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmProfissionalModel.class);
		consulta.concatenar(" SELECT p FROM StmProfissionalModel p, PessoaModel pessoa ");
		consulta.concatenar(" WHERE pessoa = p.pessoa AND p.tipoProfissional.dsTipoDocumento = :dsTipoDocumento ");
		consulta.concatenar(" AND (pessoa.codPessoa IN (SELECT f.codPessoa FROM PessoaFisicaModel f WHERE f.cpf = :cpfCnpj) ");
		consulta.concatenar(" OR pessoa.codPessoa IN (SELECT j.codPessoa FROM PessoaJuridicaModel j WHERE j.cnpj = :cpfCnpj)) ");
		consulta.concatenar(" ORDER BY p.idProfissional ");
		consulta.adicionarParametro("dsTipoDocumento", dsTipoDocumento);
		consulta.adicionarParametro("cpfCnpj", cpfCnpj);
		return (StmProfissionalModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

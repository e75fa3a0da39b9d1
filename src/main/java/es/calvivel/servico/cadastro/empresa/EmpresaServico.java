package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEmpresaModel;

/** Reads the municipality's companies. */
public class EmpresaServico {

	private final Conexao conexao;

	public EmpresaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The company whose person has this CNPJ, or null. */
	public StmEmpresaModel buscarEmpresaDoMunicipioPorCnpj(String cnpj) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
		consulta.concatenar(" SELECT e FROM StmEmpresaModel e WHERE e.pessoaJuridica.cnpj = :cnpj ORDER BY e.idEmpresa ");
		consulta.adicionarParametro("cnpj", cnpj);
		return (StmEmpresaModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

/*
 * Finds a municipal registration record by registration type, either from a CPF/CNPJ or from a
 * municipal registration number. Each branch builds an HQL query on the matching entity, binds the
 * key as a named parameter and runs it on the shared Conexao; unsupported types throw
 * ExceptionBusiness.
 */
package es.calvivel.servico.certidao;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaForaModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.types.TpCadastroStmType;

import java.util.List;

public class CertidaoCadastroMunicipalServico {

	/**
	 * Connection supplied by the caller and used for every query in this class.
	 */
	private Conexao conexao;

	public CertidaoCadastroMunicipalServico(Conexao conexao) {
		this.conexao = conexao;
	}


	/**
	 * Localiza um cadastro segundo o CPF ou CNPJ baseado no tipo de cadastro
	 */
	public IStmCadastro buscarCadastroPorTipoECpfCnpj(TpCadastroStmType tipoCadastro, String cpfCnpj) {

		// Stays null for a municipal company when no record has the CNPJ.
		IStmCadastro cadastro = null;

		switch (tipoCadastro) {
			case EMPRESA_DO_MUNICIPIO:
				ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
				consulta.concatenar("FROM StmEmpresaModel WHERE pessoaJuridica.cnpj = :cnpj");
				consulta.adicionarParametro("cnpj", cpfCnpj);
				List<StmEmpresaModel> empresas = this.conexao.buscar(consulta);

				// Several company records may share a CNPJ; the first active one in query order
				// wins, e.g. records [inactive, active] return the second.
				for (StmEmpresaModel empresa : empresas) {
					if (empresa.estaAtiva()) {
						cadastro = empresa;
						break;
					}
				}

				// If none is active, fall back to the first record, so [inactive, inactive]
				// returns the first instead of nothing.
				if (cadastro == null && !empresas.isEmpty()) {
					cadastro = empresas.iterator().next();
				}

				break;

			case EMPRESA_FORA:
				consulta = new ConsultaComParametros(StmEmpresaForaModel.class);
				consulta.concatenar("FROM StmEmpresaForaModel WHERE pessoaJuridica.cnpj = :cnpj");
				consulta.adicionarParametro("cnpj", cpfCnpj);
				// Unlike municipal companies, no active check is made here; the first result is
				// taken as is.
				cadastro = this.conexao.buscarPrimeiroResultado(consulta);
				break;

			case AUTONOMO:
				consulta = new ConsultaComParametros(StmAutonomoModel.class);
				// Autonomous workers have no CPF of their own in the query, so the join to
				// pessoaFisica is what lets the filter use the CPF.
				consulta.concatenar(" SELECT autonomo ");
				consulta.concatenar(" FROM StmAutonomoModel autonomo ");
				consulta.concatenar(" JOIN autonomo.pessoaFisica pessoaFisica ");
				consulta.concatenar(" WHERE pessoaFisica.cpf = :cpf ");
				consulta.adicionarParametro("cpf", cpfCnpj);
				cadastro = this.conexao.buscarPrimeiroResultado(consulta);
				break;

			case PESSOA_FISICA:
				consulta = new ConsultaComParametros(PessoaFisicaModel.class);
				consulta.concatenar("FROM PessoaFisicaModel WHERE cpf = :cpf");
				consulta.adicionarParametro("cpf", cpfCnpj);
				cadastro = this.conexao.buscarPrimeiroResultado(consulta);
				break;

			default:
				// Any type without a branch above ends here.
				throw new ExceptionBusiness("Tipo do cadastro não definido.");
		}

		return cadastro;
	}


	/**
	 * Localiza um cadastro segundo o tipo de cadastro e o número de inscrição municipal
	 */
	public IStmCadastro buscarCadastroPorTipoENrInscricao(TpCadastroStmType tipoCadastro, Integer nrInscricaoMunicipal) {
		ConsultaComParametros consulta;

		// PESSOA_FISICA has no case here, so it reaches the default and throws.
		switch (tipoCadastro) {
			case EMPRESA_DO_MUNICIPIO:
				consulta = new ConsultaComParametros(StmEmpresaModel.class);
				consulta.concatenar("FROM StmEmpresaModel WHERE nrInscricaoEmpresa = :nrInscricaoEmpresa");
				consulta.adicionarParametro("nrInscricaoEmpresa", nrInscricaoMunicipal);
				break;

			case EMPRESA_FORA:
				consulta = new ConsultaComParametros(StmEmpresaForaModel.class);
				consulta.concatenar("FROM StmEmpresaForaModel WHERE nrInscricaoEmpresaFora = :nrInscricaoEmpresaFora");
				consulta.adicionarParametro("nrInscricaoEmpresaFora", nrInscricaoMunicipal);
				break;

			case AUTONOMO:
				consulta = new ConsultaComParametros(StmAutonomoModel.class);
				consulta.concatenar("FROM StmAutonomoModel WHERE nrInscricaoAutonomo = :nrInscricaoAutonomo");
				consulta.adicionarParametro("nrInscricaoAutonomo", nrInscricaoMunicipal);
				break;

			default:
				throw new ExceptionBusiness("Tipo do cadastro não suporta busca por inscrição municipal.");
		}

		// The default branch throws, so consulta is always assigned when this runs.
		return this.conexao.buscarPrimeiroResultado(consulta);
	}

}

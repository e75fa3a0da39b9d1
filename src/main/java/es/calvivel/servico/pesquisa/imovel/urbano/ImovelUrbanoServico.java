package es.calvivel.servico.pesquisa.imovel.urbano;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelUrbanoModel;

/** Looks up urbano properties. */
public class ImovelUrbanoServico {

	private final Conexao conexao;

	public ImovelUrbanoServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The property with this inscription number, or null. */
	public StmImovelUrbanoModel pesquisarImovel(Integer nrInscricaoImovel) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar(" SELECT i FROM StmImovelUrbanoModel i WHERE i.nrInscricaoImovel = :nrInscricaoImovel ");
		consulta.adicionarParametro("nrInscricaoImovel", nrInscricaoImovel);
		return (StmImovelUrbanoModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

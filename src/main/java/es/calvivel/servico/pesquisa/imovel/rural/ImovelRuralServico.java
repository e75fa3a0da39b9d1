package es.calvivel.servico.pesquisa.imovel.rural;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelRuralModel;

/** Looks up rural properties. */
public class ImovelRuralServico {

	private final Conexao conexao;

	public ImovelRuralServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** The property with this inscription number, or null. */
	public StmImovelRuralModel pesquisarImovel(Integer nrInscricaoImovel) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelRuralModel.class);
		consulta.concatenar(" SELECT i FROM StmImovelRuralModel i WHERE i.nrInscricaoImovel = :nrInscricaoImovel ");
		consulta.adicionarParametro("nrInscricaoImovel", nrInscricaoImovel);
		return (StmImovelRuralModel) conexao.buscarPrimeiroResultado(consulta);
	}
}

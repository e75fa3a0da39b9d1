package es.calvivel.servico.pesquisa.imovel.rural;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelRuralModel;

/**
 * Finds rural properties of the property registry.
 */
public class ImovelRuralServico {

    private final Conexao conexao;

    public ImovelRuralServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The rural property of that registration number, or null.
     */
    public StmImovelRuralModel pesquisarImovel(Integer nrInscricaoImovel) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmImovelRuralModel.class);
        consulta.concatenar(" SELECT i FROM StmImovelRuralModel i WHERE i.nrInscricaoImovel = :nrInscricao ");
        consulta.adicionarParametro("nrInscricao", nrInscricaoImovel);
        return (StmImovelRuralModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

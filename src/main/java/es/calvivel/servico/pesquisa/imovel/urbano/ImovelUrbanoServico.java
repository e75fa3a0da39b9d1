package es.calvivel.servico.pesquisa.imovel.urbano;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelUrbanoModel;

/**
 * Finds urban properties of the property registry.
 */
public class ImovelUrbanoServico {

    private final Conexao conexao;

    public ImovelUrbanoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The urban property of that registration number, or null.
     */
    public StmImovelUrbanoModel pesquisarImovel(Integer nrInscricaoImovel) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
        consulta.concatenar(" SELECT i FROM StmImovelUrbanoModel i WHERE i.nrInscricaoImovel = :nrInscricao ");
        consulta.adicionarParametro("nrInscricao", nrInscricaoImovel);
        return (StmImovelUrbanoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

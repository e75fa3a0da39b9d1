/*
 * Looks up one building through a single parameterized query that joins it to its urban property,
 * taking the first row the connection returns.
 */
package es.calvivel.servico.cadastro.imovel.urbano;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEdificacaoModel;

public class EdificacaoServico {

    private final Conexao conexao;

    public EdificacaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The building of that number on the property of that registration number, or null. */
    public StmEdificacaoModel buscarEdificacaoPorNrInscricaoENrEdificacao(Integer nrInscricaoImovel, Integer nrEdificacao) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmEdificacaoModel.class);
        consulta.concatenar(" SELECT e FROM StmEdificacaoModel e ");
        // The property is matched by its registration number, not its id, so a caller holding only
        // the number needs no prior lookup; there is no ORDER BY.
        consulta.concatenar(" WHERE e.imovelUrbano.nrInscricaoImovel = :nrInscricao AND e.nrEdificacao = :nrEdificacao ");
        consulta.adicionarParametro("nrInscricao", nrInscricaoImovel);
        consulta.adicionarParametro("nrEdificacao", nrEdificacao);
        return (StmEdificacaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

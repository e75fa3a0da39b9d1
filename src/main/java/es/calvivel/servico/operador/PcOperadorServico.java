/*
 * Finds the taxpayer-portal user linked to a given new access request, reaching the request
 * through the user's novaSolicitacaoAcesso association.
 */
package es.calvivel.servico.operador;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.portalcontribuinte.PcOperadorModel;

/** The taxpayer portal's users. */
public class PcOperadorServico {

    private final Conexao conexao;

    public PcOperadorServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The portal user created from this new access request, or null. */
    public PcOperadorModel buscarPcOperadorPorIdNovaSolicitacaoAcesso(Integer idNovaSolicitacaoAcesso) {
        ConsultaComParametros consulta = new ConsultaComParametros(PcOperadorModel.class);
        consulta.concatenar(" SELECT o FROM PcOperadorModel o ");
        consulta.concatenar(" WHERE o.novaSolicitacaoAcesso.idNovaSolicitacaoAcesso = :idNovaSolicitacaoAcesso ");
        // When several users point to one request, ordering by id makes the lowest-id user the one
        // returned.
        consulta.concatenar(" ORDER BY o.idPcOperador ");
        consulta.adicionarParametro("idNovaSolicitacaoAcesso", idNovaSolicitacaoAcesso);
        return (PcOperadorModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

/*
 * Looks up the configuration of one exception type with a single parameterised query on the
 * connection given at construction, returning the first row.
 */
package es.calvivel.servico.redesim.zoneamentocnaeexcecaoconfiguracao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmZoneamentoCnaeExcecaoConfiguracaoModel;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;

/**
 * Which question of the request tells that an exception applies.
 */
public class ZoneamentoCnaeExcecaoConfiguracaoServico {

    private final Conexao conexao;

    public ZoneamentoCnaeExcecaoConfiguracaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The configuration of the exception, or null when it is not configured.
     */
    public StmZoneamentoCnaeExcecaoConfiguracaoModel obterConfiguracaoPorTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmZoneamentoCnaeExcecaoConfiguracaoModel.class);
        consulta.concatenar(" SELECT c FROM StmZoneamentoCnaeExcecaoConfiguracaoModel c WHERE c.tipoExcecao = :tipoExcecao ");
        // Ordering by id keeps the result deterministic when a type has more than one row: the
        // lowest id is returned, so ids 2 and 6 give 2.
        consulta.concatenar(" ORDER BY c.idZoneamentoCnaeExcecaoConfig ");
        consulta.adicionarParametro("tipoExcecao", tipoExcecao);
        return (StmZoneamentoCnaeExcecaoConfiguracaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

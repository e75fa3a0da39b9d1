/*
 * Finds the exception record of a subclass in a zoning for one exception type. It matches all
 * three values in a single query and takes the first row by id from the connection given at
 * construction.
 */
package es.calvivel.servico.redesim.zoneamentocnaeexcecao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmZoneamentoCnaeExcecaoModel;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;

/**
 * The characteristics a zoning gives a CNAE subclass under an exception (artesanato).
 */
public class ZoneamentoCnaeExcecaoServico {

    private final Conexao conexao;

    public ZoneamentoCnaeExcecaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * All three filters are bound as parameters. Ordering by id means that if several rows match,
     * the lowest id is returned, so ids 5 and 9 give 5.
     */
    public StmZoneamentoCnaeExcecaoModel obterZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(Integer idSubClasse, Integer idZoneamento, TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmZoneamentoCnaeExcecaoModel.class);
        consulta.concatenar(" SELECT e FROM StmZoneamentoCnaeExcecaoModel e ");
        consulta.concatenar(" WHERE e.subClasse.idSubClasse = :idSubClasse AND e.zoneamento.idZoneamento = :idZoneamento ");
        consulta.concatenar(" AND e.tipoExcecao = :tipoExcecao ORDER BY e.idZoneamentoCnaeExcecao ");
        consulta.adicionarParametro("idSubClasse", idSubClasse);
        consulta.adicionarParametro("idZoneamento", idZoneamento);
        consulta.adicionarParametro("tipoExcecao", tipoExcecao);
        return (StmZoneamentoCnaeExcecaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

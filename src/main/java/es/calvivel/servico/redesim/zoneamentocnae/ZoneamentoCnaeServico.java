package es.calvivel.servico.redesim.zoneamentocnae;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmZoneamentoCnaeModel;

/**
 * How the zoning treats each CNAE subclass.
 */
public class ZoneamentoCnaeServico {

    private final Conexao conexao;

    public ZoneamentoCnaeServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The configuration of the subclass in the zoning, or null when the zoning has none for it.
     */
    public StmZoneamentoCnaeModel obterZoneamentoCnaePorIdSubClasseAndIdZoneamento(Integer idSubClasse, Integer idZoneamento) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmZoneamentoCnaeModel.class);
        consulta.concatenar(" SELECT z FROM StmZoneamentoCnaeModel z ");
        consulta.concatenar(" WHERE z.subClasse.idSubClasse = :idSubClasse AND z.zoneamento.idZoneamento = :idZoneamento ");
        consulta.concatenar(" ORDER BY z.idZoneamentoCnae ");
        consulta.adicionarParametro("idSubClasse", idSubClasse);
        consulta.adicionarParametro("idZoneamento", idZoneamento);
        return (StmZoneamentoCnaeModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

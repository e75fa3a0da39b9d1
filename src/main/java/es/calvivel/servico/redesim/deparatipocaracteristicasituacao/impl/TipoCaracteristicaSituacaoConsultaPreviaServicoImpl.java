package es.calvivel.servico.redesim.deparatipocaracteristicasituacao.impl;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmRedeSimTipoCaracteristicaSituacaoModel;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;

/**
 * The situation of the consulta prévia that each zoning characteristic of a CNAE leads to.
 */
public class TipoCaracteristicaSituacaoConsultaPreviaServicoImpl {

    private final Conexao conexao;

    public TipoCaracteristicaSituacaoConsultaPreviaServicoImpl(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The mapping of the characteristic, or null when the municipality has not registered it.
     */
    public StmRedeSimTipoCaracteristicaSituacaoModel buscarDeTipoCaracteristicaParaSituacao(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmRedeSimTipoCaracteristicaSituacaoModel.class);
        consulta.concatenar(" SELECT d FROM StmRedeSimTipoCaracteristicaSituacaoModel d WHERE d.tipoCaracteristica = :tipoCaracteristica ");
        consulta.concatenar(" ORDER BY d.idTipoCaracteristicaSituacao ");
        consulta.adicionarParametro("tipoCaracteristica", tipoCaracteristica);
        return (StmRedeSimTipoCaracteristicaSituacaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

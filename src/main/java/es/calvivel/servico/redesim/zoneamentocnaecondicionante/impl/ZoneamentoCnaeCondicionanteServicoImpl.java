/*
 * Lists the condition records for one subclass within one zoning by matching both ids in one
 * parameterised query on the connection given at construction.
 */
package es.calvivel.servico.redesim.zoneamentocnaecondicionante.impl;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmZoneamentoCnaeCondicionanteModel;

import java.util.List;

/**
 * The conditions a zoning sets on a CNAE subclass it permits with conditions.
 */
public class ZoneamentoCnaeCondicionanteServicoImpl {

    private final Conexao conexao;

    public ZoneamentoCnaeCondicionanteServicoImpl(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Both ids must match, so subclass 12 in zoning 3 returns only rows that hold both 12 and 3,
     * never rows of subclass 12 in other zonings. Every matching row is returned, in id order.
     */
    public List<StmZoneamentoCnaeCondicionanteModel> buscarPorIdSubClasseAndIdZoneamentos(Integer idSubClasse, Integer idZoneamento) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmZoneamentoCnaeCondicionanteModel.class);
        consulta.concatenar(" SELECT c FROM StmZoneamentoCnaeCondicionanteModel c ");
        consulta.concatenar(" WHERE c.subClasse.idSubClasse = :idSubClasse AND c.zoneamento.idZoneamento = :idZoneamento ");
        consulta.concatenar(" ORDER BY c.idZoneamentoCnaeCondicionante ");
        consulta.adicionarParametro("idSubClasse", idSubClasse);
        consulta.adicionarParametro("idZoneamento", idZoneamento);
        return conexao.buscar(consulta);
    }
}

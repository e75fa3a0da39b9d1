/*
 * Implements the refusal-reason service by passing queries to the connection given at
 * construction: a full ordered list and a lookup by primary key. Neither adds checks or keeps
 * state of its own.
 */
package es.calvivel.servico.redesim.motivoindeferimento.impl;

import es.calvivel.servico.redesim.motivoindeferimento.MotivoIndeferimentoServico;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;

import java.util.List;

public class MotivoIndeferimentoServicoImpl implements MotivoIndeferimentoServico {

    private final Conexao conexao;

    public MotivoIndeferimentoServicoImpl(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Every reason, in the order of its code.
     */
    @Override
    public List<StmRedeSimMotivoIndeferimentoModel> buscarTodos() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmRedeSimMotivoIndeferimentoModel.class);
        consulta.concatenar(" SELECT m FROM StmRedeSimMotivoIndeferimentoModel m ORDER BY m.idMotivoIndeferimento ");
        return conexao.buscar(consulta);
    }

    @Override
    public StmRedeSimMotivoIndeferimentoModel buscarPorId(Integer idMotivoIndeferimento) {
        // The id goes straight to the connection; this method adds no handling for a null or
        // unknown id.
        return conexao.buscar(StmRedeSimMotivoIndeferimentoModel.class, idMotivoIndeferimento);
    }
}

package es.calvivel.servico.redesim.motivoindeferimento;

import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;

import java.util.List;

/**
 * The reasons a consulta prévia can be refused for.
 */
public interface MotivoIndeferimentoServico {

    List<StmRedeSimMotivoIndeferimentoModel> buscarTodos();

    StmRedeSimMotivoIndeferimentoModel buscarPorId(Integer idMotivoIndeferimento);
}

// Stands in for the maker's library class es.common.gerenciadordetarefas.TarefaGerenciavelComConexao.
package es.common.gerenciadordetarefas;

import es.brucutu.front.ISessao;
import es.brucutu.model.Arquivo;

/** A background task that the task manager runs with the session of the user who started it. */
public interface TarefaGerenciavelComConexao {

    void executaTarefaGerenciada();

    TpTarefaType getTpTarefa();

    String getParametros();

    Arquivo getArquivoTarefa();

    Integer getProgresso();

    void setSessao(ISessao sessao);
}

// Stands in for the maker's library: its task manager.
package es.common.gerenciadordetarefas;

import es.brucutu.front.ISessao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs each task on a background thread and keeps, per task id, its state. */
public final class GerenciadorDeTarefas {

    public enum Estado { EXECUTANDO, CONCLUIDA, FALHOU }

    /** What is kept of one task. */
    public static final class Situacao {
        private final TarefaGerenciavelComConexao tarefa;
        private volatile Estado estado = Estado.EXECUTANDO;
        private volatile String mensagem;

        private Situacao(TarefaGerenciavelComConexao tarefa) {
            this.tarefa = tarefa;
        }

        public TarefaGerenciavelComConexao getTarefa() {
            return tarefa;
        }

        public Estado getEstado() {
            return estado;
        }

        public String getMensagem() {
            return mensagem;
        }

        /** 0 until the task has built the parts it reads its progress from. */
        public Integer getProgresso() {
            try {
                return tarefa.getProgresso();
            } catch (NullPointerException e) {
                return 0;
            }
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "tarefa");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger PROXIMO_ID = new AtomicInteger();
    private static final Map<Integer, Situacao> SITUACOES = new ConcurrentHashMap<>();

    private GerenciadorDeTarefas() {
    }

    /** Starts the task on a background thread and answers its id. */
    public static Integer iniciar(TarefaGerenciavelComConexao tarefa, ISessao sessao) {
        Integer id = PROXIMO_ID.incrementAndGet();
        Situacao situacao = new Situacao(tarefa);
        SITUACOES.put(id, situacao);
        tarefa.setSessao(sessao);
        EXECUTOR.submit(() -> {
            try {
                tarefa.executaTarefaGerenciada();
                situacao.estado = Estado.CONCLUIDA;
            } catch (RuntimeException e) {
                situacao.mensagem = e.getMessage();
                situacao.estado = Estado.FALHOU;
            }
        });
        return id;
    }

    /** The task's state, or null for an unknown id. */
    public static Situacao situacao(Integer id) {
        return id == null ? null : SITUACOES.get(id);
    }
}

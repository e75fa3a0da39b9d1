/*
 * Looks up the task by the id query parameter and answers either its state, progress and message
 * as a JSON object or its report file as a download.
 */
package es.calvivel.web;

import es.brucutu.business.ExceptionBusiness;
import es.common.gerenciadordetarefas.GerenciadorDeTarefas;

import java.util.LinkedHashMap;
import java.util.Map;

/** /tarefas/situacao?id= and /tarefas/arquivo?id=: a background task's state and its report. */
public class TarefasServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) {
        // The lookup runs before the route check, so any path with an unknown or missing id
        // answers 400.
        GerenciadorDeTarefas.Situacao situacao = GerenciadorDeTarefas.situacao(requisicao.parametroInteiro("id"));
        if (situacao == null) {
            throw new ExceptionBusiness("Tarefa inexistente.");
        }
        switch (metodo) {
            case "situacao":
                Map<String, Object> resposta = new LinkedHashMap<>();
                resposta.put("estado", situacao.getEstado());
                resposta.put("progresso", situacao.getProgresso());
                resposta.put("mensagem", situacao.getMensagem());
                return resposta;
            case "arquivo":
                // ServletBase writes an Arquivo as raw bytes, which is how the tests see a report
                // starting with %PDF.
                return situacao.getTarefa().getArquivoTarefa();
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

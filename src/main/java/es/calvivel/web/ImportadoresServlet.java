/*
 * Reads the operator session and the AnexoVO of the JSON body, builds the import task the route
 * names around that attachment and the HTTP session id, and hands it to GerenciadorDeTarefas,
 * whose returned id the client then polls at /tarefas.
 */
package es.calvivel.web;

import es.calvivel.arquivo.AnexoVO;
import es.calvivel.controlador.importadores.edificacao.AtualizacaoEdificacaoCsvTarefa;
import es.calvivel.controlador.importadores.edificacao.ImportadorEdificacaoTarefa;
import es.calvivel.controlador.importadores.imovel.AtualizacaoImovelCsvTarefa;
import es.common.gerenciadordetarefas.GerenciadorDeTarefas;
import es.common.gerenciadordetarefas.TarefaGerenciavelComConexao;
import es.utilitarios.sessao.UsuarioSessao;

import java.util.Collections;

/** Starts an import of an uploaded CSV as a background task; answers the task's id. */
public class ImportadoresServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        // Both are read before the route is checked, so a request without the operador header
        // answers 400 even on an unknown route.
        UsuarioSessao sessao = requisicao.sessao();
        AnexoVO anexoVO = requisicao.corpo(AnexoVO.class);
        TarefaGerenciavelComConexao tarefa;
        switch (metodo) {
            case "importadorEdificacao":
                // The session id lets the task reach the file uploaded through /arquivos/enviar in
                // the same HTTP session.
                tarefa = new ImportadorEdificacaoTarefa(anexoVO, sessao.getIdSessao(), sessao);
                break;
            case "atualizacaoEdificacaoCsv":
                tarefa = new AtualizacaoEdificacaoCsvTarefa(anexoVO, sessao.getIdSessao(), sessao);
                break;
            case "atualizacaoImovelCsv":
                tarefa = new AtualizacaoImovelCsvTarefa(anexoVO, sessao.getIdSessao(), sessao);
                break;
            default:
                return ROTA_INEXISTENTE;
        }
        return Collections.singletonMap("idTarefa", GerenciadorDeTarefas.iniciar(tarefa, sessao));
    }
}

/*
 * iniciar prepares the work folder, mounts the eleven part servlets under their prefixes in one
 * session-enabled context and starts Jetty on the given port; main reads the port from the
 * calvivel.porta system property and blocks until the server stops.
 */
package es.calvivel.web;

import es.dao.Conexao;
import es.model.web.model.WebParametroModel;
import es.calvivel.arquivo.AnexoControlador;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/** Starts the web back end: embedded Jetty on the port of setting calvivel.porta, one servlet a part. */
public final class Servidor {

    private Servidor() {
    }

    public static void main(String[] args) throws Exception {
        // Without the property the port is 8080; a non-numeric value throws NumberFormatException
        // before anything starts.
        Server servidor = iniciar(Integer.parseInt(System.getProperty("calvivel.porta", "8080")));
        servidor.join();
    }

    /**
     * Port 0 makes Jetty pick a free port, read back from the connector, as the route tests do.
     */
    public static Server iniciar(int porta) throws Exception {
        prepararPastaDeTrabalho();
        // SESSIONS gives the context a session handler, which Requisicao.idSessao needs for
        // getSession(true).
        ServletContextHandler contexto = new ServletContextHandler(ServletContextHandler.SESSIONS);
        contexto.addServlet(ArquivosServlet.class, "/arquivos/*");
        contexto.addServlet(TarefasServlet.class, "/tarefas/*");
        contexto.addServlet(ImportadoresServlet.class, "/importadores/*");
        contexto.addServlet(SolicitacaoAcessoServlet.class, "/solicitacaoAcesso/*");
        contexto.addServlet(NovaSolicitacaoAcessoServlet.class, "/novaSolicitacaoAcesso/*");
        contexto.addServlet(IsencaoSolicitacaoServlet.class, "/isencaoSolicitacao/*");
        contexto.addServlet(RedesimLogServlet.class, "/redesimLog/*");
        contexto.addServlet(RedeSimIntegracaoEmpresaServlet.class, "/redesimEmpresa/*");
        contexto.addServlet(RedeSimSolicitacaoDocumentosBaixaServlet.class, "/redesimDocumentosBaixa/*");
        contexto.addServlet(RedesimParametrosServlet.class, "/redesimParametros/*");
        contexto.addServlet(ConsultaPreviaServlet.class, "/consultaPrevia/*");
        Server servidor = new Server(porta);
        servidor.setHandler(contexto);
        servidor.start();
        return servidor;
    }

    /** Uploads go to the work folder, made at start; a new database gets the folder "dados" beside the program. */
    private static void prepararPastaDeTrabalho() {
        try (Conexao conexao = new Conexao()) {
            WebParametroModel parametro = new AnexoControlador().buscarPastaDeTrabalho(conexao);
            if (parametro == null) {
                parametro = new WebParametroModel();
                parametro.setNome("PASTA_DE_TRABALHO");
                parametro.setValor("dados");
                conexao.inserir(parametro);
            }
            // mkdirs also makes missing parent folders and does nothing when the folder exists; a
            // relative value such as dados is resolved against the process working directory.
            new File(parametro.getValor()).mkdirs();
        }
    }
}

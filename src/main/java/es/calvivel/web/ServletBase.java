package es.calvivel.web;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import es.brucutu.business.ExceptionBusiness;
import es.brucutu.model.Arquivo;
import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.dao.Conexao;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.utilitarios.sessao.UsuarioSessao;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One servlet a part: the path after the part's prefix names the controller method. The answer
 * is the returned object as JSON, or an Arquivo as its bytes; an ExceptionBusiness answers 400.
 */
public abstract class ServletBase extends HttpServlet {

    private static final long serialVersionUID = 1L;

    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    /** Runs the route's job; returns what goes back to the browser. */
    protected abstract Object executar(String metodo, Requisicao requisicao) throws Exception;

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String metodo = request.getPathInfo() == null ? "" : request.getPathInfo().replaceFirst("^/", "");
        try {
            Object resultado = executar(metodo, new Requisicao(request));
            if (resultado == ROTA_INEXISTENTE) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "Rota inexistente: " + metodo);
            } else if (resultado instanceof Arquivo) {
                Arquivo arquivo = (Arquivo) resultado;
                response.setContentType("application/octet-stream");
                response.setHeader("Content-Disposition", "attachment; filename=\"" + arquivo.getNomeArquivo() + "\"");
                if (arquivo.getConteudoArquivo() != null) {
                    response.getOutputStream().write(arquivo.getConteudoArquivo());
                }
            } else {
                response.setContentType("application/json;charset=UTF-8");
                response.getWriter().write(GSON.toJson(resultado));
            }
        } catch (ExceptionBusiness e) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.setContentType("text/plain;charset=UTF-8");
            response.getWriter().write(String.valueOf(e.getMessage()));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Returned by executar for a method the part does not have. */
    protected static final Object ROTA_INEXISTENTE = new Object();

    /** The request as the routes read it. */
    public static class Requisicao {

        private final HttpServletRequest request;
        private final byte[] corpo;

        /** The body is read first, so that a form-encoded body is never taken for parameters. */
        Requisicao(HttpServletRequest request) throws IOException {
            this.request = request;
            try (InputStream entrada = request.getInputStream()) {
                this.corpo = entrada.readAllBytes();
            }
        }

        public HttpServletRequest getRequest() {
            return request;
        }

        public String parametro(String nome) {
            return request.getParameter(nome);
        }

        public Integer parametroInteiro(String nome) {
            String valor = request.getParameter(nome);
            return valor == null || valor.isEmpty() ? null : Integer.valueOf(valor);
        }

        public <T> T corpo(Class<T> classe) {
            return GSON.fromJson(new String(corpo, StandardCharsets.UTF_8), classe);
        }

        public byte[] bytes() {
            return corpo;
        }

        public String idSessao() {
            return request.getSession(true).getId();
        }

        /**
         * Sign-in is not rebuilt: the operator is the one whose id comes in the header "operador";
         * the session's entity is the one marked prefeitura.
         */
        public UsuarioSessao sessao() {
            String idOperador = request.getHeader("operador");
            if (idOperador == null || idOperador.isEmpty()) {
                throw new ExceptionBusiness("Operador não informado.");
            }
            try (Conexao conexao = new Conexao()) {
                OperadorModel operador = conexao.buscar(OperadorModel.class, Integer.valueOf(idOperador));
                if (operador == null) {
                    throw new ExceptionBusiness("Operador " + idOperador + " não cadastrado.");
                }
                EntidadeModel prefeitura = new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();
                return new UsuarioSessao(operador.getIdOperador(), operador.getNome(),
                        prefeitura == null ? null : prefeitura.getNome(), idSessao());
            }
        }
    }
}

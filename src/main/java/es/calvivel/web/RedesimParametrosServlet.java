/*
 * Maps each route to one call on a new RedesimParametrosControladorRest: carregarParametros reads
 * its form from the JSON body, inserirParametros also needs the operator session, and the
 * remaining six take no input.
 */
package es.calvivel.web;

import es.calvivel.controlador.redesim.parametros.ParametrosRedesimVO;
import es.calvivel.controlador.redesim.parametros.rest.FormularioParametrosRedesimRest;
import es.calvivel.controlador.redesim.parametros.rest.RedesimParametrosControladorRest;

/** The RedeSim parameters screen, one route a public method of its controller. */
public class RedesimParametrosServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        RedesimParametrosControladorRest controlador = new RedesimParametrosControladorRest();
        switch (metodo) {
            case "carregarParametros":
                // An empty body reaches carregarParametros as null, since Gson parses empty text
                // to null.
                return controlador.carregarParametros(requisicao.corpo(FormularioParametrosRedesimRest.class));
            case "inserirParametros":
                // sessao() answers 400 when the operador header is absent or names no registered
                // operator, before anything is inserted.
                return controlador.inserirParametros(requisicao.corpo(ParametrosRedesimVO.class), requisicao.sessao());
            case "buscarModelosDocumento":
                return controlador.buscarModelosDocumento();
            case "buscarFinalidades":
                return controlador.buscarFinalidades();
            case "buscarHorariosFuncionamento":
                return controlador.buscarHorariosFuncionamento();
            case "buscarTributos":
                return controlador.buscarTributos();
            case "buscarSituacoesBaixaEmpresa":
                return controlador.buscarSituacoesBaixaEmpresa();
            case "obterProcessos":
                return controlador.obterProcessos();
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

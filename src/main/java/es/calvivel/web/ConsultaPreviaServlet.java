/*
 * Maps each route name to one call on a ConsultaPreviaControlador made for the request, reading
 * ids from the idConsultaPrevia query parameter, forms from the JSON body and the acting operator
 * from the operador header; ServletBase turns the returned object into the answer.
 */
package es.calvivel.web;

import es.calvivel.controlador.redesim.consultaprevia.TpAcaoConsultaPreviaType;
import es.calvivel.controlador.redesim.consultaprevia.controlador.ConsultaPreviaControlador;
import es.calvivel.controlador.redesim.consultaprevia.controlador.impl.ConsultaPreviaControladorImpl;
import es.calvivel.controlador.redesim.consultaprevia.formulario.impl.FormularioConsultaPreviaImpl;
import es.calvivel.utils.PaginacaoBase;

/** The RedeSim consulta prévia screen, one route a public method of its controller. */
public class ConsultaPreviaServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        ConsultaPreviaControlador controlador = ConsultaPreviaControladorImpl.criarInstancia();
        switch (metodo) {
            case "buscarDependencias":
                return controlador.buscarDependencias();
            case "listarConsultasPrevias":
                PaginacaoBase formulario = requisicao.corpo(PaginacaoBase.class);
                // An empty body makes Gson give null, so the list then runs with a PaginacaoBase
                // built with its own defaults.
                return controlador.listarConsultasPrevias(formulario != null ? formulario : new PaginacaoBase());
            case "buscarConsultaPreviaPorId":
                // A missing or empty idConsultaPrevia reaches the controller as null; a
                // non-numeric one throws NumberFormatException, which ServletBase rethrows as
                // IOException instead of answering 400.
                return controlador.buscarConsultaPreviaPorId(requisicao.parametroInteiro("idConsultaPrevia"));
            case "resolverConsultaPrevia":
                // The acao parameter must match a TpAcaoConsultaPreviaType constant exactly;
                // sessao() answers 400 when the operador header is missing or names no registered
                // operator.
                return controlador.resolverConsultaPrevia(requisicao.corpo(FormularioConsultaPreviaImpl.class), requisicao.sessao(),
                        TpAcaoConsultaPreviaType.valueOf(requisicao.parametro("acao")));
            case "obterJsonSolicitacaoConsultaPrevia":
                return controlador.obterJsonSolicitacaoConsultaPrevia(requisicao.parametroInteiro("idConsultaPrevia"));
            case "obterJsonRespostaConsultaPrevia":
                return controlador.obterJsonRespostaConsultaPrevia(requisicao.parametroInteiro("idConsultaPrevia"));
            case "obterArquivoUtilizacaoSolo":
                return controlador.obterArquivoUtilizacaoSolo(requisicao.parametro("url"), requisicao.parametro("nome"));
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

/*
 * Maps each route to one call on a new SolicitacaoAcessoControlador, reading the list filter and
 * the attend form from the JSON body and the attachment id from a query parameter; only aprovar
 * and rejeitar build the operator session from the operador header.
 */
package es.calvivel.web;

import es.calvivel.controlador.pc.solicitacaoacesso.FormularioAtenderSolicitacaoAcesso;
import es.calvivel.controlador.pc.solicitacaoacesso.FormularioSolicitacaoAcesso;
import es.calvivel.controlador.pc.solicitacaoacesso.SolicitacaoAcessoControlador;

/** The operators' screen of the access requests to the electronic domicile. */
public class SolicitacaoAcessoServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        SolicitacaoAcessoControlador controlador = new SolicitacaoAcessoControlador();
        switch (metodo) {
            case "listarSolicitacoesRest":
                return controlador.listarSolicitacoesRest(requisicao.corpo(FormularioSolicitacaoAcesso.class));
            case "obterTotalDeSolicitacoesPendentes":
                return controlador.obterTotalDeSolicitacoesPendentes();
            case "carregarTelaAtender":
                return controlador.carregarTelaAtender(requisicao.corpo(FormularioAtenderSolicitacaoAcesso.class));
            case "aprovar":
                // sessao() runs after the body is parsed and answers 400 without calling aprovar
                // when the operador header is missing or unknown.
                return controlador.aprovar(requisicao.corpo(FormularioAtenderSolicitacaoAcesso.class), requisicao.sessao());
            case "rejeitar":
                return controlador.rejeitar(requisicao.corpo(FormularioAtenderSolicitacaoAcesso.class), requisicao.sessao());
            case "baixar":
                // A missing idSolicitacaoAcessoAnexo reaches baixar as null.
                return controlador.baixar(requisicao.parametroInteiro("idSolicitacaoAcessoAnexo"));
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

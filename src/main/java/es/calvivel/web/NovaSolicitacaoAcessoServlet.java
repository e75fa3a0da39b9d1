/*
 * Each route builds a fresh NovaSolicitacaoAcessoCarregarTelaControlador through controlador and
 * makes one call on it; the four read routes pass no session, while
 * desabilitarSolicitacaoAcessoFinalizada and updateEmail pass the operator session built from the
 * operador header.
 */
package es.calvivel.web;

import es.calvivel.controlador.pc.solicitacaoacesso.nova.NovaSolicitacaoAcessoCarregarTelaControlador;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.DesabilitarOpcaoSolicitacaoAcessoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.FormularioAtenderNovaSolicitacaoAcesso;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoEmailVO;
import es.calvivel.servico.paginacao.PaginacaoUtil;

/** The operators' screen of the new access requests to the taxpayer portal. */
public class NovaSolicitacaoAcessoServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        switch (metodo) {
            case "listar":
                // The PaginacaoUtil goes to the controller as Gson parses it, which is null for an
                // empty body.
                return controlador(requisicao, false).listar(requisicao.corpo(PaginacaoUtil.class));
            case "obterDadosDaPessoa":
                return controlador(requisicao, false).obterDadosDaPessoa(requisicao.corpo(FormularioAtenderNovaSolicitacaoAcesso.class));
            case "carregarTelaAtender":
                // A missing idSolicitacaoAcesso arrives as null.
                return controlador(requisicao, false).carregarTelaAtender(requisicao.parametroInteiro("idSolicitacaoAcesso"));
            case "baixar":
                return controlador(requisicao, false).baixar(requisicao.parametroInteiro("idSolicitacaoAcessoAnexo"));
            case "desabilitarSolicitacaoAcessoFinalizada":
                // Passing true makes sessao() run, so a missing or unregistered operador header
                // answers 400 before the controller is called.
                return controlador(requisicao, true).desabilitarSolicitacaoAcessoFinalizada(
                        requisicao.corpo(DesabilitarOpcaoSolicitacaoAcessoVO.class));
            case "updateEmail":
                return controlador(requisicao, true).updateEmail(requisicao.corpo(NovaSolicitacaoEmailVO.class));
            default:
                return ROTA_INEXISTENTE;
        }
    }

    /** Only the jobs that write know the operator; the others run without the header. */
    private NovaSolicitacaoAcessoCarregarTelaControlador controlador(Requisicao requisicao, boolean comOperador) {
        // A new controller is made on each call, so nothing is kept between requests or between
        // routes.
        return new NovaSolicitacaoAcessoCarregarTelaControlador(comOperador ? requisicao.sessao() : null);
    }
}

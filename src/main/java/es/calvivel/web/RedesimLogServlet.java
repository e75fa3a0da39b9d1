package es.calvivel.web;

import es.calvivel.servico.paginacao.PaginacaoUtil;
import es.calvivel.servico.redesim.RedesimLogServico;

/** The RedeSim log, a page of it with the JSON filter, or one row by its id. */
public class RedesimLogServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        switch (metodo) {
            case "obterLogsPaginados":
                PaginacaoUtil paginacao = requisicao.corpo(PaginacaoUtil.class);
                return new RedesimLogServico().obterLogsPaginados(paginacao == null ? new PaginacaoUtil() : paginacao, requisicao.parametro("filtro"));
            case "obterLogPorId":
                return new RedesimLogServico().obterLogPorId(requisicao.parametroInteiro("id"));
            default:
                return ROTA_INEXISTENTE;
        }
    }
}

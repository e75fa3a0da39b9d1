package es.calvivel.utils;

import es.calvivel.servico.paginacao.PaginacaoUtil;

/**
 * A grid's form: the paging the grid asks for.
 */
public class PaginacaoBase {

    private PaginacaoUtil paginacaoUtil = new PaginacaoUtil();

    public PaginacaoUtil getPaginacaoUtil() {
        return paginacaoUtil;
    }

    public void setPaginacaoUtil(PaginacaoUtil paginacaoUtil) {
        this.paginacaoUtil = paginacaoUtil;
    }
}

package es.calvivel.utils;

import es.brucutu.front.paginacao.Paginacao;
import es.calvivel.servico.paginacao.IPaginacaoServico;
import es.calvivel.servico.paginacao.PaginacaoUtil;

/** Turns the rows of a service's header filter into the groups the grid reads. */
public class PaginacaoFilterHeader {

    /**
     * Each row is (count, value). The total count is the sum of the records of the groups on the
     * page; the group count is the number of groups of all pages.
     */
    public FilterHeaderPaginado obterFilterHeader(PaginacaoUtil paginacaoUtil, IPaginacaoServico servico) {
        Paginacao<Object[]> paginacao = servico.obterFilterHeader(paginacaoUtil);
        FilterHeaderPaginado filterHeader = new FilterHeaderPaginado();
        int totalRegistros = 0;
        for (Object[] linha : paginacao.getRegistros()) {
            int quantidade = ((Number) linha[0]).intValue();
            filterHeader.getData().add(new FilterHeaderPaginado.Grupo(linha.length > 1 ? linha[1] : null, quantidade));
            totalRegistros += quantidade;
        }
        filterHeader.setTotalCount(totalRegistros);
        filterHeader.setGroupCount(paginacao.getQuantidadeTotal() == null ? 0 : paginacao.getQuantidadeTotal().intValue());
        return filterHeader;
    }
}

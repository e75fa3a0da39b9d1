package es.calvivel.servico.paginacao;

import es.brucutu.front.paginacao.Paginacao;

/** A service whose grid has header filters: it answers the groups of a column. */
public interface IPaginacaoServico {

    /** One row a group: its record count first, then the group's value. */
    Paginacao<Object[]> obterFilterHeader(PaginacaoUtil paginacaoUtil);
}

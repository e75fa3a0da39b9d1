package es.calvivel.servico.paginacao;

/**
 * The grid's paging request: page wanted (from 1), rows a page and the ORDER BY text of the grid.
 */
public class PaginacaoUtil {

	private static final int REGISTROS_POR_PAGINA_PADRAO = 10;

	private Integer numeroPaginaAtual;

	private Integer take;

	private String sort;

	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}

	public void setNumeroPaginaAtual(Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}

	public Integer getTake() {
		return take;
	}

	public void setTake(Integer take) {
		this.take = take;
	}

	public String getSort() {
		return sort == null ? "" : sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * Fits the request to the total: a missing page size takes the default, and a page past the
	 * last one becomes the last page (page 1 when there are no rows).
	 */
	public void ajustarRegistrosPorPagina(int numeroRegistros) {
		if (take == null || take <= 0) {
			take = REGISTROS_POR_PAGINA_PADRAO;
		}
		int ultimaPagina = Math.max(1, (numeroRegistros + take - 1) / take);
		if (numeroPaginaAtual == null || numeroPaginaAtual < 1) {
			numeroPaginaAtual = 1;
		} else if (numeroPaginaAtual > ultimaPagina) {
			numeroPaginaAtual = ultimaPagina;
		}
	}
}

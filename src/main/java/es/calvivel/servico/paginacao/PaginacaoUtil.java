package es.calvivel.servico.paginacao;

/**
 * The paging a grid asks for: how many records to skip and to take, and the sort, filter and
 * group of the grid as the text the services complete into their queries. Pages count from 1.
 */
public class PaginacaoUtil {

    private Integer skip;
    private Integer take;
    private String sort;
    private String filter;
    private String group;

    /** True when the grid asks for records, not for the groups of a header filter. */
    public boolean ehGroupVazio() {
        return group == null || group.trim().isEmpty();
    }

    /** Without a page size the grid takes every record: the page size becomes the total. */
    public void ajustarRegistrosPorPagina(int numeroRegistros) {
        if (take == null || take <= 0) {
            take = numeroRegistros;
        }
    }

    /** The page the skipped records lead to, counting from 1. */
    public Integer getNumeroPaginaAtual() {
        if (skip == null || take == null || take <= 0) {
            return 1;
        }
        return skip / take + 1;
    }

    /** The filter as a WHERE clause, or nothing without a filter. */
    public String filtroComWhere() {
        if (filter == null || filter.trim().isEmpty()) {
            return " ";
        }
        return " WHERE " + filter + " ";
    }

    public Integer getSkip() {
        return skip;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public Integer getTake() {
        return take;
    }

    public void setTake(Integer take) {
        this.take = take;
    }

    /** The grid's sort, or empty text without one. */
    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

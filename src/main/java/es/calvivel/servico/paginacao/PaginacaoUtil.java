package es.calvivel.servico.paginacao;

import es.dao.ConsultaComParametros;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The paging a grid asks for: how many records to skip and to take, and the sort, filter and
 * group of the grid as the text the services complete into their queries. Pages count from 1.
 */
public class PaginacaoUtil {

    /** A term of the filter: blanks, a quoted text, a name, a number or a comparison sign. */
    private static final Pattern TERMO_FILTRO = Pattern.compile(
            "\\s+|'((?:[^']|'')*)'|([A-Za-z_][\\w.]*)|\\d+(?:\\.\\d+)?|<>|<=|>=|!=|[=<>(),]");

    /** The words a filter may hold besides the fields its service names. */
    private static final List<String> PALAVRAS_FILTRO = Arrays.asList(
            "AND", "OR", "NOT", "LIKE", "IN", "IS", "NULL", "BETWEEN", "UPPER", "LOWER", "TRIM");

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

    /**
     * The filter as a WHERE clause, or nothing without a filter. Each quoted text goes as a
     * parameter; a name that is neither one of the given fields nor a word of PALAVRAS_FILTRO, or
     * any other sign, makes the clause match nothing.
     */
    public ConsultaComParametros filtroComWhere(Collection<String> campos) {
        ConsultaComParametros clausula = new ConsultaComParametros();
        if (filter == null || filter.trim().isEmpty()) {
            return clausula.concatenar(" ");
        }
        clausula.concatenar(" WHERE ");
        Matcher termo = TERMO_FILTRO.matcher(filter);
        int parametro = 0;
        while (termo.regionStart() < filter.length()) {
            if (!termo.lookingAt() || (termo.group(2) != null && !campos.contains(termo.group(2))
                    && !PALAVRAS_FILTRO.contains(termo.group(2).toUpperCase(Locale.ROOT)))) {
                return new ConsultaComParametros().concatenar(" WHERE 1 = 0 ");
            }
            if (termo.group(1) != null) {
                clausula.concatenar(":filtro" + parametro);
                clausula.adicionarParametro("filtro" + parametro++, termo.group(1).replace("''", "'"));
            } else {
                clausula.concatenar(termo.group());
            }
            termo.region(termo.end(), filter.length());
        }
        return clausula.concatenar(" ");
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

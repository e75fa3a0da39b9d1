/*
 * Turns the grid's skip/take, sort list and JSON filter into a one-based page number, an HQL ORDER
 * BY clause and an HQL condition fragment with named parameters, all computed once in the
 * constructor. The filter JSON is parsed and translated recursively into groups, negations and
 * field conditions. Every selector is checked against fixed maps of allowed fields and sort keys.
 * Each value goes through parametro, which stores it under a generated name in the shared
 * parametros map, so the HQL text carries only placeholders. Fragments refer to the aliases envio
 * and guia, which the caller's query must declare.
 */
package es.calvivel.servico.cobrancaregistrada;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import es.model.cobrancaregistrada.TpIntegracaoCobrancaRegistrada;
import es.model.cobrancaregistrada.TpSituacaoEnvioCobrancaRegistrada;
import es.calvivel.servico.paginacao.SortVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tradução de paginação, ordenação e filtro da grid de log de cobrança registrada para HQL parametrizado.
 *
 * <p>Situação e integração são filtradas pela descrição exibida. A comparação ignora acentos,
 * caixa e espaços nas extremidades.
 */
public class CriteriosLogCobrancaRegistrada {

    /**
     * Fallback page size when the grid sends no take or a non-positive one; TAKE_MAXIMO caps
     * larger requests, so take 500 becomes 100.
     */
    static final int TAKE_PADRAO = 10;
    static final int TAKE_MAXIMO = 100;

    /** Caminho do identificador, usado também como desempate da ordenação. */
    private static final String ID = "envio.idCobrancaRegEnvio";

    /** Token de escape nos padrões LIKE. Nunca contém {@code %}, {@code _} ou aspas simples. */
    private static final String ESCAPE = "!";

    /* ------------------------- mapas estáticos de campos/ordenação ------------------------- */

    /** Situações nas quais a ocorrência pode ter erro persistido. */
    private static final List<TpSituacaoEnvioCobrancaRegistrada> SITUACOES_COM_ERRO = Arrays.asList(
            TpSituacaoEnvioCobrancaRegistrada.REJEITADO,
            TpSituacaoEnvioCobrancaRegistrada.NAO_ENVIADO);

    /**
     * Campos permitidos no filtro -> caminho HQL. "erros" não tem caminho (é calculado por EXISTS).
     * Quem não está aqui não filtra.
     */
    private static final Map<String, Campo> CAMPOS = new HashMap<>();

    /** Ordenações permitidas (seletor da grid -> caminho HQL). */
    private static final Map<String, String> ORDENACOES = new LinkedHashMap<>();

    static {
        // Keys are the grid's selector names, matched case-sensitively by the map lookup; only
        // numeroGuia and dataEmissao map to guia paths, which is what later sets filtraPelaGuia.
        CAMPOS.put("situacao", new Campo("envio.situacao", TipoCampo.SITUACAO));
        CAMPOS.put("integracao", new Campo("envio.integracao", TipoCampo.INTEGRACAO));
        CAMPOS.put("numeroGuia", new Campo("guia.nrGuia", TipoCampo.NUMERO));
        CAMPOS.put("dataEmissao", new Campo("guia.dtEmissaoGuia", TipoCampo.DATA));
        CAMPOS.put("dataCriacao", new Campo("envio.dataCriacao", TipoCampo.DATA));
        CAMPOS.put("nomePagador", new Campo("envio.nomePagador", TipoCampo.TEXTO));
        CAMPOS.put("idIntegracao", new Campo("envio.idIntegracao", TipoCampo.TEXTO));
        CAMPOS.put("erros", new Campo(null, TipoCampo.ERROS));

        // Same selectors as the filter minus "erros", which has no column to sort by; the id entry
        // lets the grid sort by id explicitly, which suppresses the automatic tiebreaker.
        ORDENACOES.put("idCobrancaRegEnvio", ID);
        ORDENACOES.put("situacao", "envio.situacao");
        ORDENACOES.put("integracao", "envio.integracao");
        ORDENACOES.put("numeroGuia", "guia.nrGuia");
        ORDENACOES.put("dataEmissao", "guia.dtEmissaoGuia");
        ORDENACOES.put("dataCriacao", "envio.dataCriacao");
        ORDENACOES.put("nomePagador", "envio.nomePagador");
        ORDENACOES.put("idIntegracao", "envio.idIntegracao");
    }

    /** Data/hora ISO com milissegundos e offset opcionais. */
    private static final DateTimeFormatter DATA_HORA_OFFSET =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

    /** Datas/horas locais, sem offset. */
    private static final List<DateTimeFormatter> DATAS_HORA_LOCAL = Arrays.asList(
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));

    /** Apenas data: vale o início do dia no fuso do sistema. */
    private static final List<DateTimeFormatter> DATAS_SEM_HORA = Arrays.asList(
            DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("yyyy/MM/dd"));

    /* --------------------------------------- estado --------------------------------------- */

    private final Integer take;
    private final Integer numeroPagina;
    private final String ordenacaoHql;
    private final String filtroHql;
    /**
     * Filled only while the filter is built, in creation order; keys are p0, p1, ... and match the
     * placeholders inside filtroHql.
     */
    private final Map<String, Object> parametros = new LinkedHashMap<>();
    private boolean filtraPelaGuia;

    /**
     * @param skip  linha inicial solicitada pela grid (convertida em número de página)
     * @param take  tamanho da página; ausente/inválido vira o padrão, limitado ao máximo
     * @param sort  ordenação da grid, cada item dentro da whitelist
     * @param filtroJson JSON nativo da grid, traduzido para HQL parametrizado
     */
    public CriteriosLogCobrancaRegistrada(Integer skip, Integer take, List<SortVO> sort, String filtroJson) {
        // Page size resolution: null, 0 or -5 give 10, 37 stays 37, 250 becomes 100.
        this.take = take != null && take > 0 ? Math.min(take, TAKE_MAXIMO) : TAKE_PADRAO;
        // Rounds down when skip is not a multiple of take: skip 25 with take 10 gives 25 / 10 + 1
        // = 3; a null or negative skip counts as 0, giving page 1.
        this.numeroPagina = (skip != null && skip >= 0 ? skip : 0) / this.take + 1;
        this.ordenacaoHql = montarOrdenacao(sort);
        this.filtroHql = montarFiltro(filtroJson);
    }

    public Integer getTake() {
        return take;
    }

    public Integer getNumeroPagina() {
        return numeroPagina;
    }

    public String getFiltroHql() {
        return filtroHql;
    }

    public Map<String, Object> getParametros() {
        return Collections.unmodifiableMap(parametros);
    }

    public String getOrdenacaoHql() {
        return ordenacaoHql;
    }

    /** Indica se o filtro usa campos da guia. */
    public boolean isFiltraPelaGuia() {
        return filtraPelaGuia;
    }

    /* ------------------------------------- ordenação ------------------------------------- */

    private static String montarOrdenacao(List<SortVO> sort) {
        List<String> itens = new ArrayList<>();
        boolean ordenaPorId = false;
        if (sort != null) {
            for (SortVO item : sort) {
                // Unknown selectors fail the whole request instead of being ignored, so only
                // whitelisted paths reach the ORDER BY text.
                String caminho = ORDENACOES.get(item.getSelector());
                if (caminho == null) {
                    throw new IllegalArgumentException(
                            "Ordenação não permitida: " + item.getSelector());
                }
                // Records whether the caller already sorts by id, in either direction, so the
                // tiebreaker is not appended twice.
                ordenaPorId |= ID.equals(caminho);
                itens.add(caminho + (item.isDesc() ? " DESC" : " ASC"));
            }
        }
        // Appending id DESC makes the order total, so paging through rows with equal sort values
        // stays stable; with no sort at all the result is " ORDER BY envio.idCobrancaRegEnvio
        // DESC".
        if (!ordenaPorId) {
            itens.add(ID + " DESC");
        }
        return " ORDER BY " + String.join(", ", itens);
    }

    /* --------------------------------------- filtro --------------------------------------- */

    private String montarFiltro(String filtro) {
        // Null, empty or blank filter text adds no condition and no parameters.
        if (filtro == null || filtro.trim().isEmpty()) {
            return "";
        }
        JsonElement raiz;
        try {
            // Gson syntax errors are JsonParseException subclasses, rewrapped below so callers
            // only see IllegalArgumentException.
            raiz = new JsonParser().parse(filtro);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Filtro inválido.", e);
        }
        // The leading AND means the fragment is appended after an existing condition; the
        // parentheses keep an OR inside the filter from mixing with the caller's conditions.
        return " AND (" + traduzir(raiz) + ")";
    }

    /**
     * Every node must be a non-empty array: ["!", node] negates, an array starting with an array
     * is a group, anything else is [field, op, value] or [field, value]. For example ["!",
     * ["nomePagador", "contains", "x"]] becomes NOT (UPPER(envio.nomePagador) LIKE :p0 ESCAPE
     * '!').
     */
    private String traduzir(JsonElement nodo) {
        if (!nodo.isJsonArray() || nodo.getAsJsonArray().size() == 0) {
            throw new IllegalArgumentException("Filtro inválido.");
        }
        JsonArray array = nodo.getAsJsonArray();

        // Checked before the condition branch, where "!" would otherwise be looked up as a field;
        // exactly one operand is allowed.
        if (ehTexto(array.get(0), "!")) {
            if (array.size() != 2) {
                throw new IllegalArgumentException("Filtro inválido.");
            }
            return "NOT (" + traduzir(array.get(1)) + ")";
        }
        if (array.get(0).isJsonArray()) {
            return traduzirGrupo(array);
        }
        return traduzirCondicao(array);
    }

    private String traduzirGrupo(JsonArray array) {
        StringBuilder sql = new StringBuilder("(");
        // Children and logical words must alternate, starting and ending with a child; adjacent
        // children get an implied AND. [[a], "or", [b], [c]] yields (A OR B AND C), where SQL
        // binds B AND C first.
        boolean esperaFilho = true;
        for (JsonElement item : array) {
            if (item.isJsonArray()) {
                if (!esperaFilho) {
                    sql.append(" AND ");
                }
                sql.append(traduzir(item));
                esperaFilho = false;
            } else if (!esperaFilho && (ehTexto(item, "and") || ehTexto(item, "or"))) {
                sql.append(' ').append(item.getAsString().toUpperCase(Locale.ROOT)).append(' ');
                esperaFilho = true;
            } else {
                throw new IllegalArgumentException("Operador lógico inválido no filtro.");
            }
        }
        // A trailing "and"/"or" leaves the group waiting for a child and is rejected.
        if (esperaFilho) {
            throw new IllegalArgumentException("Filtro inválido.");
        }
        return sql.append(')').toString();
    }

    private String traduzirCondicao(JsonArray array) {
        // Two items mean [field, value] with implied equality, three mean [field, operator,
        // value]; the value is always the last item.
        if (array.size() != 2 && array.size() != 3) {
            throw new IllegalArgumentException("Filtro inválido.");
        }
        String selector = textoOuErro(array.get(0));
        Campo campo = CAMPOS.get(selector);
        if (campo == null) {
            throw new IllegalArgumentException("Campo não permitido no filtro: " + selector);
        }
        // Only guia-backed fields set the flag, and it stays true once any condition in the tree
        // touches them, even under NOT.
        if (campo.caminho != null && campo.caminho.startsWith("guia.")) {
            this.filtraPelaGuia = true;
        }

        /* Operador explícito, ou = implícito no formato [campo, valor]. */
        String token = array.size() == 2 ? "=" : textoOuErro(array.get(1));
        // Whether the operator suits the field type is checked only inside the per-type builders
        // below.
        Operador op = Operador.de(token);
        JsonElement valor = array.get(array.size() - 1);

        // Every builder registers its values through parametro, so user values reach the HQL text
        // only as :pN placeholders.
        switch (campo.tipo) {
            case TEXTO:
                return condicaoTexto(campo.caminho, op, valor);
            case NUMERO:
                return condicaoComparavel(campo.caminho, op, valor, this::inteiro);
            case DATA:
                return condicaoComparavel(campo.caminho, op, valor, CriteriosLogCobrancaRegistrada::data);
            case SITUACAO:
                return condicaoDescricao(campo.caminho, op, valor, TpSituacaoEnvioCobrancaRegistrada.values(),
                        TpSituacaoEnvioCobrancaRegistrada::getDescricao);
            case INTEGRACAO:
                return condicaoDescricao(campo.caminho, op, valor, TpIntegracaoCobrancaRegistrada.values(),
                        TpIntegracaoCobrancaRegistrada::getDescricao);
            case ERROS:
                return condicaoErros(op, valor);
            default:
                throw new IllegalStateException(campo.tipo.name());
        }
    }

    /** Campos textuais: comparação sem diferença de caixa. Sem ESCAPE quando não há LIKE. */
    private String condicaoTexto(String caminho, Operador op, JsonElement valor) {
        // A JSON null becomes IS NULL / IS NOT NULL, since a comparison with NULL in SQL never
        // matches.
        if (valor.isJsonNull()) {
            return condicaoNula(caminho, op);
        }
        // Both the value and the column are uppercased, making every text comparison
        // case-insensitive.
        String texto = textoOuErro(valor).toUpperCase(Locale.ROOT);
        switch (op) {
            case IGUAL:
                return "UPPER(" + caminho + ") = " + parametro(texto);
            case DIFERENTE:
                // The explicit IS NULL keeps rows with no value, which SQL would otherwise drop
                // because NULL <> x is unknown; NOT LIKE below does the same.
                return "(" + caminho + " IS NULL OR UPPER(" + caminho + ") <> " + parametro(texto) + ")";
            case CONTEM:
            case COMECA_COM:
            case TERMINA_COM:
                // For "contains" with input "a_b" the bound pattern is %A!_B%, so the underscore
                // matches literally.
                return "UPPER(" + caminho + ") LIKE " + parametro(padraoLike(op, texto)) + " ESCAPE '" + ESCAPE + "'";
            case NAO_CONTEM:
                return "(" + caminho + " IS NULL OR UPPER(" + caminho + ") NOT LIKE " + parametro(padraoLike(op, texto))
                        + " ESCAPE '" + ESCAPE + "')";
            default:
                throw operadorNaoPermitido(op);
        }
    }

    /** Números e datas: comparação direta pelo operador SQL. */
    private <T> String condicaoComparavel(String caminho, Operador op, JsonElement valor, Conversor<T> conversor) {
        if (valor.isJsonNull()) {
            return condicaoNula(caminho, op);
        }
        // LIKE-style operators have no SQL form and are refused for numbers and dates; JSON null
        // was already handled, so the converter never sees it.
        if (op.sql == null) {
            throw operadorNaoPermitido(op);
        }
        // Conversion happens while the text is built, so a bad number or date aborts the whole
        // filter; ["numeroGuia", ">=", "150"] gives guia.nrGuia >= :p0 with p0 bound to Integer
        // 150.
        return caminho + " " + op.sql + " " + parametro(conversor.converter(valor));
    }

    /**
     * Integração e situação exibem descrições, não o código persistido: filtra pela descrição
     * e traduz ao conjunto de enums correspondentes (comparação normalizada em Java, sem
     * {@code UPPER()} no HQL).
     */
    private <E extends Enum<E>> String condicaoDescricao(String caminho, Operador op, JsonElement valor, E[] constantes, Descritor<E> descritor) {
        // A JSON null is rejected here by textoOuErro, so situation and integration cannot be
        // filtered for null.
        String texto = normalizar(textoOuErro(valor));
        List<E> selecionadas = new ArrayList<>();
        for (E constante : constantes) {
            // Both sides are normalized, and every operator is evaluated in Java against each
            // constant's description.
            if (atende(op, normalizar(descritor.descricao(constante)), texto)) {
                selecionadas.add(constante);
            }
        }
        // When no constant matches, a constant-false condition replaces an empty IN list.
        if (selecionadas.isEmpty()) {
            return "1 = 0";
        }
        // The list of matching constants is bound as one parameter, so the persisted enum values,
        // not descriptions, are compared.
        return caminho + " IN (" + parametro(selecionadas) + ")";
    }

    /**
     * Existência/inexistência de erro persistido contendo o texto. Vale
     * somente para {@code contains}/{@code notcontains}.
     */
    private String condicaoErros(Operador op, JsonElement valor) {
        // Only the two substring operators are accepted; a JSON null value is rejected by
        // textoOuErro further down.
        if (op != Operador.CONTEM && op != Operador.NAO_CONTEM) {
            throw operadorNaoPermitido(op);
        }
        /* Compara com "código - mensagem"; código/mensagem nulos degradam para vazio. */
        String existeErro = "envio.situacao IN (" + parametro(new ArrayList<>(SITUACOES_COM_ERRO)) + ")"
                + " AND EXISTS (SELECT erro.idCobrancaRegEnvioErro FROM CobrancaRegistradaEnvioErroModel erro"
                + " WHERE erro.envio = envio AND UPPER(CONCAT(COALESCE(erro.codigo, ''), ' - ',"
                + " COALESCE(erro.mensagem, ''))) LIKE " + parametro(padraoLike(Operador.CONTEM, textoOuErro(valor).toUpperCase(Locale.ROOT)))
                + " ESCAPE '" + ESCAPE + "')";
        // NOT wraps both the situation test and the EXISTS, so notcontains also matches envios
        // outside SITUACOES_COM_ERRO and those without errors. The subquery correlates on the
        // outer alias envio, and each call uses two parameter names.
        return (op == Operador.NAO_CONTEM ? "NOT " : "") + "(" + existeErro + ")";
    }

    /** Valor nulo: "=" vira IS NULL e "<>" vira IS NOT NULL. */
    private static String condicaoNula(String caminho, Operador op) {
        if (op == Operador.IGUAL) {
            return caminho + " IS NULL";
        }
        if (op == Operador.DIFERENTE) {
            return caminho + " IS NOT NULL";
        }
        throw operadorNaoPermitido(op);
    }

    /**
     * Comparison operators such as < have no meaning for descriptions and are refused.
     */
    private static boolean atende(Operador op, String descricao, String texto) {
        switch (op) {
            case IGUAL:
                return descricao.equals(texto);
            case DIFERENTE:
                return !descricao.equals(texto);
            case CONTEM:
                return descricao.contains(texto);
            case COMECA_COM:
                return descricao.startsWith(texto);
            case TERMINA_COM:
                return descricao.endsWith(texto);
            case NAO_CONTEM:
                return !descricao.contains(texto);
            default:
                throw operadorNaoPermitido(op);
        }
    }

    /* --------------------------------- conversão e parsing --------------------------------- */

    private String parametro(Object valor) {
        // The name comes from the current map size, so each call yields a new, increasing name
        // (:p0, then :p1) as long as the map only grows.
        String nome = "p" + parametros.size();
        parametros.put(nome, valor);
        return ":" + nome;
    }

    private static String padraoLike(Operador op, String texto) {
        // The escape character is doubled first; done later, it would double the escapes just
        // added. 50%_a! becomes 50!%!_a!!, and for contains %50!%!_a!!%.
        String escapado = texto
                .replace(ESCAPE, ESCAPE + ESCAPE)
                .replace("%", ESCAPE + "%")
                .replace("_", ESCAPE + "_");
        switch (op) {
            case COMECA_COM:
                return escapado + "%";
            case TERMINA_COM:
                return "%" + escapado;
            default:
                // Covers CONTEM and NAO_CONTEM; condicaoErros always passes CONTEM to get the
                // two-sided pattern.
                return "%" + escapado + "%";
        }
    }

    private Integer inteiro(JsonElement valor) {
        try {
            // BigDecimal accepts decimal and exponent forms and intValueExact keeps only whole
            // values in int range: "150", "150.0" and "1.5E2" give 150, while "1.5" or
            // "3000000000" throw ArithmeticException.
            return new BigDecimal(textoOuErro(valor).trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new IllegalArgumentException("Número inválido no filtro: " + valor, e);
        }
    }

    private static Timestamp data(JsonElement valor) {
        String texto = textoOuErro(valor).trim();
        try {
            // Formats go from most to least specific and the first that parses wins; text without
            // an offset fails here and falls through to the local formats.
            return Timestamp.from(OffsetDateTime.parse(texto, DATA_HORA_OFFSET).toInstant());
        } catch (DateTimeParseException ignorado) {
        }
        for (DateTimeFormatter formato : DATAS_HORA_LOCAL) {
            try {
                // Timestamp.valueOf reads the local date-time in the JVM's default time zone, as
                // the date-only branch below does.
                return Timestamp.valueOf(LocalDateTime.parse(texto, formato));
            } catch (DateTimeParseException ignorado) {
            }
        }
        for (DateTimeFormatter formato : DATAS_SEM_HORA) {
            try {
                return Timestamp.from(LocalDate.parse(texto, formato).atStartOfDay(ZoneId.systemDefault()).toInstant());
            } catch (DateTimeParseException ignorado) {
            }
        }
        throw new IllegalArgumentException("Data inválida no filtro: " + texto);
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which \p{M} then
     * removes, so "Ação" becomes "ACAO" after uppercasing.
     */
    private static String normalizar(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toUpperCase(Locale.ROOT)
                .trim();
    }

    private static boolean ehTexto(JsonElement elemento, String token) {
        // Any primitive, numbers and booleans included, is compared by its string form ignoring
        // case; arrays, objects and JSON null never match.
        return elemento.isJsonPrimitive() && token.equalsIgnoreCase(elemento.getAsString());
    }

    /** Valor textual do filtro; qualquer primitivo JSON é aceito como texto. */
    private static String textoOuErro(JsonElement elemento) {
        // JSON null, arrays and objects are rejected; numbers and booleans come back as their
        // text, so 150 becomes "150".
        if (!elemento.isJsonPrimitive()) {
            throw new IllegalArgumentException("Filtro inválido.");
        }
        JsonPrimitive primitivo = elemento.getAsJsonPrimitive();
        return primitivo.getAsString();
    }

    private static IllegalArgumentException operadorNaoPermitido(Operador op) {
        return new IllegalArgumentException("Operador não permitido para o campo: " + op.token);
    }

    /* ----------------------------------- tipos auxiliares ----------------------------------- */

    private enum TipoCampo {
        TEXTO, NUMERO, DATA, SITUACAO, INTEGRACAO, ERROS
    }

    /** Operadores da grid, pelo token serializado no filtro. */
    private enum Operador {
        /**
         * First argument is the token the grid sends, second the HQL comparison used by
         * condicaoComparavel.
         */
        IGUAL("=", "="),
        DIFERENTE("<>", "<>"),
        MENOR("<", "<"),
        MAIOR(">", ">"),
        MENOR_IGUAL("<=", "<="),
        MAIOR_IGUAL(">=", ">="),
        CONTEM("contains", null),
        NAO_CONTEM("notcontains", null),
        COMECA_COM("startswith", null),
        TERMINA_COM("endswith", null);

        private final String token;
        /** Operador SQL direto, ou {@code null} quando o operador não se traduz a comparação escalar. */
        private final String sql;

        Operador(String token, String sql) {
            this.token = token;
            this.sql = sql;
        }

        /**
         * Searches the constants ignoring case, so "Contains" and "CONTAINS" both resolve to
         * CONTEM.
         */
        static Operador de(String token) {
            for (Operador operador : values()) {
                if (operador.token.equalsIgnoreCase(token)) {
                    return operador;
                }
            }
            throw new IllegalArgumentException("Operador não permitido no filtro: " + token);
        }
    }

    /**
     * Pairs a whitelisted filter field with the builder chosen by its tipo in traduzirCondicao.
     */
    private static final class Campo {
        /** {@code null} apenas para "erros", que não é coluna da entidade. */
        private final String caminho;
        private final TipoCampo tipo;

        private Campo(String caminho, TipoCampo tipo) {
            this.caminho = caminho;
            this.tipo = tipo;
        }
    }

    /**
     * Lets condicaoComparavel share one body for numbers and dates; both converters throw
     * IllegalArgumentException on bad input.
     */
    @FunctionalInterface
    private interface Conversor<T> {
        T converter(JsonElement valor);
    }

    /**
     * Extracts the displayed description of a constant, so condicaoDescricao serves both the
     * situation and the integration enums.
     */
    @FunctionalInterface
    private interface Descritor<E> {
        String descricao(E constante);
    }
}

/*
 * Turns a JSON filter tree into an HQL WHERE fragment over the alias log and appends it to a
 * ConsultaComParametros. aplicar parses the JSON and builds a fresh instance whose traduzir walks
 * the tree recursively. An array that starts with an array is a group, checked by grupoValido and
 * joined by traduzirGrupo. A three-item array is a condition sent to a per-field method, and ["!",
 * x] flips a negation flag passed down the recursion. Every accepted value is bound through
 * parametro, and any shape, field, operator or value it does not accept becomes the always-false
 * condition.
 */
package es.calvivel.servico.redesim;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import es.dao.ConsultaComParametros;
import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedesimLogType;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * Traduz o filtro JSON numa cláusula WHERE HQL, aceitando apenas campos e operadores
 * conhecidos. Os valores sempre vão como parâmetros; nunca repassa SQL/texto livre.
 */
public class FiltroLogRedesim {

	/**
	 * Condition that is always false; it stands in for any rejected node so that a bad filter
	 * matches no row.
	 */
	static final String SEM_RESULTADO = "1 = 0";

	/**
	 * Also serves as the negation marker that traduzir looks for.
	 */
	private static final String ESCAPE_LIKE = "!";

	private final ConsultaComParametros destino;
	/**
	 * Source of the parameter names fl0, fl1 and so on; each aplicar call builds a new instance,
	 * so numbering restarts at zero.
	 */
	private int proximoParametro;

	private FiltroLogRedesim(final ConsultaComParametros destino) {
		this.destino = destino;
	}

	/**
	 * Aplica o filtro JSON ao WHERE da consulta. Filtro ausente não altera nada; filtro
	 * malformado ou de estrutura inválida vira cláusula "1 = 0".
	 */
	public static void aplicar(final String filtroJson, final ConsultaComParametros destino) {
		// A blank filter adds no WHERE, so every row matches.
		if (filtroJson == null || filtroJson.trim().isEmpty()) {
			return;
		}
		JsonElement raiz;
		try {
			raiz = new JsonParser().parse(filtroJson);
		} catch (JsonParseException e) {
			destino.concatenar(" WHERE " + SEM_RESULTADO + " ");
			return;
		}
		// The JSON literal null counts as no filter.
		if (raiz.isJsonNull()) {
			return;
		}
		destino.concatenar(" WHERE " + new FiltroLogRedesim(destino).traduzir(raiz, false) + " ");
	}

	/** negado = aplica negação de De Morgan na subárvore (condição, grupo, ["!", filho]). */
	private String traduzir(final JsonElement no, final boolean negado) {
		if (!no.isJsonArray()) {
			return SEM_RESULTADO;
		}
		final JsonArray itens = no.getAsJsonArray();

		// ["!", x] negates x; the flag toggles, so a double "!" cancels out.
		if (itens.size() == 2 && ehTexto(itens.get(0)) && ESCAPE_LIKE.equals(itens.get(0).getAsString())) {
			return traduzir(itens.get(1), !negado);
		}

		if (itens.size() > 0 && itens.get(0).isJsonArray()) {
			return traduzirGrupo(itens, negado);
		}

		if (itens.size() == 3 && ehTexto(itens.get(0)) && ehTexto(itens.get(1))) {
			// Operators are lowercased, so "CONTAINS" works. Under negation the complement from
			// negar is used, and an operator without one becomes null, which traduzirCondicao
			// rejects.
			final String operador = itens.get(1).getAsString().toLowerCase(Locale.ROOT);
			return traduzirCondicao(itens.get(0).getAsString(), negado ? negar(operador) : operador, itens.get(2));
		}

		return SEM_RESULTADO;
	}

	/**
	 * Translates every operand with the same flag. Example: [["id","=",1],"or",["id","=",2]] under
	 * negation gives "(log.idRedesimLog <> :fl0 AND log.idRedesimLog <> :fl1)".
	 */
	private String traduzirGrupo(final JsonArray itens, final boolean negado) {
		if (!grupoValido(itens)) {
			return SEM_RESULTADO;
		}
		final StringBuilder grupo = new StringBuilder("(");
		boolean anteriorFoiOperando = false;
		for (final JsonElement item : itens) {
			if (item.isJsonArray()) {
				if (anteriorFoiOperando) {
					// Operandos adjacentes sem operador explícito são unidos por AND
					// (OR dentro de uma negação, por De Morgan).
					grupo.append(negado ? " OR " : " AND ");
				}
				grupo.append(traduzir(item, negado));
				anteriorFoiOperando = true;
			} else {
				// O operador lógico também inverte dentro da negação.
				final boolean ehOr = "or".equalsIgnoreCase(item.getAsString());
				grupo.append(ehOr != negado ? " OR " : " AND ");
				anteriorFoiOperando = false;
			}
		}
		return grupo.append(")").toString();
	}

	/**
	 * The group must start and end with an array and may place "and"/"or" (any case) only after an
	 * operand, without mixing the two. Adjacent arrays count as an implicit AND, so [A, B, "or",
	 * C] is rejected. Non-strings, a leading operator and two operators in a row also fail.
	 */
	private static boolean grupoValido(final JsonArray itens) {
		boolean esperaOperando = true;
		boolean temAnd = false;
		boolean temOr = false;
		for (final JsonElement item : itens) {
			if (item.isJsonArray()) {
				temAnd |= !esperaOperando;
				esperaOperando = false;
			} else if (!esperaOperando && ehTexto(item) && "and".equalsIgnoreCase(item.getAsString())) {
				temAnd = true;
				esperaOperando = true;
			} else if (!esperaOperando && ehTexto(item) && "or".equalsIgnoreCase(item.getAsString())) {
				temOr = true;
				esperaOperando = true;
			} else {
				return false;
			}
		}
		// Evita depender de precedência implícita entre AND e OR.
		return !esperaOperando && (!temAnd || !temOr);
	}

	private static String negar(final String operador) {
		switch (operador) {
			case "=": return "<>";
			case "<>": return "=";
			case "<": return ">=";
			case ">=": return "<";
			case ">": return "<=";
			case "<=": return ">";
			case "contains": return "notcontains";
			case "notcontains": return "contains";
			case "startswith": return "notstartswith";
			case "notstartswith": return "startswith";
			case "endswith": return "notendswith";
			case "notendswith": return "endswith";
			default: return null;
		}
	}

	private String traduzirCondicao(final String campo, final String operador, final JsonElement valor) {
		if (operador == null) {
			return SEM_RESULTADO;
		}
		// Only these grid field names are accepted, and each maps to a fixed property of log, so
		// the field text never enters the query.
		switch (campo) {
			case "id": return compararId(operador, valor);
			case "mensagem": return compararMensagem(operador, valor);
			case "dataHora": return compararDataHora(operador, valor);
			case "origemCodigo": return compararOrigem(operador, valor);
			case "tipoCodigo": return compararTipo(operador, valor);
			default: return SEM_RESULTADO;
		}
	}

	private String compararId(final String operador, final JsonElement valor) {
		if (!ehComparacao(operador) || !valor.isJsonPrimitive()) {
			return SEM_RESULTADO;
		}
		final Integer id;
		try {
			// A JSON number or string is accepted, so 7 and " 7 " pass. A value such as 7.5, true
			// or one beyond the int range gives the always-false condition.
			id = Integer.valueOf(valor.getAsString().trim());
		} catch (NumberFormatException e) {
			return SEM_RESULTADO;
		}
		return "log.idRedesimLog " + operador + " " + parametro(id);
	}

	private String compararMensagem(final String operador, final JsonElement valor) {
		if (!ehTexto(valor)) {
			return SEM_RESULTADO;
		}
		// Compara em maiúsculas para ignorar diferenças de caixa.
		final String texto = valor.getAsString().toUpperCase(Locale.ROOT);
		// The escaped form is used only in LIKE patterns, while "=" and "<>" bind the plain
		// uppercased text. Example: "50%_a" becomes "50!%!_A", so contains binds "%50!%!_A%".
		final String literal = escaparLike(texto);
		switch (operador) {
			case "=": return "UPPER(log.mensagem) = " + parametro(texto);
			case "<>": return "UPPER(log.mensagem) <> " + parametro(texto);
			case "contains": return like("LIKE", "%" + literal + "%");
			case "notcontains": return like("NOT LIKE", "%" + literal + "%");
			case "startswith": return like("LIKE", literal + "%");
			case "notstartswith": return like("NOT LIKE", literal + "%");
			case "endswith": return like("LIKE", "%" + literal);
			case "notendswith": return like("NOT LIKE", "%" + literal);
			default: return SEM_RESULTADO;
		}
	}

	private String like(final String operador, final String padrao) {
		return "UPPER(log.mensagem) " + operador + " " + parametro(padrao)
				+ " ESCAPE '" + ESCAPE_LIKE + "'";
	}

	/**
	 * The escape character is doubled first; otherwise the "!" added before % and _ would be
	 * doubled as well.
	 */
	private static String escaparLike(final String texto) {
		return texto.replace(ESCAPE_LIKE, ESCAPE_LIKE + ESCAPE_LIKE)
				.replace("%", ESCAPE_LIKE + "%")
				.replace("_", ESCAPE_LIKE + "_");
	}

	private String compararDataHora(final String operador, final JsonElement valor) {
		if (!ehComparacao(operador) || !ehTexto(valor)) {
			return SEM_RESULTADO;
		}
		final Timestamp instante;
		try {
			// The text must carry an offset such as "Z" or "+01:00"; without one it fails to
			// parse. The instant is bound, so different offsets for the same moment compare equal.
			instante = Timestamp.from(OffsetDateTime.parse(valor.getAsString()).toInstant());
		} catch (DateTimeParseException e) {
			return SEM_RESULTADO;
		}
		return "log.dataHora " + operador + " " + parametro(instante);
	}

	private String compararOrigem(final String operador, final JsonElement valor) {
		if (!"=".equals(operador) && !"<>".equals(operador)) {
			return SEM_RESULTADO;
		}
		if (valor.isJsonNull()) {
			return "=".equals(operador) ? "log.origem IS NULL" : "log.origem IS NOT NULL";
		}
		final TpRedeSimLogOrigemType origem = enumOuNulo(TpRedeSimLogOrigemType.class, valor);
		if (origem == null) {
			return SEM_RESULTADO;
		}
		final String parametro = parametro(origem);
		// Rows with no origin are added for "<>", since a comparison with NULL matches no row.
		return "=".equals(operador)
				? "log.origem = " + parametro
				: "(log.origem <> " + parametro + " OR log.origem IS NULL)";
	}

	private String compararTipo(final String operador, final JsonElement valor) {
		if (!"=".equals(operador) && !"<>".equals(operador)) {
			return SEM_RESULTADO;
		}
		// Unlike origin, a null value here is rejected, because enumOuNulo requires a string.
		final TpRedesimLogType tipo = enumOuNulo(TpRedesimLogType.class, valor);
		if (tipo == null) {
			return SEM_RESULTADO;
		}
		return "log.tipo " + operador + " " + parametro(tipo);
	}

	/**
	 * Needs the exact constant name, case-sensitive; a non-string or unknown name gives null.
	 */
	private static <E extends Enum<E>> E enumOuNulo(final Class<E> tipoEnum, final JsonElement valor) {
		if (!ehTexto(valor)) {
			return null;
		}
		try {
			return Enum.valueOf(tipoEnum, valor.getAsString());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static boolean ehComparacao(final String operador) {
		return "=".equals(operador) || "<>".equals(operador) || "<".equals(operador)
				|| ">".equals(operador) || "<=".equals(operador) || ">=".equals(operador);
	}

	private static boolean ehTexto(final JsonElement elemento) {
		return elemento.isJsonPrimitive() && elemento.getAsJsonPrimitive().isString();
	}

	/**
	 * Example: the first call on an instance binds fl0 and returns ":fl0".
	 */
	private String parametro(final Object valor) {
		final String nome = "fl" + proximoParametro++;
		destino.adicionarParametro(nome, valor);
		return ":" + nome;
	}
}

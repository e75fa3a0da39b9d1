package es.calvivel.servico.sinter;

/**
 * Conversor do código de município usado como {@code codIbge} pelo SINTER.
 *
 * O SINTER exige o código de 7 dígitos do IBGE (código da UF seguido dos 5 dígitos do município). A cidade pode guardar o
 * código completo ou apenas os 5 dígitos do município; neste caso o código da UF é anteposto.
 */
public final class CodigoIbgeSinter {

	/** Menor código de 7 dígitos do IBGE (1000000) — qualquer valor abaixo disso não é um código completo de município. */
	private static final int MENOR_COM_7_DIGITOS = 1_000_000;

	/** Maior código de 7 dígitos do IBGE (9999999). */
	private static final int MAIOR_COM_7_DIGITOS = 9_999_999;

	/** Fator que coloca o código de município (5 dígitos) à direita do código da UF. */
	private static final int DIGITOS_DO_MUNICIPIO = 100_000;

	private CodigoIbgeSinter() {
	}

	/**
	 * Devolve o código IBGE completo do município, com 7 dígitos, que o SINTER usa como {@code codIbge}.
	 *
	 * - código completo de 7 dígitos: é usado como está;
	 * - código curto (até 5 dígitos): antepõe o código da UF, que então é obrigatório.
	 *
	 * Devolve {@code null} se não for possível chegar a 7 dígitos.
	 *
	 * @param codigoUF  código IBGE da UF; obrigatório quando {@code codIbge} for o código curto
	 * @param codIbge   código IBGE do município, completo (7 dígitos) ou curto (5 dígitos)
	 * @return o código IBGE completo de 7 dígitos, ou {@code null} se não for possível montá-lo
	 */
	public static Integer daCidade(Integer codigoUF, Integer codIbge) {
		// Zero and negative codes are rejected here, so neither path below ever builds a code from
		// them.
		if (codIbge == null || codIbge <= 0) {
			return null;
		}

		/* Código completo já guardado: usa direto. */
		if (valido(codIbge)) {
			return codIbge;
		}

		/* Código curto: antepõe o código da UF, por exemplo 29 * 100000 + 6601 = 2906601. */
		if (codigoUF != null && codigoUF > 0 && codIbge < DIGITOS_DO_MUNICIPIO) {
			Integer completo = (codigoUF * DIGITOS_DO_MUNICIPIO) + codIbge;
			// This is checked again because a UF outside 10..99 does not give 7 digits. For
			// example, 5 * 100000 + 6601 = 506601 and 100 * 100000 = 10000000.
			return valido(completo) ? completo : null;
		}

		return null;
	}

	/**
	 * Indica se o código tem 7 dígitos, que é o formato que o SINTER aceita em {@code codIbge}.
	 *
	 * @param codIbge código IBGE resolvido
	 * @return {@code true} se o código tem exatamente 7 dígitos
	 */
	public static boolean valido(Integer codIbge) {
		// Both bounds are inclusive: 1000000 and 9999999 pass, while 999999 and 10000000 fail.
		return codIbge != null && codIbge >= MENOR_COM_7_DIGITOS && codIbge <= MAIOR_COM_7_DIGITOS;
	}

}

package es.calvivel.servico.sinter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Comparação entre inscrições do cadastro municipal e a inscrição da receita.
 *
 * A mesma inscrição pode estar registrada de maneiras variadas, por exemplo "1.1.15.2.140", "01011052140" ou
 * "1- 1- 15- 2- 140". Cada inscrição é projetada num conjunto de chaves normalizadas, e duas inscrições identificam o mesmo
 * imóvel quando o conjunto de chaves do cadastro e o da receita se intersectam:
 *
 * - "S:" segmentos sem zeros à esquerda, separados por ponto (só quando há separador);
 * - "C:" forma compacta, só alfanuméricos em maiúsculas;
 * - "N:" número sem zeros à esquerda (só quando a inscrição é numérica).
 *
 * O cadastro gera também a compacta com o último segmento sem zeros à esquerda.
 */
public final class InscricaoSinter {

	private InscricaoSinter() {
	}

	/**
	 * Indica se a inscrição do cadastro identifica o mesmo imóvel que a inscrição da receita, ou seja, se as chaves do
	 * cadastro e as chaves da receita se intersectam.
	 *
	 * @param inscricaoReceita  inscrição da receita
	 * @param inscricaoCadastro inscrição vinculada ao imóvel no cadastro municipal
	 * @return {@code true} quando alguma chave das duas inscrições coincide
	 */
	public static boolean mesmaInscricao(String inscricaoReceita, String inscricaoCadastro) {
		// The receita keys are built once and reused for every cadastro key.
		List<String> receita = chavesDaReceita(inscricaoReceita);

		for (String chave : chavesDoCadastro(inscricaoCadastro)) {
			// Every key carries its kind as a prefix, so an "S:" key can only equal another "S:"
			// key, and the same holds for "C:" and "N:".
			if (receita.contains(chave)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Indica se a inscrição da receita identifica algum imóvel dentro de uma coleção de inscrições vindas do cadastro.
	 *
	 * @param inscricaoReceita  inscrição da receita
	 * @param inscricoesCadastro candidatos retornados por uma consulta ao cadastro
	 * @return {@code true} quando algum candidato é o mesmo imóvel
	 */
	public static boolean algumaIdentifica(String inscricaoReceita, Collection<String> inscricoesCadastro) {
		// A null collection is treated like an empty one: there are no candidates, so the result
		// is false.
		if (inscricoesCadastro == null) {
			return false;
		}

		for (String inscricaoCadastro : inscricoesCadastro) {
			if (mesmaInscricao(inscricaoReceita, inscricaoCadastro)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Monta o padrão {@code LIKE} (com curingas {@code %}) para localizar candidatos no cadastro municipal.
	 *
	 * Cada caractere alfanumérico diferente de zero vira um trecho do padrão, cercado de curingas (ex.: "820231-2" →
	 * "%8%2%2%3%1%2%"). A seleção fina é feita por {@link #mesmaInscricao(String, String)}.
	 *
	 * @param inscricaoReceita inscrição da receita
	 * @return padrão {@code LIKE} sobre a coluna em maiúsculas, ou {@code null} se a inscrição não tiver caracteres
	 */
	public static String padraoDeBusca(String inscricaoReceita) {
		if (inscricaoReceita == null) {
			return null;
		}

		// This uses the same character class as the keys, so the pattern uses only characters the
		// comparison looks at.
		String normalizada = inscricaoReceita.replaceAll("[^0-9A-Za-z]", "").toUpperCase();

		if (normalizada.isEmpty()) {
			return null;
		}

		/* Zeros são retirados do padrão, pois podem faltar ou sobrar à esquerda dos segmentos. */
		normalizada = normalizada.replace("0", "");

		if (normalizada.isEmpty()) {
			/* Inscrição só com zeros: busca qualquer valor que contenha zero. */
			return "%0%";
		}

		// The leading and trailing % let the match start and end anywhere. For example, "01.02"
		// becomes "12" and then "%1%2%". The letters are upper-cased to match UPPER() on the
		// column.
		StringBuilder padrao = new StringBuilder("%");

		for (char caractere : normalizada.toCharArray()) {
			padrao.append(caractere).append('%');
		}

		return padrao.toString();
	}

	/* ==================================================================================================================== */
	/* Chaves: as formas normalizadas pelas quais uma inscrição pode ser registrada.                                        */
	/* ==================================================================================================================== */

	/**
	 * Chaves com as quais a inscrição pode aparecer no cadastro municipal: quando segmentada, a "S:" e a compacta com o
	 * último segmento sem zeros; sempre a compacta "C:" e, quando numérica, a "N:".
	 */
	public static List<String> chavesDoCadastro(String inscricao) {
		// Null or blank input gives an empty list, so mesmaInscricao is false whenever either side
		// is blank.
		List<String> chaves = new ArrayList<>();
		String aparada = aparada(inscricao);

		if (aparada == null) {
			return chaves;
		}

		if (temSeparador(aparada)) {
			adicionar(chaves, segmentos(aparada));
			// For "1.1.15.2.0140" this adds "C:11152140", while compacta adds "C:111520140".
			adicionar(chaves, compactaComUltimoSegmentoSemZeros(aparada));
		}

		adicionar(chaves, compacta(aparada));
		// A segmented inscription is never purely digits, so numero adds nothing here.
		adicionar(chaves, numero(aparada));

		return chaves;
	}

	/** Chaves da inscrição da receita: só a "S:" quando segmentada; caso contrário a compacta "C:" e a "N:". */
	public static List<String> chavesDaReceita(String inscricao) {
		List<String> chaves = new ArrayList<>();
		String aparada = aparada(inscricao);

		if (aparada == null) {
			return chaves;
		}

		/* Receita segmentada não gera a compacta, para não casar com inscrições vizinhas que só diferem nos zeros. */
		if (temSeparador(aparada)) {
			adicionar(chaves, segmentos(aparada));
			return chaves;
		}

		// Both forms are kept for a plain inscription. For example, "0820231" gives "C:0820231"
		// and "N:820231".
		adicionar(chaves, compacta(aparada));
		adicionar(chaves, numero(aparada));

		return chaves;
	}

	/** "C:" compacta em maiúsculas, com os segmentos juntos e apenas o último, se numérico, sem zeros à esquerda. null se
	 * houver menos de 2 segmentos. */
	public static String compactaComUltimoSegmentoSemZeros(String inscricao) {
		// A leading separator produces an empty first part. For example, "-1-2" gives ["", "1",
		// "2"]. The empty part adds nothing to the key, but it still counts toward the 2-part
		// minimum.
		String[] partes = inscricao.trim().split("[^0-9A-Za-z]+");

		if (partes.length < 2) {
			return null;
		}

		StringBuilder compacta = new StringBuilder("C:");

		for (int indice = 0; indice < partes.length - 1; indice++) {
			compacta.append(partes[indice].toUpperCase());
		}

		String ultimo = partes[partes.length - 1];
		compacta.append(ultimo.matches("\\d+") ? semZerosAEsquerda(ultimo) : ultimo.toUpperCase());
		return compacta.toString();
	}

	/** "S:" normalizada: segmentos sem zeros à esquerda, na ordem, separados por ponto. null se houver menos de 2
	 * segmentos. */
	public static String segmentos(String inscricao) {
		String[] partes = inscricao.trim().split("[^0-9A-Za-z]+");
		StringBuilder chave = new StringBuilder("S:");
		int contados = 0;

		for (String parte : partes) {
			if (parte.isEmpty()) {
				continue;
			}

			// Empty parts from a leading separator are skipped, so they add no dot and are not
			// counted.
			if (contados++ > 0) {
				chave.append('.');
			}

			/* Só segmentos numéricos perdem os zeros à esquerda; os demais ficam em maiúsculas. */
			chave.append(parte.matches("\\d+") ? semZerosAEsquerda(parte) : parte.toUpperCase());
		}

		// Trailing separators produce no extra parts. For example, "140-" has one segment and
		// gives null.
		return contados < 2 ? null : chave.toString();
	}

	/** "C:" compacta — a inscrição inteira, zeros preservados, maiúscula, sem não-alfanuméricos. */
	public static String compacta(String inscricao) {
		String compacta = inscricao.replaceAll("[^0-9A-Za-z]", "").toUpperCase();
		return compacta.isEmpty() ? null : "C:" + compacta;
	}

	/** "N:" numérica — zeros à esquerda insignificantes. null se a inscrição não for um número puro. */
	public static String numero(String inscricao) {
		String aparada = inscricao.trim();
		// An all-zero number still produces a key: "0000" gives "N:0".
		return aparada.matches("\\d+") ? "N:" + semZerosAEsquerda(aparada) : null;
	}

	/** Retira os zeros à esquerda; um número só de zeros vira "0". */
	static String semZerosAEsquerda(String digitos) {
		// Only leading zeros are removed. Inner and trailing zeros stay, so "01020" gives "1020".
		String sem = digitos.replaceFirst("^0+", "");
		return sem.isEmpty() ? "0" : sem;
	}

	private static boolean temSeparador(String inscricao) {
		// Any non-alphanumeric character counts, including an inner space or an accented letter.
		// The input is already trimmed, so spaces at the edges do not count.
		return inscricao.matches(".*[^0-9A-Za-z].*");
	}

	private static String aparada(String texto) {
		if (texto == null) {
			return null;
		}

		String aparado = texto.trim();
		return aparado.isEmpty() ? null : aparado;
	}

	private static void adicionar(List<String> chaves, String chave) {
		// This skips nulls and duplicates while keeping the order of insertion.
		if (chave != null && !chaves.contains(chave)) {
			chaves.add(chave);
		}
	}

}

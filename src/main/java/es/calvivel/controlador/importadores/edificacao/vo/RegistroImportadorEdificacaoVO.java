/*
 * Parses one data line of the edification import like RegistroAtualizacaoEdificacaoVO, but with a
 * construction year in column 2 instead of a floor count. The constructor checks the column count
 * against the header list and validates fixed columns 0 to 4 in order. It then builds a new
 * characteristic item per header entry from column i + 5. Inscription, area and item errors throw
 * ExceptionBusiness and abort the record, while edification number, year and situation errors are
 * only appended to inconsistencias.
 */
package es.calvivel.controlador.importadores.edificacao.vo;

import es.brucutu.business.ExceptionBusiness;
import es.model.stm.types.StEdificacaoType;
import es.calvivel.controlador.importadores.caracteristicas.ColunasDaLinha;

import java.util.ArrayList;
import java.util.List;

/** Registro fixo da linha — 5 first cols (inscricao, numedificacao, ano,
 *  situação, área) + N cols dinâmicas de características (cabeçalho define quais). */
public class RegistroImportadorEdificacaoVO {

	/**
	 * Counts the leading fixed columns, so header entry i is read from colunas[i + COLUNAS_FIXAS].
	 */
	private static final int COLUNAS_FIXAS = 5;

	private Integer nrInscricaoImovel;
	private Integer nrEdificacao;
	private Integer anoConstrucao;
	private Integer stEdificacao;
	private Double qtAreaTotal;
	private List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs;
	private String linha;
	private StringBuilder inconsistencias;

	public RegistroImportadorEdificacaoVO(String linha, List<ItemCaracteristicaEdificacaoVO> cabecalho) {
		this.inconsistencias = new StringBuilder();
		this.linha = linha;

		String[] colunas = ColunasDaLinha.separar(linha);
		// Example: two header characteristics mean 7 expected columns, and any other count throws
		// before any field is validated.
		int colunasEsperadas = cabecalho.size() + COLUNAS_FIXAS;
		if (colunas.length != colunasEsperadas) {
			throw new ExceptionBusiness("Linha tem " + colunas.length
					+ " coluna(s); o cabecalho define " + colunasEsperadas + ".");
		}

		this.nrInscricaoImovel = validarNrInscricaoImovel(colunas[0]);
		this.nrEdificacao = validarNrEdificacao(colunas[1]);
		this.anoConstrucao = validarAnoConstrucao(colunas[2]);
		this.stEdificacao = validarStEdificacao(colunas[3]);
		this.qtAreaTotal = validarQtAreaTotal(colunas[4]);

		this.itensCaracteristicaEdificacaoVOs = new ArrayList<>();
		for (int i = 0; i < cabecalho.size(); i++) {
			ItemCaracteristicaEdificacaoVO itemDoCabecalho = cabecalho.get(i);
			Integer nrItem = validaNrItemCaracteristica(
					colunas[i + COLUNAS_FIXAS], itemDoCabecalho.getNrCaracteristica());
			// The header entry is only read, so one header list can serve every line of the file.
			this.itensCaracteristicaEdificacaoVOs.add(
					new ItemCaracteristicaEdificacaoVO(itemDoCabecalho, nrItem));
		}
	}

	public Integer getNrInscricaoImovel() {
		return nrInscricaoImovel;
	}

	public Integer getNrEdificacao() {
		return nrEdificacao;
	}

	public Integer getAnoConstrucao() {
		return anoConstrucao;
	}

	public Integer getStEdificacao() {
		return stEdificacao;
	}

	public Double getQtAreaTotal() {
		return qtAreaTotal;
	}

	public List<ItemCaracteristicaEdificacaoVO> getItensCaracteristicaEdificacaoVOs() {
		return itensCaracteristicaEdificacaoVOs;
	}

	public void setItensCaracteristicaEdificacaoVOs(List<ItemCaracteristicaEdificacaoVO> itensCaracteristicaEdificacaoVOs) {
		this.itensCaracteristicaEdificacaoVOs = itensCaracteristicaEdificacaoVOs;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	/** The soft column errors of this line, separated by blank lines; empty when there are none. */
	public String getInconsistencias() {
		return inconsistencias.toString().trim();
	}

	private Integer validarNrInscricaoImovel(String valorDaColuna) {
		String value = valorDaColuna.trim();
		if (value.isEmpty()) {
			throw new ExceptionBusiness("Número de inscrição está vazio");
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new ExceptionBusiness("Número de inscrição inválido - " + value);
		}
	}

	private Integer validarNrEdificacao(String valorDaColuna) {
		String value = valorDaColuna.trim();
		// The number is given by the import, so an empty column is no inconsistency.
		if (value.isEmpty()) {
			return null;
		}
		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			adicionarInconsistencia("Numero Edificação inválido - " + value);
			return null;
		}
	}
	private Integer validarAnoConstrucao(String valorDaColuna) {
		String value = valorDaColuna.trim();
		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			// A blank or non-numeric year such as "19a5" is recorded here, and anoConstrucao stays
			// null.
			adicionarInconsistencia("Ano de Construção inválido - " + value);
			return null;
		}
	}
	private Integer validarStEdificacao(String valorDaColuna) {
		String value = valorDaColuna.trim();
		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			adicionarInconsistencia("Situação Edificação inválida - " + value);
			// An unparseable situation falls back to the ATIVA value, so the record still carries
			// a situation.
			return StEdificacaoType.ATIVA.getValue();
		}
	}
	private Double validarQtAreaTotal(String valorDaColuna) {
		String value = valorDaColuna.trim();
		// "150,75" becomes "150.75" and parses to 150.75, while a blank column is rejected before
		// parsing with its own message.
		String qtAreaFormatted = value.replace(',', '.');
		if (qtAreaFormatted.isEmpty()) {
			throw new ExceptionBusiness("Área total está vazio");
		}
		try {
			return Double.valueOf(qtAreaFormatted);
		} catch (NumberFormatException e) {
			throw new ExceptionBusiness("Área total inválida - " + qtAreaFormatted);
		}
	}
	private Integer validaNrItemCaracteristica(String valorDaColuna, Integer nrCaracteristica) {
		String value = valorDaColuna.trim();
		if (value != null && value.trim().isEmpty()) {
			value = null;
			// A blank item column aborts the whole record, unlike a blank edification number,
			// which is accepted.
			throw new ExceptionBusiness("Número do item característica está vazio");
		}
		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			throw new ExceptionBusiness("Número do item característica inválido - " + value);
		}
	}

	public void adicionarInconsistencia(String erro) {
		// Because this method is public, a caller can add its own error after construction, and
		// that error then appears in getInconsistencias together with the column errors.
		this.inconsistencias.append("\n" + erro + "\n");
	}

}

package es.calvivel.servico.sinter;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sinter.types.TpAmbienteSinterType;
import es.model.stm.model.StmCibModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.types.StCibType;

import java.util.Date;

/**
 * Acesso e gravação do CIB dos imóveis urbanos e rurais, por ambiente do SINTER.
 */
public class SinterCibService {

	/** Tamanho máximo aceito para o número do CIB. */
	private static final int TAMANHO_MAXIMO_CIB = 8;

	private final Conexao conexao;

	public SinterCibService(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Recupera o CIB local do imóvel urbano no ambiente informado, quando houver.
	 */
	public StmCibModel buscarPorImovelUrbano(Integer idImovelUrbano, TpAmbienteSinterType tpAmbiente) {
		// The ambiente is checked before the id, so a missing ambiente throws even when the id is
		// null.
		exigirAmbiente(tpAmbiente);

		if (idImovelUrbano == null) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib FROM StmCibModel cib");
		consulta.concatenar(" WHERE cib.imovelUrbano.idImovelUrbano = :idImovelUrbano");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("idImovelUrbano", idImovelUrbano);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);

		// Only the first row is used, and the query sets no order.
		return (StmCibModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Recupera o CIB local do imóvel rural no ambiente informado, quando houver.
	 */
	public StmCibModel buscarPorImovelRural(Integer idImovelRural, TpAmbienteSinterType tpAmbiente) {
		exigirAmbiente(tpAmbiente);

		if (idImovelRural == null) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib FROM StmCibModel cib");
		consulta.concatenar(" WHERE cib.imovelRural.idImovelRural = :idImovelRural");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("idImovelRural", idImovelRural);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);

		return (StmCibModel) conexao.buscarPrimeiroResultado(consulta);
	}

	/**
	 * Recupera o CIB local pelo número atribuído, restrito ao ambiente informado.
	 */
	public StmCibModel buscarPorNrCib(String nrCib, TpAmbienteSinterType tpAmbiente) {
		exigirAmbiente(tpAmbiente);

		// The lookup uses the normalized number, the same form that registrarSincronizacao and
		// registrarCibAtribuido store.
		final String normalizado = StmCibModel.normalizarCib(nrCib);

		if (normalizado == null) {
			return null;
		}

		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib FROM StmCibModel cib");
		consulta.concatenar(" WHERE cib.nrCib = :nrCib");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("nrCib", normalizado);
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);

		return (StmCibModel) conexao.buscarPrimeiroResultado(consulta);
	}

	private static void exigirAmbiente(TpAmbienteSinterType tpAmbiente) {
		if (tpAmbiente == null) {
			throw new ExceptionBusiness("Não foi possível identificar o ambiente do SINTER (homologação ou produção) pela URL base da configuração.");
		}
	}

	/**
	 * Indica se a inscrição já identifica outro imóvel: inscrição numérica de imóvel urbano ou rural, inscrição anterior
	 * de outro imóvel urbano ou inscrição enviada de outro CIB no mesmo ambiente. A comparação das inscrições textuais é
	 * feita por {@link InscricaoSinter#algumaIdentifica(String, java.util.Collection)}.
	 *
	 * @param inscricao      inscrição a verificar
	 * @param idImovelUrbano imóvel urbano excluído da checagem
	 * @param tpAmbiente     ambiente do SINTER
	 * @return {@code true} quando outro imóvel já identifica a inscrição
	 */
	public boolean inscricaoIdentificaOutroImovel(String inscricao, Integer idImovelUrbano, TpAmbienteSinterType tpAmbiente) {
		// The ambiente is required even though the numeric checks below do not filter by it.
		exigirAmbiente(tpAmbiente);

		if (inscricao == null || inscricao.trim().isEmpty()) {
			return false;
		}

		final String aparada = inscricao.trim();
		// This is null when the inscription is not all digits or has more than 9 significant
		// digits. In that case the numeric queries are skipped.
		final Integer numerica = comoInteiro(aparada);
		final String padrao = InscricaoSinter.padraoDeBusca(aparada);

		/* Inscrição numérica de outro imóvel urbano. */
		if (numerica != null) {
			ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
			consulta.concatenar("SELECT COUNT(imovel) FROM StmImovelUrbanoModel imovel");
			consulta.concatenar(" WHERE imovel.idImovelUrbano <> :idImovelUrbano");
			consulta.concatenar(" AND imovel.nrInscricaoImovel = :numerica");
			consulta.adicionarParametro("idImovelUrbano", idImovelUrbano);
			consulta.adicionarParametro("numerica", numerica);

			if (maiorQueZero(conexao.buscarPrimeiroResultado(consulta))) {
				return true;
			}

			/* Inscrição numérica de imóvel rural. */
			consulta = new ConsultaComParametros(StmImovelRuralModel.class);
			consulta.concatenar("SELECT COUNT(imovel) FROM StmImovelRuralModel imovel");
			consulta.concatenar(" WHERE imovel.nrInscricaoImovelRural = :numerica");
			consulta.adicionarParametro("numerica", numerica);

			if (maiorQueZero(conexao.buscarPrimeiroResultado(consulta))) {
				return true;
			}
		}

		/* Inscrição anterior de outro imóvel urbano: o LIKE reduz os candidatos e a comparação fina decide. */
		if (padrao != null) {
			ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
			consulta.concatenar("SELECT imovel.nrInscricaoImovelAnterior FROM StmImovelUrbanoModel imovel");
			consulta.concatenar(" WHERE imovel.idImovelUrbano <> :idImovelUrbano");
			consulta.concatenar(" AND UPPER(imovel.nrInscricaoImovelAnterior) LIKE :padrao");
			consulta.adicionarParametro("idImovelUrbano", idImovelUrbano);
			consulta.adicionarParametro("padrao", padrao);

			// The LIKE ignores zeros and separators, so it returns a superset of the matches.
			// algumaIdentifica then applies the key comparison.
			if (InscricaoSinter.algumaIdentifica(aparada, conexao.buscar(consulta))) {
				return true;
			}

			/* Inscrição enviada de outro CIB do mesmo ambiente, inclusive CIBs sem imóvel urbano. */
			ConsultaComParametros cibs = new ConsultaComParametros(StmCibModel.class);
			cibs.concatenar("SELECT cib.dsInscricaoEnviada FROM StmCibModel cib");
			cibs.concatenar(" WHERE UPPER(cib.dsInscricaoEnviada) LIKE :padrao");
			// The explicit IS NULL keeps rows without an urban property, which the <> comparison
			// alone would not match.
			cibs.concatenar(" AND (cib.imovelUrbano IS NULL OR cib.imovelUrbano.idImovelUrbano <> :idImovelUrbano)");
			cibs.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
			cibs.adicionarParametro("padrao", padrao);
			cibs.adicionarParametro("idImovelUrbano", idImovelUrbano);
			cibs.adicionarParametro("tpAmbiente", tpAmbiente);

			return InscricaoSinter.algumaIdentifica(aparada, conexao.buscar(cibs));
		}

		return false;
	}

	/** Converte a inscrição para inteiro quando for só de dígitos e couber em até 9 dígitos significativos. */
	static Integer comoInteiro(String inscricao) {
		// The input is trimmed before the digit test. For example, " 00123 " gives 123.
		if (inscricao == null || !inscricao.trim().matches("\\d+")) {
			return null;
		}

		String semZeros = InscricaoSinter.semZerosAEsquerda(inscricao.trim());
		// The 9-digit limit keeps Integer.valueOf within range, since 999999999 is less than
		// 2147483647. With 10 significant digits the result is null.
		return semZeros.length() > 9 ? null : Integer.valueOf(semZeros);
	}

	private static boolean maiorQueZero(Object total) {
		// The count is read through Number whatever its concrete type. Null or a non-number counts
		// as zero.
		return total instanceof Number && ((Number) total).longValue() > 0L;
	}

	/**
	 * Grava o número e a situação do CIB sincronizados com o SINTER.
	 *
	 * @param cib        referência já carregada
	 * @param nrCib      número de CIB atribuído pelo SINTER
	 * @param stCibType  situação do CIB
	 * @param dsInscricaoEnviada inscrição enviada ao SINTER; nula ou vazia preserva a anterior
	 * @param agora      data de atribuição usada quando ainda não houver uma
	 * @return entidade persistida
	 */
	public StmCibModel registrarSincronizacao(
			StmCibModel cib,
			String nrCib,
			StCibType stCibType,
			String dsInscricaoEnviada,
			Date agora) {
		final String nrCibNormalizado = StmCibModel.normalizarCib(nrCib);

		// This validation runs before any setter, so the cib stays unchanged when it throws.
		if (nrCibNormalizado == null || nrCibNormalizado.length() > TAMANHO_MAXIMO_CIB) {
			throw new ExceptionBusiness(
					"O CIB \"" + nrCib + "\" não pode ser gravado: está vazio ou passa de "
							+ TAMANHO_MAXIMO_CIB + " caracteres.");
		}

		cib.setNrCib(nrCibNormalizado);
		cib.setStCib(stCibType);

		if (dsInscricaoEnviada != null && !dsInscricaoEnviada.trim().isEmpty()) {
			cib.setDsInscricaoEnviada(dsInscricaoEnviada.trim());
		}

		// An existing assignment date is kept; agora is used only the first time.
		if (cib.getDtAtribuicao() == null) {
			cib.setDtAtribuicao(agora);
		}

		return conexao.atualizar(cib);
	}

	/**
	 * Recupera ou cria o registro do CIB do imóvel urbano.
	 *
	 * @param imovelUrbano     imóvel vinculado ao registro criado
	 * @param inscricaoEnviada inscrição gravada no registro criado
	 * @param tpAmbiente       ambiente do CIB
	 * @return registro existente ou criado no estado inicial PENDENTE
	 */
	public StmCibModel obterOuCriarPorImovelUrbano(
			StmImovelUrbanoModel imovelUrbano,
			String inscricaoEnviada,
			TpAmbienteSinterType tpAmbiente) {
		StmCibModel cib = buscarPorImovelUrbano(imovelUrbano.getIdImovelUrbano(), tpAmbiente);

		if (cib != null) {
			return cib;
		}

		cib = new StmCibModel();
		cib.setImovelUrbano(imovelUrbano);
		cib.setTpAmbiente(tpAmbiente);
		cib.setStCib(StCibType.PENDENTE);
		cib.setDsInscricaoEnviada(inscricaoEnviada);

		// The row is read back after the insert, so the caller gets the record as the query sees
		// it. If the read-back finds nothing, an exception is thrown.
		conexao.inserir(cib);

		StmCibModel gravado = buscarPorImovelUrbano(imovelUrbano.getIdImovelUrbano(), tpAmbiente);

		if (gravado == null) {
			throw new ExceptionBusiness("Não foi possível criar o CIB do imóvel urbano "
					+ imovelUrbano.getIdImovelUrbano() + ".");
		}

		return gravado;
	}

	/**
	 * Recupera ou cria o registro do CIB do imóvel rural.
	 *
	 * @param imovelRural      imóvel vinculado ao registro criado
	 * @param inscricaoEnviada inscrição gravada no registro criado
	 * @param tpAmbiente       ambiente do CIB
	 * @return registro existente ou criado no estado inicial PENDENTE
	 */
	public StmCibModel obterOuCriarPorImovelRural(
			StmImovelRuralModel imovelRural,
			String inscricaoEnviada,
			TpAmbienteSinterType tpAmbiente) {
		StmCibModel cib = buscarPorImovelRural(imovelRural.getIdImovelRural(), tpAmbiente);

		if (cib != null) {
			return cib;
		}

		cib = new StmCibModel();
		cib.setImovelRural(imovelRural);
		cib.setTpAmbiente(tpAmbiente);
		cib.setStCib(StCibType.PENDENTE);
		cib.setDsInscricaoEnviada(inscricaoEnviada);

		conexao.inserir(cib);

		StmCibModel gravado = buscarPorImovelRural(imovelRural.getIdImovelRural(), tpAmbiente);

		if (gravado == null) {
			throw new ExceptionBusiness("Não foi possível criar o CIB do imóvel rural "
					+ imovelRural.getIdImovelRural() + ".");
		}

		return gravado;
	}

	/**
	 * Registra o CIB atribuído pelo SINTER, tornando-o ativo.
	 *
	 * @param cib        referência já carregada
	 * @param nrCib      número de CIB atribuído pelo SINTER
	 * @param dtAtribuicao data da atribuição
	 * @return entidade persistida com o CIB ativo
	 */
	public StmCibModel registrarCibAtribuido(StmCibModel cib, String nrCib, Date dtAtribuicao) {
		// Passing null keeps the previously sent inscription.
		return registrarCibAtribuido(cib, nrCib, dtAtribuicao, null);
	}

	/**
	 * Registra o CIB atribuído e grava a inscrição enviada. Inscrição nula ou vazia mantém a anterior.
	 *
	 * @param cib        referência já carregada
	 * @param nrCib      número de CIB atribuído pelo SINTER
	 * @param dtAtribuicao data da atribuição
	 * @param inscricaoEnviada inscrição enviada ao SINTER
	 * @return entidade persistida com o CIB ativo
	 */
	public StmCibModel registrarCibAtribuido(StmCibModel cib, String nrCib, Date dtAtribuicao, String inscricaoEnviada) {
		// This runs before the number check, so the passed object holds the new inscription even
		// if the check below throws.
		if (inscricaoEnviada != null && !inscricaoEnviada.trim().isEmpty()) {
			cib.setDsInscricaoEnviada(inscricaoEnviada.trim());
		}

		final String nrCibNormalizado = StmCibModel.normalizarCib(nrCib);

		// An empty number is refused like one that is too long, as in registrarSincronizacao.
		if (nrCibNormalizado == null || nrCibNormalizado.length() > TAMANHO_MAXIMO_CIB) {
			throw new ExceptionBusiness("O SINTER devolveu o CIB \"" + nrCib + "\", que está vazio ou passa de "
					+ TAMANHO_MAXIMO_CIB + " caracteres. Verifique a resposta na tela de Logs.");
		}

		cib.setNrCib(nrCibNormalizado);
		cib.setStCib(StCibType.ATIVA);
		// Any earlier assignment date is always overwritten here, unlike in
		// registrarSincronizacao.
		cib.setDtAtribuicao(dtAtribuicao);

		return conexao.atualizar(cib);
	}

	/**
	 * Grava a nova situação de um CIB desativado.
	 *
	 * @param cib       referência já carregada
	 * @param stCibType nova situação
	 * @return entidade persistida
	 */
	public StmCibModel registrarDesativacao(StmCibModel cib, StCibType stCibType) {
		cib.setStCib(stCibType);
		return conexao.atualizar(cib);
	}

	/**
	 * Marca como rejeitado somente um registro ainda sem número de CIB.
	 *
	 * @param cib referência já carregada
	 * @return entidade persistida ou inalterada quando já possui número
	 */
	public StmCibModel registrarRejeicao(StmCibModel cib) {
		// A blank or whitespace-only number counts as no number. A record that has a number is
		// returned as is, without being persisted.
		if (cib.getNrCib() != null && !cib.getNrCib().trim().isEmpty()) {
			return cib;
		}

		cib.setStCib(StCibType.REJEITADA);
		return conexao.atualizar(cib);
	}

}

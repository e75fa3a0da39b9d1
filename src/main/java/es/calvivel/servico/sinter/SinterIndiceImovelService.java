package es.calvivel.servico.sinter;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sinter.types.TpAmbienteSinterType;
import es.model.stm.model.StmCibModel;
import es.model.stm.model.StmImovelUrbanoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Consultas em lote dos imóveis urbanos e de seus CIBs, devolvidas como
 * linhas cujas colunas seguem as constantes desta classe.
 * 
 * @category Service
 */
public class SinterIndiceImovelService {

	/** Coluna do id do imóvel. */
	public static final int IMOVEL_ID = 0;

	/** Coluna da inscrição do imóvel. */
	public static final int IMOVEL_NR_INSCRICAO = 1;

	/** Coluna da inscrição anterior do imóvel. */
	public static final int IMOVEL_INSCRICAO_ANTERIOR = 2;

	/**
	 * Columns 3 to 9 follow the SELECT order in buscarImoveisUrbanos: situation, district, zone,
	 * sector, block, lot, unit. Changing that SELECT means renumbering these.
	 */
	public static final int IMOVEL_SITUACAO = 3;

	public static final int IMOVEL_DISTRITO = 4;

	public static final int IMOVEL_ZONA = 5;

	public static final int IMOVEL_SETOR = 6;

	public static final int IMOVEL_QUADRA = 7;

	public static final int IMOVEL_LOTE = 8;

	public static final int IMOVEL_UNIDADE = 9;

	/** Colunas de {@code buscarCibsDeImoveisUrbanos}. */
	public static final int CIB_ID_IMOVEL = 0;
	/**
	 * These follow the SELECT order in buscarCibsDeImoveisUrbanos: property id, CIB number, CIB
	 * situation.
	 */
	public static final int CIB_NR_CIB = 1;
	public static final int CIB_SITUACAO = 2;

	/** A inscrição enviada registrada no CIB. */
	public static final int CIB_INSCRICAO_ENVIADA = 3;

	private final Conexao conexao;

	public SinterIndiceImovelService(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * Dados cadastrais dos imóveis urbanos, com a hierarquia do lote.
	 */
	public List<Object[]> buscarImoveisUrbanos() {
		// There is no WHERE, so every urban property is returned whatever its situation. Because
		// the joins are LEFT joins, a property with no lote comes back with null hierarchy
		// columns.
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("SELECT imovel.idImovelUrbano, imovel.nrInscricaoImovel, imovel.nrInscricaoImovelAnterior, imovel.stImovelUrbano,");
		consulta.concatenar(" distrito.nrDistrito, zona.nrZona, setor.nrSetor, quadra.nrQuadra, lote.nrLote, imovel.nrUnidade");
		consulta.concatenar(" FROM StmImovelUrbanoModel imovel");
		consulta.concatenar(" LEFT JOIN imovel.lote lote");
		consulta.concatenar(" LEFT JOIN lote.quadra quadra");
		consulta.concatenar(" LEFT JOIN quadra.setor setor");
		consulta.concatenar(" LEFT JOIN setor.zona zona");
		consulta.concatenar(" LEFT JOIN zona.distrito distrito");
		return linhas(conexao.buscar(consulta));
	}

	/**
	 * CIBs dos imóveis urbanos no ambiente informado, com a inscrição
	 * enviada registrada em cada CIB.
	 */
	public List<Object[]> buscarCibsDeImoveisUrbanos(TpAmbienteSinterType tpAmbiente) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmCibModel.class);
		consulta.concatenar("SELECT cib.imovelUrbano.idImovelUrbano, cib.nrCib, cib.stCib, cib.dsInscricaoEnviada");
		consulta.concatenar(" FROM StmCibModel cib");
		// Only CIBs tied to an urban property are returned, so rural CIBs are excluded.
		consulta.concatenar(" WHERE cib.imovelUrbano IS NOT NULL");
		consulta.concatenar(" AND cib.tpAmbiente = :tpAmbiente");
		consulta.adicionarParametro("tpAmbiente", tpAmbiente);
		return linhas(conexao.buscar(consulta));
	}

	/**
	 * A null result gives an empty list. Rows that are not Object[] are dropped, and that includes
	 * every row of a single-column projection.
	 */
	private List<Object[]> linhas(List<?> resultado) {
		List<Object[]> linhas = new ArrayList<Object[]>();
		if (resultado != null) {
			for (Object linha : resultado) {
				if (linha instanceof Object[]) {
					linhas.add((Object[]) linha);
				}
			}
		}
		return linhas;
	}
}

package es.calvivel.controlador.consultardebitos;

import es.calvivel.controlador.pc.autoatendimento.consultardebitosrest.DebitoContribuinteVORest;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEmpresaModel;

import java.util.Date;

/** Looks up a taxpayer's debts open at a date: the booklets (carnês) not paid by then. */
public class ConsultarDebitosBO {

	private final Conexao conexao;

	private final Date dataReferencia;

	public ConsultarDebitosBO(Conexao conexao, Date dataReferencia) {
		this.conexao = conexao;
		this.dataReferencia = dataReferencia;
	}

	/** The company's open debts; null for a company not stored. */
	public DebitoContribuinteVORest obterDebitosContribuinte(StmEmpresaModel empresa) {
		if (empresa == null || empresa.getIdEmpresa() == null) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT SUM(c.vlCarne) FROM StmCarneModel c WHERE c.empresa.idEmpresa = :idEmpresa ");
		consulta.concatenar(" AND (c.dtPagamento IS NULL OR c.dtPagamento > :dataReferencia) ");
		consulta.adicionarParametro("idEmpresa", empresa.getIdEmpresa());
		consulta.adicionarParametro("dataReferencia", dataReferencia);
		DebitoContribuinteVORest debito = new DebitoContribuinteVORest();
		debito.setValorTotal(conexao.buscarResultadoUnico(consulta));
		return debito;
	}
}

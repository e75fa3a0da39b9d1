/*
 * Both public lookups go through obterPorHash, naming the field to match. A null hash returns null
 * without running a query.
 */
package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmWs21Model;

/** Finds a WS21 answer by the hash in one of its download links. */
public class Ws21Servico {

	private final Conexao conexao;

	public Ws21Servico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmWs21Model obterWs21PorHashDocumento(String hash) {
		return obterPorHash("hashDocumento", hash);
	}

	public StmWs21Model obterWs21PorHashDamProprio(String hash) {
		return obterPorHash("hashDamProprio", hash);
	}

	private StmWs21Model obterPorHash(String campo, String hash) {
		if (hash == null) {
			return null;
		}
		ConsultaComParametros consulta = new ConsultaComParametros(StmWs21Model.class);
		// The field name is joined into the query text rather than bound, so it must stay one of
		// the fixed names the two callers pass; only the hash is a parameter.
		consulta.concatenar(" SELECT ws21 FROM StmWs21Model ws21 WHERE ws21." + campo + " = :hash ");
		consulta.adicionarParametro("hash", hash);
		return (StmWs21Model) conexao.buscarPrimeiroResultado(consulta);
	}
}

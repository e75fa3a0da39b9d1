/*
 * Wraps the connection given at construction with a primary-key lookup and an update. Each returns
 * what the connection returns, with no checks or state of its own.
 */
package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.model.stm.model.StmWs02EmpresaModel;

/** Reads and updates the company of a WS02. */
public class Ws02EmpresaServico {

	private final Conexao conexao;

	public Ws02EmpresaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmWs02EmpresaModel obterWs02EmpresaPorId(Integer idWs02Empresa) {
		return conexao.buscar(StmWs02EmpresaModel.class, idWs02Empresa);
	}

	public StmWs02EmpresaModel atualizarWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
		return conexao.atualizar(ws02Empresa);
	}
}

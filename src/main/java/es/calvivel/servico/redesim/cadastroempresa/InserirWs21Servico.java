package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.model.stm.model.StmWs21Model;

/** Saves a WS21 answer (a generated document and its links). */
public class InserirWs21Servico {

	private final Conexao conexao;

	public InserirWs21Servico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmWs21Model inserir(StmWs21Model ws21) {
		return conexao.inserir(ws21);
	}
}

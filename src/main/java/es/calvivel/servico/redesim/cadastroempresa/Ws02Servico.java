package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.model.stm.model.StmWs02Model;

/** Saves a WS02 request with its company, partners, activities, unit types, periods and events. */
public class Ws02Servico {

	private final Conexao conexao;

	public Ws02Servico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmWs02Model inserirWs02(StmWs02Model ws02) {
		return conexao.inserir(ws02);
	}
}

/*
 * Passes the accountant record to the connection given at construction for insertion and returns
 * what the connection gives back, with no checks of its own.
 */
package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.model.stm.model.StmProfissionalModel;

/** Saves the accountant (professional) that a WS02 brings. */
public class InserirProfissionalContabilServico {

	private final Conexao conexao;

	public InserirProfissionalContabilServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmProfissionalModel inserir(StmProfissionalModel profissional) {
		return conexao.inserir(profissional);
	}
}

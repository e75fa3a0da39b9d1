package es.calvivel.controlador.redesim.integracao.empresas;

import es.dao.Conexao;
import es.model.posturas.PosturasProcessoEmpresaModel;
import es.model.posturas.PosturasProcessoModel;
import es.model.stm.model.StmEmpresaModel;

import java.util.Date;

/** Opens the configured default process for a company received from RedeSim. */
public class RedeSimCriarProcessoPadrao {

	private final Conexao conexao;

	public RedeSimCriarProcessoPadrao(Conexao conexao) {
		this.conexao = conexao;
	}

	/** Writes the company's process inside the caller's transaction. */
	public PosturasProcessoEmpresaModel criarProcessoSemControlarTransacao(StmEmpresaModel empresa, PosturasProcessoModel processo) {
		PosturasProcessoEmpresaModel processoEmpresa = new PosturasProcessoEmpresaModel();
		processoEmpresa.setProcesso(processo);
		processoEmpresa.setEmpresa(empresa);
		processoEmpresa.setDtAbertura(new Date());
		return conexao.inserir(processoEmpresa);
	}
}

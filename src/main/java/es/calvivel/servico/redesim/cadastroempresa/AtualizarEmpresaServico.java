/*
 * Applies each activity's action tag, then rebuilds the activity list with only the kept records.
 * Next it saves unsaved dependants through InserirEmpresaServico's shared static helper, and last
 * it updates the company itself.
 */
package es.calvivel.servico.redesim.cadastroempresa;

import es.base.TpActionType;
import es.dao.Conexao;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmWs02Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a registered company changed by a WS02: the company's own fields, its new dependants, and
 * each activity by its action (insert, update or delete).
 */
public class AtualizarEmpresaServico {

	private final Conexao conexao;

	public AtualizarEmpresaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmEmpresaModel atualizar(StmEmpresaModel empresa, StmWs02Model ws02) {
		List<StmAtividadeModel> acoes = empresa.getAtividadeCollection();
		List<StmAtividadeModel> atividades = new ArrayList<>();
		if (acoes != null) {
			for (StmAtividadeModel atividade : acoes) {
				// Every activity gets the company's id in its key first, because the delete lookup
				// by key and the insert both need the full key.
				atividade.getPk().setIdEmpresa(empresa.getIdEmpresa());
				atividade.setEmpresa(empresa);
				// A delete looks the row up by key first, so an activity with no stored row is
				// skipped; deleted activities are left out of the rebuilt list.
				if (atividade.getTpAction() == TpActionType.DELETE) {
					StmAtividadeModel gravada = conexao.buscar(StmAtividadeModel.class, atividade.getPk());
					if (gravada != null) {
						conexao.excluir(gravada);
					}
				} else if (atividade.getTpAction() == TpActionType.INSERT) {
					atividades.add(conexao.inserir(atividade));
				} else {
					atividades.add(conexao.atualizar(atividade));
				}
			}
		}
		empresa.setAtividadeCollection(atividades);
		InserirEmpresaServico.inserirDependentesNovos(conexao, empresa);
		return conexao.atualizar(empresa);
	}
}

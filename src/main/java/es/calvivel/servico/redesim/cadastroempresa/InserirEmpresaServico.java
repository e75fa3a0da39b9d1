/*
 * inserir numbers the company, inserts it, and only then saves its dependants and activities.
 * Those read empresa.getIdEmpresa() from the same object after the insert, because the insert's
 * return value is not kept. The static inserirDependentesNovos is also called by
 * AtualizarEmpresaServico, so a change to it affects both the insert and the update path. The
 * activity list is replaced by the records the connection returned from each insert.
 */
package es.calvivel.servico.redesim.cadastroempresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmContratoSocialModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaPorteModel;
import es.model.stm.model.StmEmpresaSituacaoModel;
import es.model.stm.model.StmEmpresaTipoIssModel;
import es.model.stm.model.StmEmpresaTributoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a company built from a WS02: gives it the next municipal inscription number, then saves
 * its dependants (situations, size, ISS type, tributes, social contracts, activities).
 */
public class InserirEmpresaServico {

	private final Conexao conexao;

	public InserirEmpresaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmEmpresaModel inserir(StmEmpresaModel empresa) {
		empresa.setNrInscricaoEmpresa(proximaInscricao());
		conexao.inserir(empresa);
		inserirDependentesNovos(conexao, empresa);
		List<StmAtividadeModel> atividades = new ArrayList<>();
		if (empresa.getAtividadeCollection() != null) {
			for (StmAtividadeModel atividade : empresa.getAtividadeCollection()) {
				atividade.getPk().setIdEmpresa(empresa.getIdEmpresa());
				atividade.setEmpresa(empresa);
				atividades.add(conexao.inserir(atividade));
			}
		}
		empresa.setAtividadeCollection(atividades);
		return empresa;
	}

	private Integer proximaInscricao() {
		ConsultaComParametros consulta = new ConsultaComParametros();
		consulta.concatenar(" SELECT MAX(e.nrInscricaoEmpresa) FROM StmEmpresaModel e ");
		Integer ultima = conexao.buscarResultadoUnico(consulta);
		// MAX yields null on an empty table, which gives 1; a stored maximum of 1520 gives 1521.
		return ultima == null ? 1 : ultima + 1;
	}

	/**
	 * Saves the dependants not stored yet (those without an id): situations, sizes, ISS types,
	 * social contracts with their partners, and tribute links the company does not have.
	 */
	static void inserirDependentesNovos(Conexao conexao, StmEmpresaModel empresa) {
		if (empresa.getEmpresaSituacaoCollection() != null) {
			for (StmEmpresaSituacaoModel situacao : empresa.getEmpresaSituacaoCollection()) {
				// A null id is the sign of a record not saved yet. Records that already have an id
				// are not written here at all, not even updated; the same rule holds for sizes,
				// ISS types and contracts below.
				if (situacao.getIdEmpresaSituacao() == null) {
					situacao.setEmpresa(empresa);
					conexao.inserir(situacao);
				}
			}
		}
		if (empresa.getEmpresaPorteCollection() != null) {
			for (StmEmpresaPorteModel porte : empresa.getEmpresaPorteCollection()) {
				if (porte.getIdEmpresaPorte() == null) {
					porte.setEmpresa(empresa);
					conexao.inserir(porte);
				}
			}
		}
		if (empresa.getEmpresaTipoIssCollection() != null) {
			for (StmEmpresaTipoIssModel tipoIss : empresa.getEmpresaTipoIssCollection()) {
				if (tipoIss.getIdEmpresaTipoIss() == null) {
					tipoIss.setEmpresa(empresa);
					conexao.inserir(tipoIss);
				}
			}
		}
		if (empresa.getContratoSocialCollection() != null) {
			for (StmContratoSocialModel contrato : empresa.getContratoSocialCollection()) {
				if (contrato.getIdContratoSocial() == null) {
					contrato.setEmpresa(empresa);
					conexao.inserir(contrato);
				}
			}
		}
		if (empresa.getEmpresaTributoCollection() != null) {
			for (StmEmpresaTributoModel tributo : empresa.getEmpresaTributoCollection()) {
				// Tribute links have a composite key that holds the company id, so they are
				// checked by a key lookup rather than by a null id. The key is completed first,
				// and the link is inserted only when no row has that key, so a tribute the company
				// already has is skipped.
				tributo.getPk().setIdEmpresa(empresa.getIdEmpresa());
				tributo.setEmpresa(empresa);
				if (conexao.buscar(StmEmpresaTributoModel.class, tributo.getPk()) == null) {
					conexao.inserir(tributo);
				}
			}
		}
	}
}

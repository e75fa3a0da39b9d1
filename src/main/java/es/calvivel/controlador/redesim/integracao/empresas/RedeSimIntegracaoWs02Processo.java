/*
 * Turns one RedeSIM W02 record into local records: the people it names and the municipal company
 * registration built from them. processarPessoasEnvolvidas finds or creates a person for the
 * company CNPJ, each partner and the accounting responsible. It saves each one either directly or
 * through the accounting web integration and returns them keyed by document. processarEmpresa
 * reads people only from the map given to the constructor, which must hold them under their
 * documents, the shape processarPessoasEnvolvidas returns. It then builds a new company or merges
 * the W02 into the stored one, adds activities, taxes, size, partner contract and situation
 * history, and hands the result to the insert or update service, leaving transactions to the
 * caller.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import es.base.TpActionType;
import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.CalculateMod;
import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.TreatNumber;
import es.brucutu.utils.ValidaDocumento;
import es.common.business.pessoa.ws.EnviaPessoaContabilidadeWeb;
import es.common.business.security.AuxSessionModel;
import es.common.dao.DaoBase;
import es.common.util.VerificaIntegracaoContabilidadeWeb;
import es.common.webservice.exception.RespostaIntegracaoWebException;
import es.dao.Conexao;
import es.dao.log.entidade.integracaoweb.TpOrigemType;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.sgpm.model.PessoaModel;
import es.model.sgpm.model.TipoPessoaModel;
import es.model.sgpm.types.IsUsuarioNfseType;
import es.model.sgpm.types.TpModeloCnhType;
import es.model.sgpm.types.TpPessoaType;
import es.model.sgpm.types.TpSexoType;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmContratoSocialModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaPorteModel;
import es.model.stm.model.StmEmpresaSituacaoModel;
import es.model.stm.model.StmEmpresaSocioModel;
import es.model.stm.model.StmEmpresaSocioQualificacaoModel;
import es.model.stm.model.StmEmpresaTipoIssModel;
import es.model.stm.model.StmEmpresaTributoModel;
import es.model.stm.model.StmHorarioFuncionamentoModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmProfissionalModel;
import es.model.stm.model.StmTipoProfissionalModel;
import es.model.stm.model.StmTributoModel;
import es.model.stm.model.StmWs02EmpresaCnaeModel;
import es.model.stm.model.StmWs02EmpresaPeriodoMeiModel;
import es.model.stm.model.StmWs02EmpresaPeriodoSimplesNacionalModel;
import es.model.stm.model.StmWs02EmpresaSocioModel;
import es.model.stm.model.StmWs02EmpresaSocioQualificacaoModel;
import es.model.stm.model.StmWs02EmpresaTipoUnidadeModel;
import es.model.stm.model.StmWs02EventoRedeSimModel;
import es.model.stm.model.StmWs02Model;
import es.model.stm.types.IsExerceAtividadeCnaeNoLocalType;
import es.model.stm.types.IsIsentoType;
import es.model.stm.types.IsPermiteMultiplasSedesType;
import es.model.stm.types.IsPontoDeReferenciaType;
import es.model.stm.types.IsPrestacaoServicoType;
import es.model.stm.types.IsPrincipalAtividadeCnaeType;
import es.model.stm.types.IsSedePrincipalType;
import es.model.stm.types.IsSubstitutoTributarioType;
import es.model.stm.types.IsTributaAtividadeCnaeTaxaType;
import es.model.stm.types.IsTributaAtividadeCnaeType;
import es.model.stm.types.StEmpresaType;
import es.model.stm.types.TpCaractEmpresaSedeType;
import es.model.stm.types.TpCargoSocioType;
import es.model.stm.types.TpEnderecoEmpresaType;
import es.model.stm.types.TpFrequenciaIssType;
import es.model.stm.types.TpImovelEmpresaType;
import es.model.stm.types.TpIssType;
import es.model.stm.types.TpOpcaoMeiType;
import es.model.stm.types.TpOpcaoSimplesType;
import es.model.stm.types.TpPorteType;
import es.model.stm.types.TpRedeSimSexoType;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;
import es.model.stm.types.TpRedeSimTipoEnquadramentoType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import es.model.stm.types.TpRedeSimTipoImovelType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoUnidadeType;
import es.model.stm.types.TpSituacaoFisicaEmpresaType;
import es.model.stm.types.TpTipoImovelEmpresaType;
import es.calvivel.controlador.consultardebitos.ConsultarDebitosBO;
import es.calvivel.controlador.pc.autoatendimento.consultardebitosrest.DebitoContribuinteVORest;
import es.calvivel.servico.auxsession.PreparaAuxSessionWSEnvioPessoa;
import es.calvivel.servico.cadastro.PessoaServico;
import es.calvivel.servico.cadastro.empresa.EmpresaServico;
import es.calvivel.servico.cadastro.empresa.ProfissionalServico;
import es.calvivel.servico.cadastro.empresa.TipoProfissionalServico;
import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.calvivel.servico.horariofuncionamento.HorarioFuncionamentoServico;
import es.calvivel.servico.pesquisa.imovel.rural.ImovelRuralServico;
import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.servico.redesim.cadastroempresa.AtualizarEmpresaServico;
import es.calvivel.servico.redesim.cadastroempresa.InserirEmpresaServico;
import es.calvivel.servico.redesim.cadastroempresa.InserirProfissionalContabilServico;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Classe que realiza os procedimentos do processamento do W02, tanto da empresa
 * quanto das pessoas da participantes.
 *
 */
public class RedeSimIntegracaoWs02Processo {

	/**
	 * Event id compared against each W02 event in
	 * existeEventoBaixa209AlteracaoEnderecoEntreMunicipiosNoMesmoEstado. Being an Integer, it is
	 * matched with equals, so the comparison is by value whatever the boxed instance.
	 */
	private static Integer EVENTO_BAIXA_209_ALTERACAO_ENDERECO_ENTRE_MUNICIPIOS_NO_MESMO_ESTADO = 209;

	/**
	 * Event id looked for by existeEventoBaixa210AlteracaoEnderecoEntreEstados. When several
	 * closing events are present, the 210 check runs last in the situation methods, so its
	 * description wins.
	 */
	private static Integer EVENTO_BAIXA_210_ALTERACAO_ENDERECO_ENTRE_ESTADOS = 210;

	/**
	 * Event id looked for by existeEventoBaixa517PedidoDeBaixa. Its description is the first one
	 * tried, so it is kept only when neither 209 nor 210 is also present.
	 */
	private static Integer EVENTO_BAIXA_517_PEDIDO_DE_BAIXA = 517;

	/**
	 * Event descriptions appended to the reason text of a BAIXADA or INAPTA situation by
	 * motivoBaixa, motivoInativacao and motivoBaixaEmpresaSemCadastro.
	 */
	static final String DESCRICAO_EVENTO_517 = "Evento 517 - Pedido de Baixa.";

	static final String DESCRICAO_EVENTO_209 = "Evento 209 - Altera\u00e7\u00e3o de Endere\u00e7o no Mesmo Estado.";

	static final String DESCRICAO_EVENTO_210 = "Evento 210 - Altera\u00e7\u00e3o de Endere\u00e7o Entre Estados.";

	/**
	 * Shared by every service created in this class, so all reads and writes run on the same
	 * connection and inside whatever transaction the caller opened.
	 */
	private Conexao conexao;

	/**
	 * The W02 being processed. Every builder and rule method reads its company data from here, not
	 * from method arguments.
	 */
	private StmWs02Model ws02Model;

	/**
	 * People keyed by CPF or CNPJ. The company builder, partner contract and accounting
	 * professional all resolve people only through this map. A document missing from it means that
	 * person is skipped or, for the company itself, fails the cast in processarEmpresaSemCadastro.
	 */
	private Map<String, PessoaModel> pessoasEnvolvidas;

	/**
	 * Loaded once in the constructor and used without null checks by tax selection, default
	 * opening hours, activation and closing-situation rules.
	 */
	private StmConfiguracaoRedeSimModel configuracaoRedeSimModel;

	/**
	 * Construtor padrão que recebe uma conexão, o W02 e as pessoas participantes do W02.
	 *
	 * @param conexao
	 * @param ws02Model
	 * @param pessoasEnvolvidas
	 */
	public RedeSimIntegracaoWs02Processo(Conexao conexao, StmWs02Model ws02Model, Map<String, PessoaModel> pessoasEnvolvidas) {
		this.conexao = conexao;
		this.ws02Model = ws02Model;
		this.pessoasEnvolvidas = pessoasEnvolvidas;
		// Loaded eagerly so that every later decision in this instance reads the same
		// configuration, even if it changes in the database during processing.
		this.configuracaoRedeSimModel = buscarConfiguracao();
	}

	/**
	 * Processa a empresa do W02.
	 * <p>
	 * O controle de transação fica por conta do chamador do método.
	 *
	 * @return empresa processada.
	 */
	public StmEmpresaModel processarEmpresa() {
		// The CNPJ lookup decides the whole path: no stored company means build and insert, an
		// existing one means merge and update.
		StmEmpresaModel empresaModel = new EmpresaServico(this.conexao).buscarEmpresaDoMunicipioPorCnpj(ws02Model.getWs02Empresa().getCnpj());

		if (empresaModel == null) {
			// The argument is null here; processarEmpresaSemCadastro builds a fresh model and does
			// not read it.
			empresaModel = processarEmpresaSemCadastro(empresaModel);
			try {
				// Any failure from the insert service, checked or not, is printed and rethrown as
				// ExceptionBusiness carrying the CNPJ and the original message, so callers handle
				// one exception type.
				return new InserirEmpresaServico(conexao).inserir(empresaModel);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ExceptionBusiness("Ocorreu algum problema ao inserir a empresa de CNPJ: " + ws02Model.getWs02Empresa().getCnpj() + " - " + e.getMessage());
			}
		} else {
			// Merging mutates the stored model in place before it is passed on; the update service
			// also receives the W02 itself.
			empresaModel = processarEmpresaComCadastro(empresaModel);
			try {
				return new AtualizarEmpresaServico(conexao).atualizar(empresaModel, ws02Model);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ExceptionBusiness("Ocorreu algum problema ao atualizar a empresa de CNPJ: " + ws02Model.getWs02Empresa().getCnpj() + " - " + e.getMessage());
			}
		}
	}

	/**
	 * Processa as pessoas envolvidas no W02.
	 * <ul>
	 * <li>Contribuinte da empresa;</li>
	 * <li>Sócios;</li>
	 * <li>Responsáveis Contábeis.</li>
	 * </ul>
	 * <p>
	 * O controle de transação fica por conta do chamador do método.
	 *
	 * @param ws02
	 * @return pessoas envolvidas indexadas pelo documento.
	 */
	public Map<String, PessoaModel> processarPessoasEnvolvidas(StmWs02Model ws02) {
		// A LinkedHashMap keeps insertion order: company first, then partners in W02 order, then
		// the accountant. Each document appears once.
		Map<String, PessoaModel> pessoasEnvolvidas = new LinkedHashMap<>();

		// Documents are read from the argument, but the person data built for them (name, address,
		// phone) is read from the W02 given to the constructor, so both are expected to be the
		// same record.
		String cnpjEmpresa = ws02.getWs02Empresa().getCnpj();
		if (StringUtils.isNotBlank(cnpjEmpresa)) {
			// An existing PessoaJuridicaModel is refreshed from the W02. A person of another type
			// found under the CNPJ is saved again unchanged.
			PessoaModel pessoaEmpresa = obterPessoaPorDocumento(cnpjEmpresa);
			if (pessoaEmpresa == null) {
				pessoaEmpresa = criarPessoaJuridicaModel();
			} else if (pessoaEmpresa instanceof PessoaJuridicaModel) {
				pessoaEmpresa = atualizarPessoaJuridicaModel((PessoaJuridicaModel) pessoaEmpresa);
			}
			// Saving may replace the model. The integrated path returns the object sent back by
			// the accounting web service, so the returned value is the one stored in the map.
			pessoaEmpresa = persistirPessoa(pessoaEmpresa);
			pessoasEnvolvidas.put(cnpjEmpresa, pessoaEmpresa);
		}

		if (ws02.getWs02Empresa().getSocioCollection() != null) {
			for (StmWs02EmpresaSocioModel socio : ws02.getWs02Empresa().getSocioCollection()) {
				String docSocio = socio.getCpfCnpj();
				// Blank documents are ignored, and a document already in the map is not processed
				// twice. A partner who shares the company CNPJ keeps the company record.
				if (StringUtils.isBlank(docSocio) || pessoasEnvolvidas.containsKey(docSocio)) {
					continue;
				}

				PessoaModel pessoaSocio = obterPessoaPorDocumento(docSocio);
				if (pessoaSocio == null) {
					// The CPF check runs first, then the CNPJ check. A new document that passes
					// neither leaves pessoaSocio null, so that partner gets no person and is later
					// left out of the partner contract.
					if (ValidaDocumento.ehCpfValido(docSocio)) {
						pessoaSocio = criarSocioPessoaFisica(socio);
					} else if (ValidaDocumento.ehCnpjValido(docSocio)) {
						pessoaSocio = criarSocioPessoaJuridica(socio);
					}
				}
				// Only partners with a person, found or created, are saved and indexed. Existing
				// people are saved as they were found, without applying W02 partner data.
				if (pessoaSocio != null) {
					pessoaSocio = persistirPessoa(pessoaSocio);
					pessoasEnvolvidas.put(docSocio, pessoaSocio);
				}
			}
		}

		String docResCont = ws02.getWs02Empresa().getCpfCnpjResCont();
		// The accountant is skipped when the document is blank or already indexed, for example
		// when the accountant is also a partner.
		if (StringUtils.isNotBlank(docResCont) && !pessoasEnvolvidas.containsKey(docResCont)) {
			PessoaModel pessoaResCont = obterPessoaPorDocumento(docResCont);
			if (pessoaResCont == null) {
				// New accountants are typed by length alone, with no validity check. Eleven
				// characters builds a natural person and fourteen a legal entity; any other length
				// creates nobody.
				if (docResCont.length() == 11) {
					pessoaResCont = criarProfissionalContabilPessoaFisica();
				} else if (docResCont.length() == 14) {
					pessoaResCont = criarProfissionalContabilPessoaJuridica();
				}
			}
			if (pessoaResCont != null) {
				pessoaResCont = persistirPessoa(pessoaResCont);
				pessoasEnvolvidas.put(docResCont, pessoaResCont);
			}
		}

		return pessoasEnvolvidas;
	}

	/**
	 * Saves a person either directly through the connection or through the accounting web
	 * integration, depending on VerificaIntegracaoContabilidadeWeb. A null codPessoa means insert;
	 * any other value means update. A separate AuxSessionModel and DaoBase are prepared on each
	 * call for the integration checks.
	 */
	private PessoaModel persistirPessoa(PessoaModel pessoaModel) {
		AuxSessionModel auxSession = PreparaAuxSessionWSEnvioPessoa.of(conexao).prepararAuxSession();
		DaoBase dao = new DaoBase(this.conexao, auxSession);

		if (pessoaModel.getCodPessoa() == null) {
			if (!VerificaIntegracaoContabilidadeWeb.of(dao).isIntegrado()) {
				// Locally inserted people get the next code from PessoaServico and a check digit
				// computed with mod 11 over that code. Both must be set before inserting.
				pessoaModel.setCodPessoa(new PessoaServico(conexao).obterProximoCodigoDaPessoa());
				pessoaModel.setDigito(String.valueOf(CalculateMod.calculateMod11(pessoaModel.getCodPessoa())));
				this.conexao.inserir(pessoaModel);
			} else {
				try {
					// When integrated, the external service assigns the person, and its returned
					// model replaces the local one so that later references carry its code.
					pessoaModel = EnviaPessoaContabilidadeWeb.of(dao).enviarPessoaContabilidade(pessoaModel, TpOrigemType.PESSOAS_STM);
				} catch (RespostaIntegracaoWebException e) {
					// Integration errors are rethrown as ExceptionBusiness with the service
					// message, so one failed person stops the whole W02 processing.
					throw new ExceptionBusiness("Erro ao inserir pessoa na ContabilidadeWeb: " + e.getMessage());
				}
			}
		} else {
			if (!VerificaIntegracaoContabilidadeWeb.of(dao).isIntegrado()) {
				this.conexao.atualizar(pessoaModel);
			} else {
				try {
					pessoaModel = EnviaPessoaContabilidadeWeb.of(dao).atualizarPessoaContabilidade(pessoaModel, TpOrigemType.PESSOAS_STM);
				} catch (RespostaIntegracaoWebException e) {
					throw new ExceptionBusiness("Erro ao atualizar pessoa na ContabilidadeWeb: " + e.getMessage());
				}
			}
		}

		return pessoaModel;
	}

	private StmEmpresaModel processarEmpresaSemCadastro(StmEmpresaModel empresaModel) {
		// The company person must already be in the map under the W02 CNPJ and must be a
		// PessoaJuridicaModel. Otherwise the cast fails or the company is built with a null legal
		// person.
		PessoaJuridicaModel pessoaJuridicaModel = (PessoaJuridicaModel) this.pessoasEnvolvidas.get(ws02Model.getWs02Empresa().getCnpj());

		empresaModel = criarEmpresaModel(pessoaJuridicaModel);

		// Order matters: criarEmpresaModel leaves the activity list empty for adicionarAtividades
		// to fill. Situations come last because atribuirSituacaoEmpresa picks its branch from the
		// still-null idEmpresa.
		empresaModel = adicionarAtividades(empresaModel);
		empresaModel = atribuirSituacaoEmpresa(empresaModel);
		return empresaModel;
	}

	/**
	 * Builds a new, unsaved legal person for the W02 company. The common person fields are filled
	 * first, then the CNPJ-specific ones.
	 */
	private PessoaJuridicaModel criarPessoaJuridicaModel() {
		PessoaJuridicaModel pessoaJuridicaModel = new PessoaJuridicaModel();

		pessoaJuridicaModel = criarPessoa(pessoaJuridicaModel);
		pessoaJuridicaModel = criarPessoaJuridica(pessoaJuridicaModel);

		return pessoaJuridicaModel;
	}

	/**
	 * Fills the common person fields from the W02 company, cutting each text to its column width.
	 * A null codPessoa marks the record for insertion in persistirPessoa.
	 */
	private PessoaJuridicaModel criarPessoa(PessoaJuridicaModel pessoaJuridicaModel) {
		pessoaJuridicaModel.setCodPessoa(null);
		pessoaJuridicaModel.setDigito("");
		pessoaJuridicaModel.setTipoPessoa(new TipoPessoaModel(TpPessoaType.PESSOA_JURIDICA.getValue()));
		pessoaJuridicaModel.setNome(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeEmpresarial(), 80));
		// The address is built only when a street type exists. For example, type "Rua" with street
		// "das Flores" gives "Rua das Flores", while a null type gives an empty address even if
		// the street is filled. The result is cut to 120 characters.
		pessoaJuridicaModel.setEndereco(this
				.obterCampoSubstring(TreatNull.getString(ws02Model.getWs02Empresa().getTipoLogradouroEnd() != null
						? ws02Model.getWs02Empresa().getTipoLogradouroEnd().getDescricao() + " "
								+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEnd()) : ""), 120));
		pessoaJuridicaModel.setNumero(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEnd(), 20));
		pessoaJuridicaModel.setComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEnd(), 40));
		pessoaJuridicaModel.setBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 50));
		pessoaJuridicaModel.setCidade("");
		pessoaJuridicaModel.setUf("");
		// City and state come from the W02 municipality's city. When either the municipality or
		// its city is missing, the city of the prefecture entity is used. Both stay empty only if
		// that entity is also null.
		if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
			if (ws02Model.getWs02Empresa().getMunicipioEnd().getCidade() != null) {
				pessoaJuridicaModel.setCidade(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getNome());
				pessoaJuridicaModel.setUf(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
				pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
			}
		}
		pessoaJuridicaModel.setCep(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEnd(), 15));
		// obterCampoSubstring calls length() on the TreatNull result, so its value is treated as
		// non-null here before lowercasing.
		pessoaJuridicaModel.setEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmail(), 80).toLowerCase());
		pessoaJuridicaModel.setTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefone(), ws02Model.getWs02Empresa().getTelefone()));
		pessoaJuridicaModel.setFax("");
		pessoaJuridicaModel.setCelular("");
		pessoaJuridicaModel.setCargo(null);
		// The origin entity is looked up again on each call, so a new person triggers several
		// identical prefecture queries.
		pessoaJuridicaModel.setEntidadeOrigem(this.obterEntidadePrefeituraComCidade());
		pessoaJuridicaModel.setEnderecoWeb("");
		pessoaJuridicaModel.setIsUsuarioNfse(IsUsuarioNfseType.NAO);

		return pessoaJuridicaModel;
	}

	/**
	 * Adds the CNPJ, state registration and contact fields. The municipal registration is left
	 * empty, and the accountant name and phone are copied from the W02 accountant data.
	 */
	private PessoaJuridicaModel criarPessoaJuridica(PessoaJuridicaModel pessoaJuridicaModel) {
		pessoaJuridicaModel.setCnpj(ws02Model.getWs02Empresa().getCnpj());
		pessoaJuridicaModel.setInscricaoEstadual(ws02Model.getWs02Empresa().getInscricaoEstadual());
		pessoaJuridicaModel.setInscricaoMunicipal("");
		pessoaJuridicaModel.setResponsavel(null);
		pessoaJuridicaModel.setNomeFantasia(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeFantasia(), 60));
		pessoaJuridicaModel.setNomeContador(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeResCont(), 80));
		pessoaJuridicaModel.setTelefoneContador(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefoneResCont(), ws02Model.getWs02Empresa().getTelefoneResCont()));

		return pessoaJuridicaModel;
	}

	/**
	 * Builds a complete new company model from the W02 with no id and no registration number,
	 * ready for InserirEmpresaServico. It also has side effects: looking up the accountant can
	 * insert a new professional record before the company itself is saved.
	 */
	private StmEmpresaModel criarEmpresaModel(PessoaJuridicaModel pessoaJuridicaModel) {
		StmEmpresaModel empresaModel = new StmEmpresaModel();

		empresaModel.setIdEmpresa(null);
		empresaModel.setPessoaJuridica(pessoaJuridicaModel);
		empresaModel.setNrInscricaoEmpresa(null);
		empresaModel.setNrInscricaoEmpresaConv("");
		empresaModel.setNaturezaJuridica(
				ws02Model.getWs02Empresa().getNaturezaJuridica() != null ? ws02Model.getWs02Empresa().getNaturezaJuridica() : null);
		empresaModel.setHorarioFuncionamento(this.obterHorarioFuncionamento());

		empresaModel.setImovelUrbano(this.obterImovelUrbano());
		empresaModel.setImovelRural(this.obterImovelRural());

		// Must run after both properties are set, because obterTipoImovel reads them back from
		// empresaModel to decide between urban, rural or not enumerated.
		empresaModel.setTpImovelEmpresa(this.obterTipoImovel(empresaModel));

		// May insert a StmProfissionalModel immediately when the accountant is not registered yet,
		// using the accountant person from the map.
		empresaModel.setProfissionalContabil(this.obterProfissionalContabilPorDocumento());

		empresaModel.setNrEmpregados(null);
		empresaModel.setQtAreaUtilizada(
				ws02Model.getWs02Empresa().getAreaUtilizadaEnd() != null ? Double.valueOf(ws02Model.getWs02Empresa().getAreaUtilizadaEnd()) : null);

		// With a Simples Nacional period list present, the option follows the indicator and the
		// dates come from the period with the highest id. Without a list the company is a
		// non-optant with no dates.
		if (ws02Model.getWs02Empresa().getPeriodoSimplesNacionalCollection() != null) {
			empresaModel.setTpOpcaoSimples(this.obterOpcaoSimplesNacional());
			empresaModel.setDtEnquadramentoSimples(this.obterDataEnquadramentoSimplesNacional());
			empresaModel.setDtExclusaoSimples(this.obterDataExclusaoSimplesNacional());

			// An exclusion date overrides the indicator. For example, indicator SIM with a latest
			// period whose exclusion date is filled ends as NAO_OPTANTE, with both dates still
			// stored.
			if (this.obterDataExclusaoSimplesNacional() != null) {
				empresaModel.setTpOpcaoSimples(TpOpcaoSimplesType.NAO_OPTANTE);
			}
		} else {
			empresaModel.setTpOpcaoSimples(TpOpcaoSimplesType.NAO_OPTANTE);
			empresaModel.setDtEnquadramentoSimples(null);
			empresaModel.setDtExclusaoSimples(null);
		}

		if (ws02Model.getWs02Empresa().getPeriodoMeiCollection() != null) {
			empresaModel.setTpOpcaoMei(this.obterOpcaoMei());
			empresaModel.setDtEnquadramentoMei(this.obterDataEnquadramentoMei());
			empresaModel.setDtExclusaoMei(this.obterDataExclusaoMei());

			// Same rule as for Simples: an exclusion date in the latest MEI period turns the
			// option into NAO_OPTANTE whatever the MEI indicator says.
			if (this.obterDataExclusaoMei() != null) {
				empresaModel.setTpOpcaoMei(TpOpcaoMeiType.NAO_OPTANTE);
			}
		} else {
			empresaModel.setTpOpcaoMei(TpOpcaoMeiType.NAO_OPTANTE);
			empresaModel.setDtEnquadramentoMei(null);
			empresaModel.setDtExclusaoMei(null);
		}

		empresaModel.setTpTipoImovelEmpresa(this.obterTpImovelEmpresa());

		// The correspondence address uses the same street-type rule as the main address but is cut
		// to 60 characters. With no correspondence street type it becomes empty.
		empresaModel.setDsEnderecoCorresp(this
				.obterCampoSubstring(TreatNull
						.getString(ws02Model.getWs02Empresa().getTipoLogradouroEndCorr() != null
								? ws02Model.getWs02Empresa().getTipoLogradouroEndCorr().getDescricao() + " "
										+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEndCorr()) : ""), 60));
		empresaModel.setNrResidencialCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEndCorr(), 10));
		empresaModel.setDsComplementoCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEndCorr(), 20));
		// The correspondence district is filled from the main address district field, cut to 30
		// characters.
		empresaModel.setDsBairroCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 30));
		empresaModel.setNrCepCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEndCorr(), 8));
		empresaModel.setEnderecoPontoReferenciaCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getPontoReferenciaEndCorr(), 150));
		empresaModel.setDsMunicipioCorresp("");
		empresaModel.setDsUfCorresp("");
		// The correspondence city follows the same fallback as the main city: the W02 city,
		// otherwise the prefecture entity's city.
		if (ws02Model.getWs02Empresa().getMunicipioEndCorr() != null) {
			if (ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade() != null) {
				empresaModel.setDsMunicipioCorresp(ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade().getNome());
				empresaModel.setDsUfCorresp(ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					empresaModel.setDsMunicipioCorresp(entidadeModel.getCidade().getNome());
					empresaModel.setDsUfCorresp(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				empresaModel.setDsMunicipioCorresp(entidadeModel.getCidade().getNome());
				empresaModel.setDsUfCorresp(entidadeModel.getCidade().getUf());
			}
		}
		empresaModel.setDsTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefone(), ws02Model.getWs02Empresa().getTelefone()));
		empresaModel.setDsEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmail(), 80).toLowerCase());

		empresaModel.setTpEnderecoEmpresa(TpEnderecoEmpresaType.ENDERECO_CNPJ);
		empresaModel.setIsPermiteMultiplasSedes(IsPermiteMultiplasSedesType.NAO);

		// isFilial is dereferenced directly here, so new companies need it filled. Only SIM gives
		// FILIAL; any other value gives MATRIZ.
		empresaModel.setTpCaractEmpresaSede(ws02Model.getWs02Empresa().getIsFilial().equals(TpRedeSimSimNaoType.SIM)
				? TpCaractEmpresaSedeType.FILIAL : TpCaractEmpresaSedeType.MATRIZ);
		empresaModel.setTpSituacaoFisicaEmpresa(TpSituacaoFisicaEmpresaType.NAO_ENUMERADO);

		// New companies are always created as the main seat with a CNPJ address and no multiple
		// seats allowed.
		empresaModel.setIsSedePrincipal(IsSedePrincipalType.SIM);
		// Main address text is cut to 60 characters here, while the same text on the person record
		// allows 120.
		empresaModel.setDsEndereco(this.obterCampoSubstring(TreatNull.getString(ws02Model.getWs02Empresa().getTipoLogradouroEnd() != null
				? ws02Model.getWs02Empresa().getTipoLogradouroEnd().getDescricao() + " "
						+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEnd()) : ""), 60));
		empresaModel.setNrResidencial(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEnd(), 20));
		empresaModel.setDsComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEnd(), 20));
		empresaModel.setDsBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 30));
		empresaModel.setNrCep(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEnd(), 8));
		empresaModel.setEnderecoPontoReferencia(this.obterCampoSubstring(ws02Model.getWs02Empresa().getPontoReferenciaEnd(), 150));
		empresaModel.setDsMunicipio("");
		empresaModel.setDsUf("");
		if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
			if (ws02Model.getWs02Empresa().getMunicipioEnd().getCidade() != null) {
				empresaModel.setDsMunicipio(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getNome());
				empresaModel.setDsUf(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					empresaModel.setDsMunicipio(entidadeModel.getCidade().getNome());
					empresaModel.setDsUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				empresaModel.setDsMunicipio(entidadeModel.getCidade().getNome());
				empresaModel.setDsUf(entidadeModel.getCidade().getUf());
			}
		}

		empresaModel.setIsSubstitutoTributario(IsSubstitutoTributarioType.NAO);
		empresaModel.setDtAutorizacaoEmissaoNfs(null);
		empresaModel.setDsAtividadeDetalhada(this.obterCampoSubstring(ws02Model.getWs02Empresa().getObjetoSocial(), 2048));
		empresaModel.setIsPontoDeReferencia(this.isPontoDeReferencia());
		empresaModel.setTpClassificacaoRisco(ws02Model.getWs02Empresa().getClassificacaoRisco());

		// Every new company gets one ISS record with not-enumerated type and frequency, stamped
		// with the current date, and no amount or liberation date.
		StmEmpresaTipoIssModel tipoIss = new StmEmpresaTipoIssModel();
		tipoIss.setTpIss(TpIssType.NAO_ENUMERADO);
		tipoIss.setTpFrequenciaIss(TpFrequenciaIssType.NAO_ENUMERADO);
		tipoIss.setDtAlteracao(new Date());
		tipoIss.setDtArbitracao(null);
		tipoIss.setVlMovimentoIss(null);
		tipoIss.setDtLiberacao(null);
		empresaModel.setEmpresaTipoIssCollection(Arrays.asList(tipoIss));

		// Both taxes come from the configuration. A null tax is simply not linked.
		StmTributoModel tributoVerificacao = configuracaoRedeSimModel.getTributoTaxaVerificacaoFuncionamento();
		StmTributoModel tributoVigilancia = configuracaoRedeSimModel.getTributoTaxaVigilanciaSanitaria();

		List<StmEmpresaTributoModel> empresaTributosModel = new ArrayList<>();

		// Caso a empresa não seja MEI serão criados os vínculos de tributo para a empresa
		if (!TpRedeSimSimNaoType.SIM.equals(ws02Model.getWs02Empresa().getIsMei())) {
			if (tributoVerificacao != null) {
				this.adicionarTributo(empresaTributosModel, empresaModel, tributoVerificacao);
			}
			// Sanitary surveillance is linked only for companies that are not reference points,
			// and only when it is a different tax from the verification tax. For example, if both
			// configuration entries share id 7, only one link is added and a duplicate key is
			// avoided.
			if (tributoVigilancia != null
					&& IsPontoDeReferenciaType.NAO.equals(this.isPontoDeReferencia())
					&& (tributoVerificacao == null
					|| !Objects.equals(tributoVigilancia.getIdTributo(), tributoVerificacao.getIdTributo()))) {
				this.adicionarTributo(empresaTributosModel, empresaModel, tributoVigilancia);
			}
		}
		empresaModel.setEmpresaTributoCollection(empresaTributosModel);

		// Size is set only when the W02 carries an enquadramento code; otherwise the porte
		// collection is left untouched.
		StmEmpresaPorteModel porteModel = this.obterPorteEmpresa();
		if (porteModel != null) {
			empresaModel.setEmpresaPorteCollection(Arrays.asList(porteModel));
		}

		empresaModel.setTpAction(TpActionType.INSERT);
		// The action is set before the contract is built. For a new company the contract
		// collection is null, so obterContratoSocial numbers the first change as "1".
		empresaModel.adicionaContratoSocial(this.obterContratoSocial(empresaModel));

		// The collections are reset to empty lists so that later adds, such as
		// adicionarAtividades, start from a clean list.
		empresaModel.setEmpresaAdicionalCollection(new ArrayList<>());
		empresaModel.setEmpresaPublicidadeCollection(new ArrayList<>());
		empresaModel.setAtividadeCollection(new ArrayList<>());
		empresaModel.setEmpresaServicoCollection(new ArrayList<>());
		return empresaModel;
	}

	/**
	 * Links a tax to the company with no exemption. The key carries only the tax id, because the
	 * company has no id yet and is linked by object.
	 */
	private void adicionarTributo(List<StmEmpresaTributoModel> lista, StmEmpresaModel empresa, StmTributoModel tributo) {
		StmEmpresaTributoModel empresaTributoModel = new StmEmpresaTributoModel();
		empresaTributoModel.setPk(new StmEmpresaTributoModel.PK());
		empresaTributoModel.getPk().setIdTributo(tributo.getIdTributo());
		empresaTributoModel.setEmpresa(empresa);
		empresaTributoModel.setIsIsento(IsIsentoType.NAO);
		empresaTributoModel.setTributo(tributo);
		lista.add(empresaTributoModel);
	}

	/**
	 * Merges the W02 into a stored company. For BAIXA events the data and activities are left
	 * alone and only a closing situation may be added.
	 */
	private StmEmpresaModel processarEmpresaComCadastro(StmEmpresaModel empresaModel) {
		// No evento de baixa apenas a situação da empresa é atualizada.
		if (!ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {
			PessoaJuridicaModel pessoaJuridicaModel = empresaModel.getPessoaJuridica();

			empresaModel = atualizarEmpresaModel(empresaModel, pessoaJuridicaModel);

			empresaModel = atualizarAtividades(empresaModel);
		}

		empresaModel = atribuirSituacaoEmpresa(empresaModel);

		return empresaModel;
	}

	/**
	 * Refreshes an existing company person, applying common fields first and then CNPJ-specific
	 * ones. Each field is overwritten only when the W02 sends a non-blank value.
	 */
	private PessoaJuridicaModel atualizarPessoaJuridicaModel(PessoaJuridicaModel pessoaJuridicaModel) {

		pessoaJuridicaModel = atualizarPessoa(pessoaJuridicaModel);
		pessoaJuridicaModel = atualizarPessoaJuridica(pessoaJuridicaModel);

		return pessoaJuridicaModel;
	}

	private PessoaJuridicaModel atualizarPessoa(PessoaJuridicaModel pessoaJuridicaModel) {

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getNomeEmpresarial())) {
			pessoaJuridicaModel.setNome(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeEmpresarial(), 80));
		}

		// The address is rebuilt only when the street is non-blank. A filled street with no street
		// type still replaces the stored address with an empty string.
		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getEnderecoEnd())) {
			pessoaJuridicaModel.setEndereco(this
					.obterCampoSubstring(TreatNull
							.getString(ws02Model.getWs02Empresa().getTipoLogradouroEnd() != null
									? ws02Model.getWs02Empresa().getTipoLogradouroEnd().getDescricao() + " "
											+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEnd()) : ""), 120));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getNumeroEnd())) {
			pessoaJuridicaModel.setNumero(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEnd(), 20));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getComplementoEnd())) {
			pessoaJuridicaModel.setComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEnd(), 40));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getBairroEnd())) {
			pessoaJuridicaModel.setBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 50));
		}

		// City and state are reset and refilled only when the W02 carries a municipality.
		// Otherwise the stored city stays as it was.
		if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
			pessoaJuridicaModel.setCidade("");
			pessoaJuridicaModel.setUf("");
			if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
				if (ws02Model.getWs02Empresa().getMunicipioEnd().getCidade() != null) {
					pessoaJuridicaModel.setCidade(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getNome());
					pessoaJuridicaModel.setUf(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getUf());
				} else {
					EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
					if (entidadeModel != null) {
						pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
						pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
					}
				}
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getCepEnd())) {
			pessoaJuridicaModel.setCep(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEnd(), 15));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getEmail())) {
			pessoaJuridicaModel.setEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmail(), 80).toLowerCase());
		}

		// The phone is refreshed when the number is non-blank. The DDD is concatenated if present,
		// so a missing DDD stores the bare number.
		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getTelefone())) {
			pessoaJuridicaModel
					.setTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefone(), ws02Model.getWs02Empresa().getTelefone()));
		}
		return pessoaJuridicaModel;
	}

	/**
	 * Updates the state registration, trade name and accountant name and phone, using the same
	 * non-blank rule. A blank W02 value keeps the stored one.
	 */
	private PessoaJuridicaModel atualizarPessoaJuridica(PessoaJuridicaModel pessoaJuridicaModel) {

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getInscricaoEstadual())) {
			pessoaJuridicaModel.setInscricaoEstadual(ws02Model.getWs02Empresa().getInscricaoEstadual());
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getNomeFantasia())) {
			pessoaJuridicaModel.setNomeFantasia(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeFantasia(), 60));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getNomeResCont())) {
			pessoaJuridicaModel.setNomeContador(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeResCont(), 80));
		}

		if (StringUtils.isNotBlank(ws02Model.getWs02Empresa().getTelefoneResCont())) {
			pessoaJuridicaModel.setTelefoneContador(
					this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefoneResCont(), ws02Model.getWs02Empresa().getTelefoneResCont()));
		}

		return pessoaJuridicaModel;
	}

	/**
	 * Applies W02 data to the stored company. These guards test only for null, so an empty string
	 * from the W02 does overwrite the stored value, unlike the isNotBlank guards used for the
	 * person record.
	 */
	private StmEmpresaModel atualizarEmpresaModel(StmEmpresaModel empresaModel, PessoaJuridicaModel pessoaJuridicaModel) {

		empresaModel.setPessoaJuridica(pessoaJuridicaModel);

		if (ws02Model.getWs02Empresa().getNaturezaJuridica() != null) {
			empresaModel.setNaturezaJuridica(
					ws02Model.getWs02Empresa().getNaturezaJuridica() != null ? ws02Model.getWs02Empresa().getNaturezaJuridica() : null);
		}

		// A property is reloaded only when the W02 gives both an inscription and a nature. An
		// urban W02 reloads only the urban property and leaves any stored rural one in place.
		if (ws02Model.getWs02Empresa().getInscricaoImovelEnd() != null && ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null
				&& ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
			empresaModel.setImovelUrbano(this.obterImovelUrbano());
		}

		if (ws02Model.getWs02Empresa().getInscricaoImovelEnd() != null && ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null
				&& ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
			empresaModel.setImovelRural(this.obterImovelRural());
		}

		// The property type is recomputed from whatever urban and rural properties the model holds
		// after the two steps above.
		if (ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null) {
			empresaModel.setTpImovelEmpresa(this.obterTipoImovel(empresaModel));
		}

		if (ws02Model.getWs02Empresa().getCpfCnpjResCont() != null) {
			empresaModel.setProfissionalContabil(this.obterProfissionalContabilPorDocumento());
		}

		if (ws02Model.getWs02Empresa().getAreaUtilizadaEnd() != null) {
			empresaModel.setQtAreaUtilizada(
					ws02Model.getWs02Empresa().getAreaUtilizadaEnd() != null ? Double.valueOf(ws02Model.getWs02Empresa().getAreaUtilizadaEnd()) : null);
		}

		// Both the Simples and the MEI fields are recomputed when either indicator is present. A
		// missing indicator then counts as non-optant, and a missing period list gives null dates.
		if (ws02Model.getWs02Empresa().getIsIndicadorSn() != null || ws02Model.getWs02Empresa().getIsIndicadorMei() != null) {

			empresaModel.setTpOpcaoSimples(this.obterOpcaoSimplesNacional());
			empresaModel.setDtEnquadramentoSimples(this.obterDataEnquadramentoSimplesNacional());
			empresaModel.setDtExclusaoSimples(this.obterDataExclusaoSimplesNacional());

			if (this.obterDataExclusaoSimplesNacional() != null) {
				empresaModel.setTpOpcaoSimples(TpOpcaoSimplesType.NAO_OPTANTE);
			}

			empresaModel.setTpOpcaoMei(this.obterOpcaoMei());
			empresaModel.setDtEnquadramentoMei(this.obterDataEnquadramentoMei());
			empresaModel.setDtExclusaoMei(this.obterDataExclusaoMei());

			if (this.obterDataExclusaoMei() != null) {
				empresaModel.setTpOpcaoMei(TpOpcaoMeiType.NAO_OPTANTE);
			}
		}

		// The ownership type is only recomputed when the W02 sends a type code.
		if (ws02Model.getWs02Empresa().getCodTipoImovelEnd() != null) {
			empresaModel.setTpTipoImovelEmpresa(this.obterTpImovelEmpresa());
		}

		if (ws02Model.getWs02Empresa().getEnderecoEndCorr() != null) {
			empresaModel.setDsEnderecoCorresp(this
					.obterCampoSubstring(TreatNull
							.getString(ws02Model.getWs02Empresa().getTipoLogradouroEndCorr() != null
									? ws02Model.getWs02Empresa().getTipoLogradouroEndCorr().getDescricao() + " "
											+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEndCorr()) : ""), 60));
		}

		if (ws02Model.getWs02Empresa().getNumeroEndCorr() != null) {
			empresaModel.setNrResidencialCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEndCorr(), 10));
		}

		if (ws02Model.getWs02Empresa().getComplementoEndCorr() != null) {
			empresaModel.setDsComplementoCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEndCorr(), 20));
		}

		// The correspondence district is refreshed from the main district field whenever that
		// field is non-null.
		if (ws02Model.getWs02Empresa().getBairroEnd() != null) {
			empresaModel.setDsBairroCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 30));
		}

		if (ws02Model.getWs02Empresa().getCepEndCorr() != null) {
			empresaModel.setNrCepCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEndCorr(), 8));
		}

		if (ws02Model.getWs02Empresa().getPontoReferenciaEndCorr() != null) {
			empresaModel.setEnderecoPontoReferenciaCorresp(this.obterCampoSubstring(ws02Model.getWs02Empresa().getPontoReferenciaEndCorr(), 150));
		}

		if (ws02Model.getWs02Empresa().getMunicipioEndCorr() != null) {
			empresaModel.setDsMunicipioCorresp("");
			empresaModel.setDsUfCorresp("");
			if (ws02Model.getWs02Empresa().getMunicipioEndCorr() != null) {
				if (ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade() != null) {
					empresaModel.setDsMunicipioCorresp(ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade().getNome());
					empresaModel.setDsUfCorresp(ws02Model.getWs02Empresa().getMunicipioEndCorr().getCidade().getUf());
				} else {
					EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
					if (entidadeModel != null) {
						empresaModel.setDsMunicipioCorresp(entidadeModel.getCidade().getNome());
						empresaModel.setDsUfCorresp(entidadeModel.getCidade().getUf());
					}
				}
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					empresaModel.setDsMunicipioCorresp(entidadeModel.getCidade().getNome());
					empresaModel.setDsUfCorresp(entidadeModel.getCidade().getUf());
				}
			}
		}

		// The company phone is refreshed only when the DDD is present. A number without a DDD
		// leaves the stored phone unchanged.
		if (ws02Model.getWs02Empresa().getDddTelefone() != null) {
			empresaModel.setDsTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefone(), ws02Model.getWs02Empresa().getTelefone()));
		}

		if (ws02Model.getWs02Empresa().getEmail() != null) {
			empresaModel.setDsEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmail(), 80).toLowerCase());
		}

		// The head office or branch choice changes only when isFilial is sent; SIM means branch.
		if (ws02Model.getWs02Empresa().getIsFilial() != null) {
			empresaModel.setTpCaractEmpresaSede(ws02Model.getWs02Empresa().getIsFilial().equals(TpRedeSimSimNaoType.SIM)
					? TpCaractEmpresaSedeType.FILIAL : TpCaractEmpresaSedeType.MATRIZ);
		}

		if (ws02Model.getWs02Empresa().getEnderecoEnd() != null) {
			empresaModel.setDsEndereco(this
					.obterCampoSubstring(TreatNull
							.getString(ws02Model.getWs02Empresa().getTipoLogradouroEnd() != null
									? ws02Model.getWs02Empresa().getTipoLogradouroEnd().getDescricao() + " "
											+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEnd()) : ""), 60));
		}

		if (ws02Model.getWs02Empresa().getNumeroEnd() != null) {
			empresaModel.setNrResidencial(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNumeroEnd(), 20));
		}

		if (ws02Model.getWs02Empresa().getComplementoEnd() != null) {
			empresaModel.setDsComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEnd(), 20));
		}

		if (ws02Model.getWs02Empresa().getBairroEnd() != null) {
			empresaModel.setDsBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEnd(), 30));
		}

		if (ws02Model.getWs02Empresa().getCepEnd() != null) {
			empresaModel.setNrCep(this.obterCampoSubstring(ws02Model.getWs02Empresa().getCepEnd(), 8));
		}

		if (ws02Model.getWs02Empresa().getPontoReferenciaEnd() != null) {
			empresaModel.setEnderecoPontoReferencia(this.obterCampoSubstring(ws02Model.getWs02Empresa().getPontoReferenciaEnd(), 150));
		}

		if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
			empresaModel.setDsMunicipio("");
			empresaModel.setDsUf("");
			if (ws02Model.getWs02Empresa().getMunicipioEnd() != null) {
				if (ws02Model.getWs02Empresa().getMunicipioEnd().getCidade() != null) {
					empresaModel.setDsMunicipio(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getNome());
					empresaModel.setDsUf(ws02Model.getWs02Empresa().getMunicipioEnd().getCidade().getUf());
				} else {
					EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
					if (entidadeModel != null) {
						empresaModel.setDsMunicipio(entidadeModel.getCidade().getNome());
						empresaModel.setDsUf(entidadeModel.getCidade().getUf());
					}
				}
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					empresaModel.setDsMunicipio(entidadeModel.getCidade().getNome());
					empresaModel.setDsUf(entidadeModel.getCidade().getUf());
				}
			}
		}

		if (ws02Model.getWs02Empresa().getObjetoSocial() != null) {
			empresaModel.setDsAtividadeDetalhada(this.obterCampoSubstring(ws02Model.getWs02Empresa().getObjetoSocial(), 2048));
		}

		// Size changes only when the code maps to a different porte than the current one. For
		// example, stored MICRO and W02 ME keeps the history, while W02 EPP replaces the
		// collection with a single PEQUENA entry dated now.
		if (ws02Model.getWs02Empresa().getCodEnquadramento() != null) {
			StmEmpresaPorteModel porteModel = this.obterPorteEmpresa();

			if (porteModel != null) {
				if (empresaModel.empresaPorteAtual() != null) {
					if (!empresaModel.empresaPorteAtual().getTpPorte().equals(porteModel.getTpPorte())) {
						empresaModel.setEmpresaPorteCollection(Arrays.asList(porteModel));
					}
				} else {
					empresaModel.setEmpresaPorteCollection(Arrays.asList(porteModel));
				}

			}
		}

		// Reference point and risk class are always recomputed, even when the W02 risk value is
		// null.
		empresaModel.setIsPontoDeReferencia(this.isPontoDeReferencia());
		empresaModel.setTpClassificacaoRisco(ws02Model.getWs02Empresa().getClassificacaoRisco());

		empresaModel.setTpAction(TpActionType.UPDATE);
		// Each update appends a new partner contract when partners resolve. Its change number is
		// the stored contract count plus one, for example 3 after two contracts.
		empresaModel.adicionaContratoSocial(this.obterContratoSocial(empresaModel));

		return empresaModel;
	}

	/**
	 * Returns the prefecture entity with its city. Callers read getCidade() from it without a null
	 * check, so that city must be loaded.
	 */
	private EntidadeModel obterEntidadePrefeituraComCidade() {
		return new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();
	}

	/**
	 * Finds the urban property whose code matches the W02 inscription. It returns null when the
	 * nature is not URBANA, the inscription is missing or not numeric, or the value does not fit
	 * the integer range accepted below.
	 */
	private StmImovelUrbanoModel obterImovelUrbano() {
		if (ws02Model.getWs02Empresa().getInscricaoImovelEnd() != null && ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null
				&& ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
			if (TreatNumber.ehNumerico(ws02Model.getWs02Empresa().getInscricaoImovelEnd())) {

				BigInteger valorEnviado = new BigInteger(ws02Model.getWs02Empresa().getInscricaoImovelEnd());
				BigInteger valorMaximo = BigInteger.valueOf(Integer.MAX_VALUE);

				// The two checks accept only values strictly below Integer.MAX_VALUE. "2147483646"
				// is searched, while "2147483647" or anything larger returns null, so
				// Integer.valueOf never overflows.
				if (valorEnviado.compareTo(valorMaximo) != 1 && valorEnviado.compareTo(valorMaximo) != 0) {
					return new ImovelUrbanoServico(conexao).pesquisarImovel(Integer.valueOf(ws02Model.getWs02Empresa().getInscricaoImovelEnd()));
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * Same rules as obterImovelUrbano, but for the RURAL nature and the rural property service.
	 */
	private StmImovelRuralModel obterImovelRural() {
		if (ws02Model.getWs02Empresa().getInscricaoImovelEnd() != null && ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null
				&& ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
			if (TreatNumber.ehNumerico(ws02Model.getWs02Empresa().getInscricaoImovelEnd())) {

				BigInteger valorEnviado = new BigInteger(ws02Model.getWs02Empresa().getInscricaoImovelEnd());
				BigInteger valorMaximo = BigInteger.valueOf(Integer.MAX_VALUE);

				if (valorEnviado.compareTo(valorMaximo) != 1 && valorEnviado.compareTo(valorMaximo) != 0) {
					return new ImovelRuralServico(conexao).pesquisarImovel(Integer.valueOf(ws02Model.getWs02Empresa().getInscricaoImovelEnd()));
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else {
			return null;
		}

	}

	/**
	 * Gives NAO_ENUMERADO when neither property was found. Otherwise the W02 nature decides urban
	 * or rural. A found property with an unknown or missing nature also gives NAO_ENUMERADO.
	 */
	private TpImovelEmpresaType obterTipoImovel(StmEmpresaModel empresaModel) {
		if (empresaModel.getImovelUrbano() == null && empresaModel.getImovelRural() == null) {
			return TpImovelEmpresaType.NAO_ENUMERADO;
		} else {
			if (ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd() != null) {
				if (ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
					return TpImovelEmpresaType.IMOVEL_URBANO;
				} else if (ws02Model.getWs02Empresa().getCodTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
					return TpImovelEmpresaType.IMOVEL_RURAL;
				}
			}

			return TpImovelEmpresaType.NAO_ENUMERADO;
		}
	}

	/**
	 * Only an explicit SIM indicator gives OPTANTE. NAO and null both give NAO_OPTANTE.
	 */
	private TpOpcaoSimplesType obterOpcaoSimplesNacional() {
		if (ws02Model.getWs02Empresa().getIsIndicadorSn() != null) {
			if (ws02Model.getWs02Empresa().getIsIndicadorSn().equals(TpRedeSimSimNaoType.SIM)) {
				return TpOpcaoSimplesType.OPTANTE;
			} else {
				return TpOpcaoSimplesType.NAO_OPTANTE;
			}
		} else {
			return TpOpcaoSimplesType.NAO_OPTANTE;
		}
	}

	/**
	 * Inclusion date of the latest Simples period, or null when there are no periods.
	 */
	private Date obterDataEnquadramentoSimplesNacional() {
		StmWs02EmpresaPeriodoSimplesNacionalModel periodo = this.obterUltimoPeriodoSimplesNacional();

		if (periodo == null) {
			return null;
		} else {
			return periodo.getDataInclusao();
		}
	}

	private Date obterDataExclusaoSimplesNacional() {
		StmWs02EmpresaPeriodoSimplesNacionalModel periodo = this.obterUltimoPeriodoSimplesNacional();

		if (periodo == null) {
			return null;
		} else {
			return periodo.getDataExclusao();
		}
	}

	/**
	 * Mirrors obterOpcaoSimplesNacional for the MEI indicator.
	 */
	private TpOpcaoMeiType obterOpcaoMei() {
		if (ws02Model.getWs02Empresa().getIsIndicadorMei() != null) {
			if (ws02Model.getWs02Empresa().getIsIndicadorMei().equals(TpRedeSimSimNaoType.SIM)) {
				return TpOpcaoMeiType.OPTANTE;
			} else {
				return TpOpcaoMeiType.NAO_OPTANTE;
			}
		} else {
			return TpOpcaoMeiType.NAO_OPTANTE;
		}
	}

	private Date obterDataEnquadramentoMei() {
		StmWs02EmpresaPeriodoMeiModel periodo = this.obterUltimoPeriodoMei();

		if (periodo == null) {
			return null;
		} else {
			return periodo.getDataInclusao();
		}
	}

	private Date obterDataExclusaoMei() {
		StmWs02EmpresaPeriodoMeiModel periodo = this.obterUltimoPeriodoMei();

		if (periodo == null) {
			return null;
		} else {
			return periodo.getDataExclusao();
		}
	}

	/**
	 * Picks the Simples Nacional period with the highest id as the latest one. The W02 collection
	 * must be a List for the cast, and an empty list returns null.
	 */
	private StmWs02EmpresaPeriodoSimplesNacionalModel obterUltimoPeriodoSimplesNacional() {
		if (ws02Model.getWs02Empresa().getPeriodoSimplesNacionalCollection() != null) {
			List<StmWs02EmpresaPeriodoSimplesNacionalModel> periodos = (List<StmWs02EmpresaPeriodoSimplesNacionalModel>) ws02Model.getWs02Empresa()
					.getPeriodoSimplesNacionalCollection();

			// The sort reorders the W02 collection itself into descending id order. It is repeated
			// on every call, which several builders make.
			periodos.sort(Comparator.comparing(StmWs02EmpresaPeriodoSimplesNacionalModel::getIdWs02PeriodoSnEmpresa).reversed());

			// The loop returns the first element after sorting, that is, the highest id.
			for (StmWs02EmpresaPeriodoSimplesNacionalModel periodo : periodos) {
				return periodo;
			}
		}
		return null;
	}

	/**
	 * Same selection as for Simples, applied to MEI periods and ordered by their own id.
	 */
	private StmWs02EmpresaPeriodoMeiModel obterUltimoPeriodoMei() {
		if (ws02Model.getWs02Empresa().getPeriodoMeiCollection() != null) {
			List<StmWs02EmpresaPeriodoMeiModel> periodos = (List<StmWs02EmpresaPeriodoMeiModel>) ws02Model.getWs02Empresa().getPeriodoMeiCollection();

			periodos.sort(Comparator.comparing(StmWs02EmpresaPeriodoMeiModel::getIdWs02PeriodoMeiEmpresa).reversed());

			for (StmWs02EmpresaPeriodoMeiModel periodo : periodos) {
				return periodo;
			}
		}
		return null;
	}

	/**
	 * Maps the RedeSIM ownership code: owned, ceded and rented keep their meaning, while any other
	 * code or a missing one becomes OUTROS.
	 */
	private TpTipoImovelEmpresaType obterTpImovelEmpresa() {
		if (ws02Model.getWs02Empresa().getCodTipoImovelEnd() != null) {
			if (ws02Model.getWs02Empresa().getCodTipoImovelEnd().equals(TpRedeSimTipoImovelType.PROPRIO)) {
				return TpTipoImovelEmpresaType.PROPRIO;
			} else if (ws02Model.getWs02Empresa().getCodTipoImovelEnd().equals(TpRedeSimTipoImovelType.CEDIDO)) {
				return TpTipoImovelEmpresaType.CEDIDO;
			} else if (ws02Model.getWs02Empresa().getCodTipoImovelEnd().equals(TpRedeSimTipoImovelType.ALUGADO)) {
				return TpTipoImovelEmpresaType.ALUGADO;
			} else {
				return TpTipoImovelEmpresaType.OUTROS;
			}
		} else {
			return TpTipoImovelEmpresaType.OUTROS;
		}
	}

	/**
	 * Turns each W02 CNAE with a known subclass into an activity marked INSERT. The CNAE
	 * collection must be non-null. The key's company id is null for new companies, so the link is
	 * carried by the empresa object.
	 */
	private StmEmpresaModel adicionarAtividades(StmEmpresaModel empresaModel) {
		for (StmWs02EmpresaCnaeModel cnae : ws02Model.getWs02Empresa().getCnaeCollection()) {
			if (cnae.getCnaeSubClasse() != null) {

				StmAtividadeModel atividadeModel = new StmAtividadeModel();

				atividadeModel.setPk(new StmAtividadeModel.PK());
				atividadeModel.getPk().setIdEmpresa(empresaModel.getIdEmpresa());
				atividadeModel.getPk().setIdSubClasse(cnae.getCnaeSubClasse().getIdSubClasse());

				atividadeModel.setEmpresa(empresaModel);

				if (cnae.isAtividadePrincipal()) {
					atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.SIM);
				} else {
					atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.NAO);
				}

				// The activity is taxable only when its subclass is flagged as a service; a null
				// flag counts as not a service.
				if (cnae.getCnaeSubClasse().getIsPrestacaoServico() != null
						&& cnae.getCnaeSubClasse().getIsPrestacaoServico().equals(IsPrestacaoServicoType.SIM)) {
					atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.SIM);
				} else {
					atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.NAO);
				}

				// Fee taxation depends on the company, not the CNAE: every activity of an explicit
				// MEI gets NAO, and every other company gets SIM.
				if (ws02Model.getWs02Empresa().getIsMei() != null && ws02Model.getWs02Empresa().getIsMei().equals(TpRedeSimSimNaoType.SIM)) {
					atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.NAO);
				} else {
					atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.SIM);
				}

				if (cnae.isExerceNoEndereco()) {
					atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.SIM);
				} else {
					atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.NAO);
				}

				atividadeModel.setTpClassificacaoRisco(cnae.getClassificacaoRisco());
				atividadeModel.setDsErroClassificacaoRisco(cnae.getErroClassificacaoRisco());
				atividadeModel.setSubClasse(cnae.getCnaeSubClasse());
				atividadeModel.setTpAction(TpActionType.INSERT);

				empresaModel.adicionaAtividade(atividadeModel);
			}
		}

		return empresaModel;
	}

	/**
	 * Rebuilds the activity list as changes against the stored company. For example, stored A and
	 * B with W02 B and C gives C as INSERT, A as DELETE and B as UPDATE. The result replaces the
	 * stored collection, which the update service then applies.
	 */
	private StmEmpresaModel atualizarAtividades(StmEmpresaModel empresaModel) {
		List<StmAtividadeModel> atividadesModel = new ArrayList<>();

		// Inclusão de Cnae solicitado no WS02 que a empresa ainda não possui.
		for (StmWs02EmpresaCnaeModel cnaeSolicitado : ws02Model.getWs02Empresa().getCnaeCollection()) {
			// W02 CNAEs with no subclass are ignored. Subclasses the company already has are
			// handled in the update pass instead.
			if (cnaeSolicitado.getCnaeSubClasse() == null || this.existeCnaeSolicitadoNosCnaesDaEmpresa(empresaModel, cnaeSolicitado.getCnaeSubClasse())) {
				continue;
			}
			StmAtividadeModel atividadeModel = new StmAtividadeModel();

			atividadeModel.setPk(new StmAtividadeModel.PK());
			atividadeModel.getPk().setIdEmpresa(empresaModel.getIdEmpresa());
			atividadeModel.getPk().setIdSubClasse(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse());

			atividadeModel.setEmpresa(empresaModel);

			if (cnaeSolicitado.isAtividadePrincipal()) {
				atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.SIM);
			} else {
				atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.NAO);
			}

			if (cnaeSolicitado.getCnaeSubClasse().getIsPrestacaoServico() != null
					&& cnaeSolicitado.getCnaeSubClasse().getIsPrestacaoServico().equals(IsPrestacaoServicoType.SIM)) {
				atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.SIM);
			} else {
				atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.NAO);
			}

			if (ws02Model.getWs02Empresa().getIsMei() != null && ws02Model.getWs02Empresa().getIsMei().equals(TpRedeSimSimNaoType.SIM)) {
				atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.NAO);
			} else {
				atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.SIM);
			}

			if (cnaeSolicitado.isExerceNoEndereco()) {
				atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.SIM);
			} else {
				atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.NAO);
			}

			atividadeModel.setTpClassificacaoRisco(cnaeSolicitado.getClassificacaoRisco());
			atividadeModel.setDsErroClassificacaoRisco(cnaeSolicitado.getErroClassificacaoRisco());
			atividadeModel.setSubClasse(cnaeSolicitado.getCnaeSubClasse());
			atividadeModel.setTpAction(TpActionType.INSERT);

			atividadesModel.add(atividadeModel);
		}

		// Se o Cnae não for solicitado no WS02 será marcado com Tp_Action de exclusão.
		for (StmAtividadeModel cnaeEmpresa : empresaModel.getAtividadeCollection()) {
			// Stored activities whose subclass the W02 no longer lists are copied with their
			// existing key and flags and marked DELETE.
			if (this.existeCnaeDaEmpresaNosCnaesSolicitados(cnaeEmpresa.getSubClasse())) {
				continue;
			}
			StmAtividadeModel atividadeModel = new StmAtividadeModel();
			atividadeModel.setPk(cnaeEmpresa.getPk());
			atividadeModel.setEmpresa(empresaModel);
			atividadeModel.setIsPrincipalAtividadeCnae(cnaeEmpresa.getIsPrincipalAtividadeCnae());
			atividadeModel.setIsTributaAtividadeCnae(cnaeEmpresa.getIsTributaAtividadeCnae());
			atividadeModel.setIsTributaAtividadeCnaeTaxa(cnaeEmpresa.getIsTributaAtividadeCnaeTaxa());
			atividadeModel.setIsExerceAtividadeCnaeNoLocal(cnaeEmpresa.getIsExerceAtividadeCnaeNoLocal());
			atividadeModel.setTpClassificacaoRisco(cnaeEmpresa.getTpClassificacaoRisco());
			atividadeModel.setSubClasse(cnaeEmpresa.getSubClasse());
			atividadeModel.setTpAction(TpActionType.DELETE);
			atividadesModel.add(atividadeModel);
		}

		// Atualização de Cnae do WS02 que a empresa ainda possui.
		for (StmAtividadeModel cnaeEmpresa : empresaModel.getAtividadeCollection()) {
			if (this.existeCnaeDaEmpresaNosCnaesSolicitados(cnaeEmpresa.getSubClasse())) {
				StmAtividadeModel atividadeModel = new StmAtividadeModel();
				for (StmWs02EmpresaCnaeModel cnaeSolicitado : ws02Model.getWs02Empresa().getCnaeCollection()) {
					// Matching is by subclass id here, while the membership helpers compare the
					// subclass models with equals.
					if (cnaeSolicitado.getCnaeSubClasse() != null && cnaeEmpresa.getSubClasse().getIdSubClasse().equals(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse())) {
						atividadeModel.setPk(cnaeEmpresa.getPk());
						atividadeModel.setEmpresa(empresaModel);
						if (cnaeSolicitado.isAtividadePrincipal()) {
							atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.SIM);
						} else {
							atividadeModel.setIsPrincipalAtividadeCnae(IsPrincipalAtividadeCnaeType.NAO);
						}

						if (cnaeSolicitado.getCnaeSubClasse().getIsPrestacaoServico() != null
								&& cnaeSolicitado.getCnaeSubClasse().getIsPrestacaoServico().equals(IsPrestacaoServicoType.SIM)) {
							atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.SIM);
						} else {
							atividadeModel.setIsTributaAtividadeCnae(IsTributaAtividadeCnaeType.NAO);
						}

						if (ws02Model.getWs02Empresa().getIsMei() != null && ws02Model.getWs02Empresa().getIsMei().equals(TpRedeSimSimNaoType.SIM)) {
							atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.NAO);
						} else {
							atividadeModel.setIsTributaAtividadeCnaeTaxa(IsTributaAtividadeCnaeTaxaType.SIM);
						}

						if (cnaeSolicitado.isExerceNoEndereco()) {
							atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.SIM);
						} else {
							atividadeModel.setIsExerceAtividadeCnaeNoLocal(IsExerceAtividadeCnaeNoLocalType.NAO);
						}

						atividadeModel.setTpClassificacaoRisco(cnaeSolicitado.getClassificacaoRisco());
						atividadeModel.setDsErroClassificacaoRisco(cnaeSolicitado.getErroClassificacaoRisco());
						atividadeModel.setSubClasse(cnaeEmpresa.getSubClasse());
						atividadeModel.setTpAction(TpActionType.UPDATE);

						atividadesModel.add(atividadeModel);
					}
				}
			}
		}

		empresaModel.setAtividadeCollection(atividadesModel);

		return empresaModel;
	}

	/**
	 * True when any stored activity has a subclass equal to the requested one. An empty stored
	 * list gives false, so every requested CNAE is inserted.
	 */
	private boolean existeCnaeSolicitadoNosCnaesDaEmpresa(StmEmpresaModel empresaModel, CnaeSubClasseModel cnaeSubClasseSolicitado) {
		for (StmAtividadeModel atividadeModel : empresaModel.getAtividadeCollection()) {
			if (atividadeModel.getSubClasse().equals(cnaeSubClasseSolicitado)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any W02 CNAE with a subclass equals the stored activity's subclass. CNAEs without
	 * a subclass never match.
	 */
	private boolean existeCnaeDaEmpresaNosCnaesSolicitados(CnaeSubClasseModel cnaeSubClasseEmpresa) {
		for (StmWs02EmpresaCnaeModel cnaeSolicitado : ws02Model.getWs02Empresa().getCnaeCollection()) {
			if (cnaeSolicitado.getCnaeSubClasse() != null && cnaeSolicitado.getCnaeSubClasse().equals(cnaeSubClasseEmpresa)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Cuts text to a column width after null handling, for example ("ABCDEF", 3) gives "ABC",
	 * while shorter text is returned unchanged.
	 */
	private String obterCampoSubstring(String campo, int tamanho) {
		campo = TreatNull.getString(campo);
		return campo.length() > tamanho ? campo.substring(0, tamanho) : campo;
	}

	/**
	 * Concatenates DDD and number without separators, skipping parts that are null or only spaces,
	 * and cuts the result to 20 characters. For example, "27" and "33334444" give "2733334444",
	 * and a blank DDD gives "33334444".
	 */
	private String formatarTelefoneDDD(String ddd, String telefone) {
		StringBuilder telefoneFormatado = new StringBuilder();

		if (ddd != null && StringUtils.isNoneEmpty(ddd.trim())) {
			telefoneFormatado.append(ddd);
		}

		if (telefone != null && StringUtils.isNotEmpty(telefone.trim())) {
			telefoneFormatado.append(telefone);
		}
		return this.obterCampoSubstring(telefoneFormatado.toString(), 20);
	}

	/**
	 * Builds the next partner contract, or returns null when the W02 has no partner collection or
	 * none of its partners resolves to a person. The capital defaults to 0.0.
	 */
	private StmContratoSocialModel obterContratoSocial(StmEmpresaModel empresaModel) {
		if (ws02Model.getWs02Empresa().getSocioCollection() == null) {
			return null;
		}

		StmContratoSocialModel contratoSocial = new StmContratoSocialModel();
		contratoSocial.setEmpresa(empresaModel);

		Integer nrAlteracaoContratoSocial = 0;
		if (empresaModel.getContratoSocialCollection() == null) {
			nrAlteracaoContratoSocial = 1;
		} else {
			nrAlteracaoContratoSocial = empresaModel.getContratoSocialCollection().size() + 1;
		}
		contratoSocial.setNrAlteracaoContratoSocial(nrAlteracaoContratoSocial.toString());
		contratoSocial.setDtAlteracaoContratoSocial(TreatDate.getAgoraTimestamp());
		contratoSocial.setVlCapitalSocial(
				ws02Model.getWs02Empresa().getValorCapitalSocial() != null ? ws02Model.getWs02Empresa().getValorCapitalSocial().doubleValue() : 0.0);

		this.adicionarSocios(contratoSocial);

		if (contratoSocial.getEmpresaSocioCollection() != null && !contratoSocial.getEmpresaSocioCollection().isEmpty()) {
			return contratoSocial;
		} else {
			return null;
		}
	}

	/**
	 * Adds one partner entry per W02 partner found in the people map, numbered 1, 2, 3 in W02
	 * order. Skipped partners do not consume a number.
	 */
	private void adicionarSocios(StmContratoSocialModel contratoSocial) {
		int count = 0;
		for (StmWs02EmpresaSocioModel socio : ws02Model.getWs02Empresa().getSocioCollection()) {
			PessoaModel pessoaModel = this.obterSocioPessoa(socio);
			if (pessoaModel == null) {
				continue;
			}
			StmEmpresaSocioModel empresaSocio = new StmEmpresaSocioModel();
			empresaSocio.setContratoSocial(contratoSocial);
			empresaSocio.setPessoa(pessoaModel);
			empresaSocio.setTipoCargoSocio(socio.getQualificacaoCollection() != null ? this.obterTipoCargoSocio(socio.getQualificacaoCollection()) : null);

			count = count + 1;
			empresaSocio.setNrOrdemSocio(count);
			empresaSocio.setQtParticipacaoSocio(0.0);

			// Participation is taken from the qualifications, and a later positive percentage
			// replaces an earlier one. For example, 30 then 0 keeps 30, while 30 then 40 ends at
			// 40. With no positive value it stays 0.0.
			if (socio.getQualificacaoCollection() != null) {
				for (StmWs02EmpresaSocioQualificacaoModel qualificacao : socio.getQualificacaoCollection()) {
					if (qualificacao.getPorcentagemParticipacao() != null
							&& Double.valueOf(qualificacao.getPorcentagemParticipacao()) > Double.valueOf(0.0)) {
						empresaSocio.setQtParticipacaoSocio(Double.valueOf(qualificacao.getPorcentagemParticipacao()));
					}
				}
			}

			// Sócio único detém toda a participação
			if (ws02Model.getWs02Empresa().getSocioCollection().size() == 1) {
				empresaSocio.setQtParticipacaoSocio(100.0);
			}

			this.adicionarQualificacoesSocio(empresaSocio, socio);

			contratoSocial.adicionaEmpresaSocio(empresaSocio);
		}
	}

	/**
	 * Resolves a partner only from the map built earlier. Partners with blank or unrecognised
	 * documents come back null and are left out of the contract.
	 */
	private PessoaModel obterSocioPessoa(StmWs02EmpresaSocioModel socio) {
		PessoaModel pessoaModel = this.pessoasEnvolvidas.get(socio.getCpfCnpj());

		if (pessoaModel != null) {
			return pessoaModel;
		} else {
			return null;
		}
	}

	/**
	 * Builds a new natural person for a partner from W02 partner data. Number and postcode are
	 * copied without cutting, unlike the other text fields.
	 */
	private PessoaModel criarSocioPessoaFisica(StmWs02EmpresaSocioModel socio) {
		PessoaFisicaModel pessoaFisicaModel = new PessoaFisicaModel();

		pessoaFisicaModel.setCodPessoa(null);
		pessoaFisicaModel.setDigito("");
		pessoaFisicaModel.setTipoPessoa(new TipoPessoaModel(TpPessoaType.PESSOA_FISICA.getValue()));

		pessoaFisicaModel.setNome(this.obterCampoSubstring(socio.getNome(), 80));
		pessoaFisicaModel.setEndereco(this.obterCampoSubstring(TreatNull.getString(socio.getTipoLogradouroEnd() != null
				? socio.getTipoLogradouroEnd().getDescricao() + " " + TreatNull.getString(socio.getEnderecoEnd()) : ""), 120));
		pessoaFisicaModel.setNumero(socio.getNumeroEnd());
		pessoaFisicaModel.setComplemento(this.obterCampoSubstring(socio.getComplementoEnd(), 40));
		pessoaFisicaModel.setBairro(this.obterCampoSubstring(socio.getBairroEnd(), 50));
		pessoaFisicaModel.setCidade("");
		pessoaFisicaModel.setUf("");
		if (socio.getMunicipioEnd() != null) {
			if (socio.getMunicipioEnd().getCidade() != null) {
				pessoaFisicaModel.setCidade(socio.getMunicipioEnd().getCidade().getNome());
				pessoaFisicaModel.setUf(socio.getMunicipioEnd().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaFisicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaFisicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				pessoaFisicaModel.setCidade(entidadeModel.getCidade().getNome());
				pessoaFisicaModel.setUf(entidadeModel.getCidade().getUf());
			}
		}
		pessoaFisicaModel.setCep(socio.getCepEnd());
		pessoaFisicaModel.setEmail(this.obterCampoSubstring(socio.getEmail(), 80).toLowerCase());
		pessoaFisicaModel.setTelefone(this.formatarTelefoneDDD(socio.getDddTelefone(), socio.getTelefone()));
		pessoaFisicaModel.setFax("");
		pessoaFisicaModel.setCelular("");
		pessoaFisicaModel.setCargo(null);
		pessoaFisicaModel.setEntidadeOrigem(this.obterEntidadePrefeituraComCidade());
		pessoaFisicaModel.setEnderecoWeb("");
		pessoaFisicaModel.setIsUsuarioNfse(IsUsuarioNfseType.NAO);

		pessoaFisicaModel.setCpf(socio.getCpfCnpj());
		pessoaFisicaModel.setDataNascimento(socio.getDataNascimentoPf());

		// Only the two RedeSIM sex codes map to MASC and FEM. Any other value, or null, becomes
		// NAO_ENUMERADO.
		if (socio.getCodSexoPf() != null) {
			if (socio.getCodSexoPf().equals(TpRedeSimSexoType.MASCULINO)) {
				pessoaFisicaModel.setTpSexo(TpSexoType.MASC);
			} else if (socio.getCodSexoPf().equals(TpRedeSimSexoType.FEMININO)) {
				pessoaFisicaModel.setTpSexo(TpSexoType.FEM);
			} else {
				pessoaFisicaModel.setTpSexo(TpSexoType.NAO_ENUMERADO);
			}
		} else {
			pessoaFisicaModel.setTpSexo(TpSexoType.NAO_ENUMERADO);
		}

		pessoaFisicaModel.setTpModeloCnh(TpModeloCnhType.NAO_ENUMERADO);

		return pessoaFisicaModel;
	}

	/**
	 * Builds a new legal person for a corporate partner. The trade name and registrations are left
	 * empty because the W02 partner data carries none.
	 */
	private PessoaModel criarSocioPessoaJuridica(StmWs02EmpresaSocioModel socio) {
		PessoaJuridicaModel pessoaJuridicaModel = new PessoaJuridicaModel();

		pessoaJuridicaModel.setCodPessoa(null);
		pessoaJuridicaModel.setDigito("");
		pessoaJuridicaModel.setTipoPessoa(new TipoPessoaModel(TpPessoaType.PESSOA_JURIDICA.getValue()));

		pessoaJuridicaModel.setCnpj(socio.getCpfCnpj());

		pessoaJuridicaModel.setInscricaoEstadual("");
		pessoaJuridicaModel.setInscricaoMunicipal("");
		pessoaJuridicaModel.setResponsavel(null);
		pessoaJuridicaModel.setNomeFantasia("");

		pessoaJuridicaModel.setNome(this.obterCampoSubstring(socio.getNome(), 80));
		pessoaJuridicaModel.setEndereco(this.obterCampoSubstring(TreatNull.getString(socio.getTipoLogradouroEnd() != null
				? socio.getTipoLogradouroEnd().getDescricao() + " " + TreatNull.getString(socio.getEnderecoEnd()) : ""), 120));
		pessoaJuridicaModel.setNumero(socio.getNumeroEnd());
		pessoaJuridicaModel.setComplemento(this.obterCampoSubstring(socio.getComplementoEnd(), 40));
		pessoaJuridicaModel.setBairro(this.obterCampoSubstring(socio.getBairroEnd(), 50));
		pessoaJuridicaModel.setCidade("");
		pessoaJuridicaModel.setUf("");
		if (socio.getMunicipioEnd() != null) {
			if (socio.getMunicipioEnd().getCidade() != null) {
				pessoaJuridicaModel.setCidade(socio.getMunicipioEnd().getCidade().getNome());
				pessoaJuridicaModel.setUf(socio.getMunicipioEnd().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
				pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
			}
		}
		pessoaJuridicaModel.setCep(socio.getCepEnd());
		pessoaJuridicaModel.setEmail(this.obterCampoSubstring(socio.getEmail(), 80).toLowerCase());
		pessoaJuridicaModel.setTelefone(this.formatarTelefoneDDD(socio.getDddTelefone(), socio.getTelefone()));
		pessoaJuridicaModel.setFax("");
		pessoaJuridicaModel.setCelular("");
		pessoaJuridicaModel.setCargo(null);
		pessoaJuridicaModel.setEntidadeOrigem(this.obterEntidadePrefeituraComCidade());
		pessoaJuridicaModel.setEnderecoWeb("");
		pessoaJuridicaModel.setIsUsuarioNfse(IsUsuarioNfseType.NAO);

		return pessoaJuridicaModel;
	}

	/**
	 * Copies each W02 qualification to the partner entry. A missing start date becomes the current
	 * date, while the end date and the representative's document are copied as sent.
	 */
	private void adicionarQualificacoesSocio(StmEmpresaSocioModel empresaSocioModel, StmWs02EmpresaSocioModel ws02EmpresaSocioModel) {
		if (ws02EmpresaSocioModel.getQualificacaoCollection() != null) {
			for (StmWs02EmpresaSocioQualificacaoModel ws02EmpresaSocioQualificacaoModel : ws02EmpresaSocioModel.getQualificacaoCollection()) {
				StmEmpresaSocioQualificacaoModel qualificacaoSocioModel = new StmEmpresaSocioQualificacaoModel();

				qualificacaoSocioModel.setEmpresaSocio(empresaSocioModel);
				qualificacaoSocioModel.setTipoQualificacao(ws02EmpresaSocioQualificacaoModel.getQualificacao());

				if (ws02EmpresaSocioQualificacaoModel.getDataInicioQualificacao() != null) {
					qualificacaoSocioModel.setDataInicioQualificacao(ws02EmpresaSocioQualificacaoModel.getDataInicioQualificacao());
				} else {
					qualificacaoSocioModel.setDataInicioQualificacao(new Date());
				}

				qualificacaoSocioModel.setDataFimQualificacao(ws02EmpresaSocioQualificacaoModel.getDataFimQualificacao());
				qualificacaoSocioModel.setCpfCnpjRepresentado(ws02EmpresaSocioQualificacaoModel.getCpfCnpjRepresentado());

				if (ws02EmpresaSocioQualificacaoModel.getValorParticipacao() != null) {
					qualificacaoSocioModel.setValorParticipacao(ws02EmpresaSocioQualificacaoModel.getValorParticipacao().doubleValue());
				}

				// A percentage that is zero or negative is stored as 0.0. A text that is not a
				// number makes Double.valueOf throw and stops processing.
				if (ws02EmpresaSocioQualificacaoModel.getPorcentagemParticipacao() != null) {
					if (Double.valueOf(ws02EmpresaSocioQualificacaoModel.getPorcentagemParticipacao()) > Double.valueOf(0.0)) {
						qualificacaoSocioModel.setPorcentagemParticipacao(Double.parseDouble(ws02EmpresaSocioQualificacaoModel.getPorcentagemParticipacao()));
					} else {
						qualificacaoSocioModel.setPorcentagemParticipacao(0.0);
					}
				}

				if (ws02EmpresaSocioQualificacaoModel.getParticipacaoQuotas() != null) {
					qualificacaoSocioModel.setParticipacaoQuotas(ws02EmpresaSocioQualificacaoModel.getParticipacaoQuotas().doubleValue());
				}

				empresaSocioModel.adicionaEmpresaSocioQualificacao(qualificacaoSocioModel);
			}
		}
	}

	/**
	 * Prefers the default opening hours from the configuration and falls back to the first one
	 * returned by the service.
	 */
	private StmHorarioFuncionamentoModel obterHorarioFuncionamento() {
		if (configuracaoRedeSimModel.getHorarioFuncionamentoPadrao() != null) {
			return configuracaoRedeSimModel.getHorarioFuncionamentoPadrao();
		} else {
			return new HorarioFuncionamentoServico(conexao).buscarPrimeiroHorarioDeFuncionamento();
		}
	}

	/**
	 * Called only by the constructor, so the configuration is read once per processor.
	 */
	private StmConfiguracaoRedeSimModel buscarConfiguracao() {
		RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
		return servico.buscarConfiguracaoRedeSim();
	}

	/**
	 * Finds the accounting professional by the accountant's document with the "CRC" document type.
	 * When none exists, it creates and inserts one. It returns null when there is no document or
	 * the accountant has no person in the map.
	 */
	private StmProfissionalModel obterProfissionalContabilPorDocumento() {
		if (ws02Model.getWs02Empresa().getCpfCnpjResCont() == null) {
			return null;
		} else {
			StmProfissionalModel profissionalModel = new StmProfissionalModel();

			ProfissionalServico servico = new ProfissionalServico(conexao);
			profissionalModel = servico.obterProfissionalContabilPorNumeroETipoDocumento(ws02Model.getWs02Empresa().getCpfCnpjResCont(), "CRC");

			if (profissionalModel == null) {
				profissionalModel = this.criarProfissionalModel();
				if (profissionalModel != null) {
					return new InserirProfissionalContabilServico(conexao).inserir(profissionalModel);
				} else {
					return null;
				}
			} else {
				return profissionalModel;
			}
		}
	}

	/**
	 * The professional uses the W02 CRC number, the CRC professional type and the accountant's
	 * phone. It needs the accountant person from the map, otherwise null tells the caller not to
	 * insert.
	 */
	private StmProfissionalModel criarProfissionalModel() {
		StmProfissionalModel profissionalModel = new StmProfissionalModel();
		profissionalModel.setNrDocumentoProfissional(ws02Model.getWs02Empresa().getNumeroCrcResCont());
		profissionalModel.setTipoProfissional(this.obterTipoProfissionalContabilPorDsTipoDocumento("CRC"));
		profissionalModel.setTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefoneResCont(), ws02Model.getWs02Empresa().getTelefoneResCont()));

		PessoaModel pessoaModel = this.pessoasEnvolvidas.get(ws02Model.getWs02Empresa().getCpfCnpjResCont());

		if (pessoaModel != null) {
			profissionalModel.setPessoa(pessoaModel);
			return profissionalModel;
		} else {
			return null;
		}
	}

	/**
	 * Builds a new natural person for an accountant with no stored record. Unlike partners it also
	 * fills the mobile phone, and birth date and sex stay unknown.
	 */
	private PessoaModel criarProfissionalContabilPessoaFisica() {
		PessoaFisicaModel pessoaFisicaModel = new PessoaFisicaModel();

		pessoaFisicaModel.setCodPessoa(null);
		pessoaFisicaModel.setDigito("");
		pessoaFisicaModel.setTipoPessoa(new TipoPessoaModel(TpPessoaType.PESSOA_FISICA.getValue()));
		pessoaFisicaModel.setNome(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeResCont(), 80));
		pessoaFisicaModel.setEndereco(this
				.obterCampoSubstring(TreatNull
						.getString(ws02Model.getWs02Empresa().getTipoLogradouroEndResCont() != null
								? ws02Model.getWs02Empresa().getTipoLogradouroEndResCont().getDescricao() + " "
										+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEndResCont()) : ""), 120));
		pessoaFisicaModel.setNumero(ws02Model.getWs02Empresa().getNumeroEndResCont());
		pessoaFisicaModel.setComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEndResCont(), 40));
		pessoaFisicaModel.setBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEndResCont(), 50));
		pessoaFisicaModel.setCidade("");
		pessoaFisicaModel.setUf("");
		if (ws02Model.getWs02Empresa().getMunicipioEndResCont() != null) {
			if (ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade() != null) {
				pessoaFisicaModel.setCidade(ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade().getNome());
				pessoaFisicaModel.setUf(ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaFisicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaFisicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				pessoaFisicaModel.setCidade(entidadeModel.getCidade().getNome());
				pessoaFisicaModel.setUf(entidadeModel.getCidade().getUf());
			}
		}
		pessoaFisicaModel.setCep(ws02Model.getWs02Empresa().getCepEndResCont());
		pessoaFisicaModel.setEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmailResCont(), 80).toLowerCase());
		pessoaFisicaModel.setTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefoneResCont(), ws02Model.getWs02Empresa().getTelefoneResCont()));
		pessoaFisicaModel.setFax("");
		pessoaFisicaModel.setCelular(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddCelularResCont(), ws02Model.getWs02Empresa().getCelularResCont()));
		pessoaFisicaModel.setCargo(null);
		pessoaFisicaModel.setEntidadeOrigem(this.obterEntidadePrefeituraComCidade());
		pessoaFisicaModel.setEnderecoWeb("");
		pessoaFisicaModel.setIsUsuarioNfse(IsUsuarioNfseType.NAO);
		pessoaFisicaModel.setCpf(ws02Model.getWs02Empresa().getCpfCnpjResCont());
		pessoaFisicaModel.setDataNascimento(null);
		pessoaFisicaModel.setTpSexo(TpSexoType.NAO_ENUMERADO);
		pessoaFisicaModel.setTpModeloCnh(TpModeloCnhType.NAO_ENUMERADO);

		return pessoaFisicaModel;
	}

	/**
	 * Legal-person counterpart of criarProfissionalContabilPessoaFisica, used for
	 * fourteen-character accountant documents.
	 */
	private PessoaModel criarProfissionalContabilPessoaJuridica() {
		PessoaJuridicaModel pessoaJuridicaModel = new PessoaJuridicaModel();

		pessoaJuridicaModel.setCodPessoa(null);
		pessoaJuridicaModel.setDigito("");
		pessoaJuridicaModel.setTipoPessoa(new TipoPessoaModel(TpPessoaType.PESSOA_JURIDICA.getValue()));

		pessoaJuridicaModel.setCnpj(ws02Model.getWs02Empresa().getCpfCnpjResCont());

		pessoaJuridicaModel.setInscricaoEstadual("");
		pessoaJuridicaModel.setInscricaoMunicipal("");
		pessoaJuridicaModel.setResponsavel(null);
		pessoaJuridicaModel.setNomeFantasia("");

		pessoaJuridicaModel.setNome(this.obterCampoSubstring(ws02Model.getWs02Empresa().getNomeResCont(), 80));
		pessoaJuridicaModel.setEndereco(this
				.obterCampoSubstring(TreatNull
						.getString(ws02Model.getWs02Empresa().getTipoLogradouroEndResCont() != null
								? ws02Model.getWs02Empresa().getTipoLogradouroEndResCont().getDescricao() + " "
										+ TreatNull.getString(ws02Model.getWs02Empresa().getEnderecoEndResCont()) : ""), 120));
		pessoaJuridicaModel.setNumero(ws02Model.getWs02Empresa().getNumeroEndResCont());
		pessoaJuridicaModel.setComplemento(this.obterCampoSubstring(ws02Model.getWs02Empresa().getComplementoEndResCont(), 40));
		pessoaJuridicaModel.setBairro(this.obterCampoSubstring(ws02Model.getWs02Empresa().getBairroEndResCont(), 50));
		pessoaJuridicaModel.setCidade("");
		pessoaJuridicaModel.setUf("");
		if (ws02Model.getWs02Empresa().getMunicipioEndResCont() != null) {
			if (ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade() != null) {
				pessoaJuridicaModel.setCidade(ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade().getNome());
				pessoaJuridicaModel.setUf(ws02Model.getWs02Empresa().getMunicipioEndResCont().getCidade().getUf());
			} else {
				EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
				if (entidadeModel != null) {
					pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
					pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
				}
			}
		} else {
			EntidadeModel entidadeModel = this.obterEntidadePrefeituraComCidade();
			if (entidadeModel != null) {
				pessoaJuridicaModel.setCidade(entidadeModel.getCidade().getNome());
				pessoaJuridicaModel.setUf(entidadeModel.getCidade().getUf());
			}
		}
		pessoaJuridicaModel.setCep(ws02Model.getWs02Empresa().getCepEndResCont());
		pessoaJuridicaModel.setEmail(this.obterCampoSubstring(ws02Model.getWs02Empresa().getEmailResCont(), 80).toLowerCase());
		pessoaJuridicaModel.setTelefone(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddTelefoneResCont(), ws02Model.getWs02Empresa().getTelefoneResCont()));
		pessoaJuridicaModel.setFax("");
		pessoaJuridicaModel.setCelular(this.formatarTelefoneDDD(ws02Model.getWs02Empresa().getDddCelularResCont(), ws02Model.getWs02Empresa().getCelularResCont()));
		pessoaJuridicaModel.setCargo(null);
		pessoaJuridicaModel.setEntidadeOrigem(this.obterEntidadePrefeituraComCidade());
		pessoaJuridicaModel.setEnderecoWeb("");
		pessoaJuridicaModel.setIsUsuarioNfse(IsUsuarioNfseType.NAO);

		return pessoaJuridicaModel;
	}

	private StmTipoProfissionalModel obterTipoProfissionalContabilPorDsTipoDocumento(String dsTipoDocumento) {
		return new TipoProfissionalServico(conexao).obterTipoProfissionalContabilPorDsTipoDocumento(dsTipoDocumento);
	}

	private PessoaModel obterPessoaPorDocumento(String numeroDocumento) {
		return new PessoaServico(conexao).obterPessoaPorDocumento(numeroDocumento);
	}

	/**
	 * Returns SIM only when no CNAE is exercised at the address and every listed unit type is an
	 * administrative office. An empty unit list, or any other unit type, gives NAO. Both
	 * collections must be non-null.
	 */
	private IsPontoDeReferenciaType isPontoDeReferencia() {
		boolean existeAlgumCnaeQueExerceNoEndereco = false;
		for (StmWs02EmpresaCnaeModel cnaeModel : ws02Model.getWs02Empresa().getCnaeCollection()) {
			if (cnaeModel.isExerceNoEndereco()) {
				existeAlgumCnaeQueExerceNoEndereco = true;
			}
		}

		boolean existeTipoUnidadeDiferenteDeEscritorioAdministrativo = false;
		if (ws02Model.getWs02Empresa().getTipoUnidadeCollection().isEmpty()) {
			existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
		} else {
			for (StmWs02EmpresaTipoUnidadeModel tipoUnidadeModel : ws02Model.getWs02Empresa().getTipoUnidadeCollection()) {
				if (!tipoUnidadeModel.getCodTipoUnidade().equals(TpRedeSimTipoUnidadeType.ESCRITORIO_ADMINISTRATIVO)) {
					existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
				}
			}
		}

		if (existeAlgumCnaeQueExerceNoEndereco || existeTipoUnidadeDiferenteDeEscritorioAdministrativo) {
			return IsPontoDeReferenciaType.NAO;
		} else {
			return IsPontoDeReferenciaType.SIM;
		}
	}

	/**
	 * Reduces the qualifications to one role. Partner-administrator, or partner together with
	 * administrator, gives SOCIO_ADMINSTRADOR; administrator alone gives ADMINISTRADOR; anything
	 * else, including no match, gives SOCIO.
	 */
	private TpCargoSocioType obterTipoCargoSocio(Collection<StmWs02EmpresaSocioQualificacaoModel> qualificacoes) {

		boolean existeTipoCargoSocioAdministrador = this.existeQualificacaoPorTipoCargo(qualificacoes, TpCargoSocioType.SOCIO_ADMINSTRADOR);
		boolean existeTipoCargoAdministrador = this.existeQualificacaoPorTipoCargo(qualificacoes, TpCargoSocioType.ADMINISTRADOR);
		boolean existeTipoCargoSocio = this.existeQualificacaoPorTipoCargo(qualificacoes, TpCargoSocioType.SOCIO);

		if (existeTipoCargoSocioAdministrador || (existeTipoCargoSocio && existeTipoCargoAdministrador)) {
			return TpCargoSocioType.SOCIO_ADMINSTRADOR;
		} else if (existeTipoCargoAdministrador) {
			return TpCargoSocioType.ADMINISTRADOR;
		} else {
			return TpCargoSocioType.SOCIO;
		}
	}

	/**
	 * Each qualification must have a qualification type with a non-null role, since the comparison
	 * is made on that role.
	 */
	private boolean existeQualificacaoPorTipoCargo(Collection<StmWs02EmpresaSocioQualificacaoModel> qualificacoes, TpCargoSocioType tipoCargo) {
		if (qualificacoes != null) {
			for (StmWs02EmpresaSocioQualificacaoModel qualificacao : qualificacoes) {
				if (qualificacao.getQualificacao().getTipoCargoSocio().equals(tipoCargo)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Maps the enquadramento code to a size dated now. MEI and ME both map to MICRO and unknown
	 * codes to NAO_ENUMERADO. It returns null when there is no code.
	 */
	private StmEmpresaPorteModel obterPorteEmpresa() {
		StmEmpresaPorteModel porteModel = new StmEmpresaPorteModel();
		porteModel.setDtAlteracaoPorte(new Date());

		if (ws02Model.getWs02Empresa().getCodEnquadramento() != null) {
			if (ws02Model.getWs02Empresa().getCodEnquadramento().equals(TpRedeSimTipoEnquadramentoType.MEI)
					|| ws02Model.getWs02Empresa().getCodEnquadramento().equals(TpRedeSimTipoEnquadramentoType.ME)) {
				porteModel.setTpPorte(TpPorteType.MICRO);
			} else if (ws02Model.getWs02Empresa().getCodEnquadramento().equals(TpRedeSimTipoEnquadramentoType.EPP)) {
				porteModel.setTpPorte(TpPorteType.PEQUENA);
			} else if (ws02Model.getWs02Empresa().getCodEnquadramento().equals(TpRedeSimTipoEnquadramentoType.DEMAIS)) {
				porteModel.setTpPorte(TpPorteType.DEMAIS);
			} else {
				porteModel.setTpPorte(TpPorteType.NAO_ENUMERADO);
			}

			return porteModel;
		} else {
			return null;
		}
	}

	/**
	 * A null id means the company is being created in this run, so its whole history starts here.
	 * Otherwise only a new situation may be appended.
	 */
	private StmEmpresaModel atribuirSituacaoEmpresa(StmEmpresaModel empresaModel) {
		if (empresaModel.getIdEmpresa() == null) {
			return this.atribuirSituacaoEmpresaSemCadastro(empresaModel);
		} else {
			return this.atribuirSituacaoEmpresaComCadastro(empresaModel);
		}
	}

	/**
	 * A new company's history always starts with PRE_CADASTRO, then ATIVA when the activation
	 * rules allow. A BAIXA event adds ATIVA if still missing and then BAIXADA, so the closing
	 * always follows an active state.
	 */
	private StmEmpresaModel atribuirSituacaoEmpresaSemCadastro(StmEmpresaModel empresaModel) {
		empresaModel.adicionaSituacaoEmpresa(this.situacaoPreCadastro(empresaModel));
		boolean ativouEmpresa = false;

		if (this.ehParaAtivarEmpresa()) {
			empresaModel.adicionaSituacaoEmpresa(this.situacaoAtiva(empresaModel));
			ativouEmpresa = true;
		}

		if (ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {
			if (!ativouEmpresa) {
				empresaModel.adicionaSituacaoEmpresa(this.situacaoAtiva(empresaModel));
			}
			// The reason stays null when no known closing event is present. When several are
			// present the later checks overwrite it, so 210 wins over 209, which wins over 517.
			String dsMotivoBaixa = null;
			if (this.existeEventoBaixa517PedidoDeBaixa()) {
				dsMotivoBaixa = motivoBaixaEmpresaSemCadastro(DESCRICAO_EVENTO_517);
			}
			if (this.existeEventoBaixa209AlteracaoEnderecoEntreMunicipiosNoMesmoEstado()) {
				dsMotivoBaixa = motivoBaixaEmpresaSemCadastro(DESCRICAO_EVENTO_209);
			}
			if (this.existeEventoBaixa210AlteracaoEnderecoEntreEstados()) {
				dsMotivoBaixa = motivoBaixaEmpresaSemCadastro(DESCRICAO_EVENTO_210);
			}
			empresaModel.adicionaSituacaoEmpresa(this.situacaoBaixada(empresaModel, dsMotivoBaixa));
		}

		return empresaModel;
	}

	/**
	 * For BAIXA events the configuration chooses INAPTA or BAIXADA depending on open debts, and
	 * guards avoid repeating a terminal state. For other events a company that is not active and
	 * not nulled is reactivated when the activation rules allow.
	 */
	private StmEmpresaModel atribuirSituacaoEmpresaComCadastro(StmEmpresaModel empresaModel) {

		// Realiza validação do evento de Baixa no cadastro da empresa, retornando a
		// Situação Baixada ou Inapta de acordo com a parametrização e débitos.

		if (ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {

			boolean existeDebitoEmAberto = this.verificarExistenciaDebitoEmAberto(empresaModel);
			// Both configuration values are compared with equals, so each is expected to be set. A
			// value other than INAPTA or BAIXADA adds nothing.
			TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresa = this.definirSituacaoBaixaEmpresa(existeDebitoEmAberto);
			if (situacaoBaixaEmpresa.equals(TpRedeSimSituacaoBaixaEmpresaType.INAPTA)) {
				if (!empresaModel.estaInapta() && !empresaModel.estaBaixada() && !empresaModel.estaNula()) {
					String dsMotivoInativacao = null;
					if (this.existeEventoBaixa517PedidoDeBaixa()) {
						dsMotivoInativacao = motivoInativacao(existeDebitoEmAberto, DESCRICAO_EVENTO_517);
					}
					if (this.existeEventoBaixa209AlteracaoEnderecoEntreMunicipiosNoMesmoEstado()) {
						dsMotivoInativacao = motivoInativacao(existeDebitoEmAberto, DESCRICAO_EVENTO_209);
					}
					if (this.existeEventoBaixa210AlteracaoEnderecoEntreEstados()) {
						dsMotivoInativacao = motivoInativacao(existeDebitoEmAberto, DESCRICAO_EVENTO_210);
					}
					empresaModel.adicionaSituacaoEmpresa(this.situacaoInativa(empresaModel, dsMotivoInativacao));
				}

			} else if (situacaoBaixaEmpresa.equals(TpRedeSimSituacaoBaixaEmpresaType.BAIXADA)) {
				if (!empresaModel.estaBaixada() && !empresaModel.estaNula()) {
					String dsMotivoBaixa = null;
					if (this.existeEventoBaixa517PedidoDeBaixa()) {
						dsMotivoBaixa = motivoBaixa(existeDebitoEmAberto, DESCRICAO_EVENTO_517);
					}
					if (this.existeEventoBaixa209AlteracaoEnderecoEntreMunicipiosNoMesmoEstado()) {
						dsMotivoBaixa = motivoBaixa(existeDebitoEmAberto, DESCRICAO_EVENTO_209);
					}
					if (this.existeEventoBaixa210AlteracaoEnderecoEntreEstados()) {
						dsMotivoBaixa = motivoBaixa(existeDebitoEmAberto, DESCRICAO_EVENTO_210);
					}
					empresaModel.adicionaSituacaoEmpresa(this.situacaoBaixada(empresaModel, dsMotivoBaixa));
				}
			}
		} else {

			// situacaoAtual() is dereferenced here, so a stored company is expected to have a
			// current situation.
			if (!empresaModel.situacaoAtual().equals(StEmpresaType.ATIVA)) {
				if (!empresaModel.estaNula()) {
					if (this.ehParaAtivarEmpresa()) {
						empresaModel.adicionaSituacaoEmpresa(this.situacaoAtiva(empresaModel));
					}
				}
			}
		}
		return empresaModel;
	}

	/**
	 * Decides whether a company is activated, both at creation and when reactivating a stored
	 * company. Even with a switch on, the answer is false for ALTERACAO events.
	 */
	private boolean ehParaAtivarEmpresa() {
		// Activation happens when any one of three switches applies: automatic activation for
		// everyone, "Baixo Risco A" with its switch on, or MEI with its switch on. The risk text
		// must match exactly, including case. A missing MEI flag counts as not MEI.
		if (!this.configuracaoRedeSimModel.isAtivarInscricaoMunicipalAutomatico()
				&& !(ws02Model.getTipoClassificaoRisco() != null && ws02Model.getTipoClassificaoRisco().equals("Baixo Risco A")
						&& this.configuracaoRedeSimModel.isAtivarInscricaoMunicipalBaixoRiscoA())
				&& !(TpRedeSimSimNaoType.SIM.equals(ws02Model.getWs02Empresa().getIsMei())
						&& this.configuracaoRedeSimModel.isAtivarInscricaoMunicipalMei())) {
			return false;
		} else {
			// Caso o evento seja Alteração a empresa não deverá ser ativada automaticamente
			if (ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.ALTERACAO)) {
				return false;
			} else {
				return true;
			}
		}

	}

	/**
	 * Each situation builder stamps the current timestamp and uses the RedeSIM protocol as the
	 * process number, so entries added in one run share the same protocol.
	 */
	private StmEmpresaSituacaoModel situacaoPreCadastro(StmEmpresaModel empresaModel) {
		StmEmpresaSituacaoModel situacao = new StmEmpresaSituacaoModel();
		situacao.setEmpresa(empresaModel);
		situacao.setDtAlteracaoSituacao(TreatDate.getAgoraTimestamp());
		situacao.setStEmpresa(StEmpresaType.PRE_CADASTRO);
		situacao.setNrProcesso(ws02Model.getProtocoloRedeSim());

		return situacao;
	}

	private StmEmpresaSituacaoModel situacaoAtiva(StmEmpresaModel empresaModel) {
		StmEmpresaSituacaoModel situacao = new StmEmpresaSituacaoModel();
		situacao.setEmpresa(empresaModel);
		situacao.setDtAlteracaoSituacao(TreatDate.getAgoraTimestamp());
		situacao.setStEmpresa(StEmpresaType.ATIVA);
		situacao.setNrProcesso(ws02Model.getProtocoloRedeSim());

		return situacao;
	}

	/**
	 * For example, passing DESCRICAO_EVENTO_517 gives the fixed text about a company created and
	 * closed automatically, followed by a space and "Evento 517 - Pedido de Baixa.".
	 */
	static String motivoBaixaEmpresaSemCadastro(String descricaoEvento) {
		return "Empresa sem cadastro criada e baixada automaticamente por integra\u00e7\u00e3o com RedeSIM. " + descricaoEvento;
	}

	/**
	 * With debts the text reads "Empresa com débitos em aberto tornou-se inapta..."; without debts
	 * it reads "Empresa tornou-se inapta...". The event description follows in both cases.
	 */
	static String motivoInativacao(boolean existeDebitoEmAberto, String descricaoEvento) {
		return "Empresa" + (existeDebitoEmAberto ? " com d\u00e9bitos em aberto " : " ")
				+ "tornou-se inapta automaticamente por integra\u00e7\u00e3o com RedeSIM. " + descricaoEvento;
	}

	/**
	 * Same layout as motivoInativacao, with the closing wording; for example (false,
	 * DESCRICAO_EVENTO_210) gives "Empresa baixada automaticamente ... Evento 210 - Alteração de
	 * Endereço Entre Estados.".
	 */
	static String motivoBaixa(boolean existeDebitoEmAberto, String descricaoEvento) {
		return "Empresa" + (existeDebitoEmAberto ? " com d\u00e9bitos em aberto " : " ") + "baixada automaticamente por integra\u00e7\u00e3o com RedeSIM. "
				+ descricaoEvento;
	}

	/**
	 * Only the closing and unfit situations carry a reason; pre-registration and active ones leave
	 * it unset.
	 */
	private StmEmpresaSituacaoModel situacaoBaixada(StmEmpresaModel empresaModel, String dsMotivoBaixa) {
		StmEmpresaSituacaoModel situacao = new StmEmpresaSituacaoModel();
		situacao.setEmpresa(empresaModel);
		situacao.setDtAlteracaoSituacao(TreatDate.getAgoraTimestamp());
		situacao.setStEmpresa(StEmpresaType.BAIXADA);
		situacao.setNrProcesso(ws02Model.getProtocoloRedeSim());
		situacao.setDsMotivo(dsMotivoBaixa);

		return situacao;
	}

	private StmEmpresaSituacaoModel situacaoInativa(StmEmpresaModel empresaModel, String dsMotivoInativacao) {
		StmEmpresaSituacaoModel situacao = new StmEmpresaSituacaoModel();
		situacao.setEmpresa(empresaModel);
		situacao.setDtAlteracaoSituacao(TreatDate.getAgoraTimestamp());
		situacao.setStEmpresa(StEmpresaType.INAPTA);
		situacao.setNrProcesso(ws02Model.getProtocoloRedeSim());
		situacao.setDsMotivo(dsMotivoInativacao);

		return situacao;
	}

	/**
	 * Scans the W02 events and stops at the first match. A null collection gives false, and each
	 * event must reference a RedeSIM event with an id.
	 */
	private boolean existeEventoBaixa517PedidoDeBaixa() {
		if (ws02Model.getEventoRedeSimCollection() != null) {
			for (StmWs02EventoRedeSimModel evento : ws02Model.getEventoRedeSimCollection()) {
				if (evento.getEventoRedeSim().getIdEvento().equals(EVENTO_BAIXA_517_PEDIDO_DE_BAIXA)) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean existeEventoBaixa209AlteracaoEnderecoEntreMunicipiosNoMesmoEstado() {
		if (ws02Model.getEventoRedeSimCollection() != null) {
			for (StmWs02EventoRedeSimModel evento : ws02Model.getEventoRedeSimCollection()) {
				if (evento.getEventoRedeSim().getIdEvento().equals(EVENTO_BAIXA_209_ALTERACAO_ENDERECO_ENTRE_MUNICIPIOS_NO_MESMO_ESTADO)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean existeEventoBaixa210AlteracaoEnderecoEntreEstados() {
		if (ws02Model.getEventoRedeSimCollection() != null) {
			for (StmWs02EventoRedeSimModel evento : ws02Model.getEventoRedeSimCollection()) {
				if (evento.getEventoRedeSim().getIdEvento().equals(EVENTO_BAIXA_210_ALTERACAO_ENDERECO_ENTRE_ESTADOS)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The configuration holds one target situation for companies with debts and another for
	 * companies without, so the same BAIXA event can end as INAPTA or BAIXADA.
	 */
	private TpRedeSimSituacaoBaixaEmpresaType definirSituacaoBaixaEmpresa(boolean existeDebitoEmAberto) {
		if (existeDebitoEmAberto) {
			return configuracaoRedeSimModel.getSituacaoBaixaEmpresaComDebitos();
		} else {
			return configuracaoRedeSimModel.getSituacaoBaixaEmpresaSemDebitos();
		}
	}

	/**
	 * Debts are queried as of now. Only a total above zero counts as open debt, and a null result
	 * or null total counts as none.
	 */
	private boolean verificarExistenciaDebitoEmAberto(StmEmpresaModel empresaModel) {
		ConsultarDebitosBO bo = new ConsultarDebitosBO(conexao, TreatDate.getAgoraTimestamp());
		DebitoContribuinteVORest debitoContribuinteVO = bo.obterDebitosContribuinte(empresaModel);
		if (debitoContribuinteVO != null) {
			if (debitoContribuinteVO.getValorTotal() != null && debitoContribuinteVO.getValorTotal() > 0.0) {
				return true; // existem débitos não pagos
			} else {
				return false; // não existem débitos não pagos
			}
		} else {
			return false; // não existem débitos não pagos
		}
	}

}

/*
 * Receives a company registration message from RedeSim as JSON, validates it, stores it and, for
 * companies of the municipality, creates the company, a default process, an NFS export pendency
 * and the documents to send back. obterResultado looks up the RedeSim operator, opens a connection
 * for it and runs processarRecepcaoEmpresa. That method parses the message, logs it and validates
 * it against the stored configuration, then works through three separate transactions: involved
 * persons, then the ws02 record with the company, then the documents. The field
 * ehIntegracaoEmpresaFora is set during each run and steers the later steps, so it must be
 * computed before them. tentarNovoEnvioAPartirDoLog replays a logged JSON through the same path
 * and forwards the resulting documents.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmExportacaoNfsPendenteModel;
import es.model.stm.model.StmRedesimLogModel;
import es.model.stm.model.StmWs02EmpresaModel;
import es.model.stm.model.StmWs02Model;
import es.model.stm.model.StmWs21AtividadeModel;
import es.model.stm.model.StmWs21ExigenciaModel;
import es.model.stm.model.StmWs21Model;
import es.model.stm.types.TpAmbienteNfsType;
import es.model.stm.types.TpExportacaoParaNfs;
import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import es.calvivel.controlador.redesim.integracao.DadosRedesim;
import es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.RedeSimSolicitacaoDocumentosBaixaControlador;
import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.calvivel.servico.operador.OperadorServico;
import es.calvivel.servico.redesim.RedesimLogServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.servico.redesim.cadastroempresa.Ws02EmpresaServico;
import es.calvivel.servico.redesim.cadastroempresa.Ws02Servico;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson;
import json.stm.model.redesim.ErroRedeSimEnvioJson;
import json.stm.model.redesim.ImportacaoRedeSimEnvioJson;
import json.stm.model.redesim.RetornoRedeSimRespostaJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.AtividadeSolicitacaoDocumentosRedeSimEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.DadosRespostaDocumentosBaixaJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.ExigenciaSolicitacaoDocumentosRedeSimEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;

public class RedeSimIntegracaoEmpresaControlador {
	/**
	 * Login of the operator whose connection does all the database work of a reception or a
	 * replay.
	 */
	private static final String LOGIN_OPERADOR_REDESIM = "stmredesim";
	private static final String FORMATO_DATA_HORA = "dd/MM/yyyy HH:mm:ss";

	/**
	 * Single log writer for the instance; reception entries use origin WS02 and document entries
	 * use WS21.
	 */
	private final RedesimLogServico logServico = new RedesimLogServico();
	/**
	 * Per-run state kept on the instance. verificarIntegracaoEmpresaFora sets it, and
	 * processarEmpresa, registrarSucessoProcessamento and the branches of processarRecepcaoEmpresa
	 * read it afterwards, so its value only holds for the run that set it.
	 */
	private boolean ehIntegracaoEmpresaFora = false;

	/**
	 * The operator is found on a separate short connection first; the connection opened for that
	 * operator is closed by try-with-resources when processing returns.
	 */
	public DadosRedesim obterResultado(String json, String token, HttpServletRequest request){
		OperadorModel operadorRedeSim = buscarOperadorRedeSim();
		try (Conexao conexao = new Conexao(operadorRedeSim)) {
			return processarRecepcaoEmpresa(json, token, request, conexao, operadorRedeSim);
		}
	}

	/**
	 * Returns a DadosRedesim with errors on bad JSON, failed validation or a failed conversion or
	 * save. On success it carries the request data and any generated documents, or null when no
	 * ws02 id was set.
	 */
	private   DadosRedesim processarRecepcaoEmpresa(String json, String token, HttpServletRequest request, Conexao conexao, OperadorModel operadorRedeSim) {
		ImportacaoRedeSimEnvioJson envio = converterJson(json);
		if (envio == null) {
			return criarRetornoErroJsonInvalido();
		}

		registrarLogInicioProcessamento(envio);

		StmConfiguracaoRedeSimModel configuracao = buscarConfiguracao(conexao);
		RetornoRedeSimRespostaJson retorno = validarDadosSolicitacao(envio, token, configuracao);

		// Validation errors stop the run before anything is written to the database; the response
		// carries the validator's own errors.
		if (retorno.contemErro()) {
			registrarErrosValidacao(envio, retorno);
			return new DadosRedesim(retorno);
		}

		StmWs02Model ws02 = new StmWs02Model();

		try{
			// Conversion runs outside any transaction; any exception becomes error 9920 through
			// tratarErroProcessamento.
			ws02 = converterSolicitacao(envio, conexao, operadorRedeSim);
		}catch (Exception e){
			e.printStackTrace();
			return tratarErroProcessamento(e, envio, retorno);
		}

		// Must run before the branches below and before processarEmpresa, because it sets
		// ehIntegracaoEmpresaFora, which they read.
		verificarIntegracaoEmpresaFora(ws02, conexao);
		Map<String, PessoaModel> pessoasEnvolvidas = null;
//		REGRA: se a empresa for de fora da cidade (evento de alteracao), so salvar no redesim e nao criar processo, documento nem cadastro de empresa
		if (!ehIntegracaoEmpresaFora) {
			try {
				// Persons are committed in their own transaction, so they stay saved even if the
				// company step below fails and rolls back.
				conexao.beginTransaction();
				pessoasEnvolvidas = processarPessoasEnvolvidas(ws02, conexao);
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				return tratarErroProcessamento(e, envio, retorno);
			}
		}

		DadosProcessamentoEmpresa dadosProcessamento;
		try {
			// The ws02 record, the company, the default process and the NFS pendency share one
			// transaction. A failure rolls all of them back and the caller gets error 9920.
			conexao.beginTransaction();
			dadosProcessamento = processarEmpresa(ws02, pessoasEnvolvidas, envio, conexao);

			if (!ehIntegracaoEmpresaFora) {
				criarProcessoPadraoEPendenciaExportacaoNfse(dadosProcessamento, conexao, configuracao);
			}
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			e.printStackTrace();
			return tratarErroProcessamento(e, envio, retorno);
		}

		// Success is logged only after the company transaction has committed and before documents
		// are generated.
		registrarSucessoProcessamento(envio, dadosProcessamento);

		List<SolicitacaoDocumentosBaixaEnvioJson> documentos = new ArrayList<>();

		if (!ehIntegracaoEmpresaFora) {
			// A failure here is only logged. The company stays committed, documentos keeps its
			// empty list, and the response is still a success.
			try {
				conexao.beginTransaction();
				documentos = gerarDocumentos(dadosProcessamento, envio, conexao, configuracao, operadorRedeSim, request);
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				logServico.gravarErro("Recepção de dados de empresa - ERRO ao gerar documentos (empresa já salva): " + e + ".", TpRedeSimLogOrigemType.WS02, envio.toJson());
			}
		}

		return criarRetornoSucesso(envio, documentos);
	}

	/**
	 * A syntax error is logged with code 400 and yields null, which the caller turns into error
	 * 9920.
	 */
	private ImportacaoRedeSimEnvioJson converterJson(String json) {
		try {
			return new Gson().fromJson(json, ImportacaoRedeSimEnvioJson.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			logServico.gravarErro("Recepção de dados de empresa - ERRO ao ler arquivo JSON: " + e.getMessage() + " - CodErro: 400.", TpRedeSimLogOrigemType.WS02, json);
			return null;
		}
	}

	/**
	 * Error 9920 with a fixed message and an empty observation; no envio exists yet to log.
	 */
	private DadosRedesim criarRetornoErroJsonInvalido() {
		RetornoRedeSimRespostaJson retorno = new RetornoRedeSimRespostaJson();
		retorno.adicionaErro(new ErroRedeSimEnvioJson(TpRedeSimRetorno.RETORNO_9920.getCodigo(), "Erro ao ler arquivo JSON.", ""));
		return new DadosRedesim(retorno);
	}

	private void registrarLogInicioProcessamento(ImportacaoRedeSimEnvioJson envio) {
		logServico.gravarAviso("Recepção de dados de empresa - ARQUIVO RECEBIDO", TpRedeSimLogOrigemType.WS02, envio.toJson());
	}

	/**
	 * The validator fills a fresh retorno, so contemErro reflects only this request's checks.
	 */
	private RetornoRedeSimRespostaJson validarDadosSolicitacao(ImportacaoRedeSimEnvioJson envio, String token, StmConfiguracaoRedeSimModel configuracao) {
		RetornoRedeSimRespostaJson retorno = new RetornoRedeSimRespostaJson();
		RedeSimIntegracaoEmpresaValidacao validacao = new RedeSimIntegracaoEmpresaValidacao();
		return validacao.validarDadosSocilitacao(envio, retorno, configuracao, token);
	}

	private void registrarErrosValidacao(ImportacaoRedeSimEnvioJson envio, RetornoRedeSimRespostaJson retorno) {
		logServico.gravarErro("Recepção de dados de empresa - ARQUIVO RECEBIDO - ERRO(s): " + retorno.getDescricaoErros() + ".", TpRedeSimLogOrigemType.WS02, envio.toJson());
	}

	private Map<String, PessoaModel> processarPessoasEnvolvidas(StmWs02Model ws02, Conexao conexao) {
		// The processor is built without a persons map, because that map is what this call
		// produces; processarEmpresa later builds another one with it.
		return new RedeSimIntegracaoWs02Processo(conexao, ws02, null).processarPessoasEnvolvidas(ws02);
	}

	private StmWs02Model converterSolicitacao(ImportacaoRedeSimEnvioJson envio, Conexao conexao, OperadorModel operadorRedeSim) {
		DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao = envio.getDadosSolicitacao();
		RedeSimIntegracaoWs02Adapter adapter = new RedeSimIntegracaoWs02Adapter(conexao);
		return adapter.converterDadosSolicitacao(dadosSolicitacao, envio, operadorRedeSim);
	}

	/**
	 * For an out-of-town company only ws02 is persisted, and the empresa in the result stays a
	 * blank new model. The id copied into dadosSolicitacao is what criarRetornoSucesso later
	 * checks.
	 */
	private DadosProcessamentoEmpresa processarEmpresa(StmWs02Model ws02, Map<String, PessoaModel> pessoasEnvolvidas, ImportacaoRedeSimEnvioJson envio, Conexao conexao) {
		DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao = envio.getDadosSolicitacao();
		StmWs02Model ws02Persistido = persistirWs02(ws02, conexao);
		StmEmpresaModel empresaPersistida = new StmEmpresaModel();
		if (!ehIntegracaoEmpresaFora){
			empresaPersistida = processarEmpresa(ws02Persistido, pessoasEnvolvidas, conexao);
			atualizarEmpresaWs02(ws02Persistido, empresaPersistida, conexao);
		}
		dadosSolicitacao.setId(ws02.getIdWs02());
		return new DadosProcessamentoEmpresa(ws02Persistido, empresaPersistida);
	}

	private StmWs02Model persistirWs02(StmWs02Model ws02, Conexao conexao) {
		return new Ws02Servico(conexao).inserirWs02(ws02);
	}

	/**
	 * Uses the persisted ws02 and the persons map from the earlier transaction to create or update
	 * the company.
	 */
	private StmEmpresaModel processarEmpresa(StmWs02Model ws02Persistido, Map<String, PessoaModel> pessoasEnvolvidas, Conexao conexao) {
		return new RedeSimIntegracaoWs02Processo(conexao, ws02Persistido, pessoasEnvolvidas).processarEmpresa();
	}

	private void atualizarEmpresaWs02(StmWs02Model ws02Persistido, StmEmpresaModel empresaPersistida, Conexao conexao) {
		Ws02EmpresaServico servico = new Ws02EmpresaServico(conexao);
		// Reloads the ws02 company row by the id on the persisted ws02 and links it to the saved
		// company, so the ws02 record points at it.
		StmWs02EmpresaModel ws02Empresa = servico.obterWs02EmpresaPorId(ws02Persistido.getWs02Empresa().getIdWs02Empresa());
		ws02Empresa.setEmpresa(empresaPersistida);
		servico.atualizarWs02Empresa(ws02Empresa);
	}

	private void criarProcessoPadraoEPendenciaExportacaoNfse(DadosProcessamentoEmpresa dados, Conexao conexao, StmConfiguracaoRedeSimModel configuracao) {
		// A default process is made only when the configuration names one, and it joins the
		// caller's open transaction; the NFS export pendency is inserted in either case.
		if (configuracao.getProcesso() != null) {
			new RedeSimCriarProcessoPadrao(conexao).criarProcessoSemControlarTransacao(dados.getEmpresa(), configuracao.getProcesso());
		}
		conexao.inserir(obterRegistroPendenciaExportacaoNfs(dados.getEmpresa()));
	}

	private List<SolicitacaoDocumentosBaixaEnvioJson> gerarDocumentos(DadosProcessamentoEmpresa dados, ImportacaoRedeSimEnvioJson envio, Conexao conexao, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		// Documents are tried in a fixed order, inscrição municipal, alvará and then certidão de
		// baixa; each one that applies is appended in that order.
		List<SolicitacaoDocumentosBaixaEnvioJson> documentos = new ArrayList<>();
		gerarDeclaracaoInscricaoMunicipalETaxas(dados, documentos, envio, conexao, configuracao, operadorRedeSim, request);
		gerarAlvara(dados, documentos, envio, conexao, configuracao, operadorRedeSim, request);
		gerarCertidaoBaixa(dados, documentos, envio, conexao, configuracao, operadorRedeSim, request);
		return documentos;
	}

	private void gerarDeclaracaoInscricaoMunicipalETaxas(DadosProcessamentoEmpresa dados, List<SolicitacaoDocumentosBaixaEnvioJson> documentos, ImportacaoRedeSimEnvioJson envio, Conexao conexao, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		StmWs21Model ws21 = processarSolicitacaoDocumento(dados.getWs02(), TpRedeSimTipoProcessoWs21.INSCRICAO_MUNICIPAL, conexao, configuracao, operadorRedeSim, request);
		// A null ws21 means this document does not apply to the request; nothing is added or
		// logged.
		if (ws21 == null) {
			return;
		}
		documentos.add(criarDadosParaEnvioDocumentos(envio, ws21));
		// The certidão is named only when ws21 carries one: a row with the fee slip alone has none.
		String complementoLog = "Protocolo: " + dados.getWs02().getProtocoloRedeSim() + ". CNPJ: " + dados.getEmpresa().getNrDocumento() + ". Inscrição Empresa: " + dados.getEmpresa().getNrInscricaoEmpresa() + ". ID da Empresa: " + dados.getEmpresa().getIdEmpresa() + ". ID do Processo: " + dados.getWs02().getIdWs02() + "."
				+ (ws21.getCertidao() == null ? "" : " ID da Certidão: " + ws21.getCertidao().getIdCertidao() + ". Certidão: " + ws21.getCertidao().getNrCertidao() + "/" + ws21.getCertidao().getNrExercicioCertidao() + ".");
		registrarSucessoDocumento("Criação de Documento de Declaração de Inscrição Municipal", ws21, complementoLog);
	}

	private void gerarAlvara(DadosProcessamentoEmpresa dados, List<SolicitacaoDocumentosBaixaEnvioJson> documentos, ImportacaoRedeSimEnvioJson envio, Conexao conexao, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		// Same flow as the declaration, but the log names the alvará linked to ws21.
		StmWs21Model ws21 = processarSolicitacaoDocumento(dados.getWs02(), TpRedeSimTipoProcessoWs21.ALVARA, conexao, configuracao, operadorRedeSim, request);
		if (ws21 == null) {
			return;
		}
		documentos.add(criarDadosParaEnvioDocumentos(envio, ws21));
		String complementoLog = "Protocolo: " + dados.getWs02().getProtocoloRedeSim() + ". CNPJ: " + dados.getEmpresa().getNrDocumento() + ". Inscrição Empresa: " + dados.getEmpresa().getNrInscricaoEmpresa() + ". ID da Empresa: " + dados.getEmpresa().getIdEmpresa() + ". ID do Processo: " + dados.getWs02().getIdWs02() + ". ID do Alvará: " + ws21.getEmpresaAlvara().getIdEmpresaAlvara() + ". Alvará: " + ws21.getEmpresaAlvara().getNrAlvara() + "/" + ws21.getEmpresaAlvara().getNrExercicio() + ".";
		registrarSucessoDocumento("Criação de Documento de Alvará", ws21, complementoLog);
	}

	private void gerarCertidaoBaixa(DadosProcessamentoEmpresa dados, List<SolicitacaoDocumentosBaixaEnvioJson> documentos, ImportacaoRedeSimEnvioJson envio, Conexao conexao, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		// Same flow again; this log reads the certidão on ws21 without a null check.
		StmWs21Model ws21 = processarSolicitacaoDocumento(dados.getWs02(), TpRedeSimTipoProcessoWs21.CERTIDAO_BAIXA, conexao, configuracao, operadorRedeSim, request);
		if (ws21 == null) {
			return;
		}
		documentos.add(criarDadosParaEnvioDocumentos(envio, ws21));
		String complementoLog = "Protocolo: " + dados.getWs02().getProtocoloRedeSim() + ". CNPJ: " + dados.getEmpresa().getNrDocumento() + ". Inscrição Empresa: " + dados.getEmpresa().getNrInscricaoEmpresa() + ". ID da Empresa: " + dados.getEmpresa().getIdEmpresa() + ". ID do Processo: " + dados.getWs02().getIdWs02() + ". ID da Certidão: " + ws21.getCertidao().getIdCertidao() + ". Certidão: " + ws21.getCertidao().getNrCertidao() + "/" + ws21.getCertidao().getNrExercicioCertidao() + ".";
		registrarSucessoDocumento("Criação de Documento de Certidão de Baixa", ws21, complementoLog);
	}

	private StmWs21Model processarSolicitacaoDocumento(StmWs02Model ws02, TpRedeSimTipoProcessoWs21 tipoProcesso, Conexao conexao, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		// A new Ws21 processor is built per document type, each sharing the caller's connection
		// and transaction.
		return new RedeSimIntegracaoWs21Processo(conexao, ws02, configuracao, operadorRedeSim, request).processarSolicitacaoDocumento(tipoProcesso);
	}

	private void registrarSucessoDocumento(String descricaoDocumento, StmWs21Model ws21, String complementoLog) {
		// The log line includes the document model description; no JSON is attached.
		logServico.gravarAviso("Recepção de dados de empresa - " + descricaoDocumento + " - SUCESSO - " + ws21.getCodTipoModeloDocumento().getDescription() + ". " + complementoLog, TpRedeSimLogOrigemType.WS21, null);
	}

	/**
	 * Maps one ws21 row to the response payload. Dates are formatted as "yyyy-MM-dd HH:mm:ss", a
	 * null validity stays null, and isRetornoDocumento is true only for SIM. The controle block is
	 * copied from the request so the reply matches it.
	 */
	private SolicitacaoDocumentosBaixaEnvioJson criarDadosParaEnvioDocumentos(ImportacaoRedeSimEnvioJson envio, StmWs21Model ws21) {
		DadosRespostaDocumentosBaixaJson dados = new DadosRespostaDocumentosBaixaJson();
		dados.setCodigoProtocolo(ws21.getProtocoloRedeSim());
		dados.setCodigoProcessoSistemaProprio(ws21.getProcessoSistemaProprio());
		dados.setDataResposta(TreatDate.getDate(ws21.getDataResposta(), "yyyy-MM-dd HH:mm:ss"));
		dados.setNumeroDocumento(ws21.getNumeroDocumento());
		dados.setDataValidade(ws21.getDataValidade() != null ? TreatDate.getDate(ws21.getDataValidade(), "yyyy-MM-dd HH:mm:ss") : null);
		dados.setIsRetornoDocumento(ws21.getIsRetornoDocumento().equals(TpRedeSimSimNaoType.SIM));
		dados.setCodigoTipoModeloDocumento(ws21.getCodTipoModeloDocumento().getValue());
		dados.setCodigoSituacao(ws21.getCodSituacao().getValue());
		dados.setObservacao(ws21.getObservacao());
		dados.setUrlDamProprio(ws21.getUrlDamProprio());
		dados.setUrl(ws21.getUrlDocumento());
		dados.setExigencias(criarExigencias(ws21));
		dados.setAtividades(criarAtividades(ws21));

		SolicitacaoDocumentosBaixaEnvioJson solicitacao = new SolicitacaoDocumentosBaixaEnvioJson();
		solicitacao.setDadosResposta(dados);
		solicitacao.setControle(envio.getControle());
		return solicitacao;
	}

	/**
	 * A null collection gives null and an empty one gives an empty list; each requirement takes
	 * its code and description from its motivo.
	 */
	private List<ExigenciaSolicitacaoDocumentosRedeSimEnvioJson> criarExigencias(StmWs21Model ws21) {
		if (ws21.getExigenciaCollection() == null) {
			return null;
		}
		List<ExigenciaSolicitacaoDocumentosRedeSimEnvioJson> exigencias = new ArrayList<>();
		for (StmWs21ExigenciaModel model : ws21.getExigenciaCollection()) {
			ExigenciaSolicitacaoDocumentosRedeSimEnvioJson exigencia = new ExigenciaSolicitacaoDocumentosRedeSimEnvioJson();
			exigencia.setCodigoExigencia(model.getMotivoExigencia().getCodMotivoExigencia());
			exigencia.setDescricao(model.getMotivoExigencia().getDescricao());
			exigencias.add(exigencia);
		}
		return exigencias;
	}

	/**
	 * Same null and empty handling as criarExigencias; each activity carries only its CNAE code.
	 */
	private List<AtividadeSolicitacaoDocumentosRedeSimEnvioJson> criarAtividades(StmWs21Model ws21) {
		if (ws21.getAtividadeCollection() == null) {
			return null;
		}
		List<AtividadeSolicitacaoDocumentosRedeSimEnvioJson> atividades = new ArrayList<>();
		for (StmWs21AtividadeModel model : ws21.getAtividadeCollection()) {
			AtividadeSolicitacaoDocumentosRedeSimEnvioJson atividade = new AtividadeSolicitacaoDocumentosRedeSimEnvioJson();
			atividade.setCodigoCnae(model.getCodCnae());
			atividades.add(atividade);
		}
		return atividades;
	}

	private DadosRedesim criarRetornoSucesso(ImportacaoRedeSimEnvioJson envio, List<SolicitacaoDocumentosBaixaEnvioJson> documentos) {
		// Without a ws02 id the method returns null instead of a DadosRedesim, so callers must
		// allow for a null result.
		if (envio.getDadosSolicitacao().getId() == null) {
			return null;
		}
		return new DadosRedesim(envio.getDadosSolicitacao(), documentos);
	}

	private void registrarSucessoProcessamento(ImportacaoRedeSimEnvioJson envio, DadosProcessamentoEmpresa dados) {
		// A local company is logged with its saved company data. An out-of-town company has only a
		// blank empresa, so its CNPJ is read from the ws02 company row.
		if (!ehIntegracaoEmpresaFora) {
			String complementoLog = "Protocolo: " + dados.getWs02().getProtocoloRedeSim() + ". CNPJ: " + dados.getEmpresa().getNrDocumento() + ". ID da Empresa: " + dados.getEmpresa().getIdEmpresa() + ". Inscrição Empresa: " + dados.getEmpresa().getNrInscricaoEmpresa() + ". ID do Processo: " + dados.getWs02().getIdWs02() + ".";
			logServico.gravarSucesso("Recepção de dados de empresa - " + dados.getWs02().getTipoEventoRedeSim().getDescription().toUpperCase() + " - SUCESSO. " + complementoLog, TpRedeSimLogOrigemType.WS02, envio.toJson());
		}else {
			String complementoLog = "Protocolo: " + dados.getWs02().getProtocoloRedeSim() + ". CNPJ: " + dados.getWs02().getWs02Empresa().getCnpj() + ". ID do Processo: " + dados.getWs02().getIdWs02() + ".";
			logServico.gravarSucesso("Recepção de dados de empresa - " + dados.getWs02().getTipoEventoRedeSim().getDescription().toUpperCase() + " - EMPRESA DE FORA NÃO PROCESSADA. " + complementoLog, TpRedeSimLogOrigemType.WS02, envio.toJson());
		}
	}

	private DadosRedesim tratarErroProcessamento(Exception e, ImportacaoRedeSimEnvioJson envio, RetornoRedeSimRespostaJson retorno) {
		// Logs the exception with the request JSON, or an empty string when envio is null, then
		// adds error 9920 to the given retorno.
		e.printStackTrace();
		logServico.gravarErro("Recepção de dados de empresa - ARQUIVO RECEBIDO - ERRO(s): " + e + ".", TpRedeSimLogOrigemType.WS02, envio == null ? "" : envio.toJson());
		TpRedeSimRetorno tipoRetorno = TpRedeSimRetorno.RETORNO_9920;
		retorno.adicionaErro(new ErroRedeSimEnvioJson(tipoRetorno.getCodigo(), tipoRetorno.getDescricao(), tipoRetorno.getObservacao()));
		return new DadosRedesim(retorno);
	}

	/**
	 * Replays a stored log entry. The configured receipt token is passed as the request token, and
	 * the returned documents are sent on one by one. Any failure is logged with the log id and
	 * rethrown as ExceptionBusiness.
	 */
	public void tentarNovoEnvioAPartirDoLog(Integer idRedesimLog, HttpServletRequest request){
		OperadorModel operadorRedeSim = buscarOperadorRedeSim();
		try (Conexao conexao = new Conexao(operadorRedeSim)) {
			// The log is read through a fresh RedesimLogServico, and obterResultado below opens
			// its own connection apart from this one.
			StmRedesimLogModel logModel = new RedesimLogServico().obterLogPorId(idRedesimLog);
			StmConfiguracaoRedeSimModel configuracao = buscarConfiguracao(conexao);
			try{
				long inicioProcessamento = System.nanoTime();
				// The stored bytes are decoded with the platform default charset, the one the log
				// stored them with, for both the start log and the reprocessing below.
				registrarLogInicioProcessamento(new String(logModel.getJson()));
				DadosRedesim dados = obterResultado(new String(logModel.getJson()), configuracao.getTokenRecebimento(), request);
				if(dados.isEnviarDadosDocumentos()){
					for(SolicitacaoDocumentosBaixaEnvioJson dado: dados.getDadosParaEnvioDocumentos()){
						new RedeSimSolicitacaoDocumentosBaixaControlador().enviarRespostaDocumentos(dado);
					}
				}

				// Nanoseconds become seconds, e.g. 1_500_000_000 ns elapsed gives 1.5.
				double duracaoProcessamento = (System.nanoTime() - inicioProcessamento) / 1_000_000_000.0;
				registrarLogFimProcessamento(dados, duracaoProcessamento);
			} catch (Exception e){
				e.printStackTrace();
				logServico.gravarErro("Recepção de dados de empresa - ERRO no novo envio a partir do log " + idRedesimLog + ": " + e + ".", TpRedeSimLogOrigemType.WS02);
				throw new ExceptionBusiness("Não foi possível fazer o novo envio a partir do log " + idRedesimLog + ": " + e.getMessage(), e);
			}
		}
	}

	private OperadorModel buscarOperadorRedeSim() {
		// Opened without an operator, since the operator is what is being looked up; it is closed
		// before the result is used.
		try (Conexao conexao = new Conexao()) {
			return new OperadorServico(conexao).obterOperadorPorLogin(LOGIN_OPERADOR_REDESIM);
		}
	}

	private StmConfiguracaoRedeSimModel buscarConfiguracao(Conexao conexao) {
		return new RedesimParametrosServico(conexao).buscarConfiguracaoRedeSim();
	}

	private StmExportacaoNfsPendenteModel obterRegistroPendenciaExportacaoNfs(StmEmpresaModel empresa){
		// The pendency is stamped with the current time, targets production and stores the company
		// id as idRegistro.
		StmExportacaoNfsPendenteModel pendencia = new StmExportacaoNfsPendenteModel();
		pendencia.setData(new Date());
		pendencia.setAmbienteDestino(TpAmbienteNfsType.PRODUCAO);
		pendencia.setTipo(TpExportacaoParaNfs.EMPRESA_DO_MUNICIPIO);
		pendencia.setIdRegistro(empresa.getId());
		return pendencia;
	}

	/**
	 * Public overload taking raw JSON; it logs the start timestamp rather than the parsed message.
	 */
	public void registrarLogInicioProcessamento(String envio) {
		logServico.gravarAviso("Recepção de dados de empresa - INICIADO EM " + obterDataHoraAtual(), TpRedeSimLogOrigemType.WS02, envio);
	}

	public void registrarLogFimProcessamento(DadosRedesim dados, double duracaoProcessamento) {
		// Without an attached JSON, the log is followed by the duration and the protocol, CNPJ and
		// process id found in dados.
		logServico.gravarAviso("Recepção de dados de empresa - FINALIZADO EM " + obterDataHoraAtual() + " - Duração: " + duracaoProcessamento + " segundos." + montarComplementoLogFimProcessamento(dados), TpRedeSimLogOrigemType.WS02);
	}

	/**
	 * Null-tolerant at every level, and absent values are left out. E.g. protocol "P1", no company
	 * and id 7 give " Protocolo: P1. ID do Processo: 7.", while a null dados gives "".
	 */
	static String montarComplementoLogFimProcessamento(DadosRedesim dados) {
		DadosSolicitacaoRedeSimEnvioJson dadosSolicitacao = dados == null ? null : dados.getDadosSolicitacao();
		String codigoProtocolo = dadosSolicitacao == null ? null : dadosSolicitacao.getCodigoProtocolo();
		String nrDocumento = dadosSolicitacao == null || dadosSolicitacao.getEmpresa() == null ? null : dadosSolicitacao.getEmpresa().getNrDocumento();
		Integer idProcesso = dadosSolicitacao == null ? null : dadosSolicitacao.getId();

		StringBuilder complemento = new StringBuilder();
		if (codigoProtocolo != null) {
			complemento.append(" Protocolo: ").append(codigoProtocolo).append(".");
		}
		if (nrDocumento != null) {
			complemento.append(" CNPJ: ").append(nrDocumento).append(".");
		}
		if (idProcesso != null) {
			complemento.append(" ID do Processo: ").append(idProcesso).append(".");
		}
		return complemento.toString();
	}

	private String obterDataHoraAtual() {
		// Formats the local current time with FORMATO_DATA_HORA for the start and end log lines.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(FORMATO_DATA_HORA));
	}

	private void verificarIntegracaoEmpresaFora(StmWs02Model ws02, Conexao conexao) {
		EntidadeModel entidadeModel = obterEntidadePrefeituraComCidade(conexao);
		// True only when every value is present, the city codes differ and the event is ALTERACAO.
		// Any null, equal codes or another event type give false. E.g. prefeitura city code 10,
		// company city code 20 and ALTERACAO give true.
		ehIntegracaoEmpresaFora = entidadeModel != null && entidadeModel.getCidade() != null && ws02.getWs02Empresa().getMunicipioEnd() != null && ws02.getWs02Empresa().getMunicipioEnd().getCidade() != null && !entidadeModel.getCidade().getCodCidade().equals(ws02.getWs02Empresa().getMunicipioEnd().getCidade().getCodCidade()) && ws02.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.ALTERACAO);
	}

	private EntidadeModel obterEntidadePrefeituraComCidade(Conexao conexao) {
		return new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();
	}

	/**
	 * Immutable pair of the persisted ws02 and the company made from it; for an out-of-town
	 * company the empresa is a blank model.
	 */
	private static class DadosProcessamentoEmpresa {
		private final StmWs02Model ws02;
		private final StmEmpresaModel empresa;

		private DadosProcessamentoEmpresa(StmWs02Model ws02, StmEmpresaModel empresa) {
			this.ws02 = ws02;
			this.empresa = empresa;
		}

		private StmWs02Model getWs02() {
			return ws02;
		}

		private StmEmpresaModel getEmpresa() {
			return empresa;
		}
	}
}

/*
 * Builds and stores the response to a RedeSim document request. Depending on the process type, it
 * generates either a municipal registration declaration with its fees, or a closure certificate;
 * it then loads the generated records, fills a StmWs21Model and inserts it. The connection,
 * protocol record, configuration, operator and request are fixed at construction and shared by
 * every method. processarSolicitacaoDocumento is the only entry point, and it returns null
 * whenever nothing is generated. Failures during generation or insertion are rethrown as
 * ExceptionBusiness carrying the protocol and CNPJ.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.business.HashMd5;
import es.brucutu.front.mensagem.Mensagem;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmCarneModel;
import es.model.stm.model.StmCertidaoModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmWs02EventoRedeSimModel;
import es.model.stm.model.StmWs02Model;
import es.model.stm.model.StmWs21Model;
import es.model.stm.types.StEmpresaType;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;
import es.model.stm.types.TpRedeSimSituacaoSolicitacaoDocumentosType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import es.model.stm.types.TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType;
import es.calvivel.controlador.consultardebitos.ConsultarDebitosBO;
import es.calvivel.controlador.pc.autoatendimento.consultardebitosrest.DebitoContribuinteVORest;
import es.calvivel.controlador.redesim.integracao.geradordocumentows21.GeradorDocumentoWs21;
import es.calvivel.controlador.redesim.integracao.geradortaxas.GeradorTaxas;
import es.calvivel.servico.redesim.cadastroempresa.InserirWs21Servico;

import java.security.SecureRandom;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaRespostaJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson;
import json.stm.model.redesim.taxas.GerarTaxasRespostaJson;

public class RedeSimIntegracaoWs21Processo {

	/**
	 * Shared state set once by the constructor; ws02Model supplies the protocol, company, risk
	 * class, MEI flag and events that every decision below reads.
	 */
	private Conexao conexao;
	private StmWs02Model ws02Model;
	private StmConfiguracaoRedeSimModel configuracao;
	private OperadorModel operadorRedeSim;
	private HttpServletRequest request;
	
	public RedeSimIntegracaoWs21Processo(Conexao conexao, StmWs02Model ws02Model, StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedeSim, HttpServletRequest request) {
		
		this.conexao = conexao;
		this.ws02Model = ws02Model;
		this.configuracao = configuracao;
		this.operadorRedeSim = operadorRedeSim;
		this.request = request;
		
	}
	
	/**
	 * Dispatches on the requested process type; any other type returns null, and a null
	 * tipoProcesso throws NullPointerException because equals is called on it.
	 */
	public StmWs21Model processarSolicitacaoDocumento(TpRedeSimTipoProcessoWs21 tipoProcesso) {
		
		if(tipoProcesso.equals(TpRedeSimTipoProcessoWs21.INSCRICAO_MUNICIPAL)) {
			
			return this.processarDeclaracaoInscricaoMunicipaleTaxas();
			
		} else if(tipoProcesso.equals(TpRedeSimTipoProcessoWs21.ALVARA)) {
		
			return this.processarAlvara();
		
		} else if(tipoProcesso.equals(TpRedeSimTipoProcessoWs21.CERTIDAO_BAIXA)) {
		
			return this.processarCertidaoBaixa();
		
		}
		
		return null;
		
	}
	
	private StmWs21Model processarDeclaracaoInscricaoMunicipaleTaxas() {
		
		// Closure events never receive a declaration or fees; this check sits outside the try, so
		// it is not wrapped in ExceptionBusiness.
		if (this.ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {
			return null;
		}
		try {
		
			StmWs21Model ws21Model = new StmWs21Model();
			ws21Model = this.criarDeclaracaoInscricaoMunicipaleTaxas(configuracao, operadorRedeSim, request);
			
			// Null means neither a declaration nor a carnê could be generated and loaded, so no
			// row is inserted.
			if (ws21Model == null) {
				return null;
			}
			
			return new InserirWs21Servico(conexao).inserir(ws21Model);
		
		} catch(Exception e) {
			
			e.printStackTrace();
			
			throw new ExceptionBusiness("Ocorreu algum problema ao inserir a resposta de solicitação de documento de declaração de inscrição municipal. Protocolo: " +
							  this.ws02Model.getProtocoloRedeSim() + ", CNPJ: " + this.ws02Model.getWs02Empresa().getCnpj() + " - " + e.getMessage());
			
		}
		
	}
	
	private StmWs21Model processarAlvara() {
		
		// The ALVARA path returns null for every event type, so no alvará response is ever
		// inserted.
		if (this.ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {
			return null;
		}
		
		// Não há regras para gerar alvará
		return null;
		
	}
	
	private StmWs21Model processarCertidaoBaixa() {
		
		// The inverse of the other paths: a closure certificate is produced only for closure
		// events.
		if (!this.ws02Model.getTipoEventoRedeSim().equals(TpRedeSimTipoEventoType.BAIXA)) {
			return null;
		}
		
		try {
		
			StmWs21Model ws21Model = new StmWs21Model();
			ws21Model = this.criarCertidaoBaixa(configuracao, operadorRedeSim, request);
			
			if (ws21Model == null) {
				return null;
			}
			
			return new InserirWs21Servico(conexao).inserir(ws21Model);
		
		} catch(Exception e) {
			
			e.printStackTrace();
			
			throw new ExceptionBusiness("Ocorreu algum problema ao inserir a resposta de solicitação de documento de certidão de baixa. Protocolo: " +
							  this.ws02Model.getProtocoloRedeSim() + ", CNPJ: " + this.ws02Model.getWs02Empresa().getCnpj() + " - " + e.getMessage());
			
		}
		
	}
	
	private StmWs21Model criarDeclaracaoInscricaoMunicipaleTaxas(StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		
		// Collects the messages from both generators, each prefixed with its source, and later
		// stores them in the stackTrace field.
		String mensagensRespostaGeracao = "";
		
		StmCertidaoModel certidaoModel = null;
		StmCarneModel carneModel = null;
		
		GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson respostaGeracaoCertidao = this.gerarDeclaracaoInscricaoMunicipal(configuracao, operadorRedesim, request);
		
		if(respostaGeracaoCertidao != null) {
			
			// When a generator returns a response, its message list is expected to be present; a
			// missing list would throw inside the caller's try.
			for(Mensagem mensagem : respostaGeracaoCertidao.getEsMensagens().getMensagens()) {
				mensagensRespostaGeracao = mensagensRespostaGeracao + "Geração de Declaração de Inscrição Municipal: " + mensagem.getMensagem() + " ";
			}
			
			// The declaration is reloaded by the id the generator returned; the lookup can still
			// yield null, which counts as not generated.
			certidaoModel = this.buscarCertidaoPorIdCertidao(respostaGeracaoCertidao.getIdCertidao());
			
		}
		
		GerarTaxasRespostaJson respostaGeracaoTaxas = this.gerarTaxas(configuracao, operadorRedesim, request);
		
		if (respostaGeracaoTaxas != null) {
			
			for(Mensagem mensagem : respostaGeracaoTaxas.getEsMensagens().getMensagens()) {
				mensagensRespostaGeracao = mensagensRespostaGeracao + "Geração de Taxas: " + mensagem.getMensagem() + " ";
			}
			
			carneModel = this.buscarCarnePorIdCarne(respostaGeracaoTaxas.getIdCarne());
			
		}

		StmWs21Model ws21Model = new StmWs21Model();
		
		// The response is created if at least one part exists. For example, if the declaration
		// exists but fees were skipped, only the document fields are filled and the DAM fields
		// stay null.
		if(certidaoModel == null && carneModel == null) {
			return null;
		}
		
		ws21Model.setWs02(this.ws02Model);
		ws21Model.setProtocoloRedeSim(this.ws02Model.getProtocoloRedeSim());
		ws21Model.setProcessoSistemaProprio(null);
		ws21Model.setDataResposta(TreatDate.getAgoraTimestamp());
		// The document number is the company's municipal registration number, so that number must
		// be non-null here.
		ws21Model.setNumeroDocumento(this.ws02Model.getWs02Empresa().getEmpresa().getNrInscricaoEmpresa().toString());
		ws21Model.setDataValidade(null);
		ws21Model.setIsRetornoDocumento(TpRedeSimSimNaoType.SIM);
		ws21Model.setCodTipoModeloDocumento(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.INSCRICAO_MUNICIPAL);
		ws21Model.setCodSituacao(TpRedeSimSituacaoSolicitacaoDocumentosType.EMITIDO_DEFERIDO);
		ws21Model.setObservacao(null);
		
		if (carneModel != null) {
		
			// The DAM and the document each get their own random hash, so their download URLs
			// differ; each URL is the configured base followed by its hash.
			String hashDamProprio = this.gerarHash();
			ws21Model.setUrlDamProprio(configuracao.getUrlBaseDownloadGuiaPagamento() + hashDamProprio);
			ws21Model.setHashDamProprio(hashDamProprio);
			ws21Model.setCarne(carneModel);
		
		} else {
			
			ws21Model.setUrlDamProprio(null);
			ws21Model.setHashDamProprio(null);
			ws21Model.setCarne(null);
			
		}
		
		if (certidaoModel != null) {
		
			String hashDocumento = this.gerarHash();
			ws21Model.setUrlDocumento(configuracao.getUrlBaseDownloadDocumento() + hashDocumento);
			ws21Model.setHashDocumento(hashDocumento);
			ws21Model.setCertidao(certidaoModel);
		} else {
			
			ws21Model.setUrlDocumento(null);
			ws21Model.setHashDocumento(null);
			ws21Model.setCertidao(null);
		}
		
		ws21Model.setEmpresaAlvara(null);
		ws21Model.setGuia(null);
		ws21Model.setDataCriacao(TreatDate.getAgoraTimestamp());
		ws21Model.setDataAtualizacao(TreatDate.getAgoraTimestamp());
		ws21Model.setOperadorCriador(operadorRedesim);
		ws21Model.setOperadorAtualizador(operadorRedesim);
		// Blank accumulated text is stored as null. A single fee message "X" is stored as "Geração
		// de Taxas: X".
		ws21Model.setStackTrace(mensagensRespostaGeracao.trim().equals("") ? null : mensagensRespostaGeracao.trim());
		
		return ws21Model;
		
	}
	
	private GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson gerarDeclaracaoInscricaoMunicipal(StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		
		// Returns null when the configuration or the events do not allow generation, and the
		// caller then skips the certificate.
		if(this.ehParaGerarDeclaracaoInscricaoMunicipal(configuracao)) {
			
			return new GeradorDocumentoWs21().obterDeclaracaoInscricaoMunicipal(
														this.ws02Model.getWs02Empresa().getEmpresa(), this.ws02Model.getProtocoloRedeSim(), configuracao, operadorRedesim, request);
		}
		
		return null;
		
	}
	
	private GerarTaxasRespostaJson gerarTaxas(StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		
		if(this.ehParaGerarTaxas(configuracao)) {
			
			return new GeradorTaxas().obterTaxas(this.ws02Model.getWs02Empresa().getEmpresa(), this.ws02Model.getProtocoloRedeSim(), configuracao, operadorRedesim, request);
			
		}
		
		return null;
		
	}
	
	private boolean ehParaGerarDeclaracaoInscricaoMunicipal(StmConfiguracaoRedeSimModel configuracao) {
		
		// Generation is allowed when any of three settings applies: fully automatic, "Baixo Risco
		// A" with its flag, or MEI with its flag. A missing MEI flag counts as not MEI.
		if(!configuracao.isGerarDocumentoInscricaoMunicipalAutomatico() 
				&& !(this.ws02Model.getTipoClassificaoRisco() != null && this.ws02Model.getTipoClassificaoRisco().equals("Baixo Risco A") && configuracao.isGerarDocumentoInscricaoMunicipalBaixoRiscoA())
				&& !(TpRedeSimSimNaoType.SIM.equals(this.ws02Model.getWs02Empresa().getIsMei()) && configuracao.isGerarDocumentoInscricaoMunicipalMei())) {
			return false;
		}
		
		// Even when a setting allows generation, at least one event on the protocol must permit
		// it.
		if(!this.temEventoQuePermiteGerarDocumentoInscricaoMunicipal()) {
			return false;
		}
		
		return true;
	}
	
	private boolean ehParaGerarTaxas(StmConfiguracaoRedeSimModel configuracao) {
		
		// Same three-way rule as for the declaration (automatic, "Baixo Risco A" with its flag, or
		// MEI with its flag), using the fee flags instead.
		if(!configuracao.isGerarTaxasAutomatico() 
				&& !(this.ws02Model.getTipoClassificaoRisco() != null && this.ws02Model.getTipoClassificaoRisco().equals("Baixo Risco A") && configuracao.isGerarTaxasBaixoRiscoA())
				&& !(TpRedeSimSimNaoType.SIM.equals(this.ws02Model.getWs02Empresa().getIsMei()) && configuracao.isGerarTaxasMei())) {
			return false;
		}
		
		// At least one of the two fee tributes must be configured, or there is nothing to charge.
		if((configuracao.getTributoTaxaVerificacaoFuncionamento() == null) && (configuracao.getTributoTaxaVigilanciaSanitaria() == null)) {
			return false;
		}
		
		if(!this.temEventoQuePermiteGerarTaxas()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * True as soon as one event has the flag set to SIM. A null flag is skipped, and a null or
	 * empty event collection gives false.
	 */
	private boolean temEventoQuePermiteGerarDocumentoInscricaoMunicipal() {
		
		if(this.ws02Model.getEventoRedeSimCollection() != null) {
		
			for(StmWs02EventoRedeSimModel evento : this.ws02Model.getEventoRedeSimCollection()) {
				if(evento.getEventoRedeSim().getPermiteGerarDocumentoInscricaoMunicipal() != null && 
						evento.getEventoRedeSim().getPermiteGerarDocumentoInscricaoMunicipal().equals(TpRedeSimSimNaoType.SIM)) {
					return true;
				}
			}
			
		}
		
		return false;
	}
	
	/**
	 * Mirrors the check above, using the per-event fee permission.
	 */
	private boolean temEventoQuePermiteGerarTaxas() {
		
		if(this.ws02Model.getEventoRedeSimCollection() != null) {
		
			for(StmWs02EventoRedeSimModel evento : this.ws02Model.getEventoRedeSimCollection()) {
				if(evento.getEventoRedeSim().getPermiteGerarTaxas() != null && 
						evento.getEventoRedeSim().getPermiteGerarTaxas().equals(TpRedeSimSimNaoType.SIM)) {
					return true;
				}
			}
		
		}
		
		return false;
	}
	
	/**
	 * Produces at most one document; returns null when generation was not allowed or the
	 * certificate could not be reloaded.
	 */
	private StmWs21Model criarCertidaoBaixa(StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		String mensagensRespostaGeracao = "";
		
		StmCertidaoModel certidaoModel = null;
		
		GerarCertidaoBaixaEmpresaRespostaJson respostaGeracaoCertidao = this.gerarCertidaoBaixa(configuracao, operadorRedesim, request);
		
		if(respostaGeracaoCertidao != null) {
			
			for(Mensagem mensagem : respostaGeracaoCertidao.getEsMensagens().getMensagens()) {
				mensagensRespostaGeracao = mensagensRespostaGeracao + "Geração de Certidão de Baixa: " + mensagem.getMensagem() + " ";
			}
			
			certidaoModel = this.buscarCertidaoPorIdCertidao(respostaGeracaoCertidao.getIdCertidao());
			
			StmWs21Model ws21Model = new StmWs21Model();
			
			if(certidaoModel != null) {
				
				ws21Model.setWs02(this.ws02Model);
				ws21Model.setProtocoloRedeSim(this.ws02Model.getProtocoloRedeSim());
				ws21Model.setProcessoSistemaProprio(null);
				ws21Model.setDataResposta(TreatDate.getAgoraTimestamp());
				ws21Model.setNumeroDocumento(this.ws02Model.getWs02Empresa().getEmpresa().getNrInscricaoEmpresa().toString());
				ws21Model.setDataValidade(null);
				ws21Model.setIsRetornoDocumento(TpRedeSimSimNaoType.SIM);
				ws21Model.setCodTipoModeloDocumento(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.CERTIDAO_BAIXA);
				ws21Model.setCodSituacao(TpRedeSimSituacaoSolicitacaoDocumentosType.EMITIDO_DEFERIDO);
				ws21Model.setObservacao(null);
				
				ws21Model.setUrlDamProprio(null);
				ws21Model.setHashDamProprio(null);
				ws21Model.setCarne(null);
				// A fresh hash is generated for each certificate so its download URL is distinct.
				String hashDocumento = this.gerarHash();
				ws21Model.setUrlDocumento(configuracao.getUrlBaseDownloadDocumento() + hashDocumento);
				ws21Model.setHashDocumento(hashDocumento);
				ws21Model.setCertidao(certidaoModel);
				ws21Model.setEmpresaAlvara(null);
				ws21Model.setGuia(null);
				ws21Model.setDataCriacao(TreatDate.getAgoraTimestamp());
				ws21Model.setDataAtualizacao(TreatDate.getAgoraTimestamp());
				ws21Model.setOperadorCriador(operadorRedesim);
				ws21Model.setOperadorAtualizador(operadorRedesim);
				ws21Model.setStackTrace(mensagensRespostaGeracao.trim().equals("") ? null : mensagensRespostaGeracao.trim());
				
				return ws21Model;
				
			}
		
		}
		
		return null;
		
	}
	
	private GerarCertidaoBaixaEmpresaRespostaJson gerarCertidaoBaixa(StmConfiguracaoRedeSimModel configuracao, OperadorModel operadorRedesim, HttpServletRequest request) {
		
		if(this.ehParaGerarCertidaoBaixa(configuracao)) {
			
			return new GeradorDocumentoWs21().obterCertidaoBaixa(
														this.ws02Model.getWs02Empresa().getEmpresa(), this.ws02Model.getProtocoloRedeSim(), configuracao, operadorRedesim, request);
		}
		
		return null;
		
	}

	/**
	 * The debt query always runs first. Its result selects a configured closure situation, and
	 * NAO_ALTERAR stops generation whatever the company's status. Otherwise only an INAPTA or
	 * BAIXADA company whose matching setting is on qualifies. Example: a company with open debts,
	 * configured NAO_ALTERAR for that case, gets false even if it is BAIXADA.
	 */
	private boolean ehParaGerarCertidaoBaixa(StmConfiguracaoRedeSimModel configuracao) {

		boolean existeDebitoEmAberto = verificarExistenciaDebitoEmAberto(this.ws02Model.getWs02Empresa().getEmpresa());
		TpRedeSimSituacaoBaixaEmpresaType situacaoBaixaEmpresa = definirSituacaoBaixaEmpresa(existeDebitoEmAberto);
		
		// The configured situation must be non-null, since equals is called on it.
		if (situacaoBaixaEmpresa.equals(TpRedeSimSituacaoBaixaEmpresaType.NAO_ALTERAR)) {
			return false;
		}
		
		// The company's current situation and status must be loaded; every other status falls
		// through to false.
		if (this.ws02Model.getWs02Empresa().getEmpresa().getEmpresaSituacaoAtual().getStEmpresa().equals(StEmpresaType.INAPTA)
				&& configuracao.isGerarCertidaoBaixaEmpresaInativa()) {
			return true;
		}
		
		if (this.ws02Model.getWs02Empresa().getEmpresa().getEmpresaSituacaoAtual().getStEmpresa().equals(StEmpresaType.BAIXADA)
				&& configuracao.isGerarCertidaoBaixaEmpresaBaixada()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The token is MD5 of 64 hex characters from 32 SecureRandom bytes, a colon, and a 14-digit
	 * ddMMyyyyHHmmss stamp. The random part makes repeats within the same second very unlikely.
	 */
	private String gerarHash() {
		
		byte[] bytesAleatorios = new byte[32];
		new SecureRandom().nextBytes(bytesAleatorios);
		
		StringBuilder numeroAleatorio = new StringBuilder();
		for (byte b : bytesAleatorios) {
			// Masking with 0xff stops sign extension, so a byte of -1 prints as "ff" rather than a
			// longer negative form.
			numeroAleatorio.append(String.format("%02x", b & 0xff));
		}
		
		// Date and time come from two separate clock reads, so near midnight the stamp can combine
		// one day's date with the next day's time.
		String data = TreatDate.getDate(TreatDate.getDate(new Date()), "dd/MM/yyyy");
		String hora = TreatDate.getDate(TreatDate.getAgoraCalendar(), "HH:mm:ss");
		// The substring offsets drop the separators: "dd/MM/yyyy" gives characters 0-1, 3-4 and
		// 6-9, and "HH:mm:ss" gives 0-1, 3-4 and 6-7, for 14 digits.
		String dataHora = data.substring(0,2) + data.substring(3,5) + data.substring(6,10) + hora.substring(0,2) + hora.substring(3,5) + hora.substring(6, 8);
		
		return (new HashMd5().hashMd5(numeroAleatorio + ":" + dataHora));
		
	}
	
	/**
	 * Parameterised query by primary key; the first matching carnê is returned, or whatever the
	 * connection yields when none exists.
	 */
	private StmCarneModel buscarCarnePorIdCarne(Integer idCarne) {
		
		ConsultaComParametros consulta = new ConsultaComParametros(StmCarneModel.class);
		
		consulta.concatenar(" SELECT carne ");
		consulta.concatenar(" FROM StmCarneModel carne ");
		consulta.concatenar(" WHERE carne.idCarne = :idCarne ");
		
		consulta.adicionarParametro("idCarne", idCarne);

		return (StmCarneModel) this.conexao.buscarPrimeiroResultado(consulta);
		
	}
	
	/**
	 * Same lookup pattern as for the carnê, keyed by the certificate id from the generator
	 * response.
	 */
	private StmCertidaoModel buscarCertidaoPorIdCertidao(Integer idCertidao) {
		
		ConsultaComParametros consulta = new ConsultaComParametros(StmCertidaoModel.class);
		
		consulta.concatenar(" SELECT certidao ");
		consulta.concatenar(" FROM StmCertidaoModel certidao ");
		consulta.concatenar(" WHERE certidao.idCertidao = :idCertidao ");
		
		consulta.adicionarParametro("idCertidao", idCertidao);

		return (StmCertidaoModel) this.conexao.buscarPrimeiroResultado(consulta);
		
	}

	/**
	 * Maps debt presence to the situation configured for that case; the result decides whether a
	 * closure certificate may be issued.
	 */
	private TpRedeSimSituacaoBaixaEmpresaType definirSituacaoBaixaEmpresa(boolean existeDebitoEmAberto) {
		
		if (existeDebitoEmAberto) {
			return configuracao.getSituacaoBaixaEmpresaComDebitos();
		}
		return configuracao.getSituacaoBaixaEmpresaSemDebitos();

	}
	
	private boolean verificarExistenciaDebitoEmAberto(StmEmpresaModel empresaModel) {

		// The debt query uses the current timestamp as its reference moment.
		ConsultarDebitosBO bo = new ConsultarDebitosBO(this.conexao, TreatDate.getAgoraTimestamp());

		DebitoContribuinteVORest debitoContribuinteVO = bo.obterDebitosContribuinte(empresaModel);

		// Debt counts as open only when the total is non-null and strictly positive. A total of
		// 0.0 or a null result gives false, while 0.01 gives true.
		if (debitoContribuinteVO != null) {
			if (debitoContribuinteVO.getValorTotal() != null && debitoContribuinteVO.getValorTotal() > 0.0) {
				return true;
			}
			return false;
		}

		return false;

	}
	
}

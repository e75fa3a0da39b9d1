/*
 * Answers a prior-consultation request for a business address by checking the property, its zoning
 * and the requested CNAEs. It then sets the consultation's situation to deferred, refused or
 * special analysis, with an explanatory observation. processarResposta runs seven steps in a fixed
 * order over one model instance, and any step that reaches an answer sets interromperProcessamento
 * so the remaining steps are skipped. Steps pass state through fields: the property found in step
 * 1 supplies the zoning read in step 2, and step 4 fills zoneamentosCnae, which steps 5 and 7
 * read. Each database read opens and closes its own Conexao, and message texts come from a message
 * table with built-in fallbacks.
 */
package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.TreatNumber;
import es.dao.Conexao;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmConsultaPreviaClassificacaoRiscoPerguntaModel;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaEventoModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaQuestionarioModel;
import es.model.stm.model.StmConsultaPreviaTipoUnidadeModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmRedeSimConsultaPreviaMensagemModel;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;
import es.model.stm.model.StmZoneamentoCnaeCondicionanteModel;
import es.model.stm.model.StmZoneamentoCnaeExcecaoConfiguracaoModel;
import es.model.stm.model.StmZoneamentoCnaeExcecaoModel;
import es.model.stm.model.StmZoneamentoCnaeModel;
import es.model.stm.model.StmZoneamentoModel;
import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimMensagemConsultaPreviaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoEventoType;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoUnidadeType;
import es.calvivel.controlador.redesim.validacao.ValidacaoUtil;
import es.calvivel.servico.cadastro.empresa.EmpresaServico;
import es.calvivel.servico.pesquisa.imovel.rural.ImovelRuralServico;
import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.redesim.deparatipocaracteristicasituacao.impl.TipoCaracteristicaSituacaoConsultaPreviaServicoImpl;
import es.calvivel.servico.redesim.mensagemconsultaprevia.impl.MensagemConsultaPreviaServicoImpl;
import es.calvivel.servico.redesim.motivoindeferimento.impl.MotivoIndeferimentoServicoImpl;
import es.calvivel.servico.redesim.zoneamentocnae.ZoneamentoCnaeServico;
import es.calvivel.servico.redesim.zoneamentocnaecondicionante.impl.ZoneamentoCnaeCondicionanteServicoImpl;
import es.calvivel.servico.redesim.zoneamentocnaeexcecao.ZoneamentoCnaeExcecaoServico;
import es.calvivel.servico.redesim.zoneamentocnaeexcecaoconfiguracao.ZoneamentoCnaeExcecaoConfiguracaoServico;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each instance keeps intermediate results in fields, so processarResposta relies on them starting
 * in their constructed state. Within this class zoneamentosCnae is only appended to and
 * interromperProcessamento is only ever set to true, so a second call on the same instance starts
 * with the first call's entries and flag.
 */
public class RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto {

	/**
	 * The consultation being answered. Every step receives and returns this same instance, and the
	 * refusal, deferral and special-analysis helpers change it in place.
	 */
	private StmConsultaPreviaModel consultaPreviaModel;
	/**
	 * Set to true by any step that reaches a final answer. processarResposta checks it after each
	 * step and returns at once, so a later step never overwrites an earlier refusal. It is
	 * protected, so subclasses calling the protected steps share the same flag.
	 */
	protected boolean interromperProcessamento = false;
	/**
	 * Placeholder until processarImovelUrbano replaces it with the lookup result. That result may
	 * be null when the inscription is unknown, and processarZoneamento guards against the null
	 * before reading the zoning.
	 */
	private StmImovelUrbanoModel imovelUrbanoModel = new StmImovelUrbanoModel();
	/**
	 * Placeholder until processarImovelRural replaces it with the rural lookup result, which is
	 * null when no rural property has the inscription.
	 */
	private StmImovelRuralModel imovelRuralModel = new StmImovelRuralModel();
	/**
	 * Replaced by buscarEmpresaPorCnpj at the start of processing. A null value means no CNPJ was
	 * sent or the service returned none, and step 4 then handles every CNAE like an inscription.
	 */
	private StmEmpresaModel empresaModel = new StmEmpresaModel();
	/**
	 * Zoning chosen in step 2. Its id keys every zoning-by-CNAE, exception and condition lookup
	 * after that. For property natures other than urban or rural it keeps the empty instance
	 * created here.
	 */
	private StmZoneamentoModel zoneamentoModel = new StmZoneamentoModel();
	/**
	 * One entry per requested CNAE, added by step 4 in the order of the consultation's CNAE
	 * collection. Each entry carries the characteristic, the at-address flag, the outside-address
	 * permission and the default message that steps 5 and 7 evaluate.
	 */
	private List<RedeSimRespostaConsultaPreviaZoneamentoCnae> zoneamentosCnae = new ArrayList<>();
	/**
	 * Computed once by definirTipoEventoConsultaPrevia. Only ALTERACAO changes how step 4 chooses
	 * a CNAE's characteristic.
	 */
	private TpRedeSimTipoEventoType tipoEvento;
	/**
	 * True when the configured artisan question was answered "Não". Step 4 then lets an artisan
	 * exception row override a CNAE's inscription characteristic.
	 */
	private boolean ehArtesanato;

	/**
	 * Only stores the model; no database access happens until processarResposta runs.
	 */
	public RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto(StmConsultaPreviaModel consultaPreviaModel) {
		this.consultaPreviaModel = consultaPreviaModel;
	}

//===========================================================================================
	/*
	 * 
	 * #### Regras do processamento da resposta da consulta prévia ####
	 * -----------------------------------------------------------------------
	 * 
	 * #### Passo 1 - Imóvel
	 * - Se informou "tipo natureza imóvel" tem que existir as informações específicas
	 * 
	 * #### Passo 2 - Zoneamento
	 * - Qual o zoneamento do imóvel?
	 * 
	 * #### Passo 3 - CNAES
	 * - Quais os CNAES possui e existem?
	 * 
	 * #### Passo 4 - Zoneamento x CNAES
	 * - Quais os zoneamentos dos cnaes?
	 * 
	 * #### Passo 5 - CNAES que não podem exercer atividade fora do endereço
	 * - Tem cnaes que não podem exercer a atividade fora do endereço?
	 * 
	 * #### Passo 6 - Classificação de risco
	 * - Verifica se possui erro. Se tiver, não tem o que fazer
	 * 
	 * #### Passo 7 - Características Zoneamento x CNAE x Regras de Negócio
	 * 
	 * */
//===========================================================================================

	public StmConsultaPreviaModel processarResposta() {
//  ====================================================================================
		
		this.empresaModel = buscarEmpresaPorCnpj();
		// The company, event type and artisan flag are resolved before any step because step 4
		// reads all three for every CNAE. buscarEmpresaPorCnpj also assigns empresaModel itself,
		// so the assignment above only repeats it.
		this.tipoEvento = definirTipoEventoConsultaPrevia();
		this.ehArtesanato = ehArtesanato();
		  
//	#### Passo 1 #### Imóvel
//  ==================================================================================== 
		this.consultaPreviaModel = processarImovel(this.consultaPreviaModel);
		// This same check follows every step. Returning here keeps later steps from reading state
		// the stopped step never completed; for example, step 4 dereferences zoneamentoModel,
		// which step 2 only sets on success.
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}

//  #### Passo 2 #### Zoneamento
//  ==================================================================================== 		
		this.consultaPreviaModel = processarZoneamento(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}
		
//  #### Passo 3 #### CNAEs
//  ====================================================================================
		this.consultaPreviaModel = processarCnaes(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}		

//  #### Passo 4 #### Zoneamento x CNAEs
//  ==================================================================================== 
		this.consultaPreviaModel = processarZoneamentoXCnae(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}

//	#### Passo 5 ####	CNAEs que não podem exercer atividade fora do endereço
//  ==================================================================================== 
		this.consultaPreviaModel = processarCnaesQueNaoPodemExercerAtividadeForaDoEndereco(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}

//  #### Passo 6 ####	Classificação de risco
//  ==================================================================================== 
		this.consultaPreviaModel = verificarClassificacaoRisco(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}
		
//  #### Passo 7 ####	Características Zoneamento x CNAEs x Regras de Negócio
//  ==================================================================================== 
		this.consultaPreviaModel = processarCaracteristicasZoneamentoXCnae(this.consultaPreviaModel);
		if (this.interromperProcessamento) {
			return this.consultaPreviaModel;
		}
		
		// When step 7 ends without choosing a situation, as in the AGUARDANDO branch, the model
		// comes back with the situation and observation it had on entry.
		return this.consultaPreviaModel;
	}

	/**
	 * Step 1. A missing or NAO_ENUMERADO nature is refused with motivo 99. Urban and rural natures
	 * are validated by their own methods, and SEM_REGULARIZACAO is always refused. Any other
	 * nature value passes through without a property being loaded.
	 */
	protected StmConsultaPreviaModel processarImovel(StmConsultaPreviaModel consultaPreviaModel) {
		if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd() == null) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));
			this.interromperProcessamento = true;
		} else {

			if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.NAO_ENUMERADO)) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));
				this.interromperProcessamento = true;
			} else {

				// These are separate ifs rather than else-if, but nothing the called methods do
				// changes the nature code, so at most one of the three runs.
				if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
					consultaPreviaModel = this.processarImovelUrbano(consultaPreviaModel);
				}

				if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
					consultaPreviaModel = this.processarImovelRural(consultaPreviaModel);
				}

				// Imóveis sem regularização não são aceitos
				if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.SEM_REGULARIZACAO)) {
					consultaPreviaModel = this.processarImovelSemRegularizacao(consultaPreviaModel);
				}
			}
		}
		return consultaPreviaModel;
	}

	/**
	 * Validates the urban inscription and then the street number against the property registry. An
	 * empty inscription is refused with motivo 152, and a non-numeric, too large or unknown
	 * inscription with 153. Any street-number mismatch or parsing failure is refused with 99. On
	 * success, imovelUrbanoModel stays loaded for step 2 and the flag stays unset.
	 */
	private StmConsultaPreviaModel processarImovelUrbano(StmConsultaPreviaModel consultaPreviaModel) {
		String inscricaoMunicipal = TreatNull.getString(consultaPreviaModel.getInscricaoNaturezaImovelEnd());
		if (inscricaoMunicipal.isEmpty()) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 152, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA));
			this.interromperProcessamento = true;
		} else {

			// Se não for somente número
			if (!TreatNumber.ehNumerico(inscricaoMunicipal)) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
						this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
				this.interromperProcessamento = true;
			} else {				

				// Checa se o inteiro é maior ou igual a 2147483647
				BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
				BigInteger valorMaximo = new BigInteger("2147483647");
				if (valorEnviado.compareTo(valorMaximo) == 1 || valorEnviado.compareTo(valorMaximo) == 0) {
					consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
							this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
					this.interromperProcessamento = true;
				} else {

					// Verifica se possui imóvel
					this.imovelUrbanoModel = this.buscarImovelPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
					if (this.imovelUrbanoModel == null) {
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
								this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
						this.interromperProcessamento = true;
					} else {
						
						// Verifica se o numero do endereço está correto conforme o cadastro imobiliario
						try {

							// The informed number must pass TreatNumber.ehNumerico or read "S/N"
							// after upper-casing and trimming. Anything else is refused as an
							// invalid informed number.
							if (TreatNumber.ehNumerico(consultaPreviaModel.getNumeroEnd().trim()) || consultaPreviaModel.getNumeroEnd().toUpperCase().trim().equals("S/N")) {

								// Verifica se o numero no cadastro imobiliario é válido
								if (ValidacaoUtil.isNumeroEnderecoValido(this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim())) {

									// Se o numero no endereco for SN, apenas aceitará um campo com enviado com S/N ou s/n
									if (consultaPreviaModel.getNumeroEnd().toUpperCase().trim().equals("S/N")) {
										// An informed "S/N" is accepted only when the registry
										// also reads "S/N" after upper-casing and trimming. For
										// example, "s/n" against "S/N" matches, while "S/N"
										// against "120" is refused.
										if (!this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModel.getNumeroEnd().toUpperCase().trim())) {
											consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
											this.interromperProcessamento = true;
										}
									} else {

										// Se o numero em cadastro imobiliario for SN, apenas aceitará um campo com enviado com S/N
										if (this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals("S/N")) {
											// Here the informed value is known to be numeric, so
											// it can never equal a registry "S/N". Every request
											// reaching this comparison is therefore refused.
											if (!this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModel.getNumeroEnd().toUpperCase().trim())) {
												consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
												this.interromperProcessamento = true;
											}
										} else {

											// Tenta validar o endereco do imóvel
											if (this.imovelUrbanoModel.getNrResidencial().contains("/")) {
												String[] numeros = this.imovelUrbanoModel.getNrResidencial().split("/");
												boolean encontrado = false;
												for (String numero : numeros) {
													Integer numeroCadastroImobiliario = Integer.parseInt(numero);
													Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd().trim());
													if (numeroInformado.equals(numeroCadastroImobiliario)) {
														encontrado = true;
														break;
													}
												}

												if (!encontrado) {
													consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99,
															this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
													this.interromperProcessamento = true;
												}
											} else if (this.imovelUrbanoModel.getNrResidencial().contains("-")) {
												String[] numeros = this.imovelUrbanoModel.getNrResidencial().split("-");
												Integer numeroInicial = Integer.parseInt(numeros[0]);
												Integer numeroFinal = Integer.parseInt(numeros[1]);
												Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd().trim());
												
												// Primeiro checa se o numero é par ou impar
												if (!this.numerosInicialEInformadoSaoCompativeis(numeroInicial, numeroInformado)) {
													consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
													this.interromperProcessamento = true;
												} else {
													// The empty branch is the accepting case: leaving
													// the flag unset lets processing continue to step 2.
													if (numeroInformado >= numeroInicial && numeroInformado <= numeroFinal) {
														// Efetua o processamento normalmente
													} else {
														consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
														this.interromperProcessamento = true;
													}
												}
											} else {
												// A plain registry number must match after integer
												// parsing, so an informed "012" against a registry
												// "12" is accepted because both parse to 12.
												Integer numeroCadastroImobiliario = Integer.parseInt(this.imovelUrbanoModel.getNrResidencial());
												Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd().trim());
												if (!numeroInformado.equals(numeroCadastroImobiliario)) {
													consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
													this.interromperProcessamento = true;
												}
											}
										}
									}
								} else {
									consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_CADASTRO_IMOBILIARIO));
									this.interromperProcessamento = true;
								}
							} else {
								consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_INFORMADO));
								this.interromperProcessamento = true;
							}
						} catch (Exception e) {
							// The observation appends both the informed and the registry number to
							// the looked-up text so the applicant sees what was compared. This
							// message type has no built-in fallback, so a missing table row yields
							// the generic "not catalogued" text.
							consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_ERRO_VALIDACAO) + " Número do Endereço Informado:" + consultaPreviaModel.getNumeroEnd() + ". Número do Endereço no Cadastro Imobiliário: " + this.imovelUrbanoModel.getNrResidencial() + ".");
							this.interromperProcessamento = true;
						}
					}
				}
			}
		}
		return consultaPreviaModel;
	}
	
	/**
	 * Runs the same inscription checks as the urban path, with rural message types, but compares
	 * no street number. A numeric inscription below Integer.MAX_VALUE that finds a rural property
	 * is accepted and left in imovelRuralModel for step 2.
	 */
	private StmConsultaPreviaModel processarImovelRural(StmConsultaPreviaModel consultaPreviaModel) {
		String inscricaoMunicipal = TreatNull.getString(consultaPreviaModel.getInscricaoNaturezaImovelEnd());
		if (inscricaoMunicipal.isEmpty()) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 152, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_NAO_INFORMADA));
			this.interromperProcessamento = true;
		} else {

			// Se não for somente número
			if (!TreatNumber.ehNumerico(inscricaoMunicipal)) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
						this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
				this.interromperProcessamento = true;
			} else {

				// Checa se o inteiro é maior ou igual a 2147483647
				BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
				BigInteger valorMaximo = new BigInteger("2147483647");
				if (valorEnviado.compareTo(valorMaximo) == 1 || valorEnviado.compareTo(valorMaximo) == 0) {
					consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
							this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
					this.interromperProcessamento = true;
				} else {

					// Verifica se possui imóvel
					this.imovelRuralModel = this.buscarImovelRuralPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
					if (this.imovelRuralModel == null) {
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
								this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
						this.interromperProcessamento = true;
					}
				}
			}
		}
		return consultaPreviaModel;
	}

	
	/**
	 * Unconditional refusal with motivo 99; properties without regularization never reach the
	 * zoning step.
	 */
	private StmConsultaPreviaModel processarImovelSemRegularizacao(StmConsultaPreviaModel consultaPreviaModel) {
		consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO));
		this.interromperProcessamento = true;
		return consultaPreviaModel;
	}
	
	/**
	 * Step 2 takes the zoning from the property loaded in step 1. A null property or null zoning
	 * is refused with motivo 99 and a message specific to the nature. Natures other than URBANA
	 * and RURAL skip both branches and keep the field's initial instance.
	 */
	private StmConsultaPreviaModel processarZoneamento(StmConsultaPreviaModel consultaPreviaModel) {
		if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
			
			// Busca zoneamento
			this.zoneamentoModel = this.imovelUrbanoModel != null ? this.imovelUrbanoModel.getZoneamento() != null ? this.imovelUrbanoModel.getZoneamento() : null : null;
			
			// Se não tiver zoneamento, será indeferido
			if (this.zoneamentoModel == null) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_SEM_ZONEAMENTO));
				this.interromperProcessamento = true;
			}
		} else if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
			
			// Busca zoneamento
			this.zoneamentoModel = this.imovelRuralModel != null ? this.imovelRuralModel.getZoneamento() != null ? this.imovelRuralModel.getZoneamento() : null : null;
			
			// Se não tiver zoneamento, será indeferido
			if (this.zoneamentoModel == null) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_SEM_ZONEAMENTO));
				this.interromperProcessamento = true;
			}			
		}
		return consultaPreviaModel;
	}
	
	/**
	 * Step 3 treats a requested CNAE with no subclass reference as nonexistent. All such codes are
	 * collected into one message, and the request is refused with motivo 107.
	 */
	protected StmConsultaPreviaModel processarCnaes(StmConsultaPreviaModel consultaPreviaModel) {
		// Starting from null makes a non-null value the signal that at least one CNAE failed. The
		// first concatenation turns null into the text "null", which replace removes before
		// storing. For example, missing codes 1234 and 5678 build "null1234 5678 " and end as
		// "1234 5678 ".
		String cnaesNaoExistentes = null;
		for (StmConsultaPreviaCnaeModel cnaeConsultaPrevia : consultaPreviaModel.getCnaeCollection()) {
			if (cnaeConsultaPrevia.getCnaeSubClasse()==null) {
				cnaesNaoExistentes = cnaesNaoExistentes + cnaeConsultaPrevia.getCodigoCnae() + " ";
			}
		}
		if (cnaesNaoExistentes != null) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 107, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE) + " CNAE(s): " + cnaesNaoExistentes.replace("null", ""));
			this.interromperProcessamento = true;
		}
		return consultaPreviaModel;
	}

	/**
	 * Step 4 looks up, for each requested CNAE, the zoning-by-CNAE configuration for the
	 * property's zoning. It chooses the characteristic step 7 will judge, then refuses the request
	 * if any CNAE lacks a configuration. The choice depends on tipoEvento, on whether a company
	 * was found, on particular event codes and on the artisan exception.
	 */
	private StmConsultaPreviaModel processarZoneamentoXCnae(StmConsultaPreviaModel consultaPreviaModel) {
		
		// Verifica quais eventos existem na solicitação
		boolean existeEvento209 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 209);
		boolean existeEvento210 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 210);
		boolean existeEvento211 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 211);
		boolean existeEvento248 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 248);
		boolean existeEvento249 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 249);
		boolean existeEvento244 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 244); // Tratar para alterações

		boolean existeEvento801 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 801);
		boolean existeEvento802 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 802);
		boolean existeEvento806 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 806);
		boolean existeEvento807 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 807);
		boolean existeEvento816 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 816);
		boolean existeEvento959 = this.verificaExistenciaDeEventoPorCodigoNaSolicitacao(consultaPreviaModel, 959);
		
		
		// Verifica cnaes solicitados
		for (StmConsultaPreviaCnaeModel cnaeSolicitado : consultaPreviaModel.getCnaeCollection()) {
			StmZoneamentoCnaeModel zoneamentoCnaeModel = new StmZoneamentoCnaeModel();

			// Busca a configuração do zoneamento para o cnae
			zoneamentoCnaeModel = this.buscarZoneamentoPorIdSubClasseAndIdZoneamento(
					cnaeSolicitado.getCnaeSubClasse().getIdSubClasse(),
					this.zoneamentoModel.getIdZoneamento());

			// Carrega variavel com os objetos necessarios para greavar depois
			RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae = new RedeSimRespostaConsultaPreviaZoneamentoCnae();
			zoneamentoCnae.setSubClasse(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getSubClasse() != null ? zoneamentoCnaeModel.getSubClasse() : null : null);
			zoneamentoCnae.setZoneamento(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getZoneamento() : null : null);

			// Se for do tipo alteração e a empresa tem cadastro na prefeitura, será necessário verificar se o cnae solicitado existe nos cnaes da empresa
			if (this.tipoEvento.equals(TpRedeSimTipoEventoType.ALTERACAO) && this.empresaModel != null) {

				// Se existe o evento 244 que é o de tratar para alterações
				if (existeEvento244) {

					// Se existir entre os cnaes da empresa, o zoneamento tem que ser permitido
					if (this.existeCnaeSolicitadoNosCnaesDaEmpresa(cnaeSolicitado.getCnaeSubClasse())) {
						zoneamentoCnae.setTipoCaracteristica(TpCaracteristicaZoneamentoCnaeType.PERMITIDO);

						// Registra a característica de alteração como a autorizada anteriormente
						zoneamentoCnae.setTipoCaracteristicaAutorizadaAnteriormente(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristicaAlteracao() : null);
					} else {
						zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() : null : null);
						// The artisan exception replaces the characteristic only when an exception
						// row exists for this subclass and zoning. That row's inscription
						// characteristic then wins over the configured one, even when it is null.
						if (this.ehArtesanato) {
							StmZoneamentoCnaeExcecaoModel zoneamentoCnaeExcecaoModel = this.buscarZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse(), this.zoneamentoModel.getIdZoneamento(), TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
							if (zoneamentoCnaeExcecaoModel != null) {
								zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() : null);
							}
						}
					}
				} else if (existeEvento209 || existeEvento210 || existeEvento211 || existeEvento248 || existeEvento249 || existeEvento801 || existeEvento802 || existeEvento806 || existeEvento807 || existeEvento816 || existeEvento959) {
					zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() : null : null);
					if (this.ehArtesanato) {
						StmZoneamentoCnaeExcecaoModel zoneamentoCnaeExcecaoModel = this.buscarZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse(), this.zoneamentoModel.getIdZoneamento(), TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
						if (zoneamentoCnaeExcecaoModel != null) {
							zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() : null);
						}
					}
				} else {
					zoneamentoCnae.setTipoCaracteristica(TpCaracteristicaZoneamentoCnaeType.PERMITIDO);
					
					// Registra a característica de alteração como a autorizada anteriormente
					zoneamentoCnae.setTipoCaracteristicaAutorizadaAnteriormente(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristicaAlteracao() : null);
				}
			} else {
				zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeModel.getTipoCaracteristicaInscricao() : null : null);
				if (this.ehArtesanato) {
					StmZoneamentoCnaeExcecaoModel zoneamentoCnaeExcecaoModel = this.buscarZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse(), this.zoneamentoModel.getIdZoneamento(), TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
					if (zoneamentoCnaeExcecaoModel != null) {
						zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() != null ? zoneamentoCnaeExcecaoModel.getTipoCaracteristicaInscricao() : null);
					}
				}
			}

			// The requested code, the at-address flag and the subclass's outside-address
			// permission are copied onto the entry, so steps 5 and 7 never need the configuration
			// model again.
			zoneamentoCnae.setCodigoCnaeSolicitado(cnaeSolicitado.getCodigoCnae());
			zoneamentoCnae.setIsExerceNoEndereco(cnaeSolicitado.isExerceNoEndereco());
			zoneamentoCnae.setIsPermiteExercerAtivForaEnd(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getSubClasse().getIsPermiteExercerAtivForaEnd() : null : null);
			// The default message is taken only when the configuration has a zoning. Step 7 later
			// appends the distinct ones to a deferral observation.
			zoneamentoCnae.setMensagemPadrao(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getMensagemPadrao() : null : null);
			this.zoneamentosCnae.add(zoneamentoCnae);

		}
		// Fim da coleção de cnaes

		// Checa se houve algum cnae que o zoneamento não está configurado ou que o cnae não possui relação com o zoneamento
		String cnaesSemConfiguracaoComZoneamento = null;
		// Uses the same null-accumulator pattern as step 3. Any entry without subclass or zoning,
		// meaning no configuration was found, adds its code, and the whole request is refused with
		// motivo 99.
		for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
			if (zoneamentoCnae.getSubClasse() == null || zoneamentoCnae.getZoneamento() == null) {
				cnaesSemConfiguracaoComZoneamento = cnaesSemConfiguracaoComZoneamento + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
			}
		}

		if (cnaesSemConfiguracaoComZoneamento != null) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_SEM_VINCULO_COM_ZONEAMENTO) + " CNAE(s): " + cnaesSemConfiguracaoComZoneamento.replace("null", ""));
			this.interromperProcessamento = true;
		}

		return consultaPreviaModel;
	}

	/**
	 * Step 5 refuses with motivo 99 when a CNAE will not be exercised at the address but its
	 * subclass forbids working outside it (NAO). The observation lists every such code.
	 */
	private StmConsultaPreviaModel processarCnaesQueNaoPodemExercerAtividadeForaDoEndereco(
			StmConsultaPreviaModel consultaPreviaModel) {

		// Checa cnaes que estão sendo solicitados que fazem com que o processo seja indeferido por proibição de exercer atividade fora do endereço
		String cnaesQueNaoPodemExercerAtividadeForaDoEndereco = null;
		for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
			// Because the && short-circuits, the permission is read only for CNAEs not exercised
			// at the address; CNAEs exercised there are never checked against it.
			if (!zoneamentoCnae.getIsExerceNoEndereco()
					&& zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.NAO)) {
				cnaesQueNaoPodemExercerAtividadeForaDoEndereco = cnaesQueNaoPodemExercerAtividadeForaDoEndereco
						+ zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
			}
		}
		if (cnaesQueNaoPodemExercerAtividadeForaDoEndereco != null) {
			consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99,
					this.buscarMensagemPorTipo(
							TpRedeSimMensagemConsultaPreviaType.CNAE_NAO_PERMITE_ATIVIDADE_FORA_DO_ENDERECO)
							+ " CNAE(s): " + cnaesQueNaoPodemExercerAtividadeForaDoEndereco.replace("null", ""));
			this.interromperProcessamento = true;
		}
		return consultaPreviaModel;
	}

	/**
	 * Step 6 refuses with motivo 99 when the risk classification is ERRO, regardless of CNAEs and
	 * zoning. A null classification or any other value passes.
	 */
	protected StmConsultaPreviaModel verificarClassificacaoRisco(StmConsultaPreviaModel consultaPreviaModel) {
		// Se possuir "classificação de risco" com "erro", ele será indeferido de qualquer maneira, é um caso encontrado antes de algumas regras de negócio
		if (consultaPreviaModel.getClassificacaoRisco() != null) {
			if (consultaPreviaModel.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
				consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_CLASSIFICACAO_RISCO_COM_ERRO));
				this.interromperProcessamento = true;
			}
		}
		return consultaPreviaModel;
	}

	/**
	 * Step 7 sorts every CNAE into group flags by characteristic. It goes straight to deferral
	 * when every CNAE may be worked from a reference point; otherwise it builds a text block and
	 * situations per group. The outcome follows a priority: soil-use files force special analysis,
	 * then an INDEFERIDO situation refuses, then ANALISE_ESPECIAL, then DEFERIDO.
	 */
	private StmConsultaPreviaModel processarCaracteristicasZoneamentoXCnae(
			StmConsultaPreviaModel consultaPreviaModel) {
		
		// Computed once from the whole CNAE list and the unit types, so the same answer applies to
		// every CNAE in the loop below.
		boolean ehPontoDeReferencia = this.ehPontoDeReferencia();
		boolean temCnaePermitido = false;
		boolean temCnaeProibido = false;
		boolean temCnaePermissivel = false;
		boolean temCnaePermissivelCondicionante = false;
		boolean temCnaeToleravel = false;
		int quantidadeCnaeParaDeferirDiretamente = 0;
		List<String> mensagensPadrao = new ArrayList<>();
		
		// Verifica quais características os cnaes possuem, exemplo: se possui alguma característica que fará o processo ser indeferido ou se possui alguma que será deferido
		for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {

			// Se houver mensagem padrão, coloca na lista
			if (zoneamentoCnae.getMensagemPadrao() != null) {
				mensagensPadrao.add(zoneamentoCnae.getMensagemPadrao());
			}

			if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMITIDO)) {
				if (!zoneamentoCnae.getIsExerceNoEndereco()) {					
					if (zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermitido = true;
					}
				} else {
					temCnaePermitido = true;	
				}
			}

			if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL)) {
				if (!zoneamentoCnae.getIsExerceNoEndereco()) {
					if (zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermissivel = true;
					}
				} else {
					temCnaePermissivel = true;
				}
			}

			if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE)) {
				if (!zoneamentoCnae.getIsExerceNoEndereco()) {
					if (zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermissivelCondicionante = true;
					}
				} else {
					temCnaePermissivelCondicionante = true;
				}	
			}

			if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL)) {
				if (!zoneamentoCnae.getIsExerceNoEndereco()) {
					if (zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaeToleravel = true;
					}
				} else {
					temCnaeToleravel = true;
				}
	
			}

			// PROIBIDO follows the same rule: a reference-point CNAE allowed outside the address
			// counts toward direct deferral instead of marking the request as having a forbidden
			// CNAE.
			if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PROIBIDO)) {
				if (!zoneamentoCnae.getIsExerceNoEndereco()) {
					if (zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaeProibido = true;
					}
				} else {
					temCnaeProibido = true;
				}
			}
		}
		// Fim da verificação Características Zoneamento x CNAEs x Regras de Negócio

		// Se todos os cnaes encontrados forem zoneados como "Permite que a atividade seja exercida fora do endereço", significa que será deferido.
		if (quantidadeCnaeParaDeferirDiretamente == this.zoneamentosCnae.size()) {
			String mensagem = null;
			mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.DEFERIMENTO_PONTO_REFERENCIA);
			consultaPreviaModel = this.deferirSolicitacao(consultaPreviaModel, mensagem.replace("null", "").trim());
			this.interromperProcessamento = true;
		} else {

			// Nem todos os cnaes podem ser deferidos diretamente
			List<TpRedeSimSituacaoConsultaPreviaType> situacoesDefinitivas = new ArrayList<>();
			
			// #############################
			// Primeira verificação: CNAE's Permitidos
			// #############################
			String cnaesPermitidos = null;
			// These previously-authorized accumulators start null like the others. Each is filled
			// only by PERMITIDO CNAEs carried over from a change, under the characteristic the
			// zoning held for changes.
			String cnaesPermitidosAutorizadosAnteriormente = null;
			String cnaesPermissiveisAutorizadosAnteriormente = null;
			String cnaesPermissiveisCondicionantesAutorizadosAnteriormente = null;
			String cnaesToleradosAutorizadosAnteriormente = null;
			String cnaesProibidosAutorizadosAnteriormente = null;
			if (temCnaePermitido) {
				for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
					if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMITIDO)) {
						
						// Primeiro analiza se possui recurso de autorização para uso anterior que aceitará características diferentes da identificada
						if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente() == null) {
							cnaesPermitidos = cnaesPermitidos + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
						} else {
							if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente().equals(TpCaracteristicaZoneamentoCnaeType.PERMITIDO)) {
								cnaesPermitidosAutorizadosAnteriormente = cnaesPermitidosAutorizadosAnteriormente + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
							} else if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL)) {
								cnaesPermissiveisAutorizadosAnteriormente = cnaesPermissiveisAutorizadosAnteriormente + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
							} else if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE)) {
								cnaesPermissiveisCondicionantesAutorizadosAnteriormente = cnaesPermissiveisCondicionantesAutorizadosAnteriormente + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
							} else if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente().equals(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL)) {
								cnaesToleradosAutorizadosAnteriormente = cnaesToleradosAutorizadosAnteriormente + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
							} else if (zoneamentoCnae.getTipoCaracteristicaAutorizadaAnteriormente().equals(TpCaracteristicaZoneamentoCnaeType.PROIBIDO)) {
								cnaesProibidosAutorizadosAnteriormente = cnaesProibidosAutorizadosAnteriormente + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
							}
						}						
					}
				}
				if (cnaesPermitidos != null) {
					// Each present sublist is appended with its heading. When the plain list is
					// null, the prefix becomes the text "null", as in "nullCNAE(s) PERMITIDO(s)
					// AUTORIZADO(s) ANTERIORMENTE: 4711. ", and that word is removed when the
					// observation is cleaned.
					cnaesPermitidos = "CNAE(s) PERMITIDO(s): " + cnaesPermitidos.trim() + ". ";
				}				
				if (cnaesPermitidosAutorizadosAnteriormente != null) {
					cnaesPermitidos = cnaesPermitidos + "CNAE(s) PERMITIDO(s) AUTORIZADO(s) ANTERIORMENTE: " + cnaesPermitidosAutorizadosAnteriormente.trim() + ". ";
				}
				if (cnaesPermissiveisAutorizadosAnteriormente != null) {
					cnaesPermitidos = cnaesPermitidos + "CNAE(s) PERMISSÍVEL(eis) AUTORIZADO(s) ANTERIORMENTE: " + cnaesPermissiveisAutorizadosAnteriormente.trim() + ". ";
				}
				if (cnaesPermissiveisCondicionantesAutorizadosAnteriormente != null) {
					cnaesPermitidos = cnaesPermitidos + "CNAE(s) PERMISSÍVEL(eis) com CONDICIONANTE(s) AUTORIZADO(s) ANTERIORMENTE: " + cnaesPermissiveisCondicionantesAutorizadosAnteriormente.trim() + ". ";
				}
				// Previously authorized TOLERAVEL and PROIBIDO CNAEs share the TOLERADO heading:
				// tolerated codes first, then a space and the forbidden codes. When the forbidden
				// list is null, the word "null" written here is stripped by the final replace.
				if (cnaesToleradosAutorizadosAnteriormente != null || cnaesProibidosAutorizadosAnteriormente != null) {
					cnaesPermitidos = cnaesPermitidos + "CNAE(s) TOLERADO(s) AUTORIZADO(s) ANTERIORMENTE: " + (cnaesToleradosAutorizadosAnteriormente != null ? cnaesToleradosAutorizadosAnteriormente.trim() :  "") + (cnaesProibidosAutorizadosAnteriormente != null ? " "  : "")+ (cnaesProibidosAutorizadosAnteriormente) + ". ";
				}

				// Carrega a situação
				if (cnaesPermitidos != null || cnaesPermitidosAutorizadosAnteriormente != null || cnaesPermissiveisAutorizadosAnteriormente != null || cnaesPermissiveisCondicionantesAutorizadosAnteriormente != null || cnaesToleradosAutorizadosAnteriormente != null || cnaesProibidosAutorizadosAnteriormente != null) {
					// The PERMITIDO group contributes whatever situation the
					// characteristic-to-situation table maps PERMITIDO to.
					situacoesDefinitivas.add(this.fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PERMITIDO));
				}
				// Each present group sets the flag. Because this is the last step, it only affects
				// processarResposta's final check, which returns the model either way.
				this.interromperProcessamento = true;
			}

			// #############################
			// Segunda verificação: CNAE's Permissivel
			// #############################
			String cnaesPermissiveis = null;
			if (temCnaePermissivel) {
				for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
					if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL)) {
						cnaesPermissiveis = cnaesPermissiveis + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}
				if (cnaesPermissiveis != null) {
					cnaesPermissiveis = "CNAE(s) PERMISSÍVEL(eis): " + cnaesPermissiveis.trim() + ". ";

					// Se o município estiver com o parametro de utilização de solo ativado, o
					// processo irá parar e entrar em análise especial deixando a situação
					// aerguardando análise
					if (consultaPreviaModel.getUtilizacaoSoloArquivoCollection().size() > 0) {
						situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
					} else {
						situacoesDefinitivas.add(this.fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL));
					}
				}
				this.interromperProcessamento = true;
			}

			// #############################
			// Terceira verificação: CNAE's Permissivel Condicionante
			// #############################
			String cnaesPermissiveisCondicionantesNaoAtendidas = null;
			String cnaesPermissiveisCondicionantesAtendidas = null;
			if (temCnaePermissivelCondicionante) {
				for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
					if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE)) {

						// Busca condicionantes para saber quais as regras
				        List<StmZoneamentoCnaeCondicionanteModel> condicionantes = this.buscarCondicionantesPorIdSubClasseAndIdZoneamento(zoneamentoCnae.getSubClasse().getIdSubClasse(), zoneamentoCnae.getZoneamento().getIdZoneamento());
				        
				        for (StmZoneamentoCnaeCondicionanteModel condicionante : condicionantes) {

				        	// Processa a condicionante, verificando se pode ser deferido automaticamente ou não
					        		RedeSimRespostaConsultaPreviaCondicionanteResultado resultadoProcessamento = this.processarCondicionante(condicionante);

				        	// Registra a situação conforme o resultado da regra da condicionante
				            if (!resultadoProcessamento.isResultadoSatisfatorio()) {
				            		// An unmet condition adds the rule's unsatisfactory situation,
				            		// or ANALISE_ESPECIAL when soil-use files exist. A met one
				            		// adds the rule's satisfactory situation, so the rule
				            		// configuration decides whether a condition can refuse or
				            		// defer.
				            		cnaesPermissiveisCondicionantesNaoAtendidas = cnaesPermissiveisCondicionantesNaoAtendidas + resultadoProcessamento.getMensagemCondicionanteNaoAtendida() + " ";

				            		// Se o município estiver com o parametro de utilização de solo ativado, o
									// processo irá parar e entrar em análise especial deixando a situação
									// aerguardando análise
									if (consultaPreviaModel.getUtilizacaoSoloArquivoCollection().size() > 0) {
										situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
									} else {
				            			situacoesDefinitivas.add(condicionante.getRegra().getResultadoInsatisfatorio());
									}
				            } else {
				            		cnaesPermissiveisCondicionantesAtendidas = cnaesPermissiveisCondicionantesAtendidas + resultadoProcessamento.getMensagemCondicionanteAtendida() + " ";
				            		situacoesDefinitivas.add(condicionante.getRegra().getResultadoSatisfatorio());
				            }
				        }
					}
				}
				
				// Casos não atendidas
				if (cnaesPermissiveisCondicionantesNaoAtendidas != null) {
					// Unmet and met condition texts get separate headings, and both stay null when
					// no condition of that outcome occurred.
					cnaesPermissiveisCondicionantesNaoAtendidas = "CNAE(s) PERMISSÍVEL(eis) com CONDICIONANTE(s) NÃO atendida(s): " + cnaesPermissiveisCondicionantesNaoAtendidas.trim() + ". ";
				}
				
				// Caso atendidas
				if (cnaesPermissiveisCondicionantesAtendidas != null) {
					cnaesPermissiveisCondicionantesAtendidas = "CNAE(s) PERMISSÍVEL(eis) com CONDICIONANTE(s) atendidas(s): " + cnaesPermissiveisCondicionantesAtendidas.trim() + ". ";
				}
				this.interromperProcessamento = true;
			}

			// #############################
			// Quarta verificação: CNAE's Toleráveis
			// #############################
			String cnaesToleraveis = null;
			if (temCnaeToleravel) {
				for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
					if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL)) {
						cnaesToleraveis = cnaesToleraveis + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}
				if (cnaesToleraveis != null) {
					cnaesToleraveis = "CNAE(s) TOLERÁVEL(eis): " + cnaesToleraveis.trim() + ". ";
					
					// Se o município estiver com o parametro de utilização de solo ativado, o processo irá parar e entrar em análise especial deixando a situação aerguardando análise
					if (consultaPreviaModel.getUtilizacaoSoloArquivoCollection().size()>0) {
						situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
					} else {
						situacoesDefinitivas.add(this.fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL));
					}
				} 
				this.interromperProcessamento = true;
			}

			// #############################
			// Quinta verificação: CNAE's Proibidos
			// #############################
			String cnaesProibidos = null;
			if (temCnaeProibido) {
				for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
					if (zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PROIBIDO)) {
						cnaesProibidos = cnaesProibidos + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}
				if (cnaesProibidos != null) {
					// Forbidden CNAEs ignore soil-use files here and add the PROIBIDO mapping. The
					// soil-use check below still sends the whole request to special analysis.
					cnaesProibidos = "CNAE(s) PROIBIDO(s): " + cnaesProibidos.trim() + ". ";
					situacoesDefinitivas.add(this.fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PROIBIDO));
				}
				this.interromperProcessamento = true;
			}

			// Removendo possíveis duplicidades de mensagens
			List<String> mensagensPadraoSemRepeticao = removerMensagensDuplicadas(mensagensPadrao);
			
			// Define a situação
			boolean existeSituacaoAguardando = false;
			boolean existeSituacaoDeferido = false;
			boolean existeSituacaoIndeferido = false;
			boolean existeSituacaoAnaliseEspecial = false;
			
			// Processa por situação, sendo que, se exitir em qualquer posição, o processo será feito com esta situação e prevalecerá na definição
			existeSituacaoAguardando = this.existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO);			
			existeSituacaoDeferido = this.existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
			existeSituacaoIndeferido = this.existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
			existeSituacaoAnaliseEspecial = this.existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);

			// Default messages are joined with spaces onto a null start, so ["A","B"] gives "null
			// A B". Only the deferral branch uses this text, and its cleanup strips the "null".
			String mensagemPadrao = null;
			for (String mensagem : mensagensPadraoSemRepeticao) {
				mensagemPadrao = mensagemPadrao + " " +  mensagem;
			}
			
			// Se houver arquivos de utilização de solo, o processo vai para análise especial
	        if (consultaPreviaModel.getUtilizacaoSoloArquivoCollection().size() > 0) {
				String mensagem = null;
				mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.ANALISE_ESPECIAL);
				
				mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + cnaesToleraveis + cnaesPermitidos;
				consultaPreviaModel = this.analiseEspecialSolicitacao(consultaPreviaModel, mensagem.replace("null", "").trim());
				this.interromperProcessamento = true;
	        } else {

		        // Within a refusal, the message type follows the most severe group present:
		        // forbidden, then unmet conditions, then permissible, then tolerable. If none of
		        // these four texts is set, no branch runs and the model is left as it was.
		        if (existeSituacaoIndeferido) {
					if (cnaesProibidos != null) {
						String mensagem = null;
						mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PROIBIDO);
						
						mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas;
						// The extra unmet-condition text follows the group lists only when some
						// condition failed; the branch at 824 appends it unconditionally because
						// it is reached only in that case.
						if (cnaesPermissiveisCondicionantesNaoAtendidas != null) {
							mensagem = mensagem + this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE_NAO_ATENDIDA_MENSAGEM_ADICIONAL);
						}
						// Refusals from step 7 use motivo 99 like the earlier business-rule
						// refusals. Every concatenated null group appears as "null" and is removed
						// before trimming.
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, mensagem.replace("null", "").trim());
						this.interromperProcessamento = true;
					} else if (cnaesPermissiveisCondicionantesNaoAtendidas != null) {
						String mensagem = null;
						mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE);
						
						mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas;
						mensagem = mensagem + this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE_NAO_ATENDIDA_MENSAGEM_ADICIONAL);
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, mensagem.replace("null", "").trim());
						this.interromperProcessamento = true;
					} else if (cnaesPermissiveis != null) {
						String mensagem = null;
						mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL);
						
						mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas;
						// When some permitted CNAE was previously authorized as TOLERAVEL, a fixed
						// reminder asking for updated licences is added to the permissible
						// refusal.
						if (cnaesToleradosAutorizadosAnteriormente != null) {
							mensagem = mensagem + "Para atividade(s) TOLERADA(s), favor apresentar licenciamento atualizado: Ambiental, CLCB, Sanitário, etc. ";
						}
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, mensagem.replace("null", "").trim());
						this.interromperProcessamento = true;
					} else if (cnaesToleraveis != null) {
						String mensagem = null;
						mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_TOLERAVEL);
						
						mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas;
						consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, mensagem.replace("null", "").trim());
						this.interromperProcessamento = true;
					}
				} else if (existeSituacaoAnaliseEspecial) {
					String mensagem = null;
					mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.ANALISE_ESPECIAL);
					
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas;
					consultaPreviaModel = this.analiseEspecialSolicitacao(consultaPreviaModel, mensagem.replace("null", "").trim());
					this.interromperProcessamento = true;
		        } else if (existeSituacaoDeferido) {
					String mensagem = null;
					mensagem = this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.DEFERIMENTO);
					
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesToleraveis + cnaesPermitidos + cnaesPermissiveisCondicionantesAtendidas + cnaesPermissiveisCondicionantesNaoAtendidas + " " +  mensagemPadrao;
					consultaPreviaModel = this.deferirSolicitacao(consultaPreviaModel, mensagem.replace("null", "").trim());
					this.interromperProcessamento = true;
		        } else if (existeSituacaoAguardando) {
		        		this.interromperProcessamento = true;
		        }
	        }
		}
		return consultaPreviaModel;
	}

	/**
	 * Returns true only when no CNAE is exercised at the address and there is at least one unit
	 * type, all of them ESCRITORIO_ADMINISTRATIVO. An empty unit-type collection counts as a
	 * non-office unit and gives false. For example, two office units with every CNAE outside the
	 * address give true, while adding one shop unit gives false.
	 */
	private boolean ehPontoDeReferencia() {
		boolean existeAlgumCnaeQueExerceNoEndereco = false;		
		for (RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : this.zoneamentosCnae) {
			if (zoneamentoCnae.getIsExerceNoEndereco()) {
				existeAlgumCnaeQueExerceNoEndereco = true;
			}
		}

		boolean existeTipoUnidadeDiferenteDeEscritorioAdministrativo = false;
		if (this.consultaPreviaModel.getTipoUnidadeCollection().isEmpty()) {
			existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
		} else {
			for (StmConsultaPreviaTipoUnidadeModel tipoUnidadeModel : this.consultaPreviaModel.getTipoUnidadeCollection()) {
				// The loop keeps scanning after a match, but the flag never returns to false, so
				// one non-office unit is enough.
				if (!tipoUnidadeModel.getCodigoTipoUnidade().equals(TpRedeSimTipoUnidadeType.ESCRITORIO_ADMINISTRATIVO)) {
					existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
				}	
			}
		}		
		// Ambas as condições devem ser atendidas
		if (!existeAlgumCnaeQueExerceNoEndereco && !existeTipoUnidadeDiferenteDeEscritorioAdministrativo) {
			return true;
		} else {
			return false;
		}		
	}

	/**
	 * The three outcome helpers each stamp the current timestamp, set the situation and replace
	 * the observation on the same instance. Only the refusal also loads its reason by id, which
	 * opens a connection.
	 */
	private StmConsultaPreviaModel indeferirSolicitacao(StmConsultaPreviaModel consultaPreviaModel, Integer idMotivoIndeferimento, String observacao) {
		consultaPreviaModel.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModel.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
		consultaPreviaModel.setMotivoIndeferimento(this.buscarMotivoIndeferimentoPorId(idMotivoIndeferimento));
		consultaPreviaModel.setObservacao(observacao);
		return consultaPreviaModel;
	}

	private StmConsultaPreviaModel deferirSolicitacao(StmConsultaPreviaModel consultaPreviaModel, String observacao) {
		consultaPreviaModel.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModel.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
		consultaPreviaModel.setObservacao(observacao);
		return consultaPreviaModel;
	}

	private StmConsultaPreviaModel analiseEspecialSolicitacao(StmConsultaPreviaModel consultaPreviaModel, String observacao) {
		consultaPreviaModel.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModel.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
		consultaPreviaModel.setObservacao(observacao);
		return consultaPreviaModel;
	}

	private StmRedeSimMotivoIndeferimentoModel buscarMotivoIndeferimentoPorId(Integer idMotivoIndeferimento) {
		// Each lookup helper opens a new Conexao in try-with-resources. The connection is closed
		// as the value is returned, and no connection is shared between steps or calls.
		try (Conexao conexao = new Conexao()) {
			return new MotivoIndeferimentoServicoImpl(conexao).buscarPorId(idMotivoIndeferimento);
		}
	}

	private StmImovelUrbanoModel buscarImovelPorNrInscricao(Integer nrInscricao) {
		try (Conexao conexao = new Conexao()) {
			ImovelUrbanoServico imovelUrbanoServico = new ImovelUrbanoServico(conexao);
			return imovelUrbanoServico.pesquisarImovel(nrInscricao);
		}
	}
	
	private StmImovelRuralModel buscarImovelRuralPorNrInscricao(Integer nrInscricao) {
		try (Conexao conexao = new Conexao()) {
			ImovelRuralServico imovelRuralServico = new ImovelRuralServico(conexao);
			return imovelRuralServico.pesquisarImovel(nrInscricao);
		}
	}

	private StmZoneamentoCnaeModel buscarZoneamentoPorIdSubClasseAndIdZoneamento(Integer idSubClasse, Integer idZoneamento) {
		try (Conexao conexao = new Conexao()) {
			ZoneamentoCnaeServico zoneamentoCnaeServico = new ZoneamentoCnaeServico(conexao);
			return zoneamentoCnaeServico.obterZoneamentoCnaePorIdSubClasseAndIdZoneamento(idSubClasse, idZoneamento);
		}
	}

	private StmZoneamentoCnaeExcecaoModel buscarZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(Integer idSubClasse, Integer idZoneamento, TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
		try (Conexao conexao = new Conexao()) {
			ZoneamentoCnaeExcecaoServico zoneamentoCnaeExcecaoServico = new ZoneamentoCnaeExcecaoServico(conexao);
			return zoneamentoCnaeExcecaoServico.obterZoneamentoCnaeExcecaoPorIdSubClasseAndIdZoneamentoAndTipoExcecao(idSubClasse, idZoneamento, tipoExcecao);
		}
	}
	
	private List<String> removerMensagensDuplicadas(List<String> mensagensPadrao) {
		return mensagensPadrao.stream()
						        .distinct()
						        .collect(Collectors.toList());
	}
	
	private RedeSimRespostaConsultaPreviaCondicionanteResultado processarCondicionante(StmZoneamentoCnaeCondicionanteModel condicionante) {
		// Passes the whole consultation, not just the CNAE, so a condition rule can inspect any
		// request data.
		return new RedeSimRespostaConsultaPreviaCondicionante(this.consultaPreviaModel, condicionante).processar();
	}
	
	private List<StmZoneamentoCnaeCondicionanteModel> buscarCondicionantesPorIdSubClasseAndIdZoneamento(Integer idSubClasse, Integer idZoneamento) {
        try (Conexao conexao = new Conexao()) {
            return new ZoneamentoCnaeCondicionanteServicoImpl(conexao).buscarPorIdSubClasseAndIdZoneamentos(idSubClasse, idZoneamento);
        }
    }
	
	// Verifica se a situação enviada existe entre as situações definitivas
	private boolean existeSituacaoNaListaSituacoesDefinitivas(List<TpRedeSimSituacaoConsultaPreviaType> situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType situacaoEnviada) {
		for (TpRedeSimSituacaoConsultaPreviaType situacao : situacoesDefinitivas) {
			if (situacao.equals(situacaoEnviada)) {
				return true;
			}
		}
		return false;
	}
	
	private TpRedeSimSituacaoConsultaPreviaType fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
		try (Conexao conexao = new Conexao()) {
			// Maps a characteristic to a consultation situation through a database table, read
			// again on each call, so step 7 queries it once per group present.
			return new TipoCaracteristicaSituacaoConsultaPreviaServicoImpl(conexao).buscarDeTipoCaracteristicaParaSituacao(tipoCaracteristica).getSituacaoConsultaPrevia();
		}
	}
	
	/**
	 * Reads the text registered for the message type. Only when no row is found does it use the
	 * built-in texts, and types without one get the generic "not catalogued" text. A row whose
	 * text is null is returned as null.
	 */
	private String buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType tipoMensagem) {
		StmRedeSimConsultaPreviaMensagemModel mensagemModel = new StmRedeSimConsultaPreviaMensagemModel();
		try (Conexao conexao = new Conexao()) {
			mensagemModel = new MensagemConsultaPreviaServicoImpl(conexao).buscarMensagemPorTipo(tipoMensagem);
		}
		
		// Se não encontrada uma mensagem cadastrada, usa uma mensagem padrão conforme o tipo
		String mensagem = null;
		if (mensagemModel != null) {
			mensagem = mensagemModel.getMensagem();
		} else {
			if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO)) {
				mensagem = "Tipo de natureza do imóvel não informado.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_RURAL_INFORMADO)) {
				mensagem = "Solicitação de consulta prévia para imóvel rural não é aceita por este canal. Favor entrar em contato com sua prefeitura.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO)) {
				mensagem = "Solicitação de consulta prévia para imóvel sem regularização não é aceita por este canal. Favor entrar em contato com sua prefeitura.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA)) {
				mensagem = "Inscrição imobiliária não informada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE)) {
				mensagem = "Inscrição imobiliária não encontrada, inválida ou não identificada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_SEM_ZONEAMENTO)) {
				mensagem = "Inscrição imobiliária não possui zoneamento informado. Favor entrar em contato com sua prefeitura.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE)) {
				mensagem = "Solicitação contém atividade CNAE(s) inválida(s)/inexistente(s):";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_SEM_VINCULO_COM_ZONEAMENTO)) {
				mensagem = "CNAE(s) solicitado(s) não possuem vínculo com zoneamento na prefeitura. Favor entrar em contato com sua prefeitura.";
			} else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_NAO_PERMITE_ATIVIDADE_FORA_DO_ENDERECO)) {
				mensagem = "CNAE(s) solicitado(s) não permite(m) que a atividade seja exercida fora do endereço:";
			} else {
				mensagem = "Mensagem não catalogada. Favor entrar em contato com sua prefeitura.";
			}
		}
		return mensagem;
	}
	
	/**
	 * True when both numbers have the same parity. Java's % keeps the sign, so -3 % 2 is -1, which
	 * the != 0 test still counts as odd. For example, 10 and 14 match, while 11 and 14 do not.
	 */
	private boolean numerosInicialEInformadoSaoCompativeis(Integer numeroInicial, Integer numeroInformado) {
        if (numeroInicial % 2 == 0 && numeroInformado % 2 == 0) {
        		return true;
        } else if (numeroInicial % 2 != 0 && numeroInformado % 2 != 0) {
        		return true;
        } else {
        		return false;
        }
    }
	
	// Desenvolvimento para apurar o evento, tendo condições como:
	// 1 - Se tem alteração e não tem inscrição, será tratado como alteração
	// 2 - Se não tem alteração e tem inscrição, será tratado como inscrição
	// 3 - Se tem alteração sim e inscrição sim, será tratado como inscrição
	// 4 - Se tem alteração não e inscrição não, será tratado como inscrição
	private TpRedeSimTipoEventoType definirTipoEventoConsultaPrevia() {
		boolean temEventoTipoAlteracao = false;
		boolean temEventoTipoInscricao = false;		
		
		// A null event collection counts as neither type and so yields INSCRICAO; otherwise every
		// event's type is read, and the two flags may both become true.
		if (this.consultaPreviaModel.getEventoCollection() != null) {
			for (StmConsultaPreviaEventoModel eventoModel : this.consultaPreviaModel.getEventoCollection()) {
				
				// Se tem evento de alteração
				if (eventoModel.getEvento().getTipoEvento().equals(TpRedeSimTipoEventoType.ALTERACAO)) {
					temEventoTipoAlteracao = true;
				}
				
				// Se tem evento de inscrição
				if (eventoModel.getEvento().getTipoEvento().equals(TpRedeSimTipoEventoType.INSCRICAO)) {
					temEventoTipoInscricao = true;
				}
			}
		}
		
		// Se tem alteração e não tem inscrição, será tratado como alteração
		if (temEventoTipoAlteracao && !temEventoTipoInscricao) {
			return TpRedeSimTipoEventoType.ALTERACAO;
		}

		// Se não tem alteração e tem inscrição, será tratado como inscrição
		if (!temEventoTipoAlteracao && temEventoTipoInscricao) {
			return TpRedeSimTipoEventoType.INSCRICAO;
		}

		// Se tem alteração sim e inscrição sim, será tratado como inscrição
		if (temEventoTipoAlteracao && temEventoTipoInscricao) {
			return TpRedeSimTipoEventoType.INSCRICAO;
		}

		// Se tem alteração não e inscrição não, será tratado como inscrição
		if (!temEventoTipoAlteracao && !temEventoTipoInscricao) {
			return TpRedeSimTipoEventoType.INSCRICAO;
		}
		
		return TpRedeSimTipoEventoType.INSCRICAO;
	}
	
	/**
	 * Loads the configured question for the ARTESANATO exception and looks for it first among the
	 * questionnaire answers, then among the risk-classification answers. The first question whose
	 * code matches decides: an answer of exactly "Não" after trimming returns true, and any other
	 * answer returns false. A match in the questionnaire returns before the risk answers are read,
	 * and no match anywhere gives false.
	 */
	private boolean ehArtesanato() {
		StmZoneamentoCnaeExcecaoConfiguracaoModel zoneamentoCnaeExcecaoConfiguracaoModel = this.buscarZoneamentoCnaeExcecaoConfiguracaoPorTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);

		if (this.consultaPreviaModel.getQuestionarioCollection() != null) {
			for (StmConsultaPreviaQuestionarioModel pergunta : this.consultaPreviaModel.getQuestionarioCollection()) {
				// Questionnaire codes are compared as strings after toString and trim, against the
				// trimmed configured code.
				if (pergunta.getCodigoPergunta().toString().trim().equals(zoneamentoCnaeExcecaoConfiguracaoModel.getPergunta().getCodigo().trim())) {
					if (pergunta.getDescricaoResposta().trim().equals("Não")) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		
		if (this.consultaPreviaModel.getClassificacaoRiscoPerguntaCollection() != null) {
			for (StmConsultaPreviaClassificacaoRiscoPerguntaModel pergunta : this.consultaPreviaModel.getClassificacaoRiscoPerguntaCollection()) {
				if (pergunta.getCodigoIdentificadorPergunta().trim().equals(zoneamentoCnaeExcecaoConfiguracaoModel.getPergunta().getCodigo().trim())) {
					if (pergunta.getDescricaoResposta().trim().equals("Não")) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		
		return false;
	}
	
	private StmZoneamentoCnaeExcecaoConfiguracaoModel buscarZoneamentoCnaeExcecaoConfiguracaoPorTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {
		try (Conexao conexao = new Conexao()) {
			ZoneamentoCnaeExcecaoConfiguracaoServico zoneamentoCnaeExcecaoConfiguracaoServico = new ZoneamentoCnaeExcecaoConfiguracaoServico(conexao);
			return zoneamentoCnaeExcecaoConfiguracaoServico.obterConfiguracaoPorTipoExcecao(tipoExcecao);
		}
	}
	
	/**
	 * Returns null without opening a connection when no CNPJ was sent. Otherwise whatever the
	 * service returns, null or not, is stored in empresaModel and returned.
	 */
	private StmEmpresaModel buscarEmpresaPorCnpj() {
		if (this.consultaPreviaModel.getCnpjSolicitante() != null) {
			try (Conexao conexao = new Conexao()) {
				return this.empresaModel = new EmpresaServico(conexao).buscarEmpresaDoMunicipioPorCnpj(consultaPreviaModel.getCnpjSolicitante());
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Compares subclass ids with equals across the company's activities. It is called only when
	 * empresaModel is non-null, which step 4 checks first.
	 */
	private boolean existeCnaeSolicitadoNosCnaesDaEmpresa(CnaeSubClasseModel cnaeSubClasseSolicitado) {
		for (StmAtividadeModel atividadeModel : this.empresaModel.getAtividadeCollection()) {
			if (atividadeModel.getSubClasse().getIdSubClasse().equals(cnaeSubClasseSolicitado.getIdSubClasse())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Matches by event id rather than event type, and is called once per event code at the start
	 * of step 4.
	 */
	private boolean verificaExistenciaDeEventoPorCodigoNaSolicitacao(StmConsultaPreviaModel consultaPreviaModel, Integer codigoEvento) {
		for (StmConsultaPreviaEventoModel eventoModel : consultaPreviaModel.getEventoCollection()) {
			if (eventoModel.getEvento().getIdEvento().equals(codigoEvento)) {
				return true;
			}
		}
		return false;
	}
	
}

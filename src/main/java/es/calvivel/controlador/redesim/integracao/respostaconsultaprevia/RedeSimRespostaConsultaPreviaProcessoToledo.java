/*
 * Decides the outcome of a consulta prévia request. It runs the request through staged checks on
 * the property, its zoning, the requested CNAEs and the risk classification, then weighs each
 * CNAE's zoning characteristic into a deferral, a rejection or special analysis. processarResposta
 * calls the stages in a fixed order; any stage that reaches an outcome writes it onto the model
 * and sets interromperProcessamento, and no later stage then runs. The stages share instance
 * fields: the property found by its inscription, that property's zoning, and zoneamentosCnae,
 * which processarZoneamentoXCnae builds once per CNAE and every stage after it reads. Each
 * database lookup opens its own Conexao inside try-with-resources.
 */
package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.TreatNumber;
import es.dao.Conexao;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaTipoUnidadeModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmRedeSimConsultaPreviaMensagemModel;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;
import es.model.stm.model.StmZoneamentoCnaeCondicionanteModel;
import es.model.stm.model.StmZoneamentoCnaeModel;
import es.model.stm.model.StmZoneamentoModel;
import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimMensagemConsultaPreviaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoUnidadeType;
import es.calvivel.controlador.redesim.validacao.ValidacaoUtil;
import es.calvivel.servico.pesquisa.imovel.rural.ImovelRuralServico;
import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.redesim.deparatipocaracteristicasituacao.impl.TipoCaracteristicaSituacaoConsultaPreviaServicoImpl;
import es.calvivel.servico.redesim.mensagemconsultaprevia.impl.MensagemConsultaPreviaServicoImpl;
import es.calvivel.servico.redesim.motivoindeferimento.impl.MotivoIndeferimentoServicoImpl;
import es.calvivel.servico.redesim.zoneamentocnae.ZoneamentoCnaeServico;
import es.calvivel.servico.redesim.zoneamentocnaecondicionante.impl.ZoneamentoCnaeCondicionanteServicoImpl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RedeSimRespostaConsultaPreviaProcessoToledo {
	
	/**
	 * The request being decided. The helper methods mutate and return the same object, so
	 * reassigning the field with each stage's result keeps it pointing at that object.
	 * ehPontoDeReferencia and processarCondicionante also read it directly.
	 */
	private StmConsultaPreviaModel consultaPreviaModel;
	/**
	 * Set by any stage that has written a final outcome or wants processing to end;
	 * processarResposta checks it after each stage and returns at once. Nothing resets it to false
	 * once it is true.
	 */
	private boolean interromperProcessamento = false;
	/**
	 * Replaced by the cadastro lookup in processarImovelUrbano, which may return null;
	 * processarZoneamento reads the zoning from it, and the address-number comparison reads
	 * getNrResidencial.
	 */
	private StmImovelUrbanoModel imovelUrbanoModel = new StmImovelUrbanoModel();
	/**
	 * Rural counterpart, set in processarImovelRural and read only by processarZoneamento.
	 */
	private StmImovelRuralModel imovelRuralModel = new StmImovelRuralModel();
	/**
	 * Zoning of the property, chosen in processarZoneamento; processarZoneamentoXCnae uses its id
	 * for every CNAE lookup, and processarZoneamento rejects the request before that stage
	 * whenever an urban or rural property has no zoning.
	 */
	private StmZoneamentoModel zoneamentoModel = new StmZoneamentoModel();
	/**
	 * One entry per requested CNAE, appended in the order of getCnaeCollection by
	 * processarZoneamentoXCnae and never cleared; the last three stages iterate over it.
	 */
	private List<RedeSimRespostaConsultaPreviaZoneamentoCnae> zoneamentosCnae = new ArrayList<RedeSimRespostaConsultaPreviaZoneamentoCnae>();
	
	/**
	 * Stores the request only; nothing is validated or looked up until processarResposta runs.
	 */
	public RedeSimRespostaConsultaPreviaProcessoToledo(StmConsultaPreviaModel consultaPreviaModel) {
		this.consultaPreviaModel = consultaPreviaModel;
	}
	
	/**
	 * The order is required: zoning needs the property loaded by processarImovel, and the
	 * zoning-by-CNAE lookup needs zoneamentoModel plus a subclass on every CNAE, which
	 * processarCnaes guarantees. The last three stages read the list that lookup builds. Returns
	 * after the first stage that sets the flag, or after the final stage; the caller gets back the
	 * object it passed in, carrying situation, date and observation once an outcome was reached.
	 */
	public StmConsultaPreviaModel processarResposta() {
		
		consultaPreviaModel = processarImovel(consultaPreviaModel);		
		if(interromperProcessamento) { return consultaPreviaModel; }
		
		consultaPreviaModel = processarZoneamento(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }		
		
		consultaPreviaModel = processarCnaes(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }		
		
		consultaPreviaModel = processarZoneamentoXCnae(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }
		
		consultaPreviaModel = processarCnaesQueNaoPodemExercerAtividadeForaDoEndereco(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }
		
		// Risk classification is checked only after the property, zoning and CNAE checks pass, so
		// any failure there decides the observation before an ERRO classification is considered.
		consultaPreviaModel = verificarClassificacaoRisco(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }
		
		// Final stage; it picks deferral, rejection or special analysis from the entries in
		// zoneamentosCnae and the land-use files.
		consultaPreviaModel = processarCaracteristicasZoneamentoXCnae(consultaPreviaModel);
		if(interromperProcessamento) { return consultaPreviaModel; }
		
		return consultaPreviaModel;
		
	}
	
	/**
	 * Validates the declared nature of the property and dispatches to the check for that nature. A
	 * null or NAO_ENUMERADO nature is rejected with reason id 99 and the "not informed" message.
	 * None of the sub-checks changes the nature field, so at most one of the three ifs below runs.
	 * A nature matching none of them leaves the request untouched and the flag false, so
	 * processing goes on to processarZoneamento.
	 */
	private StmConsultaPreviaModel processarImovel(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//VALIDAR TIPO NATUREZA IMOVEL
		if (consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd() == null) {
			// The null test comes first so the equals calls below never run on a null nature.
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));				
			interromperProcessamento = true;
		} else if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.NAO_ENUMERADO)) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));				
			interromperProcessamento = true;			
		} else {
			
			//IMOVEIS URBANOS
			//-------------------------------------------------------------------------------------
			if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
				consultaPreviaModelEmProcessamento = processarImovelUrbano(consultaPreviaModelEmProcessamento);			
			}
			//-------------------------------------------------------------------------------------
			
			//IMOVEIS RURAIS
			//-------------------------------------------------------------------------------------
			if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
				consultaPreviaModelEmProcessamento = processarImovelRural(consultaPreviaModelEmProcessamento);			
			}
			//-------------------------------------------------------------------------------------
			
			//IMOVEIS SEM REGULARIZACAO
			//-------------------------------------------------------------------------------------
			if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.SEM_REGULARIZACAO)) {
				consultaPreviaModelEmProcessamento = processarImovelSemRegularizacao(consultaPreviaModelEmProcessamento);				
			}
			//-------------------------------------------------------------------------------------			
			
		}
		
		return consultaPreviaModelEmProcessamento; 
		
	}
	
	/**
	 * Checks the municipal inscription of an urban property, loads the property from the cadastro,
	 * then compares the address number sent in the request with the one on record. Inscription
	 * problems use reason id 152 when empty and 153 when non-numeric, too large or not found.
	 * Every address-number problem uses 99. Each rejection sets the flag, and the first failure
	 * decides the observation.
	 */
	private StmConsultaPreviaModel processarImovelUrbano(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		/**
		 * VALIDACAO NUMERO DO ENDERECO DO IMOVEL URBANO
		 * SE FOR UM VALOR NAO NUMERICO, ENTAO TERA QUE SER IGUAL "S/N", SE NAO, NAO SERA RECONHECIDO E SERA INDEFERIDO
		 * TANTO PARA O NUMERO ENVIADO PELO CONTADOR QUANTO PARA O NUMERO BUSCADO NO BANCO DE DADOS DE IMOVEIS
		 * O NUMERO ENVIADO PELO CONTADOR DEVE CORRESPONDER AO NUMERO DA BASE DE DADOS DE IMOVEIS, DESCONSIDERANDO ESPACAMENTOS
		 */
		
		String inscricaoMunicipal = TreatNull.getString(consultaPreviaModelEmProcessamento.getInscricaoNaturezaImovelEnd());
		
		// An empty inscription gets reason 152, distinct from the 153 used for every other
		// inscription problem below.
		if(inscricaoMunicipal.isEmpty()) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 152, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA));
			interromperProcessamento = true;
		} else if(!TreatNumber.ehNumerico(inscricaoMunicipal)) {
			// Only text that passes this numeric check reaches the BigInteger parse below.
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
			interromperProcessamento = true;			
		} else {
			
			//SE CASO O VALOR DO NUMERO DE INSCRICAO ENVIADO PELO XML FOR MAIOR OU IGUAL AO MAIOR VALOR DE INTEIRO, A VALIDACAO FALHARA
			BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
			// Parsing into BigInteger first lets a digit string of any length be compared without
			// overflow, and rejecting values at or above 2147483647 keeps Integer.valueOf below
			// from throwing. Example: "3000000000" compares as greater, so the request gets reason
			// 153 instead of a NumberFormatException; "2147483647" itself is also rejected because
			// equality counts.
			BigInteger valorMaximo = new BigInteger("2147483647");
			
			// BigInteger.compareTo returns 1 when greater and 0 when equal, so the two tests
			// together mean greater than or equal to the limit.
			if(valorEnviado.compareTo(valorMaximo) == 1 || 
			   valorEnviado.compareTo(valorMaximo) == 0) {
				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
				interromperProcessamento = true;				
			} else {	
				
		        //PESQUISA IMOVEL URBANO COM BASE NO NUMERO DE INSCRICAO ENVIADO NO XML
				imovelUrbanoModel = buscarImovelPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
				
				// A lookup that finds no property is treated the same as an invalid inscription,
				// with reason 153.
				if(imovelUrbanoModel == null) {
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
					interromperProcessamento = true;					
				} else {
					
					// Every comparison below parses or dereferences strings. Any exception raised
					// here is turned into a rejection whose observation appends both numbers as
					// they stand. Examples are a NumberFormatException when a part of either
					// number is not a plain integer, or a NullPointerException when either number
					// is null.
					try {
						
				        // The sent number must be numeric or, ignoring case and surrounding
				        // spaces, exactly "S/N"; " s/n " passes, while any other non-numeric text
				        // is rejected before the cadastro number is examined.
				        if(
				        		(!TreatNumber.ehNumerico(consultaPreviaModelEmProcessamento.getNumeroEnd().trim())) && 
				           	(!(consultaPreviaModelEmProcessamento.getNumeroEnd().toUpperCase().trim().equals("S/N")))){
							consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_INFORMADO));
							interromperProcessamento = true;				        	
				        } else if(!ValidacaoUtil.isNumeroEnderecoValido(imovelUrbanoModel.getNrResidencial().toUpperCase().trim())) {
				        	//SE NUMERO DO ENDERECO BUSCADO NO CADASTRO IMOBILIARIO NAO FOR VALIDO
				    		consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_CADASTRO_IMOBILIARIO));
							interromperProcessamento = true;				        	
				        } else {
				        	//COMPARA O NUMERO DO ENDERECO ENVIADO PELO XML COM O NUMERO DO ENDERECO BUSCADO NO CADASTRO IMOBILIARIO
				    		if(consultaPreviaModelEmProcessamento.getNumeroEnd().toUpperCase().trim().equals("S/N")) {
				    			// When the sent number is S/N, the cadastro number must also read
				    			// S/N after the same uppercase and trim; any number on record is a
				    			// mismatch.
				    			if(!imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModelEmProcessamento.getNumeroEnd().toUpperCase().trim())) {
				    				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
									interromperProcessamento = true;							    				
				    			}
				    		} else if(imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals("S/N")) {
				    			// Reached only when the sent number is not S/N, so this comparison
				    			// never matches and a cadastro S/N against a sent number is always
				    			// rejected.
				    			if(!imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModelEmProcessamento.getNumeroEnd().toUpperCase().trim())) {
				    				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
									interromperProcessamento = true;							    				
				    			}
				    		} else {
				    			
				    			// A cadastro value containing "/" lists alternative numbers, e.g.
				    			// "10/12" accepts a sent 10 or 12 and rejects 11. Each part is
				    			// parsed as it stands, so a part with spaces, such as "10 / 12",
				    			// throws and lands in the catch below.
				    			if(imovelUrbanoModel.getNrResidencial().contains("/")) {
				    				
				    				String[] numeros = imovelUrbanoModel.getNrResidencial().split("/");
				    				boolean encontrado = false;
				    				for(String numero : numeros) {
					    				Integer numeroCadastroImobiliario = Integer.parseInt(numero);
					    				// Parsing both sides compares values, not text, so a sent
					    				// "012" matches a recorded 12. The sent number is
					    				// re-parsed on every pass, and the loop stops at the first
					    				// match.
					    				Integer numeroInformado = Integer.parseInt(consultaPreviaModelEmProcessamento.getNumeroEnd().trim());
				    					if(numeroInformado.equals(numeroCadastroImobiliario)) {
				    						encontrado = true;
				    						break;
				    					}
				    				}
				    				if(!encontrado) {
										consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
										interromperProcessamento = true;    					
				    				}
				    				
				    				return consultaPreviaModelEmProcessamento;			    				
				    			} else if(imovelUrbanoModel.getNrResidencial().contains("-")) {
				    				
				    				// A value containing "-" is read as a range "start-end", and
				    				// only the first two parts are used. A value starting with "-"
				    				// yields an empty first part, which throws into the catch.
				    				String[] numeros = imovelUrbanoModel.getNrResidencial().split("-");
				    				Integer numeroInicial = Integer.parseInt(numeros[0]);
				    				Integer numeroFinal = Integer.parseInt(numeros[1]);
				    				Integer numeroInformado = Integer.parseInt(consultaPreviaModelEmProcessamento.getNumeroEnd().trim());
				    				
				    				// The sent number must share the parity of the range start and
				    				// lie within both ends. Example for "10-20": 14 passes both
				    				// tests, 13 fails parity, and 22 has the right parity but
				    				// exceeds 20, so both 13 and 22 are rejected.
				    				if(!(numerosInicialEInformadoSaoCompativeis(numeroInicial, numeroInformado))) {
										consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
										interromperProcessamento = true;					    					
				    				} else if(numeroInformado < numeroInicial || numeroInformado > numeroFinal) {
										consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
										interromperProcessamento = true;					    					
				    				}
				    				
				    			} else {
				    				// Neither "/" nor "-": a single number, compared as an integer
				    				// after parsing both sides.
				    				Integer numeroCadastroImobiliario = Integer.parseInt(imovelUrbanoModel.getNrResidencial());
				    				Integer numeroInformado = Integer.parseInt(consultaPreviaModelEmProcessamento.getNumeroEnd().trim());
				    				
				    				if(!numeroInformado.equals(numeroCadastroImobiliario)) {
										consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
										interromperProcessamento = true;    					
				    				}			    				
				    			}
				    			
				    		}
				    		
				        }
					} catch(Exception e) {
						// The error text is followed by the sent and recorded numbers, so the
						// observation shows exactly what could not be compared.
						consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_ERRO_VALIDACAO) + " Número do Endereço Informado:" + consultaPreviaModelEmProcessamento.getNumeroEnd() + ". Número do Endereço no Cadastro Imobiliário: " + imovelUrbanoModel.getNrResidencial() + ".");
						interromperProcessamento = true;
					}
					
				}				
				
			}
			
		}		
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * Applies the same inscription checks as the urban path, with rural messages and the same
	 * reason ids, and loads the rural property. Unlike the urban path, it compares no address
	 * number. On success imovelRuralModel holds the property whose zoning processarZoneamento will
	 * read.
	 */
	private StmConsultaPreviaModel processarImovelRural(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		String inscricaoMunicipal = TreatNull.getString(consultaPreviaModelEmProcessamento.getInscricaoNaturezaImovelEnd());
		
		if(inscricaoMunicipal.isEmpty()) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 152, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_NAO_INFORMADA));
			interromperProcessamento = true;
		} else if(!TreatNumber.ehNumerico(inscricaoMunicipal)) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
			interromperProcessamento = true;			
		} else {
			
			//SE CASO O VALOR DO NUMERO DE INSCRICAO ENVIADO PELO XML FOR MAIOR OU IGUAL AO MAIOR VALOR DE INTEIRO, A VALIDACAO FALHARA
			BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
			// Same upper bound as the urban path, keeping Integer.valueOf below from overflowing.
			BigInteger valorMaximo = new BigInteger("2147483647");
			
			if(valorEnviado.compareTo(valorMaximo) == 1 || 
			   valorEnviado.compareTo(valorMaximo) == 0) {
				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
				interromperProcessamento = true;				
			} else {	
				
		        //PESQUISA IMOVEL RURAL COM BASE NO NUMERO DE INSCRICAO ENVIADO NO XML
				imovelRuralModel = buscarImovelRuralPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
				
				if(imovelRuralModel == null) {
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 153, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
					interromperProcessamento = true;					
				}
			}
		}
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * A property without regularization is always rejected, with reason id 99.
	 */
	private StmConsultaPreviaModel processarImovelSemRegularizacao(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO));				
		interromperProcessamento = true;			
		return consultaPreviaModelEmProcessamento;
	}
	
	/**
	 * Takes the zoning from the property loaded for the request's nature and rejects the request
	 * when there is none. The conditional expressions reduce to getZoneamento(), which may be
	 * null. For a nature other than URBANA or RURAL that reached this stage, neither block runs,
	 * and zoneamentoModel keeps its initial empty model.
	 */
	private StmConsultaPreviaModel processarZoneamento(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
			
			//VALIDAR IMOVEL URBANO COM ZONEAMENTO
			if(imovelUrbanoModel != null) { 
				// A null property and a property whose zoning is null both end up as null here,
				// and both are rejected below with reason 99.
				zoneamentoModel = imovelUrbanoModel.getZoneamento() != null ? imovelUrbanoModel.getZoneamento() : null;
			} else {
				zoneamentoModel = null;
			}

			if(zoneamentoModel == null) {
				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_SEM_ZONEAMENTO));				
				interromperProcessamento = true;
			}			
			
		}
		
		if(consultaPreviaModelEmProcessamento.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
			
			//VALIDAR IMOVEL RURAL COM ZONEAMENTO
			if(imovelRuralModel != null) { 
				zoneamentoModel = imovelRuralModel.getZoneamento() != null ? imovelRuralModel.getZoneamento() : null;
			} else {
				zoneamentoModel = null;
			}	
			
			if(zoneamentoModel == null) {
				consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_SEM_ZONEAMENTO));				
				interromperProcessamento = true;
			}		
			
		}		
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * Rejects the request, with reason id 107, when any requested CNAE has no subclass attached.
	 * Codes are accumulated into a string that starts as null, so the first append yields "null"
	 * followed by the code, and the replace below strips that prefix. Example: missing codes A and
	 * B build "nullA B ", and the observation ends in "CNAE(s): A B ". With no missing codes the
	 * string stays null and the request passes, as it does for an empty CNAE collection.
	 */
	private StmConsultaPreviaModel processarCnaes(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//VALIDAR CNAE SOLICITADO
		String cnaesNaoExistentes = null;
		for(StmConsultaPreviaCnaeModel cnaeConsultaPrevia : consultaPreviaModelEmProcessamento.getCnaeCollection()) {
			// A null subclass marks the CNAE as unknown; its code is still read from getCodigoCnae
			// for the message.
			if(cnaeConsultaPrevia.getCnaeSubClasse() == null) {
				cnaesNaoExistentes = cnaesNaoExistentes + cnaeConsultaPrevia.getCodigoCnae() + " "; 
			}
		}
		
		if(cnaesNaoExistentes != null) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 107, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE) + " CNAE(s): " + cnaesNaoExistentes.replace("null", ""));				
			interromperProcessamento = true;
		}
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * For each requested CNAE, looks up how its subclass is configured in the property's zoning.
	 * It records one entry in zoneamentosCnae with the link's subclass, zoning, characteristic,
	 * outside-the-address permission and default message, plus the code and the request's
	 * at-the-address flag. Any CNAE without a link is listed and the request rejected with reason
	 * 99. Relies on processarCnaes having guaranteed a subclass on every CNAE, and on
	 * zoneamentoModel being set.
	 */
	private StmConsultaPreviaModel processarZoneamentoXCnae(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//VALIDAR CNAE SOLICITADO CONTRA ZONEAMENTO
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------
		//BUSCA OS ZONEAMENTOS CNAES POSSIVEIS COM BASE NO CNAE SOLICITADO E O ZONEAMENTO, SE ALGUM DOS CNAES SOLICITADOS TIVER UM VINCULO INVALIDO, HAVERA UM ERRO
		for(StmConsultaPreviaCnaeModel cnaeSolicitado : consultaPreviaModelEmProcessamento.getCnaeCollection()) {
			
			StmZoneamentoCnaeModel zoneamentoCnaeModel = new StmZoneamentoCnaeModel();
			// A null result means the subclass has no configuration in this zoning.
			zoneamentoCnaeModel = buscarZoneamentoPorIdSubClasseAndIdZoneamento(cnaeSolicitado.getCnaeSubClasse().getIdSubClasse(), zoneamentoModel.getIdZoneamento());
			
			RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae = new RedeSimRespostaConsultaPreviaZoneamentoCnae();
			// Each linked field stays null when the lookup found nothing, so such entries are
			// picked up by the second loop below.
			zoneamentoCnae.setSubClasse(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getSubClasse() != null ? zoneamentoCnaeModel.getSubClasse() : null : null);
			zoneamentoCnae.setZoneamento(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getZoneamento() : null : null);
			zoneamentoCnae.setTipoCaracteristica(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getTipoCaracteristica() != null ? zoneamentoCnaeModel.getTipoCaracteristica() : null : null);
			zoneamentoCnae.setCodigoCnaeSolicitado(cnaeSolicitado.getCodigoCnae());	
			zoneamentoCnae.setIsExerceNoEndereco(cnaeSolicitado.isExerceNoEndereco());
			// The permission value comes from the link's subclass and is filled only when the link
			// and its zoning exist.
			zoneamentoCnae.setIsPermiteExercerAtivForaEnd(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getSubClasse().getIsPermiteExercerAtivForaEnd() : null : null);
			// Kept per entry so processarCaracteristicasZoneamentoXCnae can gather the messages
			// for the deferral text.
			zoneamentoCnae.setMensagemPadrao(zoneamentoCnaeModel != null ? zoneamentoCnaeModel.getZoneamento() != null ? zoneamentoCnaeModel.getMensagemPadrao() : null : null);
			// Entries are added even without a link, keeping the list the same length and order as
			// the CNAE collection.
			zoneamentosCnae.add(zoneamentoCnae);
			
		}
		
		String cnaesSemConfiguracaoComZoneamento = null;
		for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
			
			// Same null-seeded accumulation as in processarCnaes; the leading "null" is stripped
			// by the replace below.
			if(zoneamentoCnae.getSubClasse() == null || zoneamentoCnae.getZoneamento() == null) {
				cnaesSemConfiguracaoComZoneamento = cnaesSemConfiguracaoComZoneamento + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
			}
			
		}
		
		//SE EXISTIR CNAE SEM MATCH COM CONFIGURACAO DE ZONEAMENTO, ENTAO A CONSULTA DEVE SER INDEFERIDA
		if(cnaesSemConfiguracaoComZoneamento != null) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_SEM_VINCULO_COM_ZONEAMENTO) + " CNAE(s): " + cnaesSemConfiguracaoComZoneamento.replace("null", ""));				
			interromperProcessamento = true;
		}
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------	
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * Rejects the request, with reason 99, when a CNAE is not exercised at the address and its
	 * subclass does not allow the activity elsewhere (NAO). Every entry has a link by now, since
	 * the previous stage rejects otherwise. Example: with one entry exercised at the address and
	 * another not exercised with NAO, only the second code is listed.
	 */
	private StmConsultaPreviaModel processarCnaesQueNaoPodemExercerAtividadeForaDoEndereco(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//VALIDAR CNAE SOLICITADO CONTRA ZONEAMENTO POR CNAES QUE NAO PODEM EXERCER ATIVIDADE FORA DO ENDERECO
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------
		//SE O CNAE SOLICITADO NAO EXERCE A ATIVIDADE NO ENDERECO E NAO PERMITE QUE A ATIVIDADE SEJA EXERCIDA FORA DO ENDERECO, ENTAO A CONSULTA DEVE SER INDEFERIDA
		String cnaesQueNaoPodemExercerAtividadeForaDoEndereco = null;
		
		for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
			// Both conditions must hold; a CNAE exercised at the address is never listed here,
			// whatever its permission.
			if(!zoneamentoCnae.getIsExerceNoEndereco() && zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.NAO)) {
				cnaesQueNaoPodemExercerAtividadeForaDoEndereco = cnaesQueNaoPodemExercerAtividadeForaDoEndereco + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
			}
		}		
		
		if(cnaesQueNaoPodemExercerAtividadeForaDoEndereco != null) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_NAO_PERMITE_ATIVIDADE_FORA_DO_ENDERECO) + " CNAE(s): " + cnaesQueNaoPodemExercerAtividadeForaDoEndereco.replace("null", ""));				
			interromperProcessamento = true;
			return consultaPreviaModelEmProcessamento;
		}		
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * A null classification passes; only ERRO leads to rejection with reason 99 and its predefined
	 * message.
	 */
	private StmConsultaPreviaModel verificarClassificacaoRisco(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//CASO A CLASSIFICACAO DE RISCO RETORNE COMO ERRO, A CONSULTA PREVIA DEVE SER INDEFERIDA COM UMA MENSAGEM PREDEFINIDA
		if(consultaPreviaModelEmProcessamento.getClassificacaoRisco() != null && consultaPreviaModelEmProcessamento.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
			consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_CLASSIFICACAO_RISCO_COM_ERRO));				
			interromperProcessamento = true;
		}
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	/**
	 * Weighs the zoning characteristic of every entry and writes the final outcome. A first pass
	 * groups entries by characteristic. An entry not exercised at the address whose subclass
	 * allows activity elsewhere counts toward direct deferral only when the whole request is a
	 * reference point; otherwise it raises its group's flag. If every entry counts, the request is
	 * deferred at once. Otherwise each raised group builds a text of its codes and adds situations
	 * to a list, and the decision below uses that list and the land-use files.
	 */
	private StmConsultaPreviaModel processarCaracteristicasZoneamentoXCnae(StmConsultaPreviaModel consultaPreviaModelEmProcessamento) {
		
		//VALIDAR CARACTERISTICA DO ZONEAMENTO DE CADA CNAE
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------
		boolean ehPontoDeReferencia = ehPontoDeReferencia();
		
		boolean temCnaePermitido = false;
		boolean temCnaeProibido = false; 
		boolean temCnaePermissivel = false; 
		boolean temCnaePermissivelCondicionante = false; 
		boolean temCnaeToleravel = false;
		
		// Counts entries that qualify for deferral regardless of their characteristic; compared
		// with the list size after the loop.
		int quantidadeCnaeParaDeferirDiretamente = 0;
		List<String> mensagensPadrao = new ArrayList<String>();		
		
		for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
			
			// Gathered from every entry with a default message, whatever its characteristic, and
			// used only in the deferral text.
			if(zoneamentoCnae.getMensagemPadrao() != null) {	
				mensagensPadrao.add(zoneamentoCnae.getMensagemPadrao());
			}
			
			//CASO O TIPO DE CARACTERISTICA SEJA "PERMITIDO"
			//-------------------------------------------------------------------------------------------------------
			if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMITIDO)) {
				// When ehPontoDeReferencia is true no entry is exercised at the address, so every
				// entry reaches the inner test and counts only if its permission is SIM.
				if(!zoneamentoCnae.getIsExerceNoEndereco()) {
					if(zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermitido = true;
					}
				} else {
					temCnaePermitido = true;
				}
			}			
			//-------------------------------------------------------------------------------------------------------
			
			//CASO O TIPO DE CARACTERISTICA SEJA "PERMISSIVEL"
			//-------------------------------------------------------------------------------------------------------
			if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL)) {
				if(!zoneamentoCnae.getIsExerceNoEndereco()) {
					if(zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermissivel = true;
					}
				} else {
					temCnaePermissivel = true;
				}
			}		 	
			//-------------------------------------------------------------------------------------------------------	
			
			//CASO O TIPO DE CARACTERISTICA SEJA "PERMISSIVEL COM CONDICIONANTE"
			//-------------------------------------------------------------------------------------------------------
			if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE)) {
				if(!zoneamentoCnae.getIsExerceNoEndereco()) {
					if(zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaePermissivelCondicionante = true;
					}
				} else {
					temCnaePermissivelCondicionante = true;
				}
			}					 			
			//-------------------------------------------------------------------------------------------------------
			
			//CASO O TIPO DE CARACTERISTICA SEJA "TOLERAVEL"
			//-------------------------------------------------------------------------------------------------------
			if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL)) {
				if(!zoneamentoCnae.getIsExerceNoEndereco()) {
					if(zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaeToleravel = true;
					}
				} else {
					temCnaeToleravel = true;
				}
			}					 			
			//-------------------------------------------------------------------------------------------------------

			//CASO O TIPO DE CARACTERISTICA SEJA "PROIBIDO"
			//-------------------------------------------------------------------------------------------------------
			if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PROIBIDO)) {
				if(!zoneamentoCnae.getIsExerceNoEndereco()) {
					if(zoneamentoCnae.getIsPermiteExercerAtivForaEnd().equals(IsPermiteExercerAtivForaEndType.SIM) && ehPontoDeReferencia) {
						quantidadeCnaeParaDeferirDiretamente = quantidadeCnaeParaDeferirDiretamente + 1;
					} else {
						temCnaeProibido = true;
					}
				} else {
					temCnaeProibido = true;
				}
			}
			//-------------------------------------------------------------------------------------------------------
			
		}
		
		//TODA A LOGICA DE DEFERIMENTO PARA PONTO DE REFERENCIA ESTA AQUI
		//--------------------------------------------------------------------------------------------
		if(quantidadeCnaeParaDeferirDiretamente == zoneamentosCnae.size()) {
			
			String mensagem = null;

			// Reached when every entry counted toward direct deferral, e.g. 3 counted out of 3
			// entries. With an empty list the comparison is 0 == 0, and the request is deferred
			// here too.
			mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.DEFERIMENTO_PONTO_REFERENCIA);
			consultaPreviaModelEmProcessamento = deferirSolicitacao(consultaPreviaModelEmProcessamento, mensagem.replace("null", "").trim());				
			interromperProcessamento = true;			
			
		} else {
			
			// Holds one situation per raised group, plus one per condition evaluated for
			// PERMISSIVEL_CONDICIONANTE entries; duplicates are kept because only membership is
			// tested later.
			List<TpRedeSimSituacaoConsultaPreviaType> situacoesDefinitivas = new ArrayList<TpRedeSimSituacaoConsultaPreviaType>();

			//--------------------------------------------------------------------------------------------
			//VALIDACAO PARA CASO EXISTA ALGUM CNAE PERMITIDO
			//--------------------------------------------------------------------------------------------			
			String cnaesPermitidos = null;
			// The listing loop selects by characteristic only, so once any PERMITIDO entry raised
			// the flag, PERMITIDO entries that counted toward direct deferral are listed here as
			// well.
			if(temCnaePermitido) { 
			
				for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
					if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMITIDO)) {
						cnaesPermitidos = cnaesPermitidos + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}
				
				// Non-null whenever the flag is set, because the flag came from at least one
				// PERMITIDO entry; the situation comes from the database mapping of characteristic
				// to situation.
				if(cnaesPermitidos != null) { 
					cnaesPermitidos = "CNAE(s) PERMITIDO(s): " + cnaesPermitidos.trim() + ". "; 
					situacoesDefinitivas.add(fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PERMITIDO));
				}
				
				// The decision below runs whatever this flag says; the flag only matters to
				// processarResposta once this method returns.
				interromperProcessamento = true;			
				
			}
			//--------------------------------------------------------------------------------------------
			
			//--------------------------------------------------------------------------------------------
			//VALIDACAO PARA CASO EXISTA ALGUM CNAE PERMISSIVEL
			//--------------------------------------------------------------------------------------------			
			String cnaesPermissiveis = null;
			if(temCnaePermissivel) { 
			
				for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
					if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL)) {
						cnaesPermissiveis = cnaesPermissiveis + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}				
				
				// Non-null whenever the flag is set, because the flag came from at least one
				// PERMISSIVEL entry.
				if(cnaesPermissiveis != null) { 
					cnaesPermissiveis = "CNAE(s) PERMISSÍVEL(eis): " + cnaesPermissiveis.trim() + ". ";
					
					//CASO EXISTA MAIS DO QUE 0 UTILIZACAO DO SOLO, ENTAO A CONSULTA PREVIA DEVE FICAR EM ANALISE ESPECIAL
					if(consultaPreviaModelEmProcessamento.getUtilizacaoSoloArquivoCollection().size() > 0) {
						// Any attached land-use file sends this group to ANALISE_ESPECIAL instead
						// of its mapped situation.
						situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
					} else {
						situacoesDefinitivas.add(fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL));
					}
				}

				interromperProcessamento = true;			
				
			}
			//--------------------------------------------------------------------------------------------
			
			//--------------------------------------------------------------------------------------------
			//VALIDACAO PARA CASO EXISTA ALGUM CNAE PERMISSIVEL COM CONDICIONANTE
			//--------------------------------------------------------------------------------------------			
			String cnaesPermissiveisCondicionantesNaoAtendidas = null;
			// Unmet conditions are listed by their messages, met ones by CNAE code; each starts
			// null and gets its label only if something was appended.
			String cnaesPermissiveisCondicionantesAtendidas = null;
			
			if(temCnaePermissivelCondicionante) { 
			
				for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
					if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE)) {
						
						// Conditions are loaded per entry from the database and each is evaluated
						// on its own, so an entry with several conditions adds one situation per
						// condition and can appear in both lists.
						List<StmZoneamentoCnaeCondicionanteModel> condicionantes = 
								buscarCondicionantesPorIdSubClasseAndIdZoneamento(zoneamentoCnae.getSubClasse().getIdSubClasse(), zoneamentoCnae.getZoneamento().getIdZoneamento());
						
						for(StmZoneamentoCnaeCondicionanteModel condicionante : condicionantes) {
							
							// The evaluator receives the request held in the field, the same
							// object being processed here.
							RedeSimRespostaConsultaPreviaCondicionanteResultado resultadoProcessamento = processarCondicionante(condicionante);		
							
							if(!resultadoProcessamento.isResultadoSatisfatorio()) {
								// Lists the evaluator's message for the unmet condition rather
								// than the CNAE code.
								cnaesPermissiveisCondicionantesNaoAtendidas = cnaesPermissiveisCondicionantesNaoAtendidas + resultadoProcessamento.getMensagemCondicionanteNaoAtendida() + " ";
								
								//SE A CONDICIONANTE NAO FOI ATENDIDA
								//CASO EXISTA MAIS DO QUE 0 UTILIZACAO DO SOLO, ENTAO A CONSULTA PREVIA DEVE FICAR EM ANALISE ESPECIAL
								if(consultaPreviaModelEmProcessamento.getUtilizacaoSoloArquivoCollection().size() > 0) {
									situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
								} else {
									// Without land-use files, the situation configured on the
									// condition's rule for failure is used, so the effect of an
									// unmet condition depends on that configuration.
									situacoesDefinitivas.add(condicionante.getRegra().getResultadoInsatisfatorio());
								}
								
							} else {
								// The code is appended once per met condition, so an entry with
								// two met conditions appears twice.
								cnaesPermissiveisCondicionantesAtendidas = cnaesPermissiveisCondicionantesAtendidas + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
								situacoesDefinitivas.add(condicionante.getRegra().getResultadoSatisfatorio());
							}
							
						}
						
					}
				}							
				
				if(cnaesPermissiveisCondicionantesNaoAtendidas != null) { 
					// Unlike the other group texts, this one ends without a period.
					cnaesPermissiveisCondicionantesNaoAtendidas = "CNAE(s) PERMISSÍVEL(eis) com CONDICIONANTE(s) NÃO atendida(s): " + cnaesPermissiveisCondicionantesNaoAtendidas.trim() + " ";
				}
				
				if(cnaesPermissiveisCondicionantesAtendidas != null) { 
					cnaesPermissiveisCondicionantesAtendidas = "CNAE(s) PERMISSÍVEL(eis) com CONDICIONANTE(s) atendidas(s): " + cnaesPermissiveisCondicionantesAtendidas.trim() + ". "; 
				}
				
				interromperProcessamento = true;			
				
			}
			//--------------------------------------------------------------------------------------------
			
			//--------------------------------------------------------------------------------------------
			//VALIDACAO PARA CASO EXISTA ALGUM CNAE TOLERAVEL
			//--------------------------------------------------------------------------------------------			
			String cnaesToleraveis = null;
			
			if(temCnaeToleravel) { 
			
				for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
					if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL)) {
						cnaesToleraveis = cnaesToleraveis + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}
				
				if(cnaesToleraveis != null) { 
					cnaesToleraveis = "CNAE(s) TOLERÁVEL(eis): " + cnaesToleraveis.trim() + ". ";
					
					//CASO EXISTA MAIS DO QUE 0 UTILIZACAO DO SOLO, ENTAO A CONSULTA PREVIA DEVE FICAR EM ANALISE ESPECIAL
					if(consultaPreviaModelEmProcessamento.getUtilizacaoSoloArquivoCollection().size() > 0) {
						// Same land-use override as for the PERMISSIVEL group.
						situacoesDefinitivas.add(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
					} else {
						situacoesDefinitivas.add(fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.TOLERAVEL));
					}
				}
				
				interromperProcessamento = true;			
				
			}
			//--------------------------------------------------------------------------------------------
			
			//--------------------------------------------------------------------------------------------
			//VALIDACAO PARA CASO EXISTA ALGUM CNAE PROIBIDO
			//--------------------------------------------------------------------------------------------			
			String cnaesProibidos = null;
			
			if(temCnaeProibido) { 
			
				for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
					if(zoneamentoCnae.getTipoCaracteristica().equals(TpCaracteristicaZoneamentoCnaeType.PROIBIDO)) {
						cnaesProibidos = cnaesProibidos + zoneamentoCnae.getCodigoCnaeSolicitado() + " ";
					}
				}	
				
				if(cnaesProibidos != null) { 
					cnaesProibidos = "CNAE(s) PROIBIDO(s): " + cnaesProibidos.trim() + ". ";
					// PROIBIDO, like PERMITIDO, takes its mapped situation with no land-use check.
					situacoesDefinitivas.add(fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType.PROIBIDO));
				}
				
				interromperProcessamento = true;			
				
			}
			//--------------------------------------------------------------------------------------------		
			
			List<String> mensagensPadraoSemRepeticao = removerMensagensDuplicadas(mensagensPadrao);	
			
			//--------------------------------------------------------------------------------------------
			//AVALIA OS RESULTADOS DE CONDICIONANTES E ATRIBUI A SITUACAO DEFINITIVA BASEADA NO RESULTADO
			//--------------------------------------------------------------------------------------------
			boolean existeSituacaoAguardando = false;
			boolean existeSituacaoDeferido = false;
			boolean existeSituacaoIndeferido = false;
			boolean existeSituacaoAnaliseEspecial = false;		
			
			// Each flag is a linear scan of the list; only presence matters, not count or order.
			existeSituacaoAguardando = existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO);
			existeSituacaoDeferido = existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
			existeSituacaoIndeferido = existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
			existeSituacaoAnaliseEspecial = existeSituacaoNaListaSituacoesDefinitivas(situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
			
			//--------------------------------------------------------------------------------------------
			//GERA A MENSAGEM PADRAO PARA OS USUARIOS
			//--------------------------------------------------------------------------------------------
			String mensagemPadrao = null;
			// Seeded with null like the code lists. Messages X and Y give "null X Y", and with
			// none the value stays null; in both cases the concatenation below prints "null" and
			// the replace strips it. Only the deferral branch uses this text.
			for(String mensagem : mensagensPadraoSemRepeticao) {
				mensagemPadrao = mensagemPadrao + " " + mensagem;
			}
			//--------------------------------------------------------------------------------------------

			if(consultaPreviaModelEmProcessamento.getUtilizacaoSoloArquivoCollection().size() > 0) {
				
				// Any land-use file wins over every situation in the list, even a prohibited CNAE,
				// and sends the request to special analysis.
				String mensagem = null;
			
				mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.ANALISE_ESPECIAL);
				// All group texts are appended in a fixed order: prohibited, permissible, unmet
				// conditions, met conditions, tolerable, permitted. A group never raised stays
				// null and prints as "null", which the replace removes. Example: with only
				// prohibited code A and message M, "M CNAE(s) PROIBIDO(s): A.
				// nullnullnullnullnull" becomes "M CNAE(s) PROIBIDO(s): A.".
				mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
				cnaesToleraveis + cnaesPermitidos;
				
				consultaPreviaModelEmProcessamento = analiseEspecialSolicitacao(consultaPreviaModelEmProcessamento, mensagem.replace("null", "").trim());
				interromperProcessamento = true;
				
			} else if(existeSituacaoIndeferido) {
				
				//PROIBIDO TEM PRECEDENCIA SOBRE TODOS, CASO SEJA VERDADEIRO, EXIBIR ESTA MENSAGEM
				if(cnaesProibidos != null) {
					
					// The first non-null text in this chain picks the message, while the
					// observation still lists every group. The chain has no final else. If the
					// INDEFERIDO situation came from a group not tested here, such as a mapped
					// PERMITIDO group or a met condition's rule, the request is left unchanged.
					String mensagem = null;

					mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PROIBIDO);
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
					cnaesToleraveis + cnaesPermitidos;
					
					// Every characteristic-based rejection uses reason id 99; only the message
					// type differs between branches.
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, mensagem.replace("null", "").trim());	
					interromperProcessamento = true;
					 
				//PERMISSIVEL COM CONDICIONANTE NAO ATENDIDA TEM PRECEDENCIA SOBRE OS DEMAIS, CASO SEJA VERDADEIRO, EXIBIR ESTA MENSAGEM
				} else if(cnaesPermissiveisCondicionantesNaoAtendidas != null) {
					
					// Reached when no CNAE is prohibited but at least one condition failed; that
					// failure may or may not be what put INDEFERIDO in the list.
					String mensagem = null;
				
					mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL_CONDICIONANTE);
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
					cnaesToleraveis + cnaesPermitidos;
					
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, mensagem.replace("null", "").trim());	
					interromperProcessamento = true;
					
				//PERMISSIVEL TEM PRECEDENCIA SOBRE TOLERAVEL, CASO SEJA VERDADEIRO, EXIBIR ESTA MENSAGEM	
				} else if(cnaesPermissiveis != null) {
					
					String mensagem = null;
				
					mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_PERMISSIVEL);
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
					cnaesToleraveis + cnaesPermitidos;
					
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, mensagem.replace("null", "").trim());	
					interromperProcessamento = true;
					
				} else if(cnaesToleraveis != null) {
					
					String mensagem = null;
				
					mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_TOLERAVEL);
					mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
					cnaesToleraveis + cnaesPermitidos;
					
					consultaPreviaModelEmProcessamento = indeferirSolicitacao(consultaPreviaModelEmProcessamento, 99, mensagem.replace("null", "").trim());
					interromperProcessamento = true;
					
				}
				
			} else if(existeSituacaoAnaliseEspecial) {
				
				String mensagem = null;
				
				// Used only when no situation is INDEFERIDO and no land-use file exists. The
				// ANALISE_ESPECIAL situation then comes from a characteristic mapping or a
				// condition rule.
				mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.ANALISE_ESPECIAL);
				mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
				cnaesToleraveis + cnaesPermitidos;
				
				consultaPreviaModelEmProcessamento = analiseEspecialSolicitacao(consultaPreviaModelEmProcessamento, mensagem.replace("null", "").trim());
				interromperProcessamento = true;				

			} else if (existeSituacaoDeferido) {
				
				String mensagem = null;

				// Deferral requires that neither INDEFERIDO nor ANALISE_ESPECIAL is in the list.
				// It is the only outcome whose observation includes the default messages of the
				// zoning links.
				mensagem = buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.DEFERIMENTO);
				mensagem = mensagem + " " + cnaesProibidos + cnaesPermissiveis + cnaesPermissiveisCondicionantesNaoAtendidas + cnaesPermissiveisCondicionantesAtendidas + 
						cnaesToleraveis + cnaesPermitidos + " " + mensagemPadrao;
					consultaPreviaModelEmProcessamento = deferirSolicitacao(consultaPreviaModelEmProcessamento, mensagem.replace("null", "").trim());				
					interromperProcessamento = true;				
				
			} else if (existeSituacaoAguardando) {
				// AGUARDANDO only ends processing; the request keeps whatever situation and
				// observation it already had, as it also does when the list contains none of the
				// four situations.
				interromperProcessamento = true;				
			}
			//--------------------------------------------------------------------------------------------		
			
		}
		//-----------------------------------------------------------------------------------------------------------------------------------------------------------
		
		return consultaPreviaModelEmProcessamento;
		
	}
	
	//VALIDAR SE SE TRATA EM UM PONTO DE REFERENCIA
	private boolean ehPontoDeReferencia() {
		
		//SE NENHUM DOS CNAES SOLICITADOS EXERCER A ATIVIDADE NO ENDERECO
		//E TODOS OS TIPOS DE UNIDADE FOREM ESCRITORIO ADMINISTRATIVO, ENTAO EH PONTO DE REFERENCIA
		boolean existeAlgumCnaeQueExerceNoEndereco = false;
		// Reads the entries built by processarZoneamentoXCnae, so this is meaningful only after
		// that stage has run.
		for(RedeSimRespostaConsultaPreviaZoneamentoCnae zoneamentoCnae : zoneamentosCnae) {
			
			if(zoneamentoCnae.getIsExerceNoEndereco()) {
				existeAlgumCnaeQueExerceNoEndereco = true;
			}
			
		}
		
		boolean existeTipoUnidadeDiferenteDeEscritorioAdministrativo = false;
		// An empty unit collection counts as a non-office unit, so such a request is never a
		// reference point.
		if(consultaPreviaModel.getTipoUnidadeCollection().isEmpty()) {
			existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
		} else {
			for(StmConsultaPreviaTipoUnidadeModel tipoUnidadeModel : consultaPreviaModel.getTipoUnidadeCollection()) {
				
				// A single unit type other than administrative office is enough; e.g. an office
				// plus any other unit type gives false.
				if(!tipoUnidadeModel.getCodigoTipoUnidade().equals(TpRedeSimTipoUnidadeType.ESCRITORIO_ADMINISTRATIVO)) {
					existeTipoUnidadeDiferenteDeEscritorioAdministrativo = true;
				}
				
			}			
		}
		
		if(!existeAlgumCnaeQueExerceNoEndereco && !existeTipoUnidadeDiferenteDeEscritorioAdministrativo) {
			return true;
		} else {
			return false;
		}
		
	}
	
	//DEIXAR A SOLICITACAO INDEFERIDA
	private StmConsultaPreviaModel indeferirSolicitacao(StmConsultaPreviaModel consultaPreviaModelEmProcessamento, Integer idMotivoIndeferimento, String observacao) {
		// Writes a rejection with the current timestamp, INDEFERIDO, the reason looked up by id
		// and the observation, replacing earlier values. A later call on the same request
		// overwrites them again. The reason lookup opens its own connection each time.
		consultaPreviaModelEmProcessamento.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModelEmProcessamento.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
		consultaPreviaModelEmProcessamento.setMotivoIndeferimento(buscarMotivoIndeferimentoPorId(idMotivoIndeferimento));
		consultaPreviaModelEmProcessamento.setObservacao(observacao);
		return consultaPreviaModelEmProcessamento;		
	}
	
	//DEIXAR A SOLICITACAO DEFERIDA
	private StmConsultaPreviaModel deferirSolicitacao(StmConsultaPreviaModel consultaPreviaModelEmProcessamento, String observacao) {
		// Unlike rejection, leaves the reason field as it was.
		consultaPreviaModelEmProcessamento.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModelEmProcessamento.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
		consultaPreviaModelEmProcessamento.setObservacao(observacao);
		return consultaPreviaModelEmProcessamento;
	}
	
	//DEIXAR A SOLICITACAO EM ANALISE ESPECIAL
	private StmConsultaPreviaModel analiseEspecialSolicitacao(StmConsultaPreviaModel consultaPreviaModelEmProcessamento, String observacao) {
		// Special analysis also leaves the reason field untouched.
		consultaPreviaModelEmProcessamento.setDataEvento(TreatDate.getAgoraTimestamp());
		consultaPreviaModelEmProcessamento.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
		consultaPreviaModelEmProcessamento.setObservacao(observacao);
		return consultaPreviaModelEmProcessamento;		
	}	
	
	/**
	 * Opens a connection for this single lookup; try-with-resources closes it even when the
	 * service throws.
	 */
	private StmRedeSimMotivoIndeferimentoModel buscarMotivoIndeferimentoPorId(Integer idMotivoIndeferimento) {
		
		try(Conexao conexao = new Conexao()) {
			
			return new MotivoIndeferimentoServicoImpl(conexao).buscarPorId(idMotivoIndeferimento);
			
		}
		
	}
	
	/**
	 * A null result means no urban property with that inscription, and the caller rejects the
	 * request in that case.
	 */
	private StmImovelUrbanoModel buscarImovelPorNrInscricao(Integer nrInscricao) {
		
		try(Conexao conexao = new Conexao()) {
			
			ImovelUrbanoServico imovelUrbanoServico = new ImovelUrbanoServico(conexao);
			return imovelUrbanoServico.pesquisarImovel(nrInscricao);
			
		}
		
	}
	
	/**
	 * Same pattern for rural properties; null means not found.
	 */
	private StmImovelRuralModel buscarImovelRuralPorNrInscricao(Integer nrInscricao) {
		
		try(Conexao conexao = new Conexao()) {
			
			ImovelRuralServico imovelRuralServico = new ImovelRuralServico(conexao);
			return imovelRuralServico.pesquisarImovel(nrInscricao);
			
		}
		
	}
	
	/**
	 * Null means the subclass has no link in that zoning.
	 */
	private StmZoneamentoCnaeModel buscarZoneamentoPorIdSubClasseAndIdZoneamento(Integer idSubClasse, Integer idZoneamento) {
		
		try(Conexao conexao = new Conexao()) {
			
			ZoneamentoCnaeServico zoneamentoCnaeServico = new ZoneamentoCnaeServico(conexao);
			return zoneamentoCnaeServico.obterZoneamentoCnaePorIdSubClasseAndIdZoneamento(idSubClasse, idZoneamento);
			
		}
		
	}
	
	private List<String> removerMensagensDuplicadas(List<String> mensagensPadrao) {
		// distinct keeps the first occurrence of each message in encounter order, e.g. [A, B, A]
		// becomes [A, B], so the deferral text follows the order of the CNAE entries.
		return mensagensPadrao.stream().distinct().collect(Collectors.toList());
	}
	
	private RedeSimRespostaConsultaPreviaCondicionanteResultado processarCondicionante(StmZoneamentoCnaeCondicionanteModel condicionante) {
		// A new evaluator per condition, given the request held in the field.
		return new RedeSimRespostaConsultaPreviaCondicionante(consultaPreviaModel, condicionante).processar();
	}
	
	private List<StmZoneamentoCnaeCondicionanteModel> buscarCondicionantesPorIdSubClasseAndIdZoneamento(Integer idSubClasse, Integer idZoneamento) {
		
		try(Conexao conexao = new Conexao()) {
			
			return new ZoneamentoCnaeCondicionanteServicoImpl(conexao).buscarPorIdSubClasseAndIdZoneamentos(idSubClasse, idZoneamento);
			
		}
		
	}
	
	/**
	 * Linear membership test; an empty list gives false.
	 */
	private boolean existeSituacaoNaListaSituacoesDefinitivas(List<TpRedeSimSituacaoConsultaPreviaType> situacoesDefinitivas, TpRedeSimSituacaoConsultaPreviaType situacaoEnviada) {
		
		for(TpRedeSimSituacaoConsultaPreviaType situacao : situacoesDefinitivas) {
			if(situacao.equals(situacaoEnviada)) {
				return true;
			}
		}
		return false;
		
	}
	
	private TpRedeSimSituacaoConsultaPreviaType fazerDeParaDeTipoCaracteristicaParaSituacaoConsultaPrevia(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
		
		try(Conexao conexao = new Conexao()) {
			
			// Maps a zoning characteristic to a consulta prévia situation through a database
			// lookup, reading the situation from the returned record.
			return new TipoCaracteristicaSituacaoConsultaPreviaServicoImpl(conexao).buscarDeTipoCaracteristicaParaSituacao(tipoCaracteristica).getSituacaoConsultaPrevia();
			
		}
			
	}
	
	/**
	 * Returns the message text stored in the database for the given type. When no record is found,
	 * it falls back to built-in texts for some types and to a generic text for all others,
	 * including the rural and address-number types this class uses. Opens its own connection for
	 * the lookup.
	 */
	private String buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType tipoMensagem) {
		
		StmRedeSimConsultaPreviaMensagemModel mensagemModel = new StmRedeSimConsultaPreviaMensagemModel();
		
		try(Conexao conexao = new Conexao()) {
			mensagemModel = new MensagemConsultaPreviaServicoImpl(conexao).buscarMensagemPorTipo(tipoMensagem);
		}
		
		String mensagem = null;
		// A record that is found takes precedence over every built-in text below.
		if(mensagemModel != null) {
			mensagem = mensagemModel.getMensagem();
		} else {
			//MENSAGENS NAO ENCONTRADAS NO BANCO DE DADOS
			if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO)) {
				mensagem = "Tipo de natureza do imóvel não informado.";
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_RURAL_INFORMADO)) {
				mensagem = "Solicitação de consulta prévia para imóvel rural não é aceita por este canal. Favor entrar em contato com sua prefeitura.";
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO)) {
				mensagem = "Solicitação de consulta prévia para imóvel sem regularização não é aceita por este canal. Favor entrar em contato com sua prefeitura.";
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA)) {
				mensagem = "Inscrição imobiliária não informada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE)) {
				mensagem = "Inscrição imobiliária não encontrada, inválida ou não identificada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_SEM_ZONEAMENTO)) {
				mensagem = "Inscrição imobiliária não possui zoneamento informado. Favor entrar em contato com sua prefeitura.";				
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE)) {
				mensagem = "Solicitação contém atividade CNAE(s) inválida(s)/inexistente(s):";							
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_SEM_VINCULO_COM_ZONEAMENTO)) {
				mensagem = "CNAE(s) solicitado(s) não possuem vínculo com zoneamento na prefeitura. Favor entrar em contato com sua prefeitura.";				
			} else if(tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_NAO_PERMITE_ATIVIDADE_FORA_DO_ENDERECO)) {
				mensagem = "CNAE(s) solicitado(s) não permite(m) que a atividade seja exercida fora do endereço:";
			} else {
				// Any type without a built-in text gets this generic text.
				mensagem = "Mensagem não catalogada. Favor entrar em contato com sua prefeitura.";				
			}
		}
		
		return mensagem;
		
	}	
	
	/**
	 * Returns true when both numbers are even or both are odd. Java's % keeps the sign, e.g. -3 %
	 * 2 is -1, still non-zero, so negative odd numbers are treated as odd. Example: 10 and 14 give
	 * true, while 10 and 13 give false.
	 */
	private boolean numerosInicialEInformadoSaoCompativeis(Integer numeroInicial, Integer numeroInformado) {
		
		//SE O NUMERO INICIAL E O INFORMADO FOREM AMBOS PARES OU AMBOS IMPARES, ENTAO SAO COMPATIVEIS, CASO NAO, NAO SAO COMPATIVEIS
		if(numeroInicial % 2 == 0 && numeroInformado % 2 == 0) {
			return true;
		} else if(numeroInicial % 2 != 0 && numeroInformado % 2 != 0) {
			return true;
		} else {
			return false;
		}
		
	}
	
}

/*
 * Classifies the risk of each CNAE (activity code) in a RedeSim request and of the request as a
 * whole. The constructor reads the RedeSim configuration once. processar then handles each CNAE in
 * one of three ways: NAO_CLASSIFICADO when classification is switched off or the company is MEI,
 * ERRO when no usable rule exists, or a risk computed from its rules. Each rule goes through
 * processarRegra, which compares one value from the request with the rule's expected value or with
 * its table of value ranges. Rule results are merged into a CNAE risk by a fixed priority, and the
 * CNAE risks are merged into the overall risk the same way.
 */
package es.calvivel.controlador.redesim.classificacaorisco;

import es.dao.Conexao;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmRedeSimCnaeRegraClassificacaoRiscoModel;
import es.model.stm.model.StmRedeSimRegraClassificacaoRiscoFaixaModel;
import es.model.stm.model.StmRedeSimRegraClassificacaoRiscoModel;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimTipoComparacaoRegraConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoRegraConsultaPreviaType;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.servico.redesim.classificacaorisco.CnaeRegraClassificaoRiscoServico;
import es.calvivel.servico.redesim.classificacaorisco.RegraClassificaoRiscoFaixaServico;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Build one instance per request, since the configuration is read in the constructor. processar
 * only reads the fields and puts everything it produces into a new DadosParaClassificacaoRisco.
 */
public class RedeSimClassificacaoRiscoAnalise {
	
	/**
	 * Request being classified. It supplies the CNAEs, the question answers, both areas, and the
	 * ponto de referência and MEI flags.
	 */
	private DadosParaClassificacaoRisco dadosParaClassificacaoRisco;
	/**
	 * Loaded once in the constructor and read only by ehParaClassificarRisco, so a configuration
	 * change after construction has no effect on this instance.
	 */
	private StmConfiguracaoRedeSimModel configuracaoRedeSimModel;
	/**
	 * Used only to read the configuration. The rule and range lookups each open their own Conexao
	 * in try-with-resources.
	 */
	private Conexao conexao;
	
	
	public RedeSimClassificacaoRiscoAnalise(Conexao conexao, DadosParaClassificacaoRisco dadosParaClassificacaoRisco) {
		this.conexao = conexao;
		this.dadosParaClassificacaoRisco = dadosParaClassificacaoRisco;
		// Must run after this.conexao is assigned, because buscarConfiguracao reads that field.
		this.configuracaoRedeSimModel = buscarConfiguracao();
	}


	/**
	 * Each input CNAE adds exactly one entry to the output list, in input order, whichever branch
	 * it takes. The overall risk is computed only after every CNAE has been handled.
	 */
	public DadosParaClassificacaoRisco processar() {
		
		/* 
		 *                                   FLUXO INICIAL 
		 * Esse método deve ser chamado para o Processamento da Classificação de Risco definido na Solicitação da RedeSim. 
		 * O resultado será montado e disponibilizado dentro do Objeto "DadosParaClassificacaoRisco" já com os campos 
		 * de retorno preenchidos.
		 */

		DadosParaClassificacaoRisco dadosParaClassificacaoRiscoAnalisado = new DadosParaClassificacaoRisco();
		// Collects the analysed CNAEs. It becomes the output's CNAE list and is also the input to
		// definirRiscoGeral.
		List<DadosParaClassificacaoRiscoCnae> dadosParaClassificacaoRiscoCnaeAnalisado = new ArrayList<>();
		
		for(DadosParaClassificacaoRiscoCnae cnae : this.dadosParaClassificacaoRisco.getCnaes()) {
			
			// Created fresh for each CNAE. It holds one entry per evaluated rule, first the direct
			// rules and then the dependent rules.
			List<DadosParaClassificacaoRiscoCnaeOrgaoInteressado> dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado = new ArrayList<>();
			
			/* 
			 * Se ehParaClassificarRisco() for false, não deve ser feita a análise de risco: mandar o CNAE como NAO_CLASSIFICADO 
			 * e com o erro nulo.
			 */
			
			if(!ehParaClassificarRisco()){
				
				// ehParaClassificarRisco does not depend on the CNAE, so when it is false every
				// CNAE takes this branch. With at least one CNAE, the overall result is then
				// NAO_CLASSIFICADO.
				DadosParaClassificacaoRiscoCnae cnaeAnalisado = new DadosParaClassificacaoRiscoCnae();
				
				cnaeAnalisado.setCodigoCnae(cnae.getCodigoCnae());
				cnaeAnalisado.setCnaeSubClasse(cnae.getCnaeSubClasse());
				cnaeAnalisado.setIsAtividadePrincipal(cnae.isAtividadePrincipal());
				cnaeAnalisado.setIsExerceNoEndereco(cnae.isExerceNoEndereco());
				cnaeAnalisado.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.NAO_CLASSIFICADO);
				// Here the list of interested bodies is null, not empty. Code that reads the
				// output must allow for both.
				cnaeAnalisado.setOrgaosInteressados(null);
				cnaeAnalisado.setErroClassificacaoRisco(null);
				
				dadosParaClassificacaoRiscoCnaeAnalisado.add(cnaeAnalisado);			
				continue;
			}	
			
			// Verificar se o CNAE possui regras validadas para consulta da RedeSim.
			List<StmRedeSimCnaeRegraClassificacaoRiscoModel> regrasCnae = buscarRegrasValidasPorIdSubClasse(cnae.getCnaeSubClasse().getIdSubClasse());
			
			// An empty list also covers a subclass whose rules were all question rules whose codes
			// are missing from the request, because buscarRegrasValidasPorIdSubClasse has already
			// filtered those out.
			if(regrasCnae.isEmpty()) {
				
				DadosParaClassificacaoRiscoCnae cnaeAnalisado = new DadosParaClassificacaoRiscoCnae();
				
				cnaeAnalisado.setCodigoCnae(cnae.getCodigoCnae());
				cnaeAnalisado.setCnaeSubClasse(cnae.getCnaeSubClasse());
				cnaeAnalisado.setIsAtividadePrincipal(cnae.isAtividadePrincipal());
				cnaeAnalisado.setIsExerceNoEndereco(cnae.isExerceNoEndereco());
				cnaeAnalisado.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
				cnaeAnalisado.setOrgaosInteressados(null);
				// Unlike the branch above, this one sets a message, so an ERRO CNAE can be told
				// apart by its erroClassificacaoRisco text.
				cnaeAnalisado.setErroClassificacaoRisco("ERRO: CNAE " + cnae.getCnaeSubClasse().getNrSubClasse() + " não possui regra(s) para classificação de risco.");
				
				dadosParaClassificacaoRiscoCnaeAnalisado.add(cnaeAnalisado);			
				continue;
			}
			
			
			// Processar as regras validadas para consulta dessa CNAE.
			List<StmRedeSimRegraClassificacaoRiscoModel> regrasDependentes = new ArrayList<>();
			
			// Rules are evaluated in the order the lookup returned them. Each rule adds one entry,
			// even when its result is ERRO.
			for(StmRedeSimCnaeRegraClassificacaoRiscoModel regraCnae : regrasCnae) {
				
				// Rule failures come back as ERRO entries rather than exceptions, so one faulty
				// rule does not stop evaluation of the others.
				RedeSimClassificacaoRiscoAnaliseResultado resultadoAnalise = processarRegra(regraCnae.getRegraClassificacaoRisco());
				
				// Adicionar no objeto para ser retornado.
				DadosParaClassificacaoRiscoCnaeOrgaoInteressado dadoOrgaoInteressado = new DadosParaClassificacaoRiscoCnaeOrgaoInteressado();
				
				// These values are copied from the rule result. regra itself is not carried into
				// the output entry.
				dadoOrgaoInteressado.setOrgaoInteressado(resultadoAnalise.getOrgaoInteressado());
				dadoOrgaoInteressado.setClassificacaoRisco(resultadoAnalise.getClassificacaoRisco());
				dadoOrgaoInteressado.setMemoriaAnalise(resultadoAnalise.getMemoriaAnalise());
				
				dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado.add(dadoOrgaoInteressado);
				
				// Verificar se a regra é dependente e colocar na fila de execução. 
				if(resultadoAnalise.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.RESULTADO_REGRA_DEPENDENTE) && regraCnae.getRegraClassificacaoRisco().getRegraClassificacaoRiscoDependente() != null) {
					// A dependent rule is queued only when the parent's result is
					// RESULTADO_REGRA_DEPENDENTE and a dependent rule is set. The parent's own
					// entry, holding that value, stays in the list.
					regrasDependentes.add(regraCnae.getRegraClassificacaoRisco().getRegraClassificacaoRiscoDependente());		
				}	
			}
			
			
			// Processar as regras dependentes.
			for(StmRedeSimRegraClassificacaoRiscoModel regraDependente : regrasDependentes) {
				
				// Dependent rules run after all direct rules of the CNAE. This loop does not look
				// for further dependents, so only one level is followed. If two rules share a
				// dependent, it is evaluated twice and adds two entries.
				RedeSimClassificacaoRiscoAnaliseResultado resultadoAnalise = processarRegra(regraDependente);
				
				// Adicionar no objeto para ser retornado.
				DadosParaClassificacaoRiscoCnaeOrgaoInteressado dadoOrgaoInteressado = new DadosParaClassificacaoRiscoCnaeOrgaoInteressado();
				
				dadoOrgaoInteressado.setOrgaoInteressado(resultadoAnalise.getOrgaoInteressado());
				dadoOrgaoInteressado.setClassificacaoRisco(resultadoAnalise.getClassificacaoRisco());
				dadoOrgaoInteressado.setMemoriaAnalise(resultadoAnalise.getMemoriaAnalise());
				
				dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado.add(dadoOrgaoInteressado);	
			}
			
			
			// Adicionar no objeto para ser retornado.
			DadosParaClassificacaoRiscoCnae cnaeAnalisado = new DadosParaClassificacaoRiscoCnae();
			
			cnaeAnalisado.setCodigoCnae(cnae.getCodigoCnae());
			cnaeAnalisado.setCnaeSubClasse(cnae.getCnaeSubClasse());
			cnaeAnalisado.setIsAtividadePrincipal(cnae.isAtividadePrincipal());
			cnaeAnalisado.setIsExerceNoEndereco(cnae.isExerceNoEndereco());
			// The CNAE risk is computed over both direct and dependent entries. A single ERRO
			// entry therefore makes the whole CNAE ERRO.
			cnaeAnalisado.setClassificacaoRisco(definirRiscoCnae(dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado));
			cnaeAnalisado.setOrgaosInteressados(dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado);
			
			dadosParaClassificacaoRiscoCnaeAnalisado.add(cnaeAnalisado);			
		}
		
		// The request's flags, areas and answers are carried over unchanged. Only the risk fields
		// and the CNAE list are new.
		dadosParaClassificacaoRiscoAnalisado.setEhPontoDeReferencia(this.dadosParaClassificacaoRisco.isEhPontoDeReferencia());
		dadosParaClassificacaoRiscoAnalisado.setAreaEstabelecimento(this.dadosParaClassificacaoRisco.getAreaEstabelecimento());
		dadosParaClassificacaoRiscoAnalisado.setAreaImovel(this.dadosParaClassificacaoRisco.getAreaImovel());
		// Computed from the CNAE results built above, including the NAO_CLASSIFICADO and ERRO
		// entries from the early branches.
		dadosParaClassificacaoRiscoAnalisado.setClassificacaoRisco(definirRiscoGeral(dadosParaClassificacaoRiscoCnaeAnalisado));
		dadosParaClassificacaoRiscoAnalisado.setPerguntasRespostas(this.dadosParaClassificacaoRisco.getPerguntasRespostas());
		dadosParaClassificacaoRiscoAnalisado.setCnaes(dadosParaClassificacaoRiscoCnaeAnalisado);
		
		return dadosParaClassificacaoRiscoAnalisado;
	}
	
	
	/**
	 * Returns a result for one rule. A ponto de referência request short-circuits to BAIXO_RISCO;
	 * otherwise the rule's tipoRegra selects the value that is compared.
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado processarRegra(StmRedeSimRegraClassificacaoRiscoModel regra) {

		// If tipoRegra matches none of the three branches below, this empty result is returned as
		// it is, with no classification set.
		RedeSimClassificacaoRiscoAnaliseResultado resultadoAnalise = new RedeSimClassificacaoRiscoAnaliseResultado();
		
		/*
		 * 		A. Contexto
		 * 
		 * A regra é analisada pelo "Tipo de Regra", avaliando um único valor (resposta a uma pergunta, área do
		 * estabelecimento ou área do imóvel) com um tipo de comparação (igual, menor, maior, menor igual, maior
		 * igual e tabela de faixas de valores). Conforme o resultado da comparação, é usado o resultado
		 * satisfatório ou insatisfatório da regra.
		 * 
		 * 		B. Prevenção de Exceções Gerais
		 * 
		 * Qualquer exceção no processamento da regra gera o resultado "ERRO" com a mensagem na memória de
		 * análise, sem interromper a análise das demais regras.
		 */
		
		try {
			
			/*
			 *	    C. Empresa é classificada como ponto de referência?
			 *	       SIM - Marcá-la como Baixo Risco.
			 *	       NÃO - Prosseguir com a verificação.
			 */
			if(this.dadosParaClassificacaoRisco.isEhPontoDeReferencia()){
				
				// Applies to every rule of every type. Nothing is compared and no range table is
				// read. The memory text here is the fixed sentence, not the one built by
				// montarMemoriaAnalise.
				resultadoAnalise.setRegra(regra);
				resultadoAnalise.setOrgaoInteressado(regra.getOrgaoInteressado());
				resultadoAnalise.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.BAIXO_RISCO);
				resultadoAnalise.setMemoriaAnalise("Caracterizado como Ponto de Referência. Definido automaticamente como Baixo Risco.");
				
			}else {
				
				// Verificar o "Tipo de Regra". 
				
				/*
				 * C. Pergunta. 
				 */
				if(regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.PERGUNTA)) {
					// The three checks are separate ifs, but tipoRegra holds a single value, so at
					// most one of them runs and replaces resultadoAnalise.
					resultadoAnalise = processarResultadoRegraTipoPergunta(regra);
				}
				
				
				/*
				 * D. Área do Estabelecimento.
				 */
				if(regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.AREA_ESTABELECIMENTO)) {
					resultadoAnalise = processarResultadoRegraTipoAreaEstabelecimento(regra);
				}
				
				
				/*
				 * E. Área do Imóvel.
				 */
				if(regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.AREA_IMOVEL)) {
					resultadoAnalise = processarResultadoRegraTipoAreaImovel(regra);
				}	
			}	
				
		}catch(Exception e) {
			// This catch also covers a null tipoRegra and failures inside the branch methods that
			// escape their own catch.
			e.printStackTrace();
			resultadoAnalise.setRegra(regra);
			resultadoAnalise.setOrgaoInteressado(regra.getOrgaoInteressado());
			resultadoAnalise.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
			// The memory holds only this message, without the rule details that
			// montarMemoriaAnalise would add.
			resultadoAnalise.setMemoriaAnalise("ERRO: Houve um erro técnico ao processar a regra Id " + regra.getIdRegraClassificacaoRisco().toString() + " - " + e.getMessage());
		}
		
		return resultadoAnalise;
	}


	/**
	 * Finds the request's answer to the rule's question and compares it. A missing list, a missing
	 * question, or a failure all become an ERRO result with a reason.
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado processarResultadoRegraTipoPergunta(StmRedeSimRegraClassificacaoRiscoModel regra) {
		
		TpRedeSimClassificacaoRiscoType resultadoApurado = null;
		String motivoErroResultadoApurado = null;
		
		try {
			
			// C.1. Pegar a lista de Perguntas e Respostas da solicitação.
			// C.2. Laço a solicitação até encontrar a pergunta definida na Regra.
			// C.3. Capturar a descrição de resposta encontrada para a pergunta da Regra.
			if(this.dadosParaClassificacaoRisco.getPerguntasRespostas() != null) {
				for(DadosParaClassificacaoRiscoPerguntaResposta perguntaResposta : this.dadosParaClassificacaoRisco.getPerguntasRespostas()) {	
					// Codes are compared after trimming both sides, and the comparison is
					// case-sensitive. A null code throws, and the catch below turns that into an
					// ERRO result.
					if(perguntaResposta.getCodigo().trim().equals(regra.getPergunta().getCodigo().trim())) {
						
						// C.4. Definir o resultado (Satisfatório ou Insatisfatório) e o resultado esperado.
						resultadoApurado = definirResultadoRegra(regra, perguntaResposta.getDescricaoResposta().trim(), true);
						
						if(resultadoApurado.equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
							motivoErroResultadoApurado = "ERRO: Não foi possível determinar o resultado ao processar a pergunta " + regra.getPergunta().getCodigo().trim() + " na regra Id" + regra.getIdRegraClassificacaoRisco().toString();
							// A matching entry whose comparison gives ERRO does not end the
							// search. A later entry with the same code can still produce the
							// result.
							continue;
						}else {
							// C.5. Adicionar o resultado na lista para depois definir o risco da CNAE.
							return criarResultadoAnalise(regra, resultadoApurado, perguntaResposta.getDescricaoResposta());
						}		
					}				
				}
				// Reached when no entry matched, or when every matching entry gave ERRO.
				motivoErroResultadoApurado = "ERRO: Pergunta código " + regra.getPergunta().getCodigo().trim() + " não consta na solicitação recebida da RedeSim";
			}else {
				motivoErroResultadoApurado = "ERRO: Solicitação recebida não possui perguntas e respostas nos objetos PerguntaClassificacaoRisco e Questionário";
			}

			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
			
		}catch(Exception e) {
			e.printStackTrace();
			// A non-numeric answer under a numeric comparison ends here, through the
			// NumberFormatException thrown by converterStringParaBigDecimal.
			motivoErroResultadoApurado = "ERRO: Houve um erro técnico ao processar a pergunta " + regra.getPergunta().getCodigo() + " na regra Id " + regra.getIdRegraClassificacaoRisco().toString() + " - " + e.getMessage();
			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
		}
	}

	
	/**
	 * Compares the request's establishment area with the rule. The area is a string, so it is
	 * parsed as a number by every comparison type, including IGUAL.
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado processarResultadoRegraTipoAreaEstabelecimento(StmRedeSimRegraClassificacaoRiscoModel regra) {
		
		TpRedeSimClassificacaoRiscoType resultadoApurado = null;
		String motivoErroResultadoApurado = null;
		
		try {
			
			if(this.dadosParaClassificacaoRisco.getAreaEstabelecimento() != null) {
				
				// Definir o resultado (Satisfatório ou Insatisfatório) e o resultado esperado.
				resultadoApurado = definirResultadoRegra(regra, this.dadosParaClassificacaoRisco.getAreaEstabelecimento().trim(), false);
				
				if(resultadoApurado.equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
					motivoErroResultadoApurado = "ERRO: Não foi possível determinar o resultado ao processar a área do estabelecimento na regra Id" + regra.getIdRegraClassificacaoRisco().toString();				
				}else {
					// The trimmed area is stored in the analysis memory as the informed value.
					return criarResultadoAnalise(regra, resultadoApurado, this.dadosParaClassificacaoRisco.getAreaEstabelecimento().trim());
				}
			}else {
				// A null area gives an ERRO result with this reason; no exception is involved.
				motivoErroResultadoApurado = "ERRO: Solicitação recebida não possui área de estabelecimento informada";
			}

			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
			
		}catch(Exception e) {
			e.printStackTrace();
			motivoErroResultadoApurado = "ERRO: Houve um erro técnico ao processar a área do estabelecimento na regra Id " + regra.getIdRegraClassificacaoRisco().toString() + " - " + e.getMessage();
			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
		}
	}
	
	
	/**
	 * Same flow as the establishment-area method, but it reads getAreaImovel.
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado processarResultadoRegraTipoAreaImovel(StmRedeSimRegraClassificacaoRiscoModel regra) {
		
		TpRedeSimClassificacaoRiscoType resultadoApurado = null;
		String motivoErroResultadoApurado = null;
		
		try {
			
			if(this.dadosParaClassificacaoRisco.getAreaImovel() != null) {
				
				// Definir o resultado (Satisfatório ou Insatisfatório) e o resultado esperado.
				resultadoApurado = definirResultadoRegra(regra, this.dadosParaClassificacaoRisco.getAreaImovel().trim(), false);
				
				if(resultadoApurado.equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
					motivoErroResultadoApurado = "ERRO: Não foi possível determinar o resultado ao processar a área do imóvel na regra Id" + regra.getIdRegraClassificacaoRisco().toString();				
				}else {
					return criarResultadoAnalise(regra, resultadoApurado, this.dadosParaClassificacaoRisco.getAreaImovel().trim());
				}
			}else {
				motivoErroResultadoApurado = "ERRO: Solicitação recebida não possui área do imóvel informada";
			}
			
			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
			
		}catch(Exception e) {
			e.printStackTrace();
			motivoErroResultadoApurado = "ERRO: Houve um erro técnico ao processar a área do imóvel na regra Id " + regra.getIdRegraClassificacaoRisco().toString() + " - " + e.getMessage();
			return criarResultadoAnaliseErro(regra, motivoErroResultadoApurado);
		}
	}
	
		
	/**
	 * Every comparison branch returns. Only an unknown comparison type, or a range table with no
	 * matching range, falls through to ERRO. For example, expected "50" with informed "45,5" under
	 * MENOR gives 45.5 < 50, so getResultadoSatisfatorio is returned.
	 */
	private TpRedeSimClassificacaoRiscoType definirResultadoRegra(StmRedeSimRegraClassificacaoRiscoModel regra, 
                                                                  String valorInformado,
                                                                  boolean usarEqualsNoTipoComparacaoIgual) {
		
		// D.1. Igual.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.IGUAL)) {
			
			// Text equality is used only for question rules. The expected value is trimmed here,
			// and the informed value was already trimmed by the caller.
			if(usarEqualsNoTipoComparacaoIgual) {
				if(valorInformado.equals(regra.getValorEsperado().trim())) {
					return regra.getResultadoSatisfatorio();
				}else {
					return regra.getResultadoInsatisfatorio();
				}	
			}else {
				
				// Converter os valores para BigDecimal e realizar a comparação.
				BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
				BigDecimal valorEsperadoBigDecimal = converterStringParaBigDecimal(regra.getValorEsperado().trim());
				
				// compareTo ignores scale, unlike BigDecimal.equals, so 100.0 and 100 compare as 0
				// and count as equal.
				if(valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == 0) {
					return regra.getResultadoSatisfatorio();
				}else {
					return regra.getResultadoInsatisfatorio();
				}	
			}
		}	
		
		// D.2. Menor.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MENOR)) {
			
			// Converter os valores para BigDecimal e realizar a comparação.
			BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
			BigDecimal valorEsperadoBigDecimal = converterStringParaBigDecimal(regra.getValorEsperado().trim());
			
			// BigDecimal.compareTo returns exactly -1, 0 or 1, so comparing with -1 here means
			// "strictly less than".
			if(valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == -1) {
				return regra.getResultadoSatisfatorio();
			}else {
				return regra.getResultadoInsatisfatorio();
			}	
		}
		
		
		// D.3. Maior.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MAIOR)) {
			
			// Converter os valores para BigDecimal e realizar a comparação.
			BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
			BigDecimal valorEsperadoBigDecimal = converterStringParaBigDecimal(regra.getValorEsperado().trim());
			
			// The comparison is strict: an informed value equal to the expected value gets the
			// unsatisfactory result.
			if(valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == 1) {
				return regra.getResultadoSatisfatorio();
			}else {
				return regra.getResultadoInsatisfatorio();
			}	
		}
		
		
		// D.4. Menor ou Igual.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MENOR_OU_IGUAL)) {
			
			// Converter os valores para BigDecimal e realizar a comparação.
			BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
			BigDecimal valorEsperadoBigDecimal = converterStringParaBigDecimal(regra.getValorEsperado().trim());
			
			// Includes the boundary: "50,00" against "50" compares as 0, so it is satisfactory.
			if(valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == -1 || valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == 0) {
				return regra.getResultadoSatisfatorio();
			}else {
				return regra.getResultadoInsatisfatorio();
			}	
		}
		
		
		// D.5. Maior ou Igual.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MAIOR_OU_IGUAL)) {
			
			// Converter os valores para BigDecimal e realizar a comparação.
			BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
			BigDecimal valorEsperadoBigDecimal = converterStringParaBigDecimal(regra.getValorEsperado().trim());
			
			// Includes the boundary: a value equal to the expected value is satisfactory.
			if(valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == 1 || valorInformadoBigDecimal.compareTo(valorEsperadoBigDecimal) == 0 ) {
				return regra.getResultadoSatisfatorio();
			}else {
				return regra.getResultadoInsatisfatorio();
			}	
		}
		
		
		// D.6. Tabela de Faixas de Valores.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.TABELA_FAIXA_VALORES)) {
			
			// D.6.1. - Encontrar o Resultado de acordo com as faixas de valores da Regra.
			
			List<StmRedeSimRegraClassificacaoRiscoFaixaModel> faixas = buscarFaixasValoresPorIdRegraClassificacaoRisco(regra.getIdRegraClassificacaoRisco());
			
			// Percorrer as faixas a procura do resultado.
			for(StmRedeSimRegraClassificacaoRiscoFaixaModel faixa : faixas) {
				// Parsed again for each range. A non-numeric value throws on the first range, and
				// the caller's catch turns that into ERRO.
				BigDecimal valorInformadoBigDecimal = converterStringParaBigDecimal(valorInformado);
				BigDecimal valorFaixaInicial = new BigDecimal(faixa.getValorInicial().toString());
				BigDecimal valorFaixaFinal = new BigDecimal(faixa.getValorFinal().toString());
				// Both ends of a range are inclusive, and the first matching range in list order
				// wins. With ranges 0–50 and 50–100, the value 50 gets the first range's result.
				if(valorInformadoBigDecimal.compareTo(valorFaixaInicial) >= 0 && valorInformadoBigDecimal.compareTo(valorFaixaFinal) <= 0) {
					return faixa.getResultado();
				}
			}			
		}
		// Also returned for an empty range list. The callers then build their "could not
		// determine" reason.
		return TpRedeSimClassificacaoRiscoType.ERRO;
	}
	
	
	/**
	 * Only commas are replaced. "1234,12" becomes 1234.12, but "1.234,56" becomes "1.234.56",
	 * which BigDecimal rejects with NumberFormatException; the callers turn that into ERRO.
	 */
	private BigDecimal converterStringParaBigDecimal(String valor) {
		
		/*
		 * Vamos utilizar o Padrão Brasileiro onde os decimais são separados por vírgula "1234,12".
		 * 
		 * Porém a classe BigDecimal não possui um padrão e então iremos tratar a vírgula, transformando
		 * em "ponto" sempre que for enviado um valor com vírgula.
		 */
		
		valor = valor.replace(",", ".");
		
		return new BigDecimal(valor);
	}
	
	
	private List<StmRedeSimRegraClassificacaoRiscoFaixaModel> buscarFaixasValoresPorIdRegraClassificacaoRisco(Integer idRegraClassificacaoRisco) {
		// Opens and closes its own Conexao instead of using the field. The list it returns is used
		// after the connection has closed.
		try(Conexao conexao = new Conexao()) {
			RegraClassificaoRiscoFaixaServico regraClassificaoRiscoFaixaServico = new RegraClassificaoRiscoFaixaServico(conexao);
			return regraClassificaoRiscoFaixaServico.obterFaixasValoresPorIdRegraClassificacaoRisco(idRegraClassificacaoRisco);
		} 
	}


	/*
	 * Método Auxiliar. 
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado criarResultadoAnalise(StmRedeSimRegraClassificacaoRiscoModel regra, TpRedeSimClassificacaoRiscoType resultado, String valorInformado) {
		
		// The question path passes the untrimmed answer, while the area paths pass trimmed values,
		// so stored memory text can keep surrounding spaces.
		RedeSimClassificacaoRiscoAnaliseResultado resultadoAnalise = new RedeSimClassificacaoRiscoAnaliseResultado();		
		resultadoAnalise.setRegra(regra);
		resultadoAnalise.setOrgaoInteressado(regra.getOrgaoInteressado());
		resultadoAnalise.setClassificacaoRisco(resultado);
		resultadoAnalise.setMemoriaAnalise(montarMemoriaAnalise(regra, resultado, valorInformado, null));
		
		return resultadoAnalise;
	}


	/*
	 * Método Auxiliar. 
	 */
	private RedeSimClassificacaoRiscoAnaliseResultado criarResultadoAnaliseErro(StmRedeSimRegraClassificacaoRiscoModel regra, String motivoErroResultadoApurado) {
		
		RedeSimClassificacaoRiscoAnaliseResultado resultadoAnalise = new RedeSimClassificacaoRiscoAnaliseResultado();		
		resultadoAnalise.setRegra(regra);
		resultadoAnalise.setOrgaoInteressado(regra.getOrgaoInteressado());
		resultadoAnalise.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
		// With a null informed value, the memory shows "Não determinado" and then the reason.
		resultadoAnalise.setMemoriaAnalise(montarMemoriaAnalise(regra, TpRedeSimClassificacaoRiscoType.ERRO, null, motivoErroResultadoApurado));
		
		return resultadoAnalise;
	}
	
	
	private String montarMemoriaAnalise(StmRedeSimRegraClassificacaoRiscoModel regra, TpRedeSimClassificacaoRiscoType resultado, String valorInformado, String motivoErroResultadoApurado) {
		
		StringBuilder memoria = new StringBuilder();
		// The memory text is built in a fixed order: rule id, interested body, rule type, question
		// (for question rules), comparison type, informed value, rule parameters, result and error
		// reason. It dereferences the body, the types and the id, so a rule missing any of these
		// throws here.
		memoria.append("ID da Regra: " + regra.getIdRegraClassificacaoRisco().toString() + ". ");
		memoria.append("Órgão Interessado: " + regra.getOrgaoInteressado().getDescription() + ". ");
		memoria.append("Tipo de Regra: " + regra.getTipoRegra().getDescription() + ". ");
		
		if(regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.PERGUNTA)) {
			memoria.append("Pergunta: " + regra.getPergunta().getCodigo() + ". ");
		}
		
		memoria.append("Tipo de Comparação: " + regra.getTipoComparacao().getDescription() + ". ");
		memoria.append("Valor Informado: " + (valorInformado == null ? "Não determinado" : valorInformado) + ". ");
		
		// For range rules, each range replaces the single expected value and the
		// satisfactory/unsatisfactory results.
		if(regra.getTipoComparacao().equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.TABELA_FAIXA_VALORES)) {
			List<StmRedeSimRegraClassificacaoRiscoFaixaModel> faixas = buscarFaixasValoresPorIdRegraClassificacaoRisco(regra.getIdRegraClassificacaoRisco());
			for(StmRedeSimRegraClassificacaoRiscoFaixaModel faixa : faixas) {
				// The ranges are formatted with two decimals and the grouping separators of the
				// JVM's default locale. For example, 1500 prints as "1,500.00" under an English
				// locale.
				memoria.append("Faixa " + faixa.getOrdem().toString() + ": De " + new DecimalFormat("#,###,##0.00").format(faixa.getValorInicial()) + " a " + new DecimalFormat("#,###,##0.00").format(faixa.getValorFinal()) + " - " + faixa.getResultado().getDescription() + ". ");
			}
		}else {
			// The expected value is shown untrimmed, as stored on the rule.
			memoria.append("Valor Esperado: " + regra.getValorEsperado() + ". ");
			memoria.append("Resultado Satisfatório: " + regra.getResultadoSatisfatorio().getDescription() + ". ");
			memoria.append("Resultado Insatisfatório: " + regra.getResultadoInsatisfatorio().getDescription() + ". ");
		}
		
		memoria.append("Resultado Apurado: " + resultado.getDescription() + ". ");
		
		// Present only on error results built by criarResultadoAnaliseErro.
		if(motivoErroResultadoApurado != null) {
			memoria.append("Motivo do Erro: " + motivoErroResultadoApurado + ". ");
		}
		
		return memoria.toString();
	}
	
	
	/**
	 * Reduces the rule results to one CNAE risk by priority. For example, BAIXO_RISCO, ALTO_RISCO
	 * and NAO_CLASSIFICADO give ALTO_RISCO, and any ERRO gives ERRO.
	 */
	private TpRedeSimClassificacaoRiscoType definirRiscoCnae(List<DadosParaClassificacaoRiscoCnaeOrgaoInteressado> dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado) {
		
		/*
		 * Prioridade do resultado: Erro, Alto, Médio, Baixo e Não Classificado.
		 */
		
		boolean temRiscoAlto = false;
		boolean temRiscoMedio = false;
		boolean temRiscoBaixo = false;
		boolean temRiscoNaoClassificado = false;
		boolean temErro = false;
		
		// RESULTADO_REGRA_DEPENDENTE sets no flag, so it influences the outcome only when it is
		// the only kind of result present.
		for(DadosParaClassificacaoRiscoCnaeOrgaoInteressado cnaeOrgaoInteressado : dadosParaClassificacaoRiscoCnaeOrgaoInteressadoAnalisado) {
			if(cnaeOrgaoInteressado.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ALTO_RISCO)) {
				temRiscoAlto = true;
			}
			if(cnaeOrgaoInteressado.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.MEDIO_RISCO)) {
				temRiscoMedio = true;
			}
			if(cnaeOrgaoInteressado.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.BAIXO_RISCO)) {
				temRiscoBaixo = true;
			}
			if(cnaeOrgaoInteressado.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.NAO_CLASSIFICADO)) {
				temRiscoNaoClassificado = true;
			}
			if(cnaeOrgaoInteressado.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
				temErro = true;
			}
		}	
		
		if(temErro) {
			return TpRedeSimClassificacaoRiscoType.ERRO;
		}else if(temRiscoAlto) {
			return TpRedeSimClassificacaoRiscoType.ALTO_RISCO;
		}else if(temRiscoMedio) {
			return TpRedeSimClassificacaoRiscoType.MEDIO_RISCO;
		}else if(temRiscoBaixo) {
			return TpRedeSimClassificacaoRiscoType.BAIXO_RISCO;
		}else if(temRiscoNaoClassificado) {
			return TpRedeSimClassificacaoRiscoType.NAO_CLASSIFICADO;
		}else {
			// Reached for an empty list, or when every entry is RESULTADO_REGRA_DEPENDENTE, so
			// such a CNAE is reported as ERRO.
			return TpRedeSimClassificacaoRiscoType.ERRO;
		}
	}

	
	/**
	 * Reduces the CNAE risks to the overall request risk with the same priority. One ERRO CNAE
	 * makes the whole request ERRO.
	 */
	private TpRedeSimClassificacaoRiscoType definirRiscoGeral(List<DadosParaClassificacaoRiscoCnae> dadosParaClassificacaoRiscoCnaeAnalisado) {
		
		/*
		 * Prioridade do resultado: Erro, Alto, Médio, Baixo e Não Classificado.
		 */
		
		boolean temRiscoAlto = false;
		boolean temRiscoMedio = false;
		boolean temRiscoBaixo = false;
		boolean temRiscoNaoClassificado = false;
	    boolean temErro = false;
		
		for(DadosParaClassificacaoRiscoCnae cnae : dadosParaClassificacaoRiscoCnaeAnalisado) {
			if(cnae.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ALTO_RISCO)) {
				temRiscoAlto = true;
			}
			if(cnae.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.MEDIO_RISCO)) {
				temRiscoMedio = true;
			}
			if(cnae.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.BAIXO_RISCO)) {
				temRiscoBaixo = true;
			}
			if(cnae.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.NAO_CLASSIFICADO)) {
				temRiscoNaoClassificado = true;
			}
			if(cnae.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
				temErro = true;
			}
		}	
		
		if(temErro) {
			return TpRedeSimClassificacaoRiscoType.ERRO;
		}else if(temRiscoAlto) {
			return TpRedeSimClassificacaoRiscoType.ALTO_RISCO;
		}else if(temRiscoMedio) {
			return TpRedeSimClassificacaoRiscoType.MEDIO_RISCO;
		}else if(temRiscoBaixo) {
			return TpRedeSimClassificacaoRiscoType.BAIXO_RISCO;
		}else if(temRiscoNaoClassificado) {
			return TpRedeSimClassificacaoRiscoType.NAO_CLASSIFICADO;
		}else {
			// Reached for an empty CNAE list.
			return TpRedeSimClassificacaoRiscoType.ERRO;
		}
	}
	
	
	/**
	 * Loads the subclass's rules and keeps every rule without a question, plus each question rule
	 * whose code appears in the request.
	 */
	private List<StmRedeSimCnaeRegraClassificacaoRiscoModel> buscarRegrasValidasPorIdSubClasse(Integer idSubClasse) {
		
		try(Conexao conexao = new Conexao()) {
			
			List<StmRedeSimCnaeRegraClassificacaoRiscoModel> regrasCnae = new ArrayList<>();
			List<StmRedeSimCnaeRegraClassificacaoRiscoModel> regrasCnaeValidas = new ArrayList<>();
			
			// REMOVER AS REGRAS QUE NÃO POSSUEM O(S) CÓDIGO(S) DA(S) PERGUNTA(S) INFORMADO(S) NA SOLICITAÇÃO
			
			CnaeRegraClassificaoRiscoServico cnaeRegraClassificaoRiscoServico = new CnaeRegraClassificaoRiscoServico(conexao);
			// The rules come from a new connection opened by the try above and closed when it
			// ends.
			regrasCnae = cnaeRegraClassificaoRiscoServico.obterRegrasPorIdSubClasse(idSubClasse);
			
			if(!regrasCnae.isEmpty()) {			
				
				// Collects the question codes used by the rules; rules without a question add
				// nothing. Duplicate codes are harmless because the list is only used for
				// membership tests.
				List<String> listaCodigoPerguntaRegra = new ArrayList<>();		
				for(StmRedeSimCnaeRegraClassificacaoRiscoModel regra : regrasCnae) {
					if(regra.getRegraClassificacaoRisco().getPergunta() != null) {
					  listaCodigoPerguntaRegra.add(regra.getRegraClassificacaoRisco().getPergunta().getCodigo());
					}
				}
				
				List<String> listaCodigoPerguntaSolicitacao = new ArrayList<>();		
				// With no answers in the request, this list stays empty and every question rule is
				// removed.
				if(this.dadosParaClassificacaoRisco.getPerguntasRespostas() != null) {
					for(DadosParaClassificacaoRiscoPerguntaResposta perguntaResposta : this.dadosParaClassificacaoRisco.getPerguntasRespostas()) {
						listaCodigoPerguntaSolicitacao.add(perguntaResposta.getCodigo());
					}
				}
				
				// Gerar a lista de regras que não existem nas perguntas da solicitação para serem removidas da análise de risco.
				List<String> listaCodigoPerguntaParaRemocao = new ArrayList<>();
				for(String codigoPerguntaRegra : listaCodigoPerguntaRegra) {
					// Exact, untrimmed comparison. A code that differs only by spaces is removed
					// here, even though processarResultadoRegraTipoPergunta would have matched it
					// after trimming.
					if(!listaCodigoPerguntaSolicitacao.contains(codigoPerguntaRegra)) {
						listaCodigoPerguntaParaRemocao.add(codigoPerguntaRegra);
					}
				}
						
				// Atualizar a lista de regras válidas.
				for(StmRedeSimCnaeRegraClassificacaoRiscoModel regraCnae : regrasCnae) {
					// Rules without a question (area rules) are always kept.
					if(regraCnae.getRegraClassificacaoRisco().getPergunta() == null) {
						regrasCnaeValidas.add(regraCnae);
					}else {
						boolean adicionar = true;
						for(String codigoPerguntaParaRemocao : listaCodigoPerguntaParaRemocao) {
							// The loop keeps checking after a match. The result only depends on
							// whether any code matched.
							if(regraCnae.getRegraClassificacaoRisco().getPergunta().getCodigo().equals(codigoPerguntaParaRemocao)) {
								adicionar = false;
							}
						}
						if(adicionar) {
							regrasCnaeValidas.add(regraCnae);
						}		
					}
				}
						
				return regrasCnaeValidas;
			}else {
				// Returns the lookup's own empty list, which processar reports as ERRO for the
				// CNAE.
				return regrasCnae;
			}
		} 
	}

	
    private StmConfiguracaoRedeSimModel buscarConfiguracao(){
    	// Uses the connection passed to the constructor. It is called only from the constructor,
    	// so the configuration is read once per instance.
    	RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
    	return servico.buscarConfiguracaoRedeSim();
    }


	private boolean ehParaClassificarRisco() {
		// Classifica o risco somente com a classificação ativada na configuração e quando a empresa não é MEI.
		if(this.configuracaoRedeSimModel.isAtivarClassificacaoRisco() && !this.dadosParaClassificacaoRisco.isEhMei()) {
			return true;
		}else {
			return false;
		}
	}

}

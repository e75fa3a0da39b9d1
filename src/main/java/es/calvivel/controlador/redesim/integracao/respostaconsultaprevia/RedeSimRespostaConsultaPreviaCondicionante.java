package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.model.stm.model.StmConsultaPreviaClassificacaoRiscoPerguntaModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaQuestionarioModel;
import es.model.stm.model.StmRedeSimRegraConsultaPreviaModel;
import es.model.stm.model.StmZoneamentoCnaeCondicionanteModel;
import es.model.stm.types.TpRedeSimTipoComparacaoRegraConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoRegraConsultaPreviaType;

import java.math.BigDecimal;

/**
 * Checks one condition the zoning sets on a CNAE against the request. The condition's rule names
 * the value it reads (the answer to a question, the area of the establishment or of the property),
 * how it compares it and with what value. A value the request does not carry, or one that cannot be
 * compared, does not meet the condition.
 */
public class RedeSimRespostaConsultaPreviaCondicionante {

    private final StmConsultaPreviaModel consultaPreviaModel;
    private final StmZoneamentoCnaeCondicionanteModel condicionante;

    public RedeSimRespostaConsultaPreviaCondicionante(StmConsultaPreviaModel consultaPreviaModel, StmZoneamentoCnaeCondicionanteModel condicionante) {
        this.consultaPreviaModel = consultaPreviaModel;
        this.condicionante = condicionante;
    }

    public RedeSimRespostaConsultaPreviaCondicionanteResultado processar() {
        StmRedeSimRegraConsultaPreviaModel regra = this.condicionante.getRegra();
        String valorInformado = this.obterValorInformado(regra);

        boolean satisfatorio;
        try {
            satisfatorio = valorInformado != null && this.compararValor(regra, valorInformado);
        } catch (NumberFormatException e) {
            satisfatorio = false;
        }

        String identificacao = this.condicionante.getSubClasse().getCodigo() + " (" + this.condicionante.getDescricao() + ")";
        RedeSimRespostaConsultaPreviaCondicionanteResultado resultado = new RedeSimRespostaConsultaPreviaCondicionanteResultado();
        resultado.setResultadoSatisfatorio(satisfatorio);
        if (satisfatorio) {
            resultado.setMensagemCondicionanteAtendida(identificacao);
        } else {
            resultado.setMensagemCondicionanteNaoAtendida(identificacao);
        }
        return resultado;
    }

    /**
     * A question is looked up first in the questionnaire, then in the risk questions; its answer is
     * trimmed. Returns null when the request does not carry the value.
     */
    private String obterValorInformado(StmRedeSimRegraConsultaPreviaModel regra) {
        if (regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.AREA_ESTABELECIMENTO)) {
            return this.consultaPreviaModel.getAreaEstabelecimento();
        }
        if (regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.AREA_IMOVEL)) {
            return this.consultaPreviaModel.getAreaImovel();
        }
        String codigoPergunta = regra.getPergunta().getCodigo().trim();
        for (StmConsultaPreviaQuestionarioModel pergunta : this.consultaPreviaModel.getQuestionarioCollection()) {
            if (pergunta.getCodigoPergunta() != null && pergunta.getCodigoPergunta().toString().trim().equals(codigoPergunta)) {
                return pergunta.getDescricaoResposta() != null ? pergunta.getDescricaoResposta().trim() : null;
            }
        }
        for (StmConsultaPreviaClassificacaoRiscoPerguntaModel pergunta : this.consultaPreviaModel.getClassificacaoRiscoPerguntaCollection()) {
            if (pergunta.getCodigoIdentificadorPergunta() != null && pergunta.getCodigoIdentificadorPergunta().trim().equals(codigoPergunta)) {
                return pergunta.getDescricaoResposta() != null ? pergunta.getDescricaoResposta().trim() : null;
            }
        }
        return null;
    }

    /**
     * The informed value is on the left: MENOR means informed < expected. An answer to a question
     * compared with IGUAL is compared as text; every other comparison is numeric.
     */
    private boolean compararValor(StmRedeSimRegraConsultaPreviaModel regra, String valorInformado) {
        TpRedeSimTipoComparacaoRegraConsultaPreviaType tipoComparacao = regra.getTipoComparacao();
        if (tipoComparacao.equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.IGUAL)
                && regra.getTipoRegra().equals(TpRedeSimTipoRegraConsultaPreviaType.PERGUNTA)) {
            return valorInformado.equals(regra.getValorEsperado().trim());
        }
        int comparacao = this.converterParaNumero(valorInformado).compareTo(this.converterParaNumero(regra.getValorEsperado()));
        if (tipoComparacao.equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.IGUAL)) {
            return comparacao == 0;
        } else if (tipoComparacao.equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MENOR)) {
            return comparacao < 0;
        } else if (tipoComparacao.equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MAIOR)) {
            return comparacao > 0;
        } else if (tipoComparacao.equals(TpRedeSimTipoComparacaoRegraConsultaPreviaType.MENOR_OU_IGUAL)) {
            return comparacao <= 0;
        } else {
            return comparacao >= 0;
        }
    }

    /**
     * Reads "1.234,5" and "1234.5" alike.
     */
    private BigDecimal converterParaNumero(String valor) {
        String texto = valor.trim();
        if (texto.contains(",")) {
            texto = texto.replace(".", "").replace(",", ".");
        }
        return new BigDecimal(texto);
    }
}

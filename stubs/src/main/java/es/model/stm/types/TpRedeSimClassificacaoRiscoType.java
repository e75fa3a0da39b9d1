// Stands in for the maker's library class es.model.stm.types.TpRedeSimClassificacaoRiscoType.
package es.model.stm.types;

import es.brucutu.front.OpcaoParaSelect;
import es.model.ConversorPorValor;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Converter;

public enum TpRedeSimClassificacaoRiscoType {
    NAO_CLASSIFICADO(0, "Não classificado"),
    BAIXO_RISCO(1, "Baixo risco"),
    MEDIO_RISCO(2, "Médio risco"),
    ALTO_RISCO(3, "Alto risco"),
    RESULTADO_REGRA_DEPENDENTE(4, "Resultado de regra dependente"),
    ERRO(9, "Erro");

    private final Integer value;
    private final String description;

    TpRedeSimClassificacaoRiscoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimClassificacaoRiscoType getType(Integer value) {
        for (TpRedeSimClassificacaoRiscoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    /** The constants as the options of a screen's select. */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TpRedeSimClassificacaoRiscoType tipo : values()) {
            opcoes.add(new OpcaoParaSelect(tipo.value, tipo.description));
        }
        return opcoes;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimClassificacaoRiscoType, Integer> {
        public Conversor() {
            super(TpRedeSimClassificacaoRiscoType.class, TpRedeSimClassificacaoRiscoType::getValue);
        }
    }
}

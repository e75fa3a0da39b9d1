// Stands in for the maker's library class es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType.
package es.model.stm.types;

import es.brucutu.front.OpcaoParaSelect;
import es.model.ConversorPorValor;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Converter;

public enum TpRedeSimSituacaoConsultaPreviaType {
    AGUARDANDO(1, "Aguardando"),
    DEFERIDO(2, "Deferido"),
    INDEFERIDO(3, "Indeferido"),
    ANALISE_ESPECIAL(4, "Análise especial");

    private final Integer value;
    private final String description;

    TpRedeSimSituacaoConsultaPreviaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimSituacaoConsultaPreviaType getType(Integer value) {
        for (TpRedeSimSituacaoConsultaPreviaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    /** The constants as the options of a screen's select. */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TpRedeSimSituacaoConsultaPreviaType tipo : values()) {
            opcoes.add(new OpcaoParaSelect(tipo.value, tipo.description));
        }
        return opcoes;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSituacaoConsultaPreviaType, Integer> {
        public Conversor() {
            super(TpRedeSimSituacaoConsultaPreviaType.class, TpRedeSimSituacaoConsultaPreviaType::getValue);
        }
    }
}

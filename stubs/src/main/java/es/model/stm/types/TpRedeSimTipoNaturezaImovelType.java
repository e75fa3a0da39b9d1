// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoNaturezaImovelType.
package es.model.stm.types;

import es.brucutu.front.OpcaoParaSelect;
import es.model.ConversorPorValor;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Converter;

public enum TpRedeSimTipoNaturezaImovelType {
    NAO_ENUMERADO(0, "Não enumerado"),
    URBANA(1, "Urbana"),
    RURAL(2, "Rural"),
    SEM_REGULARIZACAO(3, "Sem regularização");

    private final Integer value;
    private final String description;

    TpRedeSimTipoNaturezaImovelType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoNaturezaImovelType getType(Integer value) {
        for (TpRedeSimTipoNaturezaImovelType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    /** The constants as the options of a screen's select. */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TpRedeSimTipoNaturezaImovelType tipo : values()) {
            opcoes.add(new OpcaoParaSelect(tipo.value, tipo.description));
        }
        return opcoes;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoNaturezaImovelType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoNaturezaImovelType.class, TpRedeSimTipoNaturezaImovelType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoNaturezaImovelType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoNaturezaImovelType {
    URBANA(1, "Urbana"),
    RURAL(2, "Rural");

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

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoNaturezaImovelType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoNaturezaImovelType.class, TpRedeSimTipoNaturezaImovelType::getValue);
        }
    }
}

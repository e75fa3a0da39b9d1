// Stands in for the maker's library class es.model.stm.types.IsSubstitutoTributarioType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsSubstitutoTributarioType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsSubstitutoTributarioType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsSubstitutoTributarioType getType(Integer value) {
        for (IsSubstitutoTributarioType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsSubstitutoTributarioType, Integer> {
        public Conversor() {
            super(IsSubstitutoTributarioType.class, IsSubstitutoTributarioType::getValue);
        }
    }
}

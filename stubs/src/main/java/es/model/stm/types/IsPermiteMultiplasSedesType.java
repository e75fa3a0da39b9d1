// Stands in for the maker's library class es.model.stm.types.IsPermiteMultiplasSedesType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsPermiteMultiplasSedesType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsPermiteMultiplasSedesType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsPermiteMultiplasSedesType getType(Integer value) {
        for (IsPermiteMultiplasSedesType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsPermiteMultiplasSedesType, Integer> {
        public Conversor() {
            super(IsPermiteMultiplasSedesType.class, IsPermiteMultiplasSedesType::getValue);
        }
    }
}

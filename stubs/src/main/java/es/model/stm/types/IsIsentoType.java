// Stands in for the maker's library class es.model.stm.types.IsIsentoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsIsentoType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsIsentoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsIsentoType getType(Integer value) {
        for (IsIsentoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsIsentoType, Integer> {
        public Conversor() {
            super(IsIsentoType.class, IsIsentoType::getValue);
        }
    }
}

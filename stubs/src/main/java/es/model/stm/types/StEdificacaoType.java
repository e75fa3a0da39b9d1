// Stands in for the maker's library class es.model.stm.types.StEdificacaoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum StEdificacaoType {
    ATIVA(1, "Ativa"),
    INATIVA(2, "Inativa");

    private final Integer value;
    private final String description;

    StEdificacaoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static StEdificacaoType getType(Integer value) {
        for (StEdificacaoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<StEdificacaoType, Integer> {
        public Conversor() {
            super(StEdificacaoType.class, StEdificacaoType::getValue);
        }
    }
}

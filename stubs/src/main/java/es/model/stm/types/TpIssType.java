// Stands in for the maker's library class es.model.stm.types.TpIssType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpIssType {
    NAO_ENUMERADO(0, "Não enumerado");

    private final Integer value;
    private final String description;

    TpIssType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpIssType getType(Integer value) {
        for (TpIssType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpIssType, Integer> {
        public Conversor() {
            super(TpIssType.class, TpIssType::getValue);
        }
    }
}

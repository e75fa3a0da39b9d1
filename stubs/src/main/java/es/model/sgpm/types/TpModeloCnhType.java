// Stands in for the maker's library class es.model.sgpm.types.TpModeloCnhType.
package es.model.sgpm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpModeloCnhType {
    NAO_ENUMERADO(0, "Não enumerado");

    private final Integer value;
    private final String description;

    TpModeloCnhType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpModeloCnhType getType(Integer value) {
        for (TpModeloCnhType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpModeloCnhType, Integer> {
        public Conversor() {
            super(TpModeloCnhType.class, TpModeloCnhType::getValue);
        }
    }
}

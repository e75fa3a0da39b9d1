// Stands in for the maker's library class es.model.stm.types.TpAmbienteNfsType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpAmbienteNfsType {
    PRODUCAO(1, "Produção");

    private final Integer value;
    private final String description;

    TpAmbienteNfsType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpAmbienteNfsType getType(Integer value) {
        for (TpAmbienteNfsType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpAmbienteNfsType, Integer> {
        public Conversor() {
            super(TpAmbienteNfsType.class, TpAmbienteNfsType::getValue);
        }
    }
}

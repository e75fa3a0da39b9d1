// Stands in for the maker's library class es.model.stm.types.TpCaracteristicaZoneamentoCnaeType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpCaracteristicaZoneamentoCnaeType {
    PERMITIDO(1, "Permitido"),
    PERMISSIVEL(2, "Permissível"),
    PERMISSIVEL_CONDICIONANTE(3, "Permissível com condicionante"),
    TOLERAVEL(4, "Tolerável"),
    PROIBIDO(5, "Proibido");

    private final Integer value;
    private final String description;

    TpCaracteristicaZoneamentoCnaeType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpCaracteristicaZoneamentoCnaeType getType(Integer value) {
        for (TpCaracteristicaZoneamentoCnaeType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpCaracteristicaZoneamentoCnaeType, Integer> {
        public Conversor() {
            super(TpCaracteristicaZoneamentoCnaeType.class, TpCaracteristicaZoneamentoCnaeType::getValue);
        }
    }
}

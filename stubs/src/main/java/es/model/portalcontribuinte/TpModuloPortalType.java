// Stands in for the maker's library class es.model.portalcontribuinte.TpModuloPortalType.
package es.model.portalcontribuinte;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpModuloPortalType {
    ITBI(1, "ITBI"),
    DESIF(2, "DESIF"),
    DEC(3, "DEC");

    private final Integer value;
    private final String description;

    TpModuloPortalType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpModuloPortalType getType(Integer value) {
        for (TpModuloPortalType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpModuloPortalType, Integer> {
        public Conversor() {
            super(TpModuloPortalType.class, TpModuloPortalType::getValue);
        }
    }
}

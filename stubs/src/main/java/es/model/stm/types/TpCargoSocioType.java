// Stands in for the maker's library class es.model.stm.types.TpCargoSocioType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpCargoSocioType {
    SOCIO(1, "Sócio"),
    ADMINISTRADOR(2, "Administrador"),
    SOCIO_ADMINSTRADOR(3, "Sócio administrador");

    private final Integer value;
    private final String description;

    TpCargoSocioType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpCargoSocioType getType(Integer value) {
        for (TpCargoSocioType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpCargoSocioType, Integer> {
        public Conversor() {
            super(TpCargoSocioType.class, TpCargoSocioType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.sgpm.types.IsUsuarioNfseType.
package es.model.sgpm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsUsuarioNfseType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsUsuarioNfseType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsUsuarioNfseType getType(Integer value) {
        for (IsUsuarioNfseType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsUsuarioNfseType, Integer> {
        public Conversor() {
            super(IsUsuarioNfseType.class, IsUsuarioNfseType::getValue);
        }
    }
}

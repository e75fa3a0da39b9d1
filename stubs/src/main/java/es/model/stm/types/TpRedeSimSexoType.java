// Stands in for the maker's library class es.model.stm.types.TpRedeSimSexoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimSexoType {
    MASCULINO("M", "Masculino"),
    FEMININO("F", "Feminino");

    private final String value;
    private final String description;

    TpRedeSimSexoType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimSexoType getType(String value) {
        for (TpRedeSimSexoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSexoType, String> {
        public Conversor() {
            super(TpRedeSimSexoType.class, TpRedeSimSexoType::getValue);
        }
    }
}

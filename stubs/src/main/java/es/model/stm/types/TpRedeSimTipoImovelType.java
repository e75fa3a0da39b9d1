// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoImovelType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoImovelType {
    PROPRIO(1, "Próprio"),
    CEDIDO(2, "Cedido"),
    ALUGADO(3, "Alugado");

    private final Integer value;
    private final String description;

    TpRedeSimTipoImovelType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoImovelType getType(Integer value) {
        for (TpRedeSimTipoImovelType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoImovelType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoImovelType.class, TpRedeSimTipoImovelType::getValue);
        }
    }
}

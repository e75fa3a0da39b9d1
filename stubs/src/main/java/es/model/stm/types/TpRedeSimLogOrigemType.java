// Stands in for the maker's library class es.model.stm.types.TpRedeSimLogOrigemType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimLogOrigemType {
    WS02(1, "WS02 - Recepção de dados de empresa"),
    WS21(2, "WS21 - Solicitação de documentos");

    private final Integer value;
    private final String description;

    TpRedeSimLogOrigemType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimLogOrigemType getType(Integer value) {
        for (TpRedeSimLogOrigemType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimLogOrigemType, Integer> {
        public Conversor() {
            super(TpRedeSimLogOrigemType.class, TpRedeSimLogOrigemType::getValue);
        }
    }
}

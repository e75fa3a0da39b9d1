// Stands in for the maker's library class es.model.stm.types.TpRedeSimSimNaoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimSimNaoType {
    SIM("S", "Sim"),
    NAO("N", "Não");

    private final String value;
    private final String description;

    TpRedeSimSimNaoType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimSimNaoType getType(String value) {
        for (TpRedeSimSimNaoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSimNaoType, String> {
        public Conversor() {
            super(TpRedeSimSimNaoType.class, TpRedeSimSimNaoType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.IsPontoDeReferenciaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsPontoDeReferenciaType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsPontoDeReferenciaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsPontoDeReferenciaType getType(Integer value) {
        for (IsPontoDeReferenciaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsPontoDeReferenciaType, Integer> {
        public Conversor() {
            super(IsPontoDeReferenciaType.class, IsPontoDeReferenciaType::getValue);
        }
    }
}

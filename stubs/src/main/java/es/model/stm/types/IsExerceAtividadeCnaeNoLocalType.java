// Stands in for the maker's library class es.model.stm.types.IsExerceAtividadeCnaeNoLocalType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsExerceAtividadeCnaeNoLocalType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsExerceAtividadeCnaeNoLocalType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsExerceAtividadeCnaeNoLocalType getType(Integer value) {
        for (IsExerceAtividadeCnaeNoLocalType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsExerceAtividadeCnaeNoLocalType, Integer> {
        public Conversor() {
            super(IsExerceAtividadeCnaeNoLocalType.class, IsExerceAtividadeCnaeNoLocalType::getValue);
        }
    }
}

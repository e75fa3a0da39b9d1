// Stands in for the maker's library class es.model.stm.types.IsTributaAtividadeCnaeType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsTributaAtividadeCnaeType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsTributaAtividadeCnaeType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsTributaAtividadeCnaeType getType(Integer value) {
        for (IsTributaAtividadeCnaeType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsTributaAtividadeCnaeType, Integer> {
        public Conversor() {
            super(IsTributaAtividadeCnaeType.class, IsTributaAtividadeCnaeType::getValue);
        }
    }
}

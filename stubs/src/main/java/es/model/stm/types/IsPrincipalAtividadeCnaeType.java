// Stands in for the maker's library class es.model.stm.types.IsPrincipalAtividadeCnaeType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsPrincipalAtividadeCnaeType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsPrincipalAtividadeCnaeType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsPrincipalAtividadeCnaeType getType(Integer value) {
        for (IsPrincipalAtividadeCnaeType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsPrincipalAtividadeCnaeType, Integer> {
        public Conversor() {
            super(IsPrincipalAtividadeCnaeType.class, IsPrincipalAtividadeCnaeType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.IsTributaAtividadeCnaeTaxaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsTributaAtividadeCnaeTaxaType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsTributaAtividadeCnaeTaxaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsTributaAtividadeCnaeTaxaType getType(Integer value) {
        for (IsTributaAtividadeCnaeTaxaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsTributaAtividadeCnaeTaxaType, Integer> {
        public Conversor() {
            super(IsTributaAtividadeCnaeTaxaType.class, IsTributaAtividadeCnaeTaxaType::getValue);
        }
    }
}

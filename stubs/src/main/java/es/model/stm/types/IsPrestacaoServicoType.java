// Stands in for the maker's library class es.model.stm.types.IsPrestacaoServicoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsPrestacaoServicoType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsPrestacaoServicoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsPrestacaoServicoType getType(Integer value) {
        for (IsPrestacaoServicoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsPrestacaoServicoType, Integer> {
        public Conversor() {
            super(IsPrestacaoServicoType.class, IsPrestacaoServicoType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.IsSedePrincipalType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsSedePrincipalType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsSedePrincipalType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsSedePrincipalType getType(Integer value) {
        for (IsSedePrincipalType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsSedePrincipalType, Integer> {
        public Conversor() {
            super(IsSedePrincipalType.class, IsSedePrincipalType::getValue);
        }
    }
}

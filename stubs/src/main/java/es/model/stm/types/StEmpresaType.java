// Stands in for the maker's library class es.model.stm.types.StEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum StEmpresaType {
    PRE_CADASTRO(1, "Pré-cadastro"),
    ATIVA(2, "Ativa"),
    INAPTA(3, "Inapta"),
    BAIXADA(4, "Baixada"),
    NULA(5, "Nula");

    private final Integer value;
    private final String description;

    StEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static StEmpresaType getType(Integer value) {
        for (StEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<StEmpresaType, Integer> {
        public Conversor() {
            super(StEmpresaType.class, StEmpresaType::getValue);
        }
    }
}

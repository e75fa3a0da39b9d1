// Stands in for the maker's library class es.model.stm.types.TpOpcaoSimplesType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpOpcaoSimplesType {
    NAO_OPTANTE(0, "Não optante"),
    OPTANTE(1, "Optante");

    private final Integer value;
    private final String description;

    TpOpcaoSimplesType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpOpcaoSimplesType getType(Integer value) {
        for (TpOpcaoSimplesType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpOpcaoSimplesType, Integer> {
        public Conversor() {
            super(TpOpcaoSimplesType.class, TpOpcaoSimplesType::getValue);
        }
    }
}

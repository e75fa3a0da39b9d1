// Stands in for the maker's library class es.model.stm.types.TpOpcaoMeiType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpOpcaoMeiType {
    NAO_OPTANTE(0, "Não optante"),
    OPTANTE(1, "Optante");

    private final Integer value;
    private final String description;

    TpOpcaoMeiType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpOpcaoMeiType getType(Integer value) {
        for (TpOpcaoMeiType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpOpcaoMeiType, Integer> {
        public Conversor() {
            super(TpOpcaoMeiType.class, TpOpcaoMeiType::getValue);
        }
    }
}

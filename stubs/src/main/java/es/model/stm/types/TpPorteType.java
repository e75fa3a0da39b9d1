// Stands in for the maker's library class es.model.stm.types.TpPorteType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpPorteType {
    NAO_ENUMERADO(0, "Não enumerado"),
    MICRO(1, "Microempresa"),
    PEQUENA(2, "Empresa de pequeno porte"),
    DEMAIS(3, "Demais");

    private final Integer value;
    private final String description;

    TpPorteType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpPorteType getType(Integer value) {
        for (TpPorteType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpPorteType, Integer> {
        public Conversor() {
            super(TpPorteType.class, TpPorteType::getValue);
        }
    }
}

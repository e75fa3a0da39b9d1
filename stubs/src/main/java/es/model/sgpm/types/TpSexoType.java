// Stands in for the maker's library class es.model.sgpm.types.TpSexoType.
package es.model.sgpm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpSexoType {
    NAO_ENUMERADO(0, "Não enumerado"),
    MASC(1, "Masculino"),
    FEM(2, "Feminino");

    private final Integer value;
    private final String description;

    TpSexoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpSexoType getType(Integer value) {
        for (TpSexoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpSexoType, Integer> {
        public Conversor() {
            super(TpSexoType.class, TpSexoType::getValue);
        }
    }
}

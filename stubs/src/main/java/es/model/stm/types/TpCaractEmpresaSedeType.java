// Stands in for the maker's library class es.model.stm.types.TpCaractEmpresaSedeType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpCaractEmpresaSedeType {
    MATRIZ(1, "Matriz"),
    FILIAL(2, "Filial");

    private final Integer value;
    private final String description;

    TpCaractEmpresaSedeType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpCaractEmpresaSedeType getType(Integer value) {
        for (TpCaractEmpresaSedeType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpCaractEmpresaSedeType, Integer> {
        public Conversor() {
            super(TpCaractEmpresaSedeType.class, TpCaractEmpresaSedeType::getValue);
        }
    }
}

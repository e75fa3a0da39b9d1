// Stands in for the maker's library class es.model.stm.types.TpCadastroStmType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpCadastroStmType {
    EMPRESA(2, "Empresa");

    private final Integer value;
    private final String description;

    TpCadastroStmType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpCadastroStmType getType(Integer value) {
        for (TpCadastroStmType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpCadastroStmType, Integer> {
        public Conversor() {
            super(TpCadastroStmType.class, TpCadastroStmType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoUnidadeType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoUnidadeType {
    UNIDADE_PRODUTIVA(1, "Unidade produtiva"),
    ESCRITORIO_ADMINISTRATIVO(2, "Escritório administrativo");

    private final Integer value;
    private final String description;

    TpRedeSimTipoUnidadeType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoUnidadeType getType(Integer value) {
        for (TpRedeSimTipoUnidadeType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoUnidadeType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoUnidadeType.class, TpRedeSimTipoUnidadeType::getValue);
        }
    }
}

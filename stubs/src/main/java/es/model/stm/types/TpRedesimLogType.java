// Stands in for the maker's library class es.model.stm.types.TpRedesimLogType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedesimLogType {
    SUCESSO(1, "Sucesso"),
    ERRO(2, "Erro"),
    AVISO(3, "Aviso");

    private final Integer value;
    private final String description;

    TpRedesimLogType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedesimLogType getType(Integer value) {
        for (TpRedesimLogType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedesimLogType, Integer> {
        public Conversor() {
            super(TpRedesimLogType.class, TpRedesimLogType::getValue);
        }
    }
}

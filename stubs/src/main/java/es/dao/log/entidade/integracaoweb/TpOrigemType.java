// Stands in for the maker's library class es.dao.log.entidade.integracaoweb.TpOrigemType.
package es.dao.log.entidade.integracaoweb;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpOrigemType {
    PESSOAS_STM(1, "Pessoas do tributário");

    private final Integer value;
    private final String description;

    TpOrigemType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpOrigemType getType(Integer value) {
        for (TpOrigemType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpOrigemType, Integer> {
        public Conversor() {
            super(TpOrigemType.class, TpOrigemType::getValue);
        }
    }
}

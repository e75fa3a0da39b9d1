// Stands in for the maker's library class es.model.stm.types.TpImovelObservacaoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpImovelObservacaoType {
    IMOVEL_URBANO(1, "Imóvel urbano");

    private final Integer value;
    private final String description;

    TpImovelObservacaoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpImovelObservacaoType getType(Integer value) {
        for (TpImovelObservacaoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpImovelObservacaoType, Integer> {
        public Conversor() {
            super(TpImovelObservacaoType.class, TpImovelObservacaoType::getValue);
        }
    }
}

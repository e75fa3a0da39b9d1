// Stands in for the maker's library class es.model.stm.types.TpFrequenciaIssType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpFrequenciaIssType {
    NAO_ENUMERADO(0, "Não enumerado");

    private final Integer value;
    private final String description;

    TpFrequenciaIssType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpFrequenciaIssType getType(Integer value) {
        for (TpFrequenciaIssType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpFrequenciaIssType, Integer> {
        public Conversor() {
            super(TpFrequenciaIssType.class, TpFrequenciaIssType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.TpOrigemObservacaoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpOrigemObservacaoType {
    INSERIDA_TRIBUTARIO_IMPORTACAO_EDIFICACAO(1, "Inserida pelo tributário na importação de edificação");

    private final Integer value;
    private final String description;

    TpOrigemObservacaoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpOrigemObservacaoType getType(Integer value) {
        for (TpOrigemObservacaoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpOrigemObservacaoType, Integer> {
        public Conversor() {
            super(TpOrigemObservacaoType.class, TpOrigemObservacaoType::getValue);
        }
    }
}

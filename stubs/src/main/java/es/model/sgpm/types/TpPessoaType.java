// Stands in for the maker's library class es.model.sgpm.types.TpPessoaType.
package es.model.sgpm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpPessoaType {
    PESSOA_FISICA(1, "Pessoa física"),
    PESSOA_JURIDICA(2, "Pessoa jurídica");

    private final Integer value;
    private final String description;

    TpPessoaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpPessoaType getType(Integer value) {
        for (TpPessoaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpPessoaType, Integer> {
        public Conversor() {
            super(TpPessoaType.class, TpPessoaType::getValue);
        }
    }
}

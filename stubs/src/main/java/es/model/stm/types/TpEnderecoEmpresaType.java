// Stands in for the maker's library class es.model.stm.types.TpEnderecoEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpEnderecoEmpresaType {
    ENDERECO_CNPJ(1, "Endereço do CNPJ");

    private final Integer value;
    private final String description;

    TpEnderecoEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpEnderecoEmpresaType getType(Integer value) {
        for (TpEnderecoEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpEnderecoEmpresaType, Integer> {
        public Conversor() {
            super(TpEnderecoEmpresaType.class, TpEnderecoEmpresaType::getValue);
        }
    }
}

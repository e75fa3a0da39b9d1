// Stands in for the maker's library class es.model.stm.types.TpTipoImovelEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpTipoImovelEmpresaType {
    PROPRIO(1, "Próprio"),
    CEDIDO(2, "Cedido"),
    ALUGADO(3, "Alugado"),
    OUTROS(4, "Outros");

    private final Integer value;
    private final String description;

    TpTipoImovelEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpTipoImovelEmpresaType getType(Integer value) {
        for (TpTipoImovelEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpTipoImovelEmpresaType, Integer> {
        public Conversor() {
            super(TpTipoImovelEmpresaType.class, TpTipoImovelEmpresaType::getValue);
        }
    }
}

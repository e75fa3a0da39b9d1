// Stands in for the maker's library class es.model.stm.types.TpImovelEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpImovelEmpresaType {
    NAO_ENUMERADO(0, "Não enumerado"),
    IMOVEL_URBANO(1, "Imóvel urbano"),
    IMOVEL_RURAL(2, "Imóvel rural");

    private final Integer value;
    private final String description;

    TpImovelEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpImovelEmpresaType getType(Integer value) {
        for (TpImovelEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpImovelEmpresaType, Integer> {
        public Conversor() {
            super(TpImovelEmpresaType.class, TpImovelEmpresaType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.TpCertidaoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpCertidaoType {
    EMPRESA_MUNICIPIO_COM_CADASTRO(1, "Empresa do município com cadastro"),
    EMPRESA_MUNICIPIO_BAIXA(2, "Baixa de empresa do município");

    private final Integer value;
    private final String description;

    TpCertidaoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpCertidaoType getType(Integer value) {
        for (TpCertidaoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpCertidaoType, Integer> {
        public Conversor() {
            super(TpCertidaoType.class, TpCertidaoType::getValue);
        }
    }
}

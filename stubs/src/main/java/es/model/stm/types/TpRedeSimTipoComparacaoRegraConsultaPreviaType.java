// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoComparacaoRegraConsultaPreviaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoComparacaoRegraConsultaPreviaType {
    IGUAL(1, "Igual"),
    MENOR(2, "Menor"),
    MAIOR(3, "Maior"),
    MENOR_OU_IGUAL(4, "Menor ou igual"),
    MAIOR_OU_IGUAL(5, "Maior ou igual");

    private final Integer value;
    private final String description;

    TpRedeSimTipoComparacaoRegraConsultaPreviaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoComparacaoRegraConsultaPreviaType getType(Integer value) {
        for (TpRedeSimTipoComparacaoRegraConsultaPreviaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoComparacaoRegraConsultaPreviaType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoComparacaoRegraConsultaPreviaType.class, TpRedeSimTipoComparacaoRegraConsultaPreviaType::getValue);
        }
    }
}

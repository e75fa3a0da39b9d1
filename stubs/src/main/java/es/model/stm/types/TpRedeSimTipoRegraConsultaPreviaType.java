// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoRegraConsultaPreviaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoRegraConsultaPreviaType {
    PERGUNTA(1, "Pergunta"),
    AREA_ESTABELECIMENTO(2, "Área do estabelecimento"),
    AREA_IMOVEL(3, "Área do imóvel");

    private final Integer value;
    private final String description;

    TpRedeSimTipoRegraConsultaPreviaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoRegraConsultaPreviaType getType(Integer value) {
        for (TpRedeSimTipoRegraConsultaPreviaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoRegraConsultaPreviaType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoRegraConsultaPreviaType.class, TpRedeSimTipoRegraConsultaPreviaType::getValue);
        }
    }
}

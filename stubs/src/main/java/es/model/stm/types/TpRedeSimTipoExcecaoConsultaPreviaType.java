// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoExcecaoConsultaPreviaType {
    ARTESANATO(1, "Artesanato");

    private final Integer value;
    private final String description;

    TpRedeSimTipoExcecaoConsultaPreviaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoExcecaoConsultaPreviaType getType(Integer value) {
        for (TpRedeSimTipoExcecaoConsultaPreviaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoExcecaoConsultaPreviaType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoExcecaoConsultaPreviaType.class, TpRedeSimTipoExcecaoConsultaPreviaType::getValue);
        }
    }
}

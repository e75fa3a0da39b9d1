// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoEventoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoEventoType {
    INSCRICAO(1, "Inscrição"),
    ALTERACAO(2, "Alteração"),
    BAIXA(3, "Baixa");

    private final Integer value;
    private final String description;

    TpRedeSimTipoEventoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoEventoType getType(Integer value) {
        for (TpRedeSimTipoEventoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoEventoType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoEventoType.class, TpRedeSimTipoEventoType::getValue);
        }
    }
}

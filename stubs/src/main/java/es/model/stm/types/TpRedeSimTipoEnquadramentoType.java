// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoEnquadramentoType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoEnquadramentoType {
    ME(1, "Microempresa"),
    EPP(2, "Empresa de pequeno porte"),
    DEMAIS(3, "Demais"),
    MEI(4, "Microempreendedor individual");

    private final Integer value;
    private final String description;

    TpRedeSimTipoEnquadramentoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoEnquadramentoType getType(Integer value) {
        for (TpRedeSimTipoEnquadramentoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoEnquadramentoType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoEnquadramentoType.class, TpRedeSimTipoEnquadramentoType::getValue);
        }
    }
}

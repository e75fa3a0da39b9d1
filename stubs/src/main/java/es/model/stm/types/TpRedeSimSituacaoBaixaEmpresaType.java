// Stands in for the maker's library class es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimSituacaoBaixaEmpresaType {
    NAO_ALTERAR(1, "Não alterar"),
    INAPTA(2, "Inapta"),
    BAIXADA(3, "Baixada");

    private final Integer value;
    private final String description;

    TpRedeSimSituacaoBaixaEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimSituacaoBaixaEmpresaType getType(Integer value) {
        for (TpRedeSimSituacaoBaixaEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSituacaoBaixaEmpresaType, Integer> {
        public Conversor() {
            super(TpRedeSimSituacaoBaixaEmpresaType.class, TpRedeSimSituacaoBaixaEmpresaType::getValue);
        }
    }
}

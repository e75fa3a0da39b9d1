// Stands in for the maker's library class es.model.stm.types.TpSituacaoFisicaEmpresaType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpSituacaoFisicaEmpresaType {
    NAO_ENUMERADO(0, "Não enumerado");

    private final Integer value;
    private final String description;

    TpSituacaoFisicaEmpresaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpSituacaoFisicaEmpresaType getType(Integer value) {
        for (TpSituacaoFisicaEmpresaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpSituacaoFisicaEmpresaType, Integer> {
        public Conversor() {
            super(TpSituacaoFisicaEmpresaType.class, TpSituacaoFisicaEmpresaType::getValue);
        }
    }
}

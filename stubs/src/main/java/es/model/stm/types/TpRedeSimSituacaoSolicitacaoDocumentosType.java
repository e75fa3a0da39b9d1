// Stands in for the maker's library class es.model.stm.types.TpRedeSimSituacaoSolicitacaoDocumentosType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimSituacaoSolicitacaoDocumentosType {
    EMITIDO_DEFERIDO(1, "Emitido/Deferido");

    private final Integer value;
    private final String description;

    TpRedeSimSituacaoSolicitacaoDocumentosType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimSituacaoSolicitacaoDocumentosType getType(Integer value) {
        for (TpRedeSimSituacaoSolicitacaoDocumentosType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSituacaoSolicitacaoDocumentosType, Integer> {
        public Conversor() {
            super(TpRedeSimSituacaoSolicitacaoDocumentosType.class, TpRedeSimSituacaoSolicitacaoDocumentosType::getValue);
        }
    }
}

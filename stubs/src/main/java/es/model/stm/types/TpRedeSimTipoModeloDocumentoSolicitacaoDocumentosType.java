// Stands in for the maker's library class es.model.stm.types.TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType {
    INSCRICAO_MUNICIPAL(1, "Inscrição municipal"),
    ALVARA(2, "Alvará"),
    CERTIDAO_BAIXA(3, "Certidão de baixa");

    private final Integer value;
    private final String description;

    TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType getType(Integer value) {
        for (TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType, Integer> {
        public Conversor() {
            super(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.class, TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType::getValue);
        }
    }
}

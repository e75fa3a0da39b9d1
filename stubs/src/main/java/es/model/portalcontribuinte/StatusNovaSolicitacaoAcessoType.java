// Stands in for the maker's library class es.model.portalcontribuinte.StatusNovaSolicitacaoAcessoType.
package es.model.portalcontribuinte;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum StatusNovaSolicitacaoAcessoType {
    SOLICITACAO_PENDENTE(0, "Solicitação pendente"),
    SOLICITACAO_REJEITADA(1, "Solicitação rejeitada"),
    SOLICITACAO_FINALIZADA(2, "Solicitação finalizada");

    private final Integer value;
    private final String description;

    StatusNovaSolicitacaoAcessoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescricao() {
        return description;
    }

    public static StatusNovaSolicitacaoAcessoType getType(Integer value) {
        for (StatusNovaSolicitacaoAcessoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<StatusNovaSolicitacaoAcessoType, Integer> {
        public Conversor() {
            super(StatusNovaSolicitacaoAcessoType.class, StatusNovaSolicitacaoAcessoType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.portalcontribuinte.StatusSolicitacaoAcessoType.
package es.model.portalcontribuinte;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum StatusSolicitacaoAcessoType {
    SOLICITACAO_PENDENTE(0, "Solicitação pendente"),
    SOLICITACAO_REJEITADA(1, "Solicitação rejeitada"),
    TERMOACEITE_PENDENTE(2, "Termo de aceite pendente"),
    TERMOACEITE_OK(3, "Termo de aceite aceito"),
    CADASTRO_FINALIZADO(4, "Cadastro finalizado");

    private final Integer value;
    private final String description;

    StatusSolicitacaoAcessoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static StatusSolicitacaoAcessoType getType(Integer value) {
        for (StatusSolicitacaoAcessoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<StatusSolicitacaoAcessoType, Integer> {
        public Conversor() {
            super(StatusSolicitacaoAcessoType.class, StatusSolicitacaoAcessoType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.isencao.type.TpStatusSolicitacaoType.
package es.model.isencao.type;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

/** Where an exemption request stands: under way until it is granted or refused. */
public enum TpStatusSolicitacaoType {
    EM_ANDAMENTO(1, "Em andamento"),
    DEFERIDA(2, "Deferida"),
    INDEFERIDA(3, "Indeferida");

    private final Integer value;
    private final String descricao;

    TpStatusSolicitacaoType(Integer value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescricao() {
        return descricao;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpStatusSolicitacaoType, Integer> {
        public Conversor() {
            super(TpStatusSolicitacaoType.class, TpStatusSolicitacaoType::getValue);
        }
    }
}

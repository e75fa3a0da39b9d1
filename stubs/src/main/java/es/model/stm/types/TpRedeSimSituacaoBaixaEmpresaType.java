// Stands in for the maker's library class es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType.
package es.model.stm.types;

import es.brucutu.front.OpcaoParaSelect;
import es.model.ConversorPorValor;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Converter;

/** What a RedeSim closing event does to the company's situation. */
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

    /** The constants as select options: value and description. */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TpRedeSimSituacaoBaixaEmpresaType tipo : values()) {
            opcoes.add(new OpcaoParaSelect(tipo.value, tipo.description));
        }
        return opcoes;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimSituacaoBaixaEmpresaType, Integer> {
        public Conversor() {
            super(TpRedeSimSituacaoBaixaEmpresaType.class, TpRedeSimSituacaoBaixaEmpresaType::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.TpRedeSimOrgaoInteressadoPerguntaType.
package es.model.stm.types;

import es.brucutu.front.OpcaoParaSelect;
import es.model.ConversorPorValor;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Converter;

public enum TpRedeSimOrgaoInteressadoPerguntaType {
    PREFEITURA(1, "Prefeitura");

    private final Integer value;
    private final String description;

    TpRedeSimOrgaoInteressadoPerguntaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpRedeSimOrgaoInteressadoPerguntaType getType(Integer value) {
        for (TpRedeSimOrgaoInteressadoPerguntaType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    /** The constants as the options of a screen's select. */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TpRedeSimOrgaoInteressadoPerguntaType tipo : values()) {
            opcoes.add(new OpcaoParaSelect(tipo.value, tipo.description));
        }
        return opcoes;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpRedeSimOrgaoInteressadoPerguntaType, Integer> {
        public Conversor() {
            super(TpRedeSimOrgaoInteressadoPerguntaType.class, TpRedeSimOrgaoInteressadoPerguntaType::getValue);
        }
    }
}

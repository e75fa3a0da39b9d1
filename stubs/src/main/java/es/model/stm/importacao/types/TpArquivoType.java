// Stands in for the maker's library class es.model.stm.importacao.types.TpArquivoType.
package es.model.stm.importacao.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpArquivoType {
    IMPORTACAO_EDIFICACAO(1, "Importação de edificações"),
    IMPORTACAO_ATUALIZACAO_EDIFICACAO(2, "Importação de atualização de edificações"),
    IMPORTACAO_ATUALIZACAO_IMOVEL(3, "Importação de atualização de imóveis");

    private final Integer value;
    private final String description;

    TpArquivoType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpArquivoType getType(Integer value) {
        for (TpArquivoType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpArquivoType, Integer> {
        public Conversor() {
            super(TpArquivoType.class, TpArquivoType::getValue);
        }
    }
}

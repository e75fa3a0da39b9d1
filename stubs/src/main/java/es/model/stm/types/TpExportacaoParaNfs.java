// Stands in for the maker's library class es.model.stm.types.TpExportacaoParaNfs.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum TpExportacaoParaNfs {
    EMPRESA_DO_MUNICIPIO(1, "Empresa do município");

    private final Integer value;
    private final String description;

    TpExportacaoParaNfs(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static TpExportacaoParaNfs getType(Integer value) {
        for (TpExportacaoParaNfs tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<TpExportacaoParaNfs, Integer> {
        public Conversor() {
            super(TpExportacaoParaNfs.class, TpExportacaoParaNfs::getValue);
        }
    }
}

// Stands in for the maker's library class es.model.stm.types.IsPermiteExercerAtivForaEndType.
package es.model.stm.types;

import es.model.ConversorPorValor;
import javax.persistence.Converter;

public enum IsPermiteExercerAtivForaEndType {
    NAO(0, "Não"),
    SIM(1, "Sim");

    private final Integer value;
    private final String description;

    IsPermiteExercerAtivForaEndType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public static IsPermiteExercerAtivForaEndType getType(Integer value) {
        for (IsPermiteExercerAtivForaEndType tipo : values()) {
            if (tipo.value.equals(value)) {
                return tipo;
            }
        }
        return null;
    }

    @Converter(autoApply = true)
    public static class Conversor extends ConversorPorValor<IsPermiteExercerAtivForaEndType, Integer> {
        public Conversor() {
            super(IsPermiteExercerAtivForaEndType.class, IsPermiteExercerAtivForaEndType::getValue);
        }
    }
}

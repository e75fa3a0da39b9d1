// Stands in for the maker's library: how its Tp*Type enums are stored, by their value.
package es.model;

import java.util.function.Function;
import javax.persistence.AttributeConverter;

/** Stores an enum constant as its value and reads it back from that value. */
public abstract class ConversorPorValor<E extends Enum<E>, V> implements AttributeConverter<E, V> {

    private final Class<E> classe;
    private final Function<E, V> valor;

    protected ConversorPorValor(Class<E> classe, Function<E, V> valor) {
        this.classe = classe;
        this.valor = valor;
    }

    @Override
    public V convertToDatabaseColumn(E constante) {
        return constante == null ? null : valor.apply(constante);
    }

    @Override
    public E convertToEntityAttribute(V valorGravado) {
        if (valorGravado == null) {
            return null;
        }
        for (E constante : classe.getEnumConstants()) {
            if (valorGravado.equals(valor.apply(constante))) {
                return constante;
            }
        }
        throw new IllegalArgumentException(classe.getSimpleName() + " sem o valor " + valorGravado);
    }
}

/*
 * Builds a PlanoDeCaracteristicas for one record by walking the wanted columns in order. Each
 * column is either rejected with an inconsistency message or resolved through the catalogue map to
 * an item. The record's current rows for that characteristic are then compared to decide
 * exclusions and an insertion. Characteristics that no column mentions are left out of the plan,
 * so their rows stay as they are.
 */
package es.calvivel.controlador.importadores.caracteristicas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decide, para um registro, quais itens de característica excluir e inserir
 * para que ele fique como o arquivo manda.
 */
public class PlanejadorDeCaracteristicas {

    /**
     * Keyed by characteristic number and item number; a missing key means the item is not
     * registered.
     */
    private final Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogo;

    /**
     * Columns for these numbers are always reported and never planned.
     */
    private final Set<Integer> caracteristicasAmbiguas;

    public PlanejadorDeCaracteristicas(Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogo) {
        // Without this set, no characteristic is treated as ambiguous.
        this(catalogo, Collections.<Integer>emptySet());
    }

    /**
     * @param caracteristicasAmbiguas números de característica que o cadastro do
     *        município tem mais de uma vez. Suas colunas não são importadas.
     */
    public PlanejadorDeCaracteristicas(Map<ChaveItemCaracteristica, ItemCaracteristicaCatalogo> catalogo,
            Set<Integer> caracteristicasAmbiguas) {
        this.catalogo = catalogo;
        this.caracteristicasAmbiguas = caracteristicasAmbiguas;
    }

    /**
     * @param atuais os itens de característica já associados ao registro
     * @param desejados uma entrada por coluna, como o arquivo as enumera
     */
    public PlanoDeCaracteristicas planejar(Collection<CaracteristicaAtual> atuais,
            Collection<ItemCaracteristicaDesejado> desejados) {
        PlanoDeCaracteristicas plano = new PlanoDeCaracteristicas();
        List<CaracteristicaAtual> caracteristicasAtuais = semNulos(atuais);
        // Tracks characteristic numbers already handled within this call, so each call starts with
        // an empty set.
        Set<Integer> caracteristicasJaTratadas = new HashSet<Integer>();

        // Null collections and null entries are skipped rather than failing.
        for (ItemCaracteristicaDesejado desejado : semNulos(desejados)) {
            planejarUma(desejado, caracteristicasAtuais, caracteristicasJaTratadas, plano);
        }
        return plano;
    }

    /**
     * Registra no plano uma inconsistência ou as alterações que a coluna pede.
     */
    private void planejarUma(ItemCaracteristicaDesejado desejado, List<CaracteristicaAtual> atuais,
            Set<Integer> caracteristicasJaTratadas, PlanoDeCaracteristicas plano) {
        Integer nrCaracteristica = desejado.getNrCaracteristica();
        // A column with no item is reported before being marked as handled. A later column for the
        // same characteristic is therefore treated as the first occurrence.
        if (desejado.getNrItemCaracteristica() == null) {
            plano.registrarInconsistencia("Característica " + nrCaracteristica + ": item não informado.");
            return;
        }
        // Set.add returns false for a repeat, so only the first column per characteristic is
        // planned. It is marked before the ambiguity and catalogue checks, so a repeat is reported
        // as a duplicate even if the first column was rejected.
        if (!caracteristicasJaTratadas.add(nrCaracteristica)) {
            plano.registrarInconsistencia("Característica " + nrCaracteristica
                    + " aparece mais de uma vez no arquivo; considerada apenas a primeira ocorrência.");
            return;
        }
        if (caracteristicasAmbiguas.contains(nrCaracteristica)) {
            plano.registrarInconsistencia("Característica " + nrCaracteristica
                    + ": o cadastro do município tem mais de uma característica com esse número;"
                    + " a coluna não foi importada.");
            return;
        }

        // Lookup by value key; a new key object is fine because equality is by field values.
        ItemCaracteristicaCatalogo itemDesejado = catalogo.get(desejado.getChave());
        if (itemDesejado == null) {
            plano.registrarInconsistencia("Característica " + nrCaracteristica + ": item "
                    + desejado.getNrItemCaracteristica() + " não está cadastrado no município.");
            return;
        }
        // Current rows are filtered by the catalogue item's characteristic id, not by number.
        aplicar(itemDesejado, linhasDaCaracteristica(atuais, itemDesejado.getIdCaracteristica()), plano);
    }

    /**
     * Keeps at most one current row matching the wanted item number and plans exclusion of every
     * other row of that characteristic. It inserts the wanted item only when no row matched.
     */
    private void aplicar(ItemCaracteristicaCatalogo itemDesejado,
            List<CaracteristicaAtual> linhasDaCaracteristica, PlanoDeCaracteristicas plano) {
        boolean jaPossuiOItemDesejado = false;
        for (CaracteristicaAtual atual : linhasDaCaracteristica) {
            // Example: rows with item numbers 2, 5, 5 and wanted 5: the row with 2 is excluded,
            // the first 5 is kept, and the second 5 is excluded. Nothing is inserted.
            if (!jaPossuiOItemDesejado && itemDesejado.getNrItemCaracteristica().equals(atual.getNrItemCaracteristica())) {
                jaPossuiOItemDesejado = true;
                continue;
            }
            plano.excluir(atual.getIdItemCaracteristica());
        }
        if (!jaPossuiOItemDesejado) {
            plano.inserir(itemDesejado.getIdItemCaracteristica());
        }
    }

    private List<CaracteristicaAtual> linhasDaCaracteristica(List<CaracteristicaAtual> atuais, Integer idCaracteristica) {
        List<CaracteristicaAtual> linhas = new ArrayList<CaracteristicaAtual>();
        for (CaracteristicaAtual atual : atuais) {
            // A null characteristic id matches no row, so the wanted item is simply inserted.
            if (idCaracteristica != null && idCaracteristica.equals(atual.getIdCaracteristica())) {
                linhas.add(atual);
            }
        }
        return linhas;
    }

    /**
     * Returns a new list, or an immutable empty one when the source is null.
     */
    private <T> List<T> semNulos(Collection<T> origem) {
        if (origem == null) {
            return Collections.emptyList();
        }
        List<T> destino = new ArrayList<T>(origem.size());
        for (T item : origem) {
            if (item != null) {
                destino.add(item);
            }
        }
        return destino;
    }
}

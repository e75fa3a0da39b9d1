/*
 * Header values are fixed by the constructor, and the list of detail lines grows as lines are
 * added; adicionaDetalhe appends in call order, which is the order in which
 * JRBeanCollectionDataSource hands rows to the report.
 */
package es.calvivel.relatorio;

import java.util.ArrayList;
import java.util.List;

/** A report ready to print: its title, its compiled layout, who prints it and its detail lines. */
public class RelatorioBasicoParaImpressao {

    private final String nomeRelatorio;
    private final String caminhoJasper;
    private final String nomeOperador;
    private final String nomeEntidade;
    private final List<DetalheRelatorio> detalhes = new ArrayList<>();

    public RelatorioBasicoParaImpressao(String nomeRelatorio, String caminhoJasper, String nomeOperador,
            String nomeEntidade) {
        this.nomeRelatorio = nomeRelatorio;
        this.caminhoJasper = caminhoJasper;
        this.nomeOperador = nomeOperador;
        this.nomeEntidade = nomeEntidade;
    }

    public void adicionaDetalhe(DetalheRelatorio detalhe) {
        detalhes.add(detalhe);
    }

    public String getNomeRelatorio() {
        return nomeRelatorio;
    }

    public String getCaminhoJasper() {
        return caminhoJasper;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }

    public String getNomeEntidade() {
        return nomeEntidade;
    }

    /**
     * Returns the live list, not a copy, so a caller's additions or removals change what gets
     * printed.
     */
    public List<DetalheRelatorio> getDetalhes() {
        return detalhes;
    }
}

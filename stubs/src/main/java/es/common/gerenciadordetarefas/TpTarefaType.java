// Stands in for the maker's library class es.common.gerenciadordetarefas.TpTarefaType.
package es.common.gerenciadordetarefas;

public enum TpTarefaType {
    IMPORTACAO_ARQUIVO_EDIFICACOES(1, "Importação de arquivo de edificações"),
    IMPORTACAO_ARQUIVO_IMOVEIS(2, "Importação de arquivo de imóveis");

    private final Integer value;
    private final String description;

    TpTarefaType(Integer value, String description) {
        this.value = value;
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}

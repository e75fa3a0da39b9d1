package es.calvivel.relatorio;

import es.utilitarios.sessao.UsuarioSessao;

/** Starts a report for the operator of the session. */
public class RelatorioUtil {

    /**
     * The layout's path is its place among the program's resources; a path written with the
     * system's file separator is read with "/".
     */
    public RelatorioBasicoParaImpressao obterRelatorioBasico(String nomeRelatorio, String caminhoJasper,
            UsuarioSessao usuarioSessao) {
        String caminho = caminhoJasper.replace('\\', '/');
        if (!caminho.startsWith("/")) {
            caminho = "/" + caminho;
        }
        return new RelatorioBasicoParaImpressao(nomeRelatorio, caminho,
                usuarioSessao == null ? null : usuarioSessao.getNmOperador(),
                usuarioSessao == null ? null : usuarioSessao.getNmEntidade());
    }
}

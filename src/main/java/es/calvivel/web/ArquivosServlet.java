/*
 * Builds an AnexoVO from the nome and descricao query parameters, then writes the raw request body
 * to the file AnexoControlador.obterFile gives for that name and the caller's HTTP session id, and
 * answers that AnexoVO as JSON; any route but enviar answers 404.
 */
package es.calvivel.web;

import es.calvivel.arquivo.AnexoControlador;
import es.calvivel.arquivo.AnexoVO;
import es.dao.Conexao;

import java.nio.file.Files;

/** /arquivos/enviar?nome=&descricao=: stores the body as a file uploaded in this session. */
public class ArquivosServlet extends ServletBase {

    private static final long serialVersionUID = 1L;

    @Override
    protected Object executar(String metodo, Requisicao requisicao) throws Exception {
        if (!"enviar".equals(metodo)) {
            return ROTA_INEXISTENTE;
        }
        AnexoVO anexoVO = new AnexoVO();
        anexoVO.setNome(requisicao.parametro("nome"));
        anexoVO.setDescricao(requisicao.parametro("descricao"));
        try (Conexao conexao = new Conexao()) {
            Files.write(new AnexoControlador().obterFile(anexoVO.getNome(), requisicao.idSessao(), conexao).toPath(), requisicao.bytes());
        }
        return anexoVO;
    }
}

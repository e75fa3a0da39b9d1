/*
 * Tests RedesimLogServico by writing logs through gravarSucesso, gravarErro and gravarAviso and
 * reading them back, in pages through obterLogsPaginados with a JSON filter array and a
 * PaginacaoUtil, and one at a time through obterLogPorId. Each test starts its messages with a
 * marker built from System.nanoTime(), so a startswith filter on it sees only that test's rows.
 * The last test checks ajustarOrderBy, which turns a sort clause written on public field names
 * into one on the log entity, or into an empty string.
 */
package es.calvivel.servico.redesim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.front.paginacao.Paginacao;
import es.calvivel.servico.paginacao.PaginacaoUtil;
import es.model.stm.model.StmRedesimLogModel;
import es.model.stm.types.TpRedeSimLogOrigemType;
import es.model.stm.types.TpRedesimLogType;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RedesimLogServicoTest {

    private final RedesimLogServico servico = new RedesimLogServico();

    /**
     * Turns a page number counted from 1 into a skip: page 2 of size 2 gives skip (2 - 1) * 2 = 2.
     */
    private static PaginacaoUtil pagina(int numero, int tamanho, String sort) {
        PaginacaoUtil paginacao = new PaginacaoUtil();
        paginacao.setSkip((numero - 1) * tamanho);
        paginacao.setTake(tamanho);
        paginacao.setSort(sort);
        return paginacao;
    }

    @Test
    void listaComFiltroEPaginacaoEAbreUmLogPeloId() {
        String marca = "LOGF" + System.nanoTime();
        servico.gravarSucesso(marca + " um", TpRedeSimLogOrigemType.WS02, "{}");
        servico.gravarErro(marca + " dois", TpRedeSimLogOrigemType.WS21);
        servico.gravarAviso(marca + " tres_%", TpRedeSimLogOrigemType.WS02);

        // The marker is lower-cased here but the rows still match, so the test expects startswith
        // to ignore case.
        String filtro = "[\"mensagem\", \"startswith\", \"" + marca.toLowerCase() + "\"]";
        Paginacao<StmRedesimLogModel> pagina = servico.obterLogsPaginados(pagina(1, 2, ""), filtro);
        assertEquals(3L, pagina.getQuantidadeTotal());
        assertEquals(2, pagina.getRegistros().size());
        // With an empty sort, the first record is the warning, which was written last.
        assertEquals(marca + " tres_%", pagina.getRegistros().get(0).getMensagem());

        // Page 2 of size 2 over the 3 matching rows skips 2, which leaves 1.
        assertEquals(1, servico.obterLogsPaginados(pagina(2, 2, "ORDER BY id"), filtro).getRegistros().size());

        Integer id = pagina.getRegistros().get(0).getIdRedesimLog();
        assertEquals(TpRedesimLogType.AVISO, servico.obterLogPorId(id).getTipo());
    }

    @Test
    void filtroCombinaCondicoesNegaEEscapaCuringas() {
        String marca = "LOGG" + System.nanoTime();
        servico.gravarSucesso(marca + " 50%", TpRedeSimLogOrigemType.WS02, null);
        servico.gravarErro(marca + " 50x", TpRedeSimLogOrigemType.WS21);
        servico.gravarAviso(marca + " outro", TpRedeSimLogOrigemType.WS21);

        String prefixo = "[\"mensagem\", \"startswith\", \"" + marca + "\"]";
        // Only the "50%" row matches, not "50x", so the % in a contains value is taken literally
        // rather than as a wildcard.
        assertEquals("[" + marca + " 50%]", mensagens("[" + prefixo + ", \"and\", [\"mensagem\", \"contains\", \"50%\"]]"));
        // Two conditions with no operator between them are joined as "and", which leaves only the
        // ERRO row.
        assertEquals("[" + marca + " 50x]", mensagens("[" + prefixo + ", [\"tipoCodigo\", \"=\", \"ERRO\"]]"));
        // "!" negates the condition after it, so both WS21 rows drop out.
        assertEquals("[" + marca + " 50%]", mensagens("[" + prefixo + ", \"and\", [\"!\", [\"origemCodigo\", \"=\", \"WS21\"]]]"));
        // Mixing "and" and "or" in one group, an unknown field or malformed JSON match nothing.
        assertEquals("[]", mensagens("[" + prefixo + ", \"and\", [\"id\", \">\", 0], \"or\", [\"id\", \"<\", 0]]"));
        // "senha" is not a field that can be filtered on.
        assertEquals("[]", mensagens("[\"senha\", \"=\", \"x\"]"));
        assertEquals("[]", mensagens("[quebrado"));
    }

    @Test
    void ordenacaoAceitaSoCamposConhecidos() {
        // Each public name maps to its entity path (dataHora to log.dataHora, id to
        // log.idRedesimLog), and DESC is kept.
        assertEquals("ORDER BY log.dataHora DESC, log.idRedesimLog", servico.ajustarOrderBy("ORDER BY dataHora DESC, id"));
        assertEquals("", servico.ajustarOrderBy("ORDER BY stackTrace"));
        // Anything after a known field, such as a second statement, empties the whole clause.
        assertTrue(servico.ajustarOrderBy("ORDER BY id; DROP TABLE x").isEmpty());
    }

    /**
     * Lists at most 50 messages in id order as the list's toString, for example "[LOGG1 50%]".
     */
    private String mensagens(String filtro) {
        return servico.obterLogsPaginados(pagina(1, 50, "ORDER BY id"), filtro).getRegistros().stream()
                .map(StmRedesimLogModel::getMensagem).collect(Collectors.toList()).toString();
    }
}

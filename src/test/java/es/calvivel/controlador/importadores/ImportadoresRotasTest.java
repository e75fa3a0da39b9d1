/*
 * Starts the real server on a free port and seeds an operator, properties 7001 to 7006, building
 * characteristic 710 and land characteristic 730 with items 1 and 2 each; each test then uploads a
 * CSV to /arquivos/enviar, starts the task at /importadores, polls /tarefas/situacao until it
 * leaves EXECUTANDO, and checks the stored rows with direct queries. One cookie-keeping client is
 * shared, so every upload and import runs in the same HTTP session.
 */
package es.calvivel.controlador.importadores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmCaractEdificacaoModel;
import es.model.stm.model.StmCaractTerrenoModel;
import es.model.stm.model.StmEdificacaoModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmItemCaractEdificacaoModel;
import es.model.stm.model.StmItemCaractTerrenoModel;
import es.model.stm.model.StmServicoPublicoModel;
import es.model.stm.model.StmTipoObservacaoModel;
import es.calvivel.web.Servidor;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The four jobs of the importers, through the routes of the running program. */
class ImportadoresRotasTest {

    private static Server servidor;
    private static String base;
    private static Integer idOperador;
    /**
     * The CookieManager keeps Jetty's session cookie, so the import task finds the file uploaded
     * under the same session id; a fresh client per call would lose it.
     */
    private static final HttpClient CLIENTE = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    private static final Gson GSON = new Gson();

    @BeforeAll
    static void iniciar() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read from the first connector.
        servidor = Servidor.iniciar(0);
        base = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
        try (Conexao conexao = new Conexao()) {
            OperadorModel operador = new OperadorModel();
            operador.setNome("Operador dos importadores");
            // The generated id goes in the operador header of every request, which the import
            // routes need to build the session.
            idOperador = conexao.inserir(operador).getIdOperador();
            StmTipoObservacaoModel tipo = new StmTipoObservacaoModel();
            tipo.setFlPadrao(true);
            tipo.setFlAlerta(false);
            conexao.inserir(tipo);
            StmServicoPublicoModel lixo = new StmServicoPublicoModel();
            lixo.setDsServicoPublico("Coleta de lixo");
            conexao.inserir(lixo);
            // Inscriptions 7001 to 7006 exist; 7999, used in the property test, is not seeded.
            for (int inscricao = 7001; inscricao <= 7006; inscricao++) {
                StmImovelUrbanoModel imovel = new StmImovelUrbanoModel();
                imovel.setNrInscricaoImovel(inscricao);
                conexao.inserir(imovel);
            }
            StmCaractEdificacaoModel estrutura = new StmCaractEdificacaoModel();
            // The number 710 is what a CSV header column names to pick this characteristic.
            estrutura.setNrCaractEdificacao(710);
            conexao.inserir(estrutura);
            StmCaractTerrenoModel topografia = new StmCaractTerrenoModel();
            topografia.setNrCaractTerreno(730);
            conexao.inserir(topografia);
            // Both characteristics get items 1 and 2, the values the CSV cells choose between.
            for (int nrItem = 1; nrItem <= 2; nrItem++) {
                StmItemCaractEdificacaoModel itemEdificacao = new StmItemCaractEdificacaoModel();
                itemEdificacao.setNrItemCaractEdificacao(nrItem);
                itemEdificacao.setCaractEdificacao(estrutura);
                conexao.inserir(itemEdificacao);
                StmItemCaractTerrenoModel itemTerreno = new StmItemCaractTerrenoModel();
                itemTerreno.setNrItemCaractTerreno(nrItem);
                itemTerreno.setCaractTerreno(topografia);
                conexao.inserir(itemTerreno);
            }
        }
    }

    @AfterAll
    static void parar() throws Exception {
        servidor.stop();
    }

    private static String enviar(String metodo, String caminho, String corpo) throws Exception {
        HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(base + caminho)).header("operador", String.valueOf(idOperador));
        pedido = "GET".equals(metodo) ? pedido.GET() : pedido.POST(HttpRequest.BodyPublishers.ofString(corpo));
        return CLIENTE.send(pedido.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Uploads the CSV, starts the import and waits for its end; answers the task's state. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> importar(String rota, String nome, String csv) throws Exception {
        enviar("POST", "/arquivos/enviar?nome=" + nome, csv);
        // The import body is a JSON AnexoVO carrying only the name the file was uploaded under.
        Map<String, Object> inicio = GSON.fromJson(enviar("POST", "/importadores/" + rota, "{\"nome\":\"" + nome + "\"}"), Map.class);
        // Gson parses untyped JSON numbers as Double, so the id is turned into an int before going
        // into the URL.
        String id = String.valueOf(((Number) inicio.get("idTarefa")).intValue());
        // At most 200 polls 50 ms apart, about ten seconds, before the test fails.
        for (int tentativa = 0; tentativa < 200; tentativa++) {
            Map<String, Object> situacao = GSON.fromJson(enviar("GET", "/tarefas/situacao?id=" + id, null), Map.class);
            // Any state other than EXECUTANDO, such as CONCLUIDA or FALHOU, ends the wait; the
            // task id is added so callers can fetch its report.
            if (!"EXECUTANDO".equals(situacao.get("estado"))) {
                situacao.put("id", id);
                return situacao;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("A tarefa não terminou.");
    }

    private static List<StmEdificacaoModel> edificacoes(int nrInscricao) {
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(StmEdificacaoModel.class);
            // The fetch join loads the characteristic items with the buildings, so they can be
            // read after the connection is closed.
            consulta.concatenar(" SELECT e FROM StmEdificacaoModel e LEFT JOIN FETCH e.edificacaoItemCaracteristicas ");
            // Ordering by nrEdificacao makes index 0 the first building of the property.
            consulta.concatenar(" WHERE e.imovelUrbano.nrInscricaoImovel = :nr ORDER BY e.nrEdificacao ");
            consulta.adicionarParametro("nr", nrInscricao);
            return conexao.buscar(consulta);
        }
    }

    @Test
    void importaEdificacoesCommitaAsValidasRecusaLinhasRuinsEONomeRepetido() throws Exception {
        // The last header column 710 selects the characteristic; the first row creates a building
        // for 7001 with area 120,5 and item 2, the second row has the non-numeric inscription abc.
        String csv = "inscricao;edificacao;ano;situacao;area;710\n7001;;1990;1;120,5;2\nabc;;1990;1;80;1\n";
        Map<String, Object> situacao = importar("importadorEdificacao", "novas.csv", csv);

        // One bad row makes the task FALHOU, yet the valid row stays stored, as the next asserts
        // show.
        assertEquals("FALHOU", situacao.get("estado"));
        assertTrue(((String) situacao.get("mensagem")).contains("Número de inscrição inválido - abc"));
        List<StmEdificacaoModel> criadas = edificacoes(7001);
        assertEquals(1, criadas.size());
        // The comma decimal 120,5 is read as 120.5.
        assertEquals(120.5, criadas.get(0).getQtAreaEdificada());
        assertEquals(2, criadas.get(0).getEdificacaoItemCaracteristicas().get(0).getItemCaractEdificacao().getNrItemCaractEdificacao());
        // The report is served even for a failed task and is a PDF.
        assertTrue(enviar("GET", "/tarefas/arquivo?id=" + situacao.get("id"), null).startsWith("%PDF"));

        // The same file name is refused the second time and nothing more is written.
        Map<String, Object> repetida = importar("importadorEdificacao", "novas.csv", csv);
        assertEquals("novas.csv - arquivo já foi importado pelo sistema.", repetida.get("mensagem"));
        assertEquals(1, edificacoes(7001).size());
    }

    @Test
    void cabecalhoSemCaracteristicaFalhaSemGravarNada() throws Exception {
        // Without a characteristic column after area the header is refused and 7004 gets no
        // building.
        Map<String, Object> situacao = importar("importadorEdificacao", "sem.csv", "inscricao;edificacao;ano;situacao;area\n7004;;1990;1;10\n");

        assertEquals("Cabecalho do arquivo nao tem nenhuma caracteristica.", situacao.get("mensagem"));
        assertTrue(edificacoes(7004).isEmpty());
        // Rolled back: the name was not recorded, so a corrected file of that name is accepted.
        assertEquals("CONCLUIDA", importar("importadorEdificacao", "sem.csv", "i;e;a;s;area;710\n7004;;1990;1;10;1\n").get("estado"));
    }

    @Test
    void anoNaoNumericoImportaALinhaEApontaAInconsistencia() throws Exception {
        Map<String, Object> situacao = importar("importadorEdificacao", "ano.csv", "i;e;a;s;area;710\n7005;;19x0;1;30;1\n");

        assertEquals("1 inconsistência(s) na importação. Consulte o relatório da tarefa. Primeira: "
            + "Inconsistência na linha: 2 Erro: Ano de Construção inválido - 19x0", situacao.get("mensagem"));
        assertEquals(1, edificacoes(7005).size());
    }

    @Test
    void pavimentosNaoNumericosApontamAInconsistencia() throws Exception {
        // In atualizacaoEdificacaoCsv the third column is the floor count, so tres is reported
        // instead of a year.
        Map<String, Object> situacao = importar("atualizacaoEdificacaoCsv", "pavimentos.csv", "i;e;pav;s;area;710\n7006;;tres;1;30;1\n");

        assertEquals("1 inconsistência(s) na importação. Consulte o relatório da tarefa. Primeira: "
            + "Inconsistência na linha: 2 Erro: Qt Pavimentos inválido - tres", situacao.get("mensagem"));
    }

    @Test
    void atualizaEdificacaoExistenteEInsereANovaComOProximoNumero() throws Exception {
        // Seeds building 1 of 7002 with area 50 and item 1 for the update below to change.
        importar("importadorEdificacao", "base7002.csv", "i;e;a;s;area;710\n7002;;1990;1;50;1\n");

        // The first row names building 1 and sets 3 floors, area 75 and item 2; the second leaves
        // the building blank, which creates a new one.
        Map<String, Object> situacao = importar("atualizacaoEdificacaoCsv", "atualiza.csv", "i;e;pav;s;area;710\n7002;1;3;1;75;2\n7002;;1;1;20;1\n");

        assertEquals("CONCLUIDA", situacao.get("estado"));
        List<StmEdificacaoModel> edificacoes = edificacoes(7002);
        assertEquals(2, edificacoes.size());
        assertEquals(3, edificacoes.get(0).getQtPavimentos());
        assertEquals(75.0, edificacoes.get(0).getQtAreaEdificada());
        // The old item 1 is replaced, not added to, so only item 2 remains.
        assertEquals(1, edificacoes.get(0).getEdificacaoItemCaracteristicas().size());
        assertEquals(2, edificacoes.get(0).getEdificacaoItemCaracteristicas().get(0).getItemCaractEdificacao().getNrItemCaractEdificacao());
        // The blank-building row got number 2, the next after the existing 1.
        assertEquals(2, edificacoes.get(1).getNrEdificacao());
        // A repeated name is refused even when the file has only a header.
        assertEquals("atualiza.csv - arquivo já foi importado pelo sistema.",
            importar("atualizacaoEdificacaoCsv", "atualiza.csv", "i;e;pav;s;area;710\n").get("mensagem"));
    }

    @Test
    void atualizaCaracteristicasDoImovelEApontaInscricaoInexistente() throws Exception {
        // 7003 gets item 2 of land characteristic 730, and 7999 names no stored property.
        Map<String, Object> situacao = importar("atualizacaoImovelCsv", "imoveis.csv", "inscricao;730\n7003;2\n7999;1\n");

        assertTrue(((String) situacao.get("mensagem")).startsWith("1 inconsistência(s)"));
        assertTrue(((String) situacao.get("mensagem")).endsWith("Inscrição 7999: imóvel não encontrado."));
        // Only the 7003 link is checked: it must hold exactly item 2.
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(Integer.class);
            consulta.concatenar(" SELECT l.itemCaractTerreno.nrItemCaractTerreno FROM StmImovelItemCaractTerrModel l ");
            consulta.concatenar(" WHERE l.imovelUrbano.nrInscricaoImovel = 7003 ");
            assertEquals(List.of(2), conexao.buscar(consulta));
        }
    }
}

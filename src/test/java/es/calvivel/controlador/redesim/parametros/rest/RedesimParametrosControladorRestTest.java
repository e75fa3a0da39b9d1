/*
 * Tests the RedeSim parameters controller both by direct calls and through its HTTP routes on a
 * server started on a free port. iniciar inserts an operator and one row of each entity the
 * configuration refers to, builds a session from the operator's new id, and starts the server. The
 * tests delete and rewrite the configuration table, and check that saving twice keeps a single row
 * that is replaced as a whole. Validation messages are compared by position against fixed label
 * lists, so the order in which the controller checks fields matters.
 */
package es.calvivel.controlador.redesim.parametros.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.Mensagem;
import es.calvivel.controlador.redesim.parametros.ParametrosRedesimVO;
import es.calvivel.web.Servidor;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.posturas.PosturasProcessoModel;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmHorarioFuncionamentoModel;
import es.model.stm.model.StmModeloDocumentoModel;
import es.model.stm.model.StmTributoModel;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;
import es.utilitarios.sessao.UsuarioSessao;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The RedeSim parameters screen: load, save with its checks, and the option lists. */
class RedesimParametrosControladorRestTest {

    /**
     * Labels of the required fields, in the order the validation messages are expected;
     * assertErrosDosCampos pairs them with messages by position.
     */
    private static final List<String> OBRIGATORIOS = List.of("URL para resposta dos documentos", "Usuário", "Senha",
            "Token envio", "Token recebimento", "Número identificador do órgão", "Nome do órgão");

    /**
     * One controller instance used for the direct calls; the route test goes through the server
     * instead.
     */
    private static final RedesimParametrosControladorRest CONTROLADOR = new RedesimParametrosControladorRest();

    /**
     * Started once in iniciar and stopped in parar.
     */
    private static Server servidor;
    /**
     * Route prefix ending in "/", so route names are appended directly.
     */
    private static String base;
    /**
     * Built from the inserted operator and passed to every save.
     */
    private static UsuarioSessao sessao;
    /**
     * Referenced entities inserted once. Tests use their generated ids and check names read back
     * through the saved configuration.
     */
    private static StmModeloDocumentoModel modeloAlvara;
    private static StmModeloDocumentoModel modeloBaixa;
    private static StmFinalidadeCertidaoModel finalidade;
    private static StmHorarioFuncionamentoModel horario;
    private static StmTributoModel taxaFuncionamento;
    private static StmTributoModel taxaSanitaria;
    private static PosturasProcessoModel processo;

    @BeforeAll
    static void iniciar() throws Exception {
        try (Conexao conexao = new Conexao()) {
            OperadorModel operador = new OperadorModel();
            operador.setNome("Operador dos parâmetros RedeSim");
            conexao.inserir(operador);
            // The operator id is read right after inserir, which must therefore have filled it in.
            sessao = new UsuarioSessao(operador.getIdOperador(), operador.getNome(), null, "sessao-parametros-redesim");
            modeloAlvara = new StmModeloDocumentoModel();
            modeloAlvara.setNmModeloDocumento("Alvará RedeSim D");
            conexao.inserir(modeloAlvara);
            modeloBaixa = new StmModeloDocumentoModel();
            modeloBaixa.setNmModeloDocumento("Certidão de baixa RedeSim D");
            conexao.inserir(modeloBaixa);
            finalidade = new StmFinalidadeCertidaoModel();
            finalidade.setDsFinalidadeCertidao("Baixa de empresa RedeSim D");
            conexao.inserir(finalidade);
            horario = new StmHorarioFuncionamentoModel();
            horario.setDsHorarioFuncionamento("Comercial RedeSim D");
            conexao.inserir(horario);
            taxaFuncionamento = new StmTributoModel();
            taxaFuncionamento.setNmTributo("Taxa de funcionamento RedeSim D");
            conexao.inserir(taxaFuncionamento);
            taxaSanitaria = new StmTributoModel();
            taxaSanitaria.setNmTributo("Taxa sanitária RedeSim D");
            conexao.inserir(taxaSanitaria);
            processo = new PosturasProcessoModel();
            processo.setNomeProcesso("Abertura RedeSim D");
            conexao.inserir(processo);
        }
        // Port 0 picks a free port, read back on the next line from the first connector.
        servidor = Servidor.iniciar(0);
        base = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/redesimParametros/";
    }

    @AfterAll
    static void parar() throws Exception {
        servidor.stop();
    }

    /**
     * Removes every configuration row so a test can start with none.
     */
    private static void apagarConfiguracoes() {
        try (Conexao conexao = new Conexao()) {
            conexao.executarHql(new ConsultaComParametros().concatenar(" DELETE FROM StmConfiguracaoRedeSimModel "));
        }
    }

    /**
     * Reads the rows in a fresh connection, so the test sees what was committed.
     */
    private static List<StmConfiguracaoRedeSimModel> configuracoes() {
        try (Conexao conexao = new Conexao()) {
            return conexao.listar(StmConfiguracaoRedeSimModel.class);
        }
    }

    /** The mandatory fields filled, the consulta-prévia block empty. */
    private static ParametrosRedesimVO parametrosValidos(String usuario) {
        ParametrosRedesimVO parametros = new ParametrosRedesimVO();
        parametros.setUrlRespostaDocumentos("http://localhost/documentos");
        parametros.setUsuario(usuario);
        parametros.setSenha("senha");
        parametros.setTokenEnvio("envio");
        parametros.setTokenRecebimento("recebimento");
        parametros.setNrIdentificadorOrgao(4321);
        parametros.setDsOrgao("Prefeitura");
        // Both closure situations are set to NAO_ALTERAR; tests that need another situation
        // override them.
        parametros.setSituacaoBaixaEmpresaSemDebitos(TpRedeSimSituacaoBaixaEmpresaType.NAO_ALTERAR.getValue());
        parametros.setSituacaoBaixaEmpresaComDebitos(TpRedeSimSituacaoBaixaEmpresaType.NAO_ALTERAR.getValue());
        return parametros;
    }

    /**
     * Runs only the required-field validation on a blank form and returns the message texts in
     * order.
     */
    private static List<String> erros(ParametrosRedesimVO parametros) {
        return CONTROLADOR.validarCamposObrigatorios(new FormularioParametrosRedesimRest(), parametros).getEsMensagens()
                .getMensagens().stream().map(Mensagem::getMensagem).collect(Collectors.toList());
    }

    private static void assertErrosDosCampos(List<String> campos, List<String> erros) {
        // Counts are compared first, so a missing or extra message fails with the whole list
        // shown.
        assertEquals(campos.size(), erros.size(), erros.toString());
        for (int i = 0; i < campos.size(); i++) {
            // Each message must contain the label at the same position.
            assertTrue(erros.get(i).contains(campos.get(i)), erros.get(i));
        }
    }

    @Test
    void carregarSemConfiguracaoDevolveFormularioVazioEFormularioComErroVoltaIntocado() {
        apagarConfiguracoes();

        // Null is accepted and a new form is returned.
        FormularioParametrosRedesimRest formulario = CONTROLADOR.carregarParametros(null);
        assertNull(formulario.getParametros());
        assertTrue(formulario.getEsMensagens().getMensagens().isEmpty());

        CONTROLADOR.inserirParametros(parametrosValidos("gravado"), sessao);
        FormularioParametrosRedesimRest comErro = new FormularioParametrosRedesimRest();
        comErro.getEsMensagens().adicionarNovoErro("erro anterior");
        // The same instance is returned, and its parameters are left unfilled because of the
        // earlier error.
        assertSame(comErro, CONTROLADOR.carregarParametros(comErro));
        assertNull(comErro.getParametros());
    }

    @Test
    void inserirGravaNaPrimeiraVezESubstituiDepoisComAsReferenciasPorId() {
        apagarConfiguracoes();
        ParametrosRedesimVO primeiro = parametrosValidos("primeiro");
        primeiro.setIdModeloDocumentoAlvara(modeloAlvara.getIdModeloDocumento());
        primeiro.setIdModeloDocumentoCertidaoBaixaEmpresa(modeloBaixa.getIdModeloDocumento());
        primeiro.setIdFinalidadeCertidaoBaixaEmpresa(finalidade.getIdFinalidadeCertidao());
        primeiro.setIdHorarioFuncionamentoPadrao(horario.getIdHorarioFuncionamento());
        primeiro.setIdTributoTaxaVerificacaoFuncionamento(taxaFuncionamento.getIdTributo());
        primeiro.setIdTributoTaxaVigilanciaSanitaria(taxaSanitaria.getIdTributo());
        primeiro.setIdProcesso(processo.getIdProcesso());
        primeiro.setSituacaoBaixaEmpresaComDebitos(TpRedeSimSituacaoBaixaEmpresaType.INAPTA.getValue());
        primeiro.setGerarTaxasMei(true);

        FormularioParametrosRedesimRest resposta = CONTROLADOR.inserirParametros(primeiro, sessao);

        assertFalse(resposta.isContemAvisoOuErro());
        // No warning or error flag, yet one message: the success report is itself a message.
        assertEquals(1, resposta.getEsMensagens().getMensagens().size());
        List<StmConfiguracaoRedeSimModel> gravadas = configuracoes();
        assertEquals(1, gravadas.size());
        StmConfiguracaoRedeSimModel gravada = gravadas.get(0);
        // The saved entity resolves the ids into the referenced rows, whose names are then
        // checked.
        assertEquals("Certidão de baixa RedeSim D", gravada.getModeloDocumentoCertidaoBaixaEmpresa().getNmModeloDocumento());
        assertEquals("Taxa sanitária RedeSim D", gravada.getTributoTaxaVigilanciaSanitaria().getNmTributo());
        assertEquals("Abertura RedeSim D", gravada.getProcesso().getNomeProcesso());
        assertEquals(TpRedeSimSituacaoBaixaEmpresaType.INAPTA, gravada.getSituacaoBaixaEmpresaComDebitos());
        assertTrue(gravada.isGerarTaxasMei());

        ParametrosRedesimVO segundo = parametrosValidos("segundo");
        segundo.setIdModeloDocumentoAlvara(modeloBaixa.getIdModeloDocumento());
        segundo.setSituacaoBaixaEmpresaSemDebitos(TpRedeSimSituacaoBaixaEmpresaType.BAIXADA.getValue());
        CONTROLADOR.inserirParametros(segundo, sessao);

        gravadas = configuracoes();
        assertEquals(1, gravadas.size());
        // The id is unchanged, so the second save updated the row instead of inserting a new one.
        assertEquals(gravada.getIdConfiguracaoRedeSim(), gravadas.get(0).getIdConfiguracaoRedeSim());
        // Reading back goes through carregarParametros, as the screen does.
        ParametrosRedesimVO lido = CONTROLADOR.carregarParametros(new FormularioParametrosRedesimRest()).getParametros();
        assertEquals("segundo", lido.getUsuario());
        assertEquals(modeloBaixa.getIdModeloDocumento(), lido.getIdModeloDocumentoAlvara());
        assertEquals(TpRedeSimSituacaoBaixaEmpresaType.BAIXADA.getValue(), lido.getSituacaoBaixaEmpresaSemDebitos());
        // A full replacement: what the second form left empty is cleared.
        assertNull(lido.getIdModeloDocumentoCertidaoBaixaEmpresa());
        assertNull(lido.getIdTributoTaxaVigilanciaSanitaria());
        assertNull(lido.getIdProcesso());
        assertFalse(lido.isGerarTaxasMei());
    }

    @Test
    void inserirComObrigatoriosVaziosDevolveAsMensagensENaoGrava() {
        // Makes sure a row exists, so the unchanged count and user can be checked.
        CONTROLADOR.inserirParametros(parametrosValidos("anterior"), sessao);
        int antes = configuracoes().size();

        // A blank ParametrosRedesimVO fails every required field.
        FormularioParametrosRedesimRest resposta = CONTROLADOR.inserirParametros(new ParametrosRedesimVO(), sessao);

        assertTrue(resposta.isContemAvisoOuErro());
        assertErrosDosCampos(OBRIGATORIOS, resposta.getEsMensagens().getMensagens().stream()
                .map(Mensagem::getMensagem).collect(Collectors.toList()));
        assertEquals(antes, configuracoes().size());
        // The previously saved user is still loaded, so nothing was overwritten.
        assertEquals("anterior", CONTROLADOR.carregarParametros(null).getParametros().getUsuario());
    }

    @Test
    void listasDasOpcoesDaTela() {
        assertOpcao(CONTROLADOR.buscarModelosDocumento(), modeloAlvara.getIdModeloDocumento(), "Alvará RedeSim D");
        assertOpcao(CONTROLADOR.buscarFinalidades(), finalidade.getIdFinalidadeCertidao(), "Baixa de empresa RedeSim D");
        assertOpcao(CONTROLADOR.buscarHorariosFuncionamento(), horario.getIdHorarioFuncionamento(), "Comercial RedeSim D");
        assertOpcao(CONTROLADOR.buscarTributos(), taxaSanitaria.getIdTributo(), "Taxa sanitária RedeSim D");
        assertOpcao(CONTROLADOR.obterProcessos(), processo.getIdProcesso(), "Abertura RedeSim D");
        List<OpcaoParaSelect> situacoes = CONTROLADOR.buscarSituacoesBaixaEmpresa();
        // One option per enum constant.
        assertEquals(TpRedeSimSituacaoBaixaEmpresaType.values().length, situacoes.size());
        assertOpcao(situacoes, TpRedeSimSituacaoBaixaEmpresaType.BAIXADA.getValue(), "Baixada");
    }

    private static void assertOpcao(List<OpcaoParaSelect> opcoes, Integer valor, String descricao) {
        // Calls equals on the expected values, which are never null here.
        assertTrue(opcoes.stream().anyMatch(opcao -> valor.equals(opcao.getValor()) && descricao.equals(opcao.getDescricao())),
                descricao);
    }

    @Test
    void blocoDaConsultaPreviaETudoOuNada() {
        assertTrue(erros(parametrosValidos("u")).isEmpty());

        ParametrosRedesimVO soTokenEnvio = parametrosValidos("u");
        soTokenEnvio.setTokenEnvioConsultaPrevia("token");
        // The sending token itself is absent from the list because it was filled in.
        assertErrosDosCampos(List.of("URL para resposta de consulta prévia", "Token recebimento da consulta prévia",
                "Número identificador do órgão da consulta prévia", "Nome do órgão da consulta prévia"), erros(soTokenEnvio));

        ParametrosRedesimVO completo = parametrosValidos("u");
        completo.setUrlRespostaConsultaPrevia("http://localhost/consulta");
        completo.setTokenEnvioConsultaPrevia("envio");
        completo.setTokenRecebimentoConsultaPrevia("recebimento");
        completo.setNrIdentOrgaoConsultaPrevia(12);
        completo.setDsOrgaoConsultaPrevia("Órgão");
        assertTrue(erros(completo).isEmpty());

        ParametrosRedesimVO soEspacos = parametrosValidos("u");
        soEspacos.setUrlRespostaConsultaPrevia("  ");
        soEspacos.setTokenEnvioConsultaPrevia(" ");
        soEspacos.setDsOrgaoConsultaPrevia("\t");
        assertTrue(erros(soEspacos).isEmpty());
    }

    @Test
    void zeroContaComoNaoInformado() {
        ParametrosRedesimVO orgaoZero = parametrosValidos("u");
        orgaoZero.setNrIdentificadorOrgao(0);
        orgaoZero.setNrIdentOrgaoConsultaPrevia(0);
        assertErrosDosCampos(List.of("Número identificador do órgão"), erros(orgaoZero));

        ParametrosRedesimVO consultaComOrgaoZero = parametrosValidos("u");
        consultaComOrgaoZero.setUrlRespostaConsultaPrevia("http://localhost/consulta");
        consultaComOrgaoZero.setTokenEnvioConsultaPrevia("envio");
        consultaComOrgaoZero.setTokenRecebimentoConsultaPrevia("recebimento");
        consultaComOrgaoZero.setNrIdentOrgaoConsultaPrevia(0);
        consultaComOrgaoZero.setDsOrgaoConsultaPrevia("Órgão");
        assertErrosDosCampos(List.of("Número identificador do órgão da consulta prévia"), erros(consultaComOrgaoZero));
    }

    @Test
    @SuppressWarnings("unchecked")
    void rotasGravamRecusamVaziosECarregam() throws Exception {
        HttpClient cliente = HttpClient.newHttpClient();
        Gson gson = new Gson();
        // The operador header carries the operator id of the session built in iniciar.
        HttpRequest.Builder vazio = HttpRequest.newBuilder(URI.create(base + "inserirParametros"))
                .header("operador", String.valueOf(sessao.getIdOperador())).POST(HttpRequest.BodyPublishers.ofString("{}"));
        // The response is parsed into a raw Map, since only the number of messages is needed; the
        // nested casts are the unchecked ones suppressed above.
        Map<String, Object> recusado = gson.fromJson(cliente.send(vazio.build(), HttpResponse.BodyHandlers.ofString()).body(), Map.class);
        assertEquals(OBRIGATORIOS.size(), ((List<?>) ((Map<String, Object>) recusado.get("esMensagens")).get("mensagens")).size());

        ParametrosRedesimVO parametros = parametrosValidos("pela rota");
        parametros.setIdHorarioFuncionamentoPadrao(horario.getIdHorarioFuncionamento());
        HttpRequest.Builder valido = HttpRequest.newBuilder(URI.create(base + "inserirParametros"))
                .header("operador", String.valueOf(sessao.getIdOperador())).POST(HttpRequest.BodyPublishers.ofString(gson.toJson(parametros)));
        assertEquals(200, cliente.send(valido.build(), HttpResponse.BodyHandlers.ofString()).statusCode());

        // Loading is a POST with no body.
        HttpRequest carregar = HttpRequest.newBuilder(URI.create(base + "carregarParametros")).POST(HttpRequest.BodyPublishers.noBody()).build();
        FormularioParametrosRedesimRest lido = gson.fromJson(cliente.send(carregar, HttpResponse.BodyHandlers.ofString()).body(),
                FormularioParametrosRedesimRest.class);
        assertEquals("pela rota", lido.getParametros().getUsuario());
        assertEquals(horario.getIdHorarioFuncionamento(), lido.getParametros().getIdHorarioFuncionamentoPadrao());
    }
}

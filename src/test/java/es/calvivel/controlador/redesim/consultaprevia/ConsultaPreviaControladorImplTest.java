/*
 * Tests the consulta prévia controller built by its factory method against a real database. It
 * also covers one route through the embedded web server and one file download from a local
 * ServidorRedeSim serving a temporary folder. The one-time setup fills the shared reference rows
 * from DadosConsultaPrevia and creates an operator with a session for it. It also makes sure a
 * prefeitura entity and a RedeSim configuration exist, and stores a legal-nature code for this
 * run. Each test stores its own requests through inserirConsulta and checks what was persisted by
 * reloading them through recarregar.
 */
package es.calvivel.controlador.redesim.consultaprevia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.model.Arquivo;
import es.calvivel.controlador.redesim.consultaprevia.controlador.ConsultaPreviaControlador;
import es.calvivel.controlador.redesim.consultaprevia.controlador.impl.ConsultaPreviaControladorImpl;
import es.calvivel.controlador.redesim.consultaprevia.formulario.impl.FormularioConsultaPreviaImpl;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaDependenciasVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaVO;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.utils.PaginacaoBase;
import es.calvivel.utils.RespostaPaginacao;
import es.calvivel.web.Servidor;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.NaturezaJuridicaModel;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmConsultaPreviaCnaeClassificacaoRiscoModel;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaOpcaoNomeModel;
import es.model.stm.model.StmConsultaPreviaSocioModel;
import es.model.stm.model.StmConsultaPreviaUtilizacaoSoloArquivoModel;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimOrgaoInteressadoPerguntaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaRespostaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.utilitarios.sessao.UsuarioSessao;
import redesim.ServidorRedeSim;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The consulta prévia screen, one test a job through its controller, and one through its route. */
class ConsultaPreviaControladorImplTest {

    /**
     * Created once through criarInstancia and shared by every test in the class.
     */
    private static final ConsultaPreviaControlador CONTROLADOR = ConsultaPreviaControladorImpl.criarInstancia();

    private static UsuarioSessao sessao;
    /**
     * Code of the legal-nature row created in preparar; every stored request points at it, so the
     * details view can show its description.
     */
    private static String codigoNaturezaJuridica;

    @BeforeAll
    static void preparar() {
        // Refusal reasons 99, 107, 152 and 153 and the characteristic-to-situation map must exist
        // before any request is processed or resolved.
        DadosConsultaPrevia.prepararBase();
        try (Conexao conexao = new Conexao()) {
            OperadorModel operador = new OperadorModel();
            operador.setNome("Operadora da consulta prévia");
            conexao.inserir(operador);
            // The session carries the new operator's id and name; resolverConsultaPrevia later
            // records this operator as the one who updated the request.
            sessao = new UsuarioSessao(operador.getIdOperador(), operador.getNome(), null, "sessao-consulta-previa");
            // The prefeitura entity and the RedeSim configuration are added only when absent, so
            // repeated runs on the same database do not add more of them.
            ConsultaComParametros prefeitura = new ConsultaComParametros(EntidadeModel.class);
            prefeitura.concatenar(" SELECT e FROM EntidadeModel e WHERE e.prefeitura = true ");
            if (conexao.buscarPrimeiroResultado(prefeitura) == null) {
                EntidadeModel entidade = new EntidadeModel();
                entidade.setNome("Prefeitura");
                entidade.setPrefeitura(true);
                conexao.inserir(entidade);
            }
            if (new RedesimParametrosServico(conexao).buscarConfiguracaoRedeSim() == null) {
                conexao.inserir(new StmConfiguracaoRedeSimModel());
            }
            // A fresh number from DadosConsultaPrevia.unico makes this nature code differ from run
            // to run.
            codigoNaturezaJuridica = String.valueOf(DadosConsultaPrevia.unico());
            NaturezaJuridicaModel naturezaJuridica = new NaturezaJuridicaModel();
            naturezaJuridica.setCodigo(codigoNaturezaJuridica);
            naturezaJuridica.setDsNatJur("Sociedade Empresária Limitada");
            conexao.inserir(naturezaJuridica);
        }
    }

    /** A stored request without the nature of its property, which every processor refuses. */
    private static StmConsultaPreviaModel inserirConsulta(String urlArquivoSolo) {
        // Stores the request and its children on one connection, parent first so each child can
        // refer to the stored request.
        try (Conexao conexao = new Conexao()) {
            StmConsultaPreviaModel consulta = new StmConsultaPreviaModel();
            // The protocol is unique per call; tests use it to pick out their own row in listings,
            // and it also forms the land-use file name and the JSON file name.
            consulta.setNumeroProtocoloRedeSim("PRT" + DadosConsultaPrevia.unico());
            consulta.setCodigoNaturezaJuridica(codigoNaturezaJuridica);
            consulta.setDataSolicitacao(new Date());
            consulta.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO);
            // These bytes come back unchanged from the two JSON downloads.
            consulta.setJsonSolicitacao("{\"pedido\":1}".getBytes(StandardCharsets.UTF_8));
            consulta.setJsonResposta("{\"resposta\":1}".getBytes(StandardCharsets.UTF_8));
            conexao.inserir(consulta);
            StmConsultaPreviaCnaeModel cnae = new StmConsultaPreviaCnaeModel();
            cnae.setConsultaPrevia(consulta);
            cnae.setCodigoCnae("4711301");
            conexao.inserir(cnae);
            // A low-risk classification for the prefeitura, which the details view shows as "Baixo
            // risco".
            StmConsultaPreviaCnaeClassificacaoRiscoModel risco = new StmConsultaPreviaCnaeClassificacaoRiscoModel();
            risco.setConsultaPreviaCnae(cnae);
            risco.setOrgaoInteressado(TpRedeSimOrgaoInteressadoPerguntaType.PREFEITURA);
            risco.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.BAIXO_RISCO);
            conexao.inserir(risco);
            // Two name options, so the details view lists exactly two.
            for (String nome : new String[] {"Primeira Opção", "Segunda Opção"}) {
                StmConsultaPreviaOpcaoNomeModel opcao = new StmConsultaPreviaOpcaoNomeModel();
                opcao.setConsultaPrevia(consulta);
                opcao.setNome(nome);
                conexao.inserir(opcao);
            }
            StmConsultaPreviaSocioModel socio = new StmConsultaPreviaSocioModel();
            socio.setConsultaPrevia(consulta);
            socio.setNome("Sócia");
            conexao.inserir(socio);
            // One land-use file whose URL is only stored; the details view names it after the
            // protocol plus "_1".
            StmConsultaPreviaUtilizacaoSoloArquivoModel arquivo = new StmConsultaPreviaUtilizacaoSoloArquivoModel();
            arquivo.setConsultaPrevia(consulta);
            arquivo.setUrlServico(urlArquivoSolo);
            conexao.inserir(arquivo);
            return consulta;
        }
    }

    /**
     * Loads the request again in a new connection so checks see what was written to the database,
     * not the object the test already holds.
     */
    private static StmConsultaPreviaModel recarregar(Integer idConsultaPrevia) {
        try (Conexao conexao = new Conexao()) {
            return conexao.buscar(StmConsultaPreviaModel.class, idConsultaPrevia);
        }
    }

    @Test
    void buscarDependenciasTrazListasEMotivos() {
        ConsultaPreviaDependenciasVO dependencias = CONTROLADOR.buscarDependencias();
        // Four selectable situations, and reason 99 among the refusal reasons, which prepararBase
        // guarantees.
        assertEquals(4, dependencias.getSituacoesConsulta().size());
        assertTrue(dependencias.getMotivosIndeferimento().stream().anyMatch(m -> m.getIdMotivoIndeferimento() == 99));
    }

    @Test
    void listarConsultasPreviasPaginadas() {
        // Two requests stored in order; with one row per page the first row must be the later one,
        // so the listing is newest first. The total is only required to reach 2 because other
        // tests' rows share the table.
        inserirConsulta("http://127.0.0.1:1/a");
        StmConsultaPreviaModel maisNova = inserirConsulta("http://127.0.0.1:1/b");
        PaginacaoBase formulario = new PaginacaoBase();
        formulario.getPaginacaoUtil().setSkip(0);
        formulario.getPaginacaoUtil().setTake(1);
        RespostaPaginacao resposta = CONTROLADOR.listarConsultasPrevias(formulario);
        assertEquals(1, resposta.getData().size());
        assertTrue(resposta.getTotalCount() >= 2);
        assertEquals(maisNova.getNumeroProtocoloRedeSim(),
                ((es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaListaVO) resposta.getData().get(0)).getNumeroProtocoloRedeSim());
    }

    @Test
    void buscarConsultaPreviaPorIdMostraTudoEARespostaProvisoriaSemGravala() {
        StmConsultaPreviaModel consulta = inserirConsulta("http://127.0.0.1:1/a");
        // The details view resolves the nature description from the stored code and carries the
        // name options, CNAE risks, partners and land-use files.
        ConsultaPreviaVO vo = CONTROLADOR.buscarConsultaPreviaPorId(consulta.getIdConsultaPrevia());
        assertEquals("Sociedade Empresária Limitada", vo.getDescricaoNaturezaJuridica());
        assertEquals(2, vo.getOpcoesNome().size());
        assertEquals("Baixo risco", vo.getCnaes().get(0).getClassificacoesRisco().get(0).getDescricaoClassificacaoRisco());
        assertEquals(1, vo.getSocios().size());
        assertEquals(consulta.getNumeroProtocoloRedeSim() + "_1", vo.getArquivosUtilizacaoSolo().get(0).getNome());
        assertEquals("Aguardando", vo.getDescricaoSituacaoConsulta());
        // The provisional result is computed on read: lacking a property nature, the request would
        // be refused with this note. The reload still shows AGUARDANDO, so the preview is not
        // saved, and an unknown id yields null.
        assertEquals("Indeferido", vo.getResultadoTemporarioDescricaoSituacaoConsulta());
        assertEquals("Tipo de natureza do imóvel não informado.", vo.getResultadoTemporarioObservacao());
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO, recarregar(consulta.getIdConsultaPrevia()).getSituacaoConsulta());
        assertNull(CONTROLADOR.buscarConsultaPreviaPorId(-1));
    }

    @Test
    void resolverConsultaPreviaIndefereComMotivo99EDepoisRecusa() {
        StmConsultaPreviaModel consulta = inserirConsulta("http://127.0.0.1:1/a");
        FormularioConsultaPreviaImpl formulario = new FormularioConsultaPreviaImpl();
        formulario.setIdConsultaPrevia(consulta.getIdConsultaPrevia());
        formulario.setObservacao("Fora do zoneamento");
        // Refusing stores INDEFERIDO with reason 99, the session's operator as updater, and a
        // response situation of AGUARDANDO.
        CONTROLADOR.resolverConsultaPrevia(formulario, sessao, TpAcaoConsultaPreviaType.INDEFERIR);
        StmConsultaPreviaModel indeferida = recarregar(consulta.getIdConsultaPrevia());
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO, indeferida.getSituacaoConsulta());
        assertEquals(99, indeferida.getMotivoIndeferimento().getIdMotivoIndeferimento());
        assertEquals(sessao.getIdOperador(), indeferida.getOperadorAtualizador().getIdOperador());
        assertEquals(TpRedeSimSituacaoConsultaPreviaRespostaType.AGUARDANDO, indeferida.getSituacaoResposta());

        FormularioConsultaPreviaImpl outra = new FormularioConsultaPreviaImpl();
        outra.setIdConsultaPrevia(consulta.getIdConsultaPrevia());
        outra.setObservacao("Mudei de ideia");
        // Once refused, a later grant is turned down with a message on the returned form, and the
        // stored note stays as first written.
        FormularioConsultaPreviaImpl resposta = CONTROLADOR.resolverConsultaPrevia(outra, sessao, TpAcaoConsultaPreviaType.DEFERIR);
        assertEquals("A solicitação já encontra-se DEFERIDA ou INDEFERIDA.", resposta.getEsMensagens().getMensagens().get(0).getMensagem());
        assertEquals("Fora do zoneamento", recarregar(consulta.getIdConsultaPrevia()).getObservacao());
    }

    @Test
    void analiseEspecialSoUmaVezMasAindaPodeSerDeferida() {
        StmConsultaPreviaModel consulta = inserirConsulta("http://127.0.0.1:1/a");
        FormularioConsultaPreviaImpl formulario = new FormularioConsultaPreviaImpl();
        formulario.setIdConsultaPrevia(consulta.getIdConsultaPrevia());
        // Sending to special analysis stores no refusal reason.
        CONTROLADOR.resolverConsultaPrevia(formulario, sessao, TpAcaoConsultaPreviaType.ANALISE_ESPECIAL);
        assertNull(recarregar(consulta.getIdConsultaPrevia()).getMotivoIndeferimento());

        // A second special analysis on the same request is refused with an error on the form.
        FormularioConsultaPreviaImpl denovo = CONTROLADOR.resolverConsultaPrevia(formulario, sessao, TpAcaoConsultaPreviaType.ANALISE_ESPECIAL);
        assertTrue(denovo.getEsMensagens().contemErro());

        // The form still holds the error from the previous call; clearing it lets the check below
        // prove that a successful grant adds no messages.
        formulario.setEsMensagens(null);
        FormularioConsultaPreviaImpl deferida = CONTROLADOR.resolverConsultaPrevia(formulario, sessao, TpAcaoConsultaPreviaType.DEFERIR);
        assertNull(deferida.getEsMensagens());
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, recarregar(consulta.getIdConsultaPrevia()).getSituacaoConsulta());

        FormularioConsultaPreviaImpl inexistente = new FormularioConsultaPreviaImpl();
        inexistente.setIdConsultaPrevia(-1);
        // An id that matches nothing throws ExceptionBusiness with the grant-failure text rather
        // than returning messages.
        ExceptionBusiness erro = assertThrows(ExceptionBusiness.class, () -> CONTROLADOR.resolverConsultaPrevia(inexistente, sessao, TpAcaoConsultaPreviaType.DEFERIR));
        assertEquals("Não foi possível deferir a solicitação. Por favor, tente novamente.", erro.getMessage());
    }

    @Test
    void obterJsonsDaSolicitacaoEDaResposta() {
        StmConsultaPreviaModel consulta = inserirConsulta("http://127.0.0.1:1/a");
        // The request JSON is named from the id and protocol, so id 5 with protocol PRT700000123
        // gives ConsultaPreviaSolicitacao_5_PRT700000123.json; its content is the bytes
        // inserirConsulta stored.
        Arquivo solicitacao = CONTROLADOR.obterJsonSolicitacaoConsultaPrevia(consulta.getIdConsultaPrevia());
        assertEquals("ConsultaPreviaSolicitacao_" + consulta.getIdConsultaPrevia() + "_" + consulta.getNumeroProtocoloRedeSim() + ".json", solicitacao.getNomeArquivo());
        assertEquals("{\"pedido\":1}", new String(solicitacao.getConteudoArquivo(), StandardCharsets.UTF_8));
        Arquivo resposta = CONTROLADOR.obterJsonRespostaConsultaPrevia(consulta.getIdConsultaPrevia());
        assertEquals("{\"resposta\":1}", new String(resposta.getConteudoArquivo(), StandardCharsets.UTF_8));
    }

    @Test
    void obterArquivoUtilizacaoSoloDaRedeSim() throws Exception {
        // A temporary folder holding one PDF is served by ServidorRedeSim on the port getPorta
        // reports. The controller downloads by URL and names the file with the given name plus
        // ".pdf", so "PRT1_1" becomes "PRT1_1.pdf". A file that is not in the folder makes the
        // download throw ExceptionBusiness.
        Path pasta = Files.createTempDirectory("redesim");
        byte[] pdf = "%PDF-1.4 uso do solo".getBytes(StandardCharsets.UTF_8);
        Files.write(pasta.resolve("solo.pdf"), pdf);
        ServidorRedeSim redeSim = new ServidorRedeSim(0, pasta);
        try {
            String base = "http://127.0.0.1:" + redeSim.getPorta();
            Arquivo arquivo = CONTROLADOR.obterArquivoUtilizacaoSolo(base + "/solo.pdf", "PRT1_1");
            assertEquals("PRT1_1.pdf", arquivo.getNomeArquivo());
            assertArrayEquals(pdf, arquivo.getConteudoArquivo());
            assertThrows(ExceptionBusiness.class, () -> CONTROLADOR.obterArquivoUtilizacaoSolo(base + "/outro.pdf", "x"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            redeSim.parar();
        }
    }

    @Test
    void rotaBuscarConsultaPreviaPorId() throws Exception {
        StmConsultaPreviaModel consulta = inserirConsulta("http://127.0.0.1:1/a");
        // This test starts its own server on a system-chosen port and stops it in finally; the GET
        // route takes the id as a query parameter and returns JSON holding the protocol field.
        Server servidor = Servidor.iniciar(0);
        try {
            int porta = ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
            HttpResponse<String> resposta = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create("http://127.0.0.1:" + porta + "/consultaPrevia/buscarConsultaPreviaPorId?idConsultaPrevia=" + consulta.getIdConsultaPrevia())).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(200, resposta.statusCode());
            assertTrue(resposta.body().contains("\"numeroProtocoloRedeSim\":\"" + consulta.getNumeroProtocoloRedeSim() + "\""), resposta.body());
        } finally {
            servidor.stop();
        }
    }
}

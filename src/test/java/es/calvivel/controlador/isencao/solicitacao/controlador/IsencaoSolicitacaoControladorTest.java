/*
 * Integration tests that run the exemption-request controller against a live database. One
 * controller, one operator session, one property and two catalog documents are created once in
 * prepararCadastros and shared by every test. Requests are built by formulario, saved through
 * inserir and reopened with buscarPorId. Results are checked through the returned form's messages
 * or by counting rows per entity before and after a call. Names and descriptions carry a random
 * UUID, so rows left by other tests or runs cannot be mistaken for the ones a test looks for.
 * Attachments are uploaded first under the session id and then referenced by file name. The last
 * test repeats this over HTTP, with a cookie carrying the session.
 */
package es.calvivel.controlador.isencao.solicitacao.controlador;

import static es.calvivel.controlador.pc.solicitacaoacesso.DadosSolicitacaoAcesso.nomePrefeitura;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import es.brucutu.business.ExceptionBusiness;
import es.brucutu.front.mensagem.Mensagem;
import es.brucutu.model.Arquivo;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.AnexoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.ImovelSolicitacaoVORest;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoPesquisaVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;
import es.calvivel.web.Servidor;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiDocumentoModel;
import es.model.isencao.model.SgiSolicitacaoModel;
import es.model.isencao.type.TpStatusSolicitacaoType;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.web.model.WebParametroModel;
import es.utilitarios.sessao.UsuarioSessao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IsencaoSolicitacaoControladorTest {

    /**
     * A single instance serves every test, so no test may rely on state kept in it between calls.
     */
    private static final IsencaoSolicitacaoControlador CONTROLADOR = new IsencaoSolicitacaoControlador();

    /**
     * The four static fields are filled only by prepararCadastros, which JUnit runs once before
     * any test.
     */
    private static UsuarioSessao sessao;
    private static StmImovelUrbanoModel imovel;
    private static SgiDocumentoModel documentoRg;
    private static SgiDocumentoModel documentoRenda;

    @BeforeAll
    static void prepararCadastros() throws Exception {
        // The connection is closed when the block ends, so all setup inserts go through this one
        // connection.
        try (Conexao conexao = new Conexao()) {
            // Reuses the PASTA_DE_TRABALHO parameter when the database already has it. Otherwise
            // it points the parameter at a fresh temporary directory and stores it.
            ConsultaComParametros consulta = new ConsultaComParametros(WebParametroModel.class);
            consulta.concatenar(" SELECT p FROM WebParametroModel p WHERE p.nome = :nome ");
            consulta.adicionarParametro("nome", "PASTA_DE_TRABALHO");
            WebParametroModel pasta = (WebParametroModel) conexao.buscarResultadoUnico(consulta);
            if (pasta == null) {
                pasta = new WebParametroModel();
                pasta.setNome("PASTA_DE_TRABALHO");
                pasta.setValor(Files.createTempDirectory("isencao").toString());
                conexao.inserir(pasta);
            }
            // Creates the folder if the stored parameter names a path that does not exist yet, and
            // does nothing if it already exists.
            Files.createDirectories(Paths.get(pasta.getValor()));

            OperadorModel operador = new OperadorModel();
            operador.setNome("Operador da isenção");
            conexao.inserir(operador);
            // The operator id is read after the insert. The session id is random, so each run
            // starts with its own session.
            sessao = new UsuarioSessao(operador.getIdOperador(), operador.getNome(), "Prefeitura", "sessao-" + UUID.randomUUID());

            imovel = new StmImovelUrbanoModel();
            // Math.random() * 99999 cast to int gives 0 to 99998, so the inscription falls between
            // 700000 and 799998.
            imovel.setNrInscricaoImovel(700000 + (int) (Math.random() * 99999));
            conexao.inserir(imovel);

            documentoRg = documento(conexao, "RG do requerente");
            documentoRenda = documento(conexao, "Comprovante de renda");
        }
    }

    /**
     * The UUID suffix makes the description unique, so the document list test can match this exact
     * row by id and description.
     */
    private static SgiDocumentoModel documento(Conexao conexao, String descricao) {
        SgiDocumentoModel documento = new SgiDocumentoModel();
        documento.setDescricao(descricao + " " + UUID.randomUUID());
        return conexao.inserir(documento);
    }

    /** A complete form for a new request, with one family member, both documents and no attachment. */
    private static FormularioSolicitacaoIsencaoRest formulario(String nomeRequerente) {
        // The result is a complete form for a new request, with one family member, both documents
        // and no attachment.
        FormularioSolicitacaoIsencaoRest formulario = new FormularioSolicitacaoIsencaoRest();
        // This session id lets the controller find attachments uploaded earlier under the same
        // session, which the attachment tests depend on.
        formulario.setSessionId(sessao.getIdSessao());
        SolicitacaoIsencaoVO solicitacao = new SolicitacaoIsencaoVO();
        solicitacao.setObservacao("Aposentada");
        formulario.setSolicitacao(solicitacao);
        RequerenteSolicitacaoVO requerente = new RequerenteSolicitacaoVO();
        requerente.setNome(nomeRequerente);
        requerente.setCpf("123.456.789-09");
        formulario.setRequerente(requerente);
        ImovelSolicitacaoVORest imovelVO = new ImovelSolicitacaoVORest();
        imovelVO.setIdImovelUrbano(imovel.getIdImovelUrbano());
        formulario.setImovel(imovelVO);
        VisitaVO visita = new VisitaVO();
        visita.setDataVisita(new Date());
        visita.setResponsavel("Assistente social");
        formulario.setVisita(visita);
        DadoSocioeconomicoVO dado = new DadoSocioeconomicoVO();
        dado.setProfissao("Aposentada");
        // This income is checked again after the request is reopened.
        dado.setRendaMensal(1412.0);
        formulario.setDadoSocioeconomico(dado);
        // The print test looks for this member as the line "Pedro - Filho".
        formulario.getFamiliares().add(familiar("Pedro", "Filho"));
        // The two documents differ in their delivered flag, one delivered and one not, and both
        // must come back with their own ids after saving.
        formulario.getDocumentos().add(documentoVO(documentoRg, true));
        formulario.getDocumentos().add(documentoVO(documentoRenda, false));
        return formulario;
    }

    private static FamiliarVO familiar(String nome, String parentesco) {
        FamiliarVO familiar = new FamiliarVO();
        familiar.setNome(nome);
        familiar.setParentesco(parentesco);
        return familiar;
    }

    private static SolicitacaoDocumentoVO documentoVO(SgiDocumentoModel documento, boolean entregue) {
        SolicitacaoDocumentoVO vo = new SolicitacaoDocumentoVO();
        vo.setIdDocumento(documento.getIdDocumento());
        vo.setEntregue(entregue);
        return vo;
    }

    /**
     * Only name and summary are set. The name must equal a file already uploaded in the form's
     * session.
     */
    private static AnexoVO anexo(String nome) {
        AnexoVO anexo = new AnexoVO();
        anexo.setNome(nome);
        anexo.setResumo("Resumo de " + nome);
        return anexo;
    }

    /**
     * For example, "Joana Ficha " plus a UUID. The print tests search only its first 20
     * characters, which are the 12 characters of the prefix followed by the first 8 of the UUID.
     */
    private static String nomeUnico(String nome) {
        return nome + " " + UUID.randomUUID();
    }

    /**
     * Fails if the response carries any message. The error texts are built only when the assertion
     * fails, and the generated request id is returned.
     */
    private static Integer inserir(FormularioSolicitacaoIsencaoRest formulario) {
        FormularioSolicitacaoIsencaoRest resposta = CONTROLADOR.inserir(formulario, sessao);
        assertFalse(resposta.contemErro(), () -> textos(resposta, Mensagem.Tipo.ERRO).toString());
        return resposta.getSolicitacao().getIdSolicitacao();
    }

    /**
     * Keeps only the messages of the given type, in the order the controller added them.
     */
    private static List<String> textos(FormularioSolicitacaoIsencaoRest formulario, Mensagem.Tipo tipo) {
        return formulario.getEsMensagens().getMensagens().stream().filter(mensagem -> mensagem.getTipo() == tipo)
                .map(Mensagem::getMensagem).toList();
    }

    /**
     * Counts every row of the entity, not just this test's rows. Callers therefore compare a count
     * taken before an action with one taken after it.
     */
    private static long contar(String entidade) {
        try (Conexao conexao = new Conexao()) {
            return (Long) conexao.buscarResultadoUnico(new ConsultaComParametros().concatenar("SELECT COUNT(e) FROM " + entidade + " e"));
        }
    }

    /**
     * Only page 1 is extracted. The reader is closed even when extraction throws.
     */
    private static String texto(byte[] pdf) throws Exception {
        PdfReader leitor = new PdfReader(pdf);
        try {
            return new PdfTextExtractor(leitor).getTextFromPage(1);
        } finally {
            leitor.close();
        }
    }

    @Test
    void listaEAbreASolicitacao() {
        String nome = nomeUnico("Joana Lista");
        // The request is located in the list by id rather than by name, since the table may hold
        // many rows.
        Integer id = inserir(formulario(nome));

        List<SolicitacaoIsencaoPesquisaVO> lista = CONTROLADOR.listar();
        SolicitacaoIsencaoPesquisaVO linha = lista.stream().filter(vo -> id.equals(vo.getIdSolicitacao())).findFirst().orElseThrow();
        assertEquals(nome, linha.getNomeRequerente());
        // A newly inserted request is listed as "Em andamento".
        assertEquals("Em andamento", linha.getStatus());

        FormularioSolicitacaoIsencaoRest aberto = CONTROLADOR.buscarPorId(id);
        assertEquals(nome, aberto.getRequerente().getNome());
        assertEquals(imovel.getNrInscricaoImovel(), aberto.getImovel().getNrInscricaoImovel());
        assertEquals("Assistente social", aberto.getVisita().getResponsavel());
        assertEquals(1412.0, aberto.getDadoSocioeconomico().getRendaMensal());
        assertEquals("Pedro", aberto.getFamiliares().get(0).getNome());
        // A member loaded back from the database comes with its editing flag set.
        assertTrue(aberto.getFamiliares().get(0).isEdicao());
        assertEquals(2, aberto.getDocumentos().size());
        assertTrue(aberto.getDocumentos().stream().allMatch(d -> d.getIdSolicitacaoDocumento() != null));
    }

    @Test
    void solicitacaoInexistenteVoltaComMensagem() {
        // An unknown id returns a form carrying an error message instead of throwing.
        FormularioSolicitacaoIsencaoRest aberto = CONTROLADOR.buscarPorId(-1);

        assertEquals(List.of("Solicitação não encontrada"), textos(aberto, Mensagem.Tipo.ERRO));
    }

    @Test
    void insereComAnexoEnviadoAntesENumeroDeProtocolo() {
        byte[] conteudo = "comprovante de renda".getBytes(StandardCharsets.UTF_8);
        AnexoVO enviado = CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo("renda.txt", conteudo));
        FormularioSolicitacaoIsencaoRest formulario = formulario(nomeUnico("Joana Insere"));
        formulario.adicionarAnexo(anexo(enviado.getNome()));

        FormularioSolicitacaoIsencaoRest resposta = CONTROLADOR.inserir(formulario, sessao);

        SolicitacaoIsencaoVO solicitacao = resposta.getSolicitacao();
        assertEquals(java.time.Year.now().getValue(), solicitacao.getAno());
        assertTrue(textos(resposta, Mensagem.Tipo.SUCESSO)
                .contains("Número da solicitação:" + solicitacao.getAno() + "/" + solicitacao.getNumero()));
        AnexoVO gravado = CONTROLADOR.buscarPorId(solicitacao.getIdSolicitacao()).getAnexos().get(0);
        assertEquals("Resumo de renda.txt", gravado.getResumo());
        // Downloading by attachment id needs neither a name nor a session.
        assertArrayEquals(conteudo, CONTROLADOR.baixarAnexoSolicitacao(gravado.getIdAnexo(), null, null).getConteudoArquivo());
    }

    @Test
    void formularioIncompletoVoltaComAsMensagensSemGravar() {
        long antes = contar("SgiSolicitacaoModel");
        // A name of one space counts as missing, just like an absent visit.
        FormularioSolicitacaoIsencaoRest formulario = formulario(" ");
        formulario.setVisita(null);

        FormularioSolicitacaoIsencaoRest resposta = CONTROLADOR.inserir(formulario, sessao);

        // Both faults are reported together, name first, and no request row is written.
        assertEquals(List.of("Informe o nome do requerente.", "Informe os dados da visita."), textos(resposta, Mensagem.Tipo.ERRO));
        assertEquals(antes, contar("SgiSolicitacaoModel"));
    }

    @Test
    void falhaNoMeioDaInsercaoNaoDeixaNadaGravado() {
        long solicitacoes = contar("SgiSolicitacaoModel");
        long visitas = contar("SgiVisitaModel");
        FormularioSolicitacaoIsencaoRest formulario = formulario(nomeUnico("Joana Falha"));
        // A document id that does not exist makes the save throw partway through.
        formulario.getDocumentos().get(0).setIdDocumento(-5);

        assertThrows(RuntimeException.class, () -> CONTROLADOR.inserir(formulario, sessao));

        // Neither the request count nor the visit count changes, so the rows written before the
        // failure were not kept.
        assertEquals(solicitacoes, contar("SgiSolicitacaoModel"));
        assertEquals(visitas, contar("SgiVisitaModel"));
    }

    @Test
    void atualizaTrocandoFamiliaresEAnexos() {
        CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo("a.txt", new byte[] {1}));
        FormularioSolicitacaoIsencaoRest novo = formulario(nomeUnico("Joana Atualiza"));
        novo.adicionarAnexo(anexo("a.txt"));
        Integer id = inserir(novo);
        // Counted after the insert, so Pedro is already included in this total.
        long familiares = contar("SgiFamiliarModel");

        FormularioSolicitacaoIsencaoRest formulario = CONTROLADOR.buscarPorId(id);
        // The session id is set again so the attachment b.txt, uploaded in this session, can be
        // matched by name.
        formulario.setSessionId(sessao.getIdSessao());
        formulario.getRequerente().setTelefone("(45) 98888-1111");
        // Replaces Pedro with two new members. The total then grows by one: Pedro's row is removed
        // and two rows are added.
        formulario.setFamiliares(new ArrayList<>(List.of(familiar("Carla", "Filha"), familiar("Rui", "Neto"))));
        // Clearing the list drops a.txt from the request when it is updated, and b.txt takes its
        // place.
        formulario.getAnexos().clear();
        CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo("b.txt", new byte[] {2}));
        formulario.adicionarAnexo(anexo("b.txt"));
        formulario.getSolicitacao().setStatus(TpStatusSolicitacaoType.DEFERIDA);

        FormularioSolicitacaoIsencaoRest resposta = CONTROLADOR.atualizar(id, formulario, sessao);

        assertEquals(List.of("Registro atualizado com sucesso."), textos(resposta, Mensagem.Tipo.SUCESSO));
        FormularioSolicitacaoIsencaoRest aberto = CONTROLADOR.buscarPorId(id);
        assertEquals("(45) 98888-1111", aberto.getRequerente().getTelefone());
        assertEquals(TpStatusSolicitacaoType.DEFERIDA, aberto.getSolicitacao().getStatus());
        assertEquals(List.of("Carla", "Rui"), aberto.getFamiliares().stream().map(FamiliarVO::getNome).sorted().toList());
        assertEquals(familiares + 1, contar("SgiFamiliarModel"));
        assertEquals(List.of("b.txt"), aberto.getAnexos().stream().map(AnexoVO::getNome).toList());
    }

    @Test
    void excluiASolicitacaoComTudoQueEhDela() {
        CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo("c.txt", new byte[] {3}));
        FormularioSolicitacaoIsencaoRest formulario = formulario(nomeUnico("Joana Exclui"));
        formulario.adicionarAnexo(anexo("c.txt"));
        // The six related tables are counted before the insert. Equal counts after the deletion
        // show that the deletion also removed the visit, members, socioeconomic data, document
        // links and attachment.
        long[] antes = {contar("SgiSolicitacaoModel"), contar("SgiVisitaModel"), contar("SgiFamiliarModel"),
            contar("SgiDadoSocioeconomicoModel"), contar("SgiSolicitacaoDocumentoModel"), contar("SgiAnexoModel")};
        Integer id = inserir(formulario);

        CONTROLADOR.excluir(id, sessao);

        long[] depois = {contar("SgiSolicitacaoModel"), contar("SgiVisitaModel"), contar("SgiFamiliarModel"),
            contar("SgiDadoSocioeconomicoModel"), contar("SgiSolicitacaoDocumentoModel"), contar("SgiAnexoModel")};
        assertArrayEquals(antes, depois);
        // A second deletion throws, and its message ends with "!", unlike the message from
        // buscarPorId.
        ExceptionBusiness inexistente = assertThrows(ExceptionBusiness.class, () -> CONTROLADOR.excluir(id, sessao));
        assertEquals("Solicitação não encontrada!", inexistente.getMessage());
    }

    @Test
    void soExcluiSolicitacaoEmAndamento() {
        Integer id = inserir(formulario(nomeUnico("Joana Indeferida")));
        FormularioSolicitacaoIsencaoRest formulario = CONTROLADOR.buscarPorId(id);
        formulario.getSolicitacao().setStatus(TpStatusSolicitacaoType.INDEFERIDA);
        // The status change is saved through a normal update before the deletion is attempted.
        CONTROLADOR.atualizar(id, formulario, sessao);

        ExceptionBusiness erro = assertThrows(ExceptionBusiness.class, () -> CONTROLADOR.excluir(id, sessao));

        // The message names the status by its display text "Indeferida", and the stored status is
        // left unchanged.
        assertEquals("Esta solicitação não pode ser excluída com o status Indeferida", erro.getMessage());
        try (Conexao conexao = new Conexao()) {
            assertEquals(TpStatusSolicitacaoType.INDEFERIDA, conexao.buscar(SgiSolicitacaoModel.class, id).getStatus());
        }
    }

    @Test
    void baixaAnexoPeloNome() {
        String nome = "nome-" + UUID.randomUUID() + ".txt";
        CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo(nome, new byte[] {4, 5}));
        FormularioSolicitacaoIsencaoRest formulario = formulario(nomeUnico("Joana Baixa"));
        formulario.adicionarAnexo(anexo(nome));
        inserir(formulario);

        // A download by name needs the session id. Here it returns the attachment that was saved
        // with the request.
        Arquivo arquivo = CONTROLADOR.baixarAnexoSolicitacao(null, nome, sessao.getIdSessao());

        assertEquals(nome, arquivo.getNomeArquivo());
        assertArrayEquals(new byte[] {4, 5}, arquivo.getConteudoArquivo());
        // An unknown attachment id returns null instead of throwing.
        assertNull(CONTROLADOR.baixarAnexoSolicitacao(-1, null, null));
    }

    @Test
    void baixaPeloNomeOAnexoEnviadoAindaNaoGravado() {
        String nome = "enviado-" + UUID.randomUUID() + ".txt";
        CONTROLADOR.enviarAnexo(sessao.getIdSessao(), new Arquivo(nome, new byte[] {6, 7}));

        // A file uploaded but not yet saved with any request can still be downloaded by name in
        // the same session.
        Arquivo arquivo = CONTROLADOR.baixarAnexoSolicitacao(null, nome, sessao.getIdSessao());

        assertEquals(nome, arquivo.getNomeArquivo());
        assertArrayEquals(new byte[] {6, 7}, arquivo.getConteudoArquivo());
    }

    @Test
    void imprimeAFichaDeEntrevistaEVisita() throws Exception {
        String nome = nomeUnico("Joana Ficha");
        // The sheet is printed from the reopened form, so it shows the saved data.
        FormularioSolicitacaoIsencaoRest formulario = CONTROLADOR.buscarPorId(inserir(formulario(nome)));

        Arquivo ficha = CONTROLADOR.imprimirFicha(formulario, sessao);

        assertEquals("Ficha_entrevista_visita.pdf", ficha.getNomeArquivo());
        String texto = texto(ficha.getConteudoArquivo());
        assertTrue(texto.contains("Ficha de entrevista e visita"), texto);
        assertTrue(texto.contains(nome.substring(0, 20)), texto);
        // Family members appear on the sheet as "name - relationship".
        assertTrue(texto.contains("Pedro - Filho"), texto);
    }

    @Test
    void imprimeANotificacaoDeConclusao() throws Exception {
        String nome = nomeUnico("Joana Conclusao");
        // Unlike the interview sheet, this notice is printed from a form that was never saved.
        FormularioSolicitacaoIsencaoRest formulario = formulario(nome);
        formulario.getSolicitacao().setStatus(TpStatusSolicitacaoType.DEFERIDA);

        Arquivo notificacao = CONTROLADOR.imprimirFichaConclusao(formulario, sessao);

        // The file name contains the full requester name, UUID included.
        assertEquals("Ficha_conclusao_" + nome + ".pdf", notificacao.getNomeArquivo());
        String texto = texto(notificacao.getConteudoArquivo());
        assertTrue(texto.contains(nome.substring(0, 20)), texto);
        assertTrue(texto.contains("Deferida"), texto);
    }

    @Test
    void listaOsDocumentosQueASolicitacaoPodeLevar() {
        List<SolicitacaoDocumentoVO> documentos = CONTROLADOR.obterDocumentos();

        // The list holds every document in the catalog, so the test only checks that this run's RG
        // document is among them.
        assertTrue(documentos.stream().anyMatch(d -> documentoRg.getIdDocumento().equals(d.getIdDocumento())
                && documentoRg.getDescricao().equals(d.getDescricao())));
    }

    @Test
    void anexoEnviadoPelaRotaEntraNaSolicitacaoDaMesmaSessaoEAsFichasLevamAPrefeitura() throws Exception {
        // Port 0 lets the system choose a free port. The real port is then read from the first
        // connector.
        Server servidor = Servidor.iniciar(0);
        try {
            String base = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/isencaoSolicitacao/";
            // The cookie manager keeps the server's session cookie, so the upload and the later
            // insert share one server-side session.
            HttpClient cliente = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
            cliente.send(HttpRequest.newBuilder(URI.create(base + "enviarAnexo?nome=rota.txt"))
                    .POST(HttpRequest.BodyPublishers.ofString("pela rota")).build(), HttpResponse.BodyHandlers.ofString());
            FormularioSolicitacaoIsencaoRest formulario = formulario(nomeUnico("Joana Rota"));
            // Without a session id in the form, the attachment must be matched through the cookie
            // session, as the test name says.
            formulario.setSessionId(null);
            formulario.adicionarAnexo(anexo("rota.txt"));
            // Dates in the form are written as JSON in the pattern "yyyy-MM-dd'T'HH:mm:ss".
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

            HttpResponse<String> resposta = cliente.send(HttpRequest.newBuilder(URI.create(base + "inserir"))
                    .header("operador", sessao.getIdOperador().toString())
                    .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(formulario))).build(), HttpResponse.BodyHandlers.ofString());

            // The response body is attached to the failure message to help diagnose a non-200
            // status.
            assertEquals(200, resposta.statusCode(), resposta.body());
            Integer id = gson.fromJson(resposta.body(), FormularioSolicitacaoIsencaoRest.class).getSolicitacao().getIdSolicitacao();
            HttpResponse<String> anexo = cliente.send(HttpRequest.newBuilder(URI.create(base + "baixarAnexoSolicitacao?idAnexo="
                    + CONTROLADOR.buscarPorId(id).getAnexos().get(0).getIdAnexo())).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals("pela rota", anexo.body());
            // Both print routes are called with the reopened form, and each PDF must contain the
            // municipality name from nomePrefeitura().
            for (String ficha : new String[] {"imprimirFicha", "imprimirFichaConclusao"}) {
                byte[] pdf = cliente.send(HttpRequest.newBuilder(URI.create(base + ficha)).header("operador", sessao.getIdOperador().toString())
                        .POST(HttpRequest.BodyPublishers.ofString(gson.toJson(CONTROLADOR.buscarPorId(id)))).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
                assertTrue(texto(pdf).contains(nomePrefeitura()), ficha);
            }
        } finally {
            // The server is stopped even when an assertion fails, so its port is freed.
            servidor.stop();
        }
    }
}

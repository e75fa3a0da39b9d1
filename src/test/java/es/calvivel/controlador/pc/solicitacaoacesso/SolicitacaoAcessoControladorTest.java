/*
 * Runs the access-request controller against the real database and a local GreenMail SMTP server.
 * It covers listing with filters and paging, loading the attend screen, approval, rejection and
 * attachment download. The mail server, its port and one operator session are set up once per
 * class. Before every test the e-mail parameters are rewritten to point at that server and all
 * mailboxes are emptied, so each test sees only its own messages and undoes any parameter changes
 * from earlier tests. One test runs the same approval through the HTTP routes of an embedded Jetty
 * server instead of calling the controller directly.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import com.icegreen.greenmail.util.GreenMail;
import es.brucutu.model.Arquivo;
import es.calvivel.utils.paginacao.TabelaVO;
import es.calvivel.web.Servidor;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecPessoaModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoAnexoModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmPessoaPosseModel;
import es.model.stm.model.StmPosseModel;
import es.utilitarios.sessao.UsuarioSessao;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.mail.internet.MimeMessage;

import static es.calvivel.controlador.pc.solicitacaoacesso.DadosSolicitacaoAcesso.*;
import static org.junit.jupiter.api.Assertions.*;

class SolicitacaoAcessoControladorTest {

    /**
     * Shared by every test in the class. The port is kept so parameters can be pointed back at
     * this server before each test.
     */
    private static GreenMail smtp;
    private static int porta;
    private static UsuarioSessao sessao;

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets its own
     * controller.
     */
    private final SolicitacaoAcessoControlador controlador = new SolicitacaoAcessoControlador();

    @BeforeAll
    static void iniciar() throws Exception {
        porta = portaLivre();
        smtp = iniciarSmtp(porta);
        garantirTiposPessoa();
        sessao = sessao();
    }

    @AfterAll
    static void parar() {
        smtp.stop();
    }

    @BeforeEach
    void parametros() throws Exception {
        // Restores working parameters before each test, because some tests blank them or point
        // them at a dead port.
        definirParametrosEmail("http://portal.local/", "prefeitura@teste.local", "127.0.0.1", porta);
        smtp.purgeEmailFromAllMailboxes();
    }

    /**
     * Builds a form holding only the request id, without loading the screen. Tests use it for
     * unknown ids and for forms they fill by hand.
     */
    private FormularioAtenderSolicitacaoAcesso formulario(Integer id) {
        FormularioAtenderSolicitacaoAcesso formulario = new FormularioAtenderSolicitacaoAcesso();
        SolicitacaoAcessoVO vo = new SolicitacaoAcessoVO();
        vo.setIdSolicitacaoAcesso(id);
        formulario.setSolicitacaoAcesso(vo);
        return formulario;
    }

    /**
     * Goes through carregarTelaAtender so the form carries what the screen loads, such as the
     * document and the preselected person, as approve and reject receive it from the screen.
     */
    private FormularioAtenderSolicitacaoAcesso formulario(PcSolicitacaoAcessoModel solicitacao) {
        return controlador.carregarTelaAtender(formulario(solicitacao.getIdSolicitacaoAcesso()));
    }

    /**
     * Reads the row again to see the status the controller stored.
     */
    private static PcSolicitacaoAcessoModel recarregar(PcSolicitacaoAcessoModel solicitacao) {
        try (Conexao conexao = new Conexao()) {
            return conexao.buscar(PcSolicitacaoAcessoModel.class, solicitacao.getIdSolicitacaoAcesso());
        }
    }

    /**
     * Lists the people stored with a given CPF, so tests can check that approval created exactly
     * one, or none when it failed.
     */
    private static List<PessoaFisicaModel> pessoasComCpf(String cpf) {
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(PessoaFisicaModel.class);
            consulta.concatenar("SELECT p FROM PessoaFisicaModel p WHERE p.cpf = :cpf").adicionarParametro("cpf", cpf);
            return conexao.buscar(consulta);
        }
    }

    @Test
    void listaComFiltroEPaginaEContaAsPendentes() {
        String nome = novoNome("Lista");
        inserirSolicitacao(novoCpf(), nome + " A", true, false);
        inserirSolicitacao(novoCpf(), nome + " B", false, true);
        PcSolicitacaoAcessoModel rejeitada = inserirSolicitacao(novoCpf(), nome + " C", true, false);
        rejeitada.setStatusSolicitacao(StatusSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
        try (Conexao conexao = new Conexao()) {
            conexao.atualizar(rejeitada);
        }

        FormularioSolicitacaoAcesso lista = new FormularioSolicitacaoAcesso();
        // The filter is lowercase while the stored names are not, yet all three rows match.
        lista.getPesquisa().setNome(nome.toLowerCase());
        lista.getTabela().getDefinicaoTabela().setOrdenacao("nome");
        // Sorted by name descending with pages of 2, page 1 holds C then B. The total of 3
        // includes the rejected row, because no status filter is set. The table has 7 header
        // columns.
        lista.getTabela().getDefinicaoTabela().setOrientacao("DESC");
        lista.getTabela().getDefinicaoTabela().setTamanhoPagina(2);
        lista.getTabela().getDefinicaoTabela().setPaginaAtual(1);
        TabelaVO tabela = controlador.listarSolicitacoesRest(lista);
        assertEquals(3, tabela.getTotalRegistros());
        assertEquals(2, tabela.getLinhas().size());
        assertEquals(nome + " C", tabela.getLinhas().get(0).getValores().get("nome"));
        assertEquals(7, tabela.getCabecalho().size());

        FormularioSolicitacaoAcesso segundaPagina = new FormularioSolicitacaoAcesso();
        segundaPagina.getPesquisa().setNome(nome);
        segundaPagina.getTabela().getDefinicaoTabela().setOrdenacao("nome");
        segundaPagina.getTabela().getDefinicaoTabela().setTamanhoPagina(2);
        // No orientation is set here, and page 2 holds C alone. That is consistent with ascending
        // order: A and B on page 1, C on page 2.
        segundaPagina.getTabela().getDefinicaoTabela().setPaginaAtual(2);
        TabelaVO pagina2 = controlador.listarSolicitacoesRest(segundaPagina);
        assertEquals(1, pagina2.getLinhas().size());
        assertEquals(nome + " C", pagina2.getLinhas().get(0).getValores().get("nome"));

        FormularioSolicitacaoAcesso porModuloESituacao = new FormularioSolicitacaoAcesso();
        porModuloESituacao.getPesquisa().setNome(nome);
        // Of the three rows, only A is both a DEC request and pending. B is a DES-IF request, and
        // C is DEC but rejected.
        porModuloESituacao.getPesquisa().setModulo(TpModuloSolicitacaoAcessoType.DEC);
        porModuloESituacao.getPesquisa().setStatus(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE);
        TabelaVO filtrada = controlador.listarSolicitacoesRest(porModuloESituacao);
        assertEquals(1, filtrada.getTotalRegistros());
        assertEquals(nome + " A", filtrada.getLinhas().get(0).getValores().get("nome"));

        // Other tests and existing rows also add pending requests, so the check is relative: one
        // more pending request must raise the count by exactly one.
        int pendentes = controlador.obterTotalDeSolicitacoesPendentes();
        inserirSolicitacao(novoCpf(), nome + " D", true, false);
        assertEquals(pendentes + 1, controlador.obterTotalDeSolicitacoesPendentes());
    }

    @Test
    void abreParaAtenderComOsCadastrosDaPessoaDoDocumento() {
        String cpf = novoCpf();
        PessoaFisicaModel pessoa = inserirPessoaFisica(cpf, novoNome("Dono"));
        // A property inscription number from 0 to 999999, taken from the clock so it differs
        // between runs.
        int inscricao = (int) (System.nanoTime() % 1_000_000);
        // Links the person to an urban property through a possession. The screen must then list
        // that property among the person's records.
        try (Conexao conexao = new Conexao()) {
            StmImovelUrbanoModel imovel = new StmImovelUrbanoModel();
            imovel.setNrInscricaoImovel(inscricao);
            conexao.inserir(imovel);
            StmPosseModel posse = new StmPosseModel();
            posse.setImovelUrbano(imovel);
            conexao.inserir(posse);
            StmPessoaPosseModel pessoaPosse = new StmPessoaPosseModel();
            pessoaPosse.setPosse(posse);
            pessoaPosse.setPessoa(pessoa);
            conexao.inserir(pessoaPosse);
        }
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(cpf, pessoa.getNome(), true, false);

        FormularioAtenderSolicitacaoAcesso tela = formulario(solicitacao);

        assertFalse(tela.getEsMensagens().contemErro());
        assertEquals(cpf, tela.getSolicitacaoAcesso().getDocumento());
        assertEquals(1, tela.getOpcoesPessoas().size());
        // The only person with this CPF is preselected on the screen.
        assertEquals(pessoa.getCodPessoa(), tela.getCodPessoaSelecionada());
        assertEquals(List.of("Imóvel urbano: " + inscricao), tela.getDadosCadastrais());

        // Id -1 matches no request, so the screen comes back with only this error.
        FormularioAtenderSolicitacaoAcesso inexistente = controlador.carregarTelaAtender(formulario(-1));
        assertEquals(List.of("Solicitação inválida"), erros(inexistente.getEsMensagens()));
    }

    @Test
    void aprovaCriandoPessoaEDomicilioEEnviaOEmail() throws Exception {
        String cpf = novoCpf();
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(cpf, novoNome("Aprovado"), true, false);

        // No person with this CPF exists yet, so approval must create the person and the person's
        // electronic-domicile record.
        FormularioAtenderSolicitacaoAcesso resultado = controlador.aprovar(formulario(solicitacao), sessao);

        assertFalse(resultado.getEsMensagens().contemErro(), erros(resultado.getEsMensagens()).toString());
        // Approval leaves the request waiting for the terms to be accepted rather than finished.
        assertEquals(StatusSolicitacaoAcessoType.TERMOACEITE_PENDENTE, recarregar(solicitacao).getStatusSolicitacao());
        List<PessoaFisicaModel> pessoas = pessoasComCpf(cpf);
        assertEquals(1, pessoas.size());
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(DecPessoaModel.class);
            consulta.concatenar("SELECT d FROM DecPessoaModel d WHERE d.pessoa.codPessoa = :cod")
                    .adicionarParametro("cod", pessoas.get(0).getCodPessoa());
            assertEquals(1, conexao.buscar(consulta).size());
        }
        // Waits up to 5 seconds for one message. The mailboxes were emptied before the test, so
        // index 0 is this approval's e-mail.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage email = smtp.getReceivedMessages()[0];
        assertEquals("Domicílio Eletrônico: Seu cadastro foi aprovado", email.getSubject());
        assertEquals(solicitacao.getEmail(), email.getAllRecipients()[0].toString());
        // The link in the body starts with the URL set in the parameters before each test.
        assertTrue(email.getContent().toString().contains("http://portal.local/contribuinte/#/solicitacaoAcesso/cadastrarNovaSenha/"));

        // A second request for the same CPF is refused, and its status stays pending.
        PcSolicitacaoAcessoModel segunda = inserirSolicitacao(cpf, novoNome("Segunda"), true, false);
        FormularioAtenderSolicitacaoAcesso recusada = formulario(segunda);
        FormularioAtenderSolicitacaoAcesso respostaSegunda = controlador.aprovar(recusada, sessao);
        assertEquals(List.of("Já existe uma solicitação em andamento ou finalizada para este cadastro"),
                erros(respostaSegunda.getEsMensagens()));
        assertEquals(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE, recarregar(segunda).getStatusSolicitacao());
    }

    @Test
    void aprovaPelaRotaReenviandoATelaEAssinaComAPrefeitura() throws Exception {
        String cpf = novoCpf();
        inserirPessoaFisica(cpf, novoNome("Cadastrada"));
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(cpf, novoNome("Pela rota"), true, false);
        // Port 0 lets Jetty choose a free port, which is then read back from the first connector.
        Server servidor = Servidor.iniciar(0);
        try {
            String endereco = "http://127.0.0.1:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
            HttpClient cliente = HttpClient.newHttpClient();
            // The screen JSON returned by carregarTelaAtender is posted unchanged to aprovar, so
            // the route must accept its own output. The operator header carries the session
            // operator's id.
            String tela = cliente.send(HttpRequest.newBuilder(URI.create(endereco + "/solicitacaoAcesso/carregarTelaAtender"))
                    .POST(HttpRequest.BodyPublishers.ofString("{\"solicitacaoAcesso\":{\"idSolicitacaoAcesso\":"
                            + solicitacao.getIdSolicitacaoAcesso() + "}}")).build(), HttpResponse.BodyHandlers.ofString()).body();
            String aprovada = cliente.send(HttpRequest.newBuilder(URI.create(endereco + "/solicitacaoAcesso/aprovar"))
                    .header("operador", String.valueOf(sessao.getIdOperador()))
                    .POST(HttpRequest.BodyPublishers.ofString(tela)).build(), HttpResponse.BodyHandlers.ofString()).body();
            // Errors come back inside the body, so the check looks for an ERRO-type message
            // instead of relying on the HTTP status.
            assertFalse(aprovada.contains("\"ERRO\""), aprovada);
        } finally {
            // Stopped in finally, so a failing request does not leave the server holding its port.
            servidor.stop();
        }
        // The state written through the routes is checked after the server stops, by reading the
        // database directly.
        assertEquals(StatusSolicitacaoAcessoType.TERMOACEITE_PENDENTE, recarregar(solicitacao).getStatusSolicitacao());
        assertEquals(1, pessoasComCpf(cpf).size());
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        // The e-mail body must contain the name of the entity marked prefeitura, followed by a
        // line break tag.
        assertTrue(smtp.getReceivedMessages()[0].getContent().toString().contains(nomePrefeitura() + "<br>"));
    }

    @Test
    void recusaAprovarSemPessoaEscolhidaOuComParametrosFaltando() {
        String cpf = novoCpf();
        inserirPessoaFisica(cpf, novoNome("Cadastrada"));
        PcSolicitacaoAcessoModel comPessoa = inserirSolicitacao(cpf, novoNome("Sem escolha"), true, false);
        // The form is filled by hand with the CPF of a registered person but no selected person
        // code, so approval asks for a selection.
        FormularioAtenderSolicitacaoAcesso semEscolha = formulario(comPessoa.getIdSolicitacaoAcesso());
        semEscolha.getSolicitacaoAcesso().setDocumento(cpf);
        assertEquals(List.of("Uma pessoa cadastrada deve ser selecionada"),
                erros(controlador.aprovar(semEscolha, sessao).getEsMensagens()));

        // With every parameter null, approval returns four errors, the first about the missing
        // URL. Nothing changes: the request stays pending and no person is created.
        definirParametrosEmail(null, null, null, null);
        String outroCpf = novoCpf();
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(outroCpf, novoNome("Sem parametros"), true, false);
        FormularioAtenderSolicitacaoAcesso resultado = controlador.aprovar(formulario(solicitacao), sessao);
        assertEquals(4, erros(resultado.getEsMensagens()).size());
        assertTrue(erros(resultado.getEsMensagens()).get(0).contains("favor cadastrar a URL"));
        assertEquals(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE, recarregar(solicitacao).getStatusSolicitacao());
        assertTrue(pessoasComCpf(outroCpf).isEmpty());

        // An unknown id is refused before any other check.
        assertEquals(List.of("Solicitação inválida"), erros(controlador.aprovar(formulario(-5), sessao).getEsMensagens()));
    }

    @Test
    void rejeitaEEnviaOEmailOuVoltaAPendenteSeOEmailFalha() throws Exception {
        // A CNPJ requesting only the DES-IF module goes through rejection just like a CPF.
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(novoCnpj(), novoNome("Rejeitada"), false, true);
        FormularioAtenderSolicitacaoAcesso resultado = controlador.rejeitar(formulario(solicitacao), sessao);
        assertFalse(resultado.getEsMensagens().contemErro());
        assertEquals(StatusSolicitacaoAcessoType.SOLICITACAO_REJEITADA, recarregar(solicitacao).getStatusSolicitacao());
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        assertEquals("Domicílio Eletrônico: Seu cadastro foi negado", smtp.getReceivedMessages()[0].getSubject());

        // A port freshly found free has no server listening, so sending fails. The rejection then
        // reports the e-mail error, and the request goes back to pending.
        definirParametrosEmail("http://portal.local/", "prefeitura@teste.local", "127.0.0.1", portaLivre());
        PcSolicitacaoAcessoModel semSmtp = inserirSolicitacao(novoCpf(), novoNome("Sem SMTP"), true, false);
        FormularioAtenderSolicitacaoAcesso falha = controlador.rejeitar(formulario(semSmtp), sessao);
        assertEquals(List.of("Ocorreu um erro ao enviar o email. Verifique os parâmetros de configuração"),
                erros(falha.getEsMensagens()));
        assertEquals(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE, recarregar(semSmtp).getStatusSolicitacao());
    }

    @Test
    void baixaOAnexoDescompactandoOQueFoiCompactado() throws Exception {
        PcSolicitacaoAcessoModel solicitacao = inserirSolicitacao(novoCpf(), novoNome("Anexo"), true, false);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the zip stream writes the end of the archive, so the bytes are complete before
        // toByteArray.
        try (ZipOutputStream saida = new ZipOutputStream(zip)) {
            saida.putNextEntry(new ZipEntry("contrato.txt"));
            saida.write("conteudo original".getBytes("UTF-8"));
        }
        PcSolicitacaoAcessoAnexoModel compactado = new PcSolicitacaoAcessoAnexoModel();
        compactado.setSolicitacaoAcesso(solicitacao);
        compactado.setNome("contrato.txt");
        compactado.setConteudo(zip.toByteArray());
        // The flag marks the content as a zip made automatically. Downloading must return the
        // entry text, not the archive bytes.
        compactado.setComprimidoAutomaticamente(true);
        PcSolicitacaoAcessoAnexoModel simples = new PcSolicitacaoAcessoAnexoModel();
        simples.setSolicitacaoAcesso(solicitacao);
        simples.setNome("rg.txt");
        simples.setConteudo("rg".getBytes("UTF-8"));
        // Without the flag, the bytes are returned exactly as stored.
        simples.setComprimidoAutomaticamente(false);
        try (Conexao conexao = new Conexao()) {
            conexao.inserir(compactado);
            conexao.inserir(simples);
        }

        Arquivo arquivo = controlador.baixar(compactado.getIdSolicitacaoAcessoAnexo());
        assertEquals("contrato.txt", arquivo.getNomeArquivo());
        assertEquals("conteudo original", new String(arquivo.getConteudoArquivo(), "UTF-8"));
        assertEquals("rg", new String(controlador.baixar(simples.getIdSolicitacaoAcessoAnexo()).getConteudoArquivo(), "UTF-8"));
        // An unknown attachment id gives null instead of an error.
        assertNull(controlador.baixar(-1));
        // The attend screen lists both attachments of the request.
        assertEquals(2, formulario(solicitacao).getAnexos().size());
    }
}

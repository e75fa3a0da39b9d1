/*
 * Tests the new-access-request screen controller in two ways: by calling it directly, and through
 * the HTTP routes of an embedded Jetty server, against a real database reached through Conexao.
 * The one-time setup starts an in-memory GreenMail SMTP server and points the mail parameters at
 * its port. It then builds the controller for a shared session and starts the web server, and
 * teardown stops both servers. Each test keys its rows by the values novoCpf and novoNome return
 * and filters by that name prefix, so rows left by other tests stay out of its counts. Rejection
 * mail is read back from GreenMail, which is emptied first so that message 0 is the one under
 * check.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova;

import com.google.gson.Gson;
import com.icegreen.greenmail.util.GreenMail;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.DesabilitarOpcaoSolicitacaoAcessoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.FormularioAtenderNovaSolicitacaoAcesso;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoAcessoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoEmailVO;
import es.calvivel.servico.paginacao.PaginacaoUtil;
import es.calvivel.utils.FilterHeaderPaginado;
import es.calvivel.utils.RespostaPaginacao;
import es.calvivel.web.Servidor;
import es.dao.Conexao;
import es.model.dec.DecPessoaModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoAnexoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;
import es.model.portalcontribuinte.PcOperadorModel;
import es.model.portalcontribuinte.StatusNovaSolicitacaoAcessoType;
import es.model.portalcontribuinte.TpModuloPortalType;
import es.model.sgpm.model.PessoaFisicaModel;
import es.utilitarios.sessao.UsuarioSessao;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static es.calvivel.controlador.pc.solicitacaoacesso.DadosSolicitacaoAcesso.*;
import static org.junit.jupiter.api.Assertions.*;

class NovaSolicitacaoAcessoCarregarTelaControladorTest {

    /**
     * Receives every e-mail the controller sends, on the port that iniciar also gives to the mail
     * parameters.
     */
    private static GreenMail smtp;
    /**
     * Shared by the controller and by the HTTP calls, which pass its operator id in the "operador"
     * header so the server acts for the same operator.
     */
    private static UsuarioSessao sessao;
    private static NovaSolicitacaoAcessoCarregarTelaControlador controlador;
    private static Server servidor;
    /**
     * Base URL of the embedded server, built in iniciar once the real port is known.
     */
    private static String endereco;

    @BeforeAll
    static void iniciar() throws Exception {
        int porta = portaLivre();
        smtp = iniciarSmtp(porta);
        definirParametrosEmail("http://portal.local/", "prefeitura@teste.local", "127.0.0.1", porta);
        nomePrefeitura();
        sessao = sessao();
        controlador = new NovaSolicitacaoAcessoCarregarTelaControlador(sessao);
        // Port 0 lets the operating system pick a free port; the chosen port is then read back
        // from the first connector, so the server must be started before endereco is built.
        servidor = Servidor.iniciar(0);
        endereco = "http://127.0.0.1:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
    }

    @AfterAll
    static void parar() throws Exception {
        smtp.stop();
        servidor.stop();
    }

    private static PcNovaSolicitacaoAcessoModel inserir(String documento, String nome, boolean emailPendente, TpModuloPortalType modulo) {
        try (Conexao conexao = new Conexao()) {
            PcNovaSolicitacaoAcessoModel solicitacao = new PcNovaSolicitacaoAcessoModel();
            solicitacao.setDocumento(documento);
            solicitacao.setNome(nome);
            solicitacao.setEmail("nova" + documento + "@teste.local");
            solicitacao.setEmailPendente(emailPendente);
            solicitacao.setDataCriacao(new Date());
            // The request is inserted before its module so the module row can refer to the stored
            // request.
            conexao.inserir(solicitacao);
            PcNovaSolicitacaoAcessoModuloModel moduloModel = new PcNovaSolicitacaoAcessoModuloModel();
            moduloModel.setSolicitacao(solicitacao);
            moduloModel.setModuloPortal(modulo);
            moduloModel.setStatusSolicitacao(StatusNovaSolicitacaoAcessoType.SOLICITACAO_PENDENTE);
            conexao.inserir(moduloModel);
            return solicitacao;
        }
    }

    /**
     * Links an operator to the request with both the DEC and DESIF flags on, so the rejection test
     * can see that only the rejected module's flag is cleared.
     */
    private static PcOperadorModel inserirOperador(PcNovaSolicitacaoAcessoModel solicitacao, PessoaFisicaModel pessoa) {
        try (Conexao conexao = new Conexao()) {
            PcOperadorModel operador = new PcOperadorModel();
            operador.setNovaSolicitacaoAcesso(solicitacao);
            operador.setPessoaOperador(pessoa);
            operador.setModuloDec(true);
            operador.setDesif(true);
            return conexao.inserir(operador);
        }
    }

    private static DecPessoaModel inserirDec(PessoaFisicaModel pessoa, String email) {
        try (Conexao conexao = new Conexao()) {
            DecPessoaModel dec = new DecPessoaModel();
            // The DEC row's id is the person's code plus 900 000, so code 42 gives 900042; the
            // e-mail test later reloads the DEC row by this id.
            dec.setIdPessoa(pessoa.getCodPessoa() + 900_000);
            dec.setPessoa(pessoa);
            dec.setEmail(email);
            return conexao.inserir(dec);
        }
    }

    @Test
    void listaPaginaFiltraEAgrupa() {
        // Three requests share one name prefix with suffixes A, B and C, each in a different
        // module; only C has its e-mail pending.
        String nome = novoNome("Nova N");
        inserir(novoCpf(), nome + " A", false, TpModuloPortalType.DEC);
        inserir(novoCpf(), nome + " B", false, TpModuloPortalType.ITBI);
        inserir(novoCpf(), nome + " C", true, TpModuloPortalType.DESIF);

        PaginacaoUtil pagina = new PaginacaoUtil();
        pagina.setFilter("UPPER(nome) LIKE UPPER('" + nome + "%')");
        pagina.setSort("nome DESC");
        // With the two expected matches sorted by name descending (B, then A), skipping one and
        // taking one returns only A, while the total still counts both.
        pagina.setSkip(1);
        pagina.setTake(1);
        RespostaPaginacao resposta = controlador.listar(pagina);
        assertEquals(2, resposta.getTotalCount());
        assertEquals(1, resposta.getData().size());
        assertEquals(nome + " A", ((NovaSolicitacaoAcessoVO) resposta.getData().get(0)).getNome());

        PaginacaoUtil pendentes = new PaginacaoUtil();
        // The status is compared as a label, trimmed and upper-cased on both sides; among the
        // three rows only C carries the pending-e-mail label.
        pendentes.setFilter("UPPER(nome) LIKE UPPER('" + nome + "%') AND TRIM(UPPER(status)) = UPPER('E-mail pendente de confirmação')");
        RespostaPaginacao emailPendente = controlador.listar(pendentes);
        assertEquals(1, emailPendente.getTotalCount());
        assertEquals(nome + " C", ((NovaSolicitacaoAcessoVO) emailPendente.getData().get(0)).getNome());

        PaginacaoUtil grupos = new PaginacaoUtil();
        grupos.setGroup("status");
        // Grouping runs without a filter, so it covers every stored request; the test therefore
        // only demands that both labels appear among the keys and that the group count equals the
        // number of keys returned.
        RespostaPaginacao porSituacao = controlador.listar(grupos);
        List<Object> chaves = porSituacao.getData().stream()
                .map(g -> ((FilterHeaderPaginado.Grupo) g).getKey()).collect(Collectors.toList());
        assertTrue(chaves.containsAll(List.of("E-mail pendente de confirmação", "Solicitação pendente")), chaves.toString());
        assertEquals(chaves.size(), porSituacao.getGroupCount());

        // Only the grid's columns may be filtered or grouped by: any other field matches nothing.
        PaginacaoUtil foraDaGrade = new PaginacaoUtil();
        foraDaGrade.setFilter("UPPER(nome) LIKE UPPER('" + nome + "%') AND modulo.observacao IS NULL");
        assertEquals(0, controlador.listar(foraDaGrade).getTotalCount());
        foraDaGrade.setGroup("modulo.observacao");
        assertTrue(controlador.listar(foraDaGrade).getData().isEmpty());
    }

    @Test
    void abreParaAtenderComOEmailDoDomicilioEMostraAPessoa() {
        String cpf = novoCpf();
        // The person, the request, the operator and the DEC record all share one CPF and person,
        // and the DEC record holds an address that differs from the request's own.
        PessoaFisicaModel pessoa = inserirPessoaFisica(cpf, novoNome("Pessoa nova"));
        PcNovaSolicitacaoAcessoModel solicitacao = inserir(cpf, pessoa.getNome(), false, TpModuloPortalType.DEC);
        inserirOperador(solicitacao, pessoa);
        inserirDec(pessoa, "dec" + cpf + "@teste.local");
        // The attachment is stored once the request exists, and its three bytes are later read
        // back through baixar by the attachment's id.
        PcNovaSolicitacaoAcessoAnexoModel anexo = new PcNovaSolicitacaoAcessoAnexoModel();
        anexo.setSolicitacao(solicitacao);
        anexo.setNome("doc.pdf");
        anexo.setConteudo(new byte[]{1, 2, 3});
        anexo.setComprimidoAutomaticamente(false);
        try (Conexao conexao = new Conexao()) {
            conexao.inserir(anexo);
        }

        // The screen shows the DEC record's address in place of the request's own and selects the
        // linked person. It also reports that no company or property is tied to that person and
        // lists the one attachment.
        FormularioAtenderNovaSolicitacaoAcesso tela = controlador.carregarTelaAtender(solicitacao.getIdNovaSolicitacaoAcesso());
        assertFalse(tela.getEsMensagens().contemErro());
        assertEquals("dec" + cpf + "@teste.local", tela.getSolicitacaoAcesso().getEmail());
        assertEquals(pessoa.getCodPessoa(), tela.getCodPessoaSelecionada());
        assertEquals(List.of("Não existe nenhuma empresa ou imóvel vinculada a esta pessoa"), tela.getDadosCadastrais());
        assertEquals(1, tela.getAnexos().size());
        assertArrayEquals(new byte[]{1, 2, 3}, controlador.baixar(anexo.getIdNovaSolicitacaoAcessoAnexo()).getConteudoArquivo());

        // A request whose e-mail is still pending, and an id that matches nothing (-1), each
        // return an error message in place of the screen data.
        PcNovaSolicitacaoAcessoModel aguardando = inserir(novoCpf(), novoNome("Aguardando"), true, TpModuloPortalType.DEC);
        assertEquals(List.of("Solicitação aguardando confirmação do E-mail"),
                erros(controlador.carregarTelaAtender(aguardando.getIdNovaSolicitacaoAcesso()).getEsMensagens()));
        assertEquals(List.of("Solicitação inválida"), erros(controlador.carregarTelaAtender(-1).getEsMensagens()));

        FormularioAtenderNovaSolicitacaoAcesso dados = new FormularioAtenderNovaSolicitacaoAcesso();
        // obterDadosDaPessoa looks the person up by the selected code alone: a stored code yields
        // the person with the CPF as document, and -1 yields the not-registered error.
        dados.setCodPessoaSelecionada(pessoa.getCodPessoa());
        assertEquals(cpf, controlador.obterDadosDaPessoa(dados).getPessoaSelecionada().getDocumento());
        dados.setCodPessoaSelecionada(-1);
        assertEquals(List.of("Pessoa não cadastrada no banco"), erros(controlador.obterDadosDaPessoa(dados).getEsMensagens()));

        // A DEC record without e-mail keeps the request's own address.
        String outroCpf = novoCpf();
        PessoaFisicaModel semEmail = inserirPessoaFisica(outroCpf, novoNome("Sem email"));
        PcNovaSolicitacaoAcessoModel outra = inserir(outroCpf, semEmail.getNome(), false, TpModuloPortalType.DEC);
        inserirOperador(outra, semEmail);
        inserirDec(semEmail, null);
        FormularioAtenderNovaSolicitacaoAcesso telaSemEmail = controlador.carregarTelaAtender(outra.getIdNovaSolicitacaoAcesso());
        assertEquals("nova" + outroCpf + "@teste.local", telaSemEmail.getSolicitacaoAcesso().getEmail());
    }

    @Test
    void desabilitaOModuloAvisaPorEmailETrocaOEmail() throws Exception {
        String cpf = novoCpf();
        PessoaFisicaModel pessoa = inserirPessoaFisica(cpf, novoNome("Modulo"));
        PcNovaSolicitacaoAcessoModel solicitacao = inserir(cpf, pessoa.getNome(), false, TpModuloPortalType.DEC);
        // One DEC request with its operator and a DEC record holding an old address; the rejection
        // and the address change below both act on these rows.
        PcOperadorModel operador = inserirOperador(solicitacao, pessoa);
        DecPessoaModel dec = inserirDec(pessoa, "antigo@teste.local");
        Integer idModulo;
        try (Conexao conexao = new Conexao()) {
            // The module id is read from the request reloaded in a new connection, and it
            // identifies the single module that inserir stored.
            idModulo = conexao.buscar(PcNovaSolicitacaoAcessoModel.class, solicitacao.getIdNovaSolicitacaoAcesso())
                    .getModulos().get(0).getIdNovaSolicitacaoAcessoModulo();
        }
        // Drops mail left by other tests so that received message 0 below is this rejection
        // notice.
        smtp.purgeEmailFromAllMailboxes();

        DesabilitarOpcaoSolicitacaoAcessoVO desabilitar = new DesabilitarOpcaoSolicitacaoAcessoVO();
        desabilitar.setId(idModulo);
        desabilitar.setIdAcesso(solicitacao.getIdNovaSolicitacaoAcesso());
        desabilitar.setObservacao("Documento ilegível");
        // The rejection goes through the HTTP route: the VO is serialized with Gson, the operator
        // id travels in the header, and the body must report the deactivation.
        String resultado = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(endereco + "/novaSolicitacaoAcesso/desabilitarSolicitacaoAcessoFinalizada"))
                .header("operador", String.valueOf(sessao.getIdOperador()))
                .POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(desabilitar))).build(), HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(resultado.contains("Solicitação desativada"), resultado);
        // After rejection the module is REJEITADA with the note stored, and the operator loses
        // only the DEC flag while DESIF, also set by inserirOperador, stays on.
        try (Conexao conexao = new Conexao()) {
            PcNovaSolicitacaoAcessoModuloModel modulo = conexao.buscar(PcNovaSolicitacaoAcessoModuloModel.class, idModulo);
            assertEquals(StatusNovaSolicitacaoAcessoType.SOLICITACAO_REJEITADA, modulo.getStatusSolicitacao());
            assertEquals("Documento ilegível", modulo.getObservacao());
            PcOperadorModel depois = conexao.buscar(PcOperadorModel.class, operador.getIdPcOperador());
            assertFalse(depois.getModuloDec());
            assertTrue(depois.getDesif());
        }
        // Waits up to 5000 ms for one message; the notice must name the CPF, the rejected DEC
        // module and the reason given.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        assertEquals("Portal do Contribuinte: " + nomePrefeitura(), smtp.getReceivedMessages()[0].getSubject());
        String corpo = smtp.getReceivedMessages()[0].getContent().toString();
        assertTrue(corpo.contains("para o CPF " + cpf) && corpo.contains("Rejeitado - DEC") && corpo.contains("Motivo: Documento ilegível"), corpo);

        // An unknown module id makes the direct call return an error message instead of throwing.
        desabilitar.setId(-1);
        assertEquals(List.of("Solicitação não encontrada"),
                erros(controlador.desabilitarSolicitacaoAcessoFinalizada(desabilitar).getEsMensagens()));

        NovaSolicitacaoEmailVO email = new NovaSolicitacaoEmailVO();
        email.setIdSolicitacaoAcesso(solicitacao.getIdNovaSolicitacaoAcesso());
        email.setEmail("novo" + cpf + "@teste.local");
        // Changing the e-mail writes the new address to both the request and the DEC record,
        // checked by reloading each.
        assertFalse(controlador.updateEmail(email).getEsMensagens().contemErro());
        try (Conexao conexao = new Conexao()) {
            assertEquals(email.getEmail(), conexao.buscar(PcNovaSolicitacaoAcessoModel.class, solicitacao.getIdNovaSolicitacaoAcesso()).getEmail());
            assertEquals(email.getEmail(), conexao.buscar(DecPessoaModel.class, dec.getIdPessoa()).getEmail());
        }
        email.setIdSolicitacaoAcesso(-1);
        assertEquals(List.of("Solicitação não encontrada."), erros(controlador.updateEmail(email).getEsMensagens()));
    }

    @Test
    void rotasRespondemPeloServidor() throws Exception {
        HttpClient cliente = HttpClient.newHttpClient();
        // The pending-count route answers 200 with a body made only of digits.
        HttpResponse<String> pendentes = cliente.send(HttpRequest.newBuilder(
                URI.create(endereco + "/solicitacaoAcesso/obterTotalDeSolicitacoesPendentes")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, pendentes.statusCode());
        assertTrue(pendentes.body().matches("\\d+"));

        // The approval route, given a request id that matches nothing (-7), answers with the
        // invalid-request message instead of failing.
        HttpResponse<String> invalida = cliente.send(HttpRequest.newBuilder(
                URI.create(endereco + "/solicitacaoAcesso/aprovar"))
                .header("operador", String.valueOf(sessao.getIdOperador()))
                .POST(HttpRequest.BodyPublishers.ofString("{\"solicitacaoAcesso\":{\"idSolicitacaoAcesso\":-7}}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(invalida.body().contains("Solicitação inválida"), invalida.body());
    }
}

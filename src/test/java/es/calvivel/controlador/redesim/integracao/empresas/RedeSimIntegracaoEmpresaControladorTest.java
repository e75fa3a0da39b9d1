/*
 * Exercises the RedeSim company integration controller end to end, against the real database and a
 * stub RedeSim server started locally on a free port. Each test builds a request with a fresh CNPJ
 * so rows from other tests don't interfere, sends it through obterResultado or the HTTP route,
 * then reads the company back through EmpresaServico or an HQL count. Configuration changes are
 * written to the database before the request that depends on them. The stub records every request
 * it receives, and the tests check those records to prove that documents or responses reached it.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.calvivel.controlador.redesim.integracao.DadosRedesim;
import es.calvivel.controlador.redesim.integracao.solicitacaodocumentosbaixa.RedeSimSolicitacaoDocumentosBaixaControlador;
import es.calvivel.servico.cadastro.empresa.EmpresaServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.web.Servidor;
import es.brucutu.model.Arquivo;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmAtividadeModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmWs21Model;
import es.model.stm.types.StEmpresaType;
import es.model.stm.types.TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import json.stm.model.redesim.ImportacaoRedeSimEnvioJson;
import json.stm.model.redesim.solicitacaodocumentosbaixa.envio.SolicitacaoDocumentosBaixaEnvioJson;
import redesim.ServidorRedeSim;

class RedeSimIntegracaoEmpresaControladorTest {

    /**
     * Stub RedeSim server shared by all tests; its recorded requests accumulate across tests, so
     * checks on it match by CNPJ or hash.
     */
    private static ServidorRedeSim redeSim;

    @BeforeAll
    static void iniciarRedeSim() throws Exception {
        // Port 0 lets the operating system pick a free port, which is later read back with
        // getPorta.
        redeSim = new ServidorRedeSim(0, Files.createTempDirectory("redesim"));
    }

    @AfterAll
    static void pararRedeSim() {
        redeSim.parar();
    }

    @BeforeEach
    void configurar() {
        // Runs before every test and hands the scenario the stub's /documentos address; the port
        // is only known after the stub has started.
        RedeSimCenario.preparar("http://127.0.0.1:" + redeSim.getPorta() + "/documentos");
    }

    /**
     * Serialises the request to JSON and calls the controller directly, skipping HTTP; the result
     * carries both the return status and the documents still to be sent.
     */
    private static DadosRedesim enviar(ImportacaoRedeSimEnvioJson envio, String token) {
        return new RedeSimIntegracaoEmpresaControlador().obterResultado(envio.toJson(), token, null);
    }

    /**
     * Callers keep the connection open while they read the company's collections, inside the same
     * try block.
     */
    private static StmEmpresaModel empresa(Conexao conexao, String cnpj) {
        return new EmpresaServico(conexao).buscarEmpresaDoMunicipioPorCnpj(cnpj);
    }

    /**
     * Loads the stored RedeSim configuration, applies the change and saves it in one connection,
     * so the next enviar already sees it.
     */
    private static void alterarConfiguracao(Consumer<StmConfiguracaoRedeSimModel> alteracao) {
        try (Conexao conexao = new Conexao()) {
            RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
            StmConfiguracaoRedeSimModel configuracao = servico.buscarConfiguracaoRedeSim();
            alteracao.accept(configuracao);
            servico.inserirOuAtualizarConfiguracao(configuracao);
        }
    }

    /**
     * The HQL must select a COUNT with a :cnpj parameter, because the single result is cast to
     * Long.
     */
    private static long contar(String hql, String cnpj) {
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros();
            consulta.concatenar(hql);
            consulta.adicionarParametro("cnpj", cnpj);
            return (Long) conexao.buscarResultadoUnico(consulta);
        }
    }

    @Test
    void empresaNovaEhCadastradaAtivadaEGeraDeclaracaoETaxas() {
        String cnpj = RedeSimCenario.novoCnpj();
        DadosRedesim dados = enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO, RedeSimCenario.CNAE_COMERCIO), RedeSimCenario.TOKEN);

        assertFalse(dados.getRetorno().contemErro());
        assertEquals(1, dados.getDadosParaEnvioDocumentos().size());
        SolicitacaoDocumentosBaixaEnvioJson documento = dados.getDadosParaEnvioDocumentos().get(0);
        assertEquals(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.INSCRICAO_MUNICIPAL.getValue(), documento.getDadosResposta().getCodigoTipoModeloDocumento());
        assertNotNull(documento.getDadosResposta().getUrl());
        assertNotNull(documento.getDadosResposta().getUrlDamProprio());

        try (Conexao conexao = new Conexao()) {
            StmEmpresaModel empresa = empresa(conexao, cnpj);
            assertEquals(StEmpresaType.ATIVA, empresa.situacaoAtual());
            // Two situation records with the current one ATIVA, so activation is written as a new
            // record rather than by overwriting the first.
            assertEquals(2, empresa.getEmpresaSituacaoCollection().size());
            // One activity per CNAE sent: two CNAEs give two activities.
            assertEquals(2, empresa.getAtividadeCollection().size());
            assertEquals("contato@empresa.com", empresa.getDsEmail());
            assertEquals(1, empresa.getContratoSocialCollection().size());
            assertEquals(100.0, empresa.getContratoSocialCollection().get(0).getEmpresaSocioCollection().get(0).getQtParticipacaoSocio());
            assertEquals(1, empresa.getEmpresaTributoCollection().size());
            // The document number returned to RedeSim is the company's municipal registration
            // number turned into a string.
            assertEquals(String.valueOf(empresa.getNrInscricaoEmpresa()), documento.getDadosResposta().getNumeroDocumento());
        }
    }

    @Test
    void tokenErradoDadosFaltantesEJsonInvalidoRespondemComCodigoENaoGravamEmpresa() {
        String cnpj = RedeSimCenario.novoCnpj();
        DadosRedesim tokenErrado = enviar(RedeSimCenario.requisicao(cnpj, 1, Collections.emptyList(), RedeSimCenario.CNAE_SERVICO), "outro");
        assertEquals("9901", tokenErrado.getRetorno().getErros().get(0).getCodigo());

        ImportacaoRedeSimEnvioJson semProtocolo = RedeSimCenario.requisicao(cnpj, 1, Collections.emptyList(), RedeSimCenario.CNAE_SERVICO);
        // A single space must count as missing, just as null does.
        semProtocolo.getDadosSolicitacao().setCodigoProtocolo(" ");
        semProtocolo.getDadosSolicitacao().getEmpresa().setMei(null);
        DadosRedesim faltantes = enviar(semProtocolo, RedeSimCenario.TOKEN);
        assertEquals("9903", faltantes.getRetorno().getErros().get(0).getCodigo());
        // Missing fields are listed together in one description, separated by ", " with the
        // protocol first.
        assertTrue(faltantes.getRetorno().getDescricaoErros().contains("codigoProtocolo, empresa.mei"));

        DadosRedesim jsonInvalido = new RedeSimIntegracaoEmpresaControlador().obterResultado("{ quebrado", RedeSimCenario.TOKEN, null);
        assertEquals("9920", jsonInvalido.getRetorno().getErros().get(0).getCodigo());

        // Both the table of received requests and the company table must stay empty for this CNPJ.
        assertEquals(0L, contar(" SELECT COUNT(w) FROM StmWs02EmpresaModel w WHERE w.cnpj = :cnpj ", cnpj));
        assertEquals(0L, contar(" SELECT COUNT(e) FROM StmEmpresaModel e WHERE e.pessoaJuridica.cnpj = :cnpj ", cnpj));
    }

    @Test
    void alteracaoAtualizaEmpresaEAtividadesSemReativarNemGerarDocumentos() {
        String cnpj = RedeSimCenario.novoCnpj();
        enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        ImportacaoRedeSimEnvioJson alteracao = RedeSimCenario.requisicao(cnpj, 2, Collections.emptyList(), RedeSimCenario.CNAE_COMERCIO);
        alteracao.getDadosSolicitacao().getEmpresa().setNomeEmpresarial("Nome Novo");
        // The first request's protocol is "P" + cnpj, as the log check in the route test shows, so
        // the prefix "A" makes this a different protocol.
        alteracao.getDadosSolicitacao().setCodigoProtocolo("A" + cnpj);
        DadosRedesim dados = enviar(alteracao, RedeSimCenario.TOKEN);

        assertFalse(dados.isEnviarDadosDocumentos());
        assertEquals(1L, contar(" SELECT COUNT(e) FROM StmEmpresaModel e WHERE e.pessoaJuridica.cnpj = :cnpj ", cnpj));
        try (Conexao conexao = new Conexao()) {
            StmEmpresaModel empresa = empresa(conexao, cnpj);
            assertEquals("Nome Novo", empresa.getPessoaJuridica().getNome());
            List<String> cnaes = empresa.getAtividadeCollection().stream().map(StmAtividadeModel::getSubClasse).map(s -> s.getCodigo()).collect(Collectors.toList());
            // The activities are replaced, not merged: only the CNAE from the new request remains.
            assertEquals(Collections.singletonList(RedeSimCenario.CNAE_COMERCIO), cnaes);
            // The alteration adds a second social contract instead of replacing the first.
            assertEquals(2, empresa.getContratoSocialCollection().size());
        }
    }

    @Test
    void alteracaoComCamposVaziosMantemOsDadosGravados() {
        String cnpj = RedeSimCenario.novoCnpj();
        enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        ImportacaoRedeSimEnvioJson alteracao = RedeSimCenario.requisicao(cnpj, 2, Collections.emptyList(), RedeSimCenario.CNAE_SERVICO);
        alteracao.getDadosSolicitacao().setCodigoProtocolo("A" + cnpj);
        alteracao.getDadosSolicitacao().getEmpresa().setEmail("");
        alteracao.getDadosSolicitacao().getEmpresa().getEndereco().setBairro("");
        assertFalse(enviar(alteracao, RedeSimCenario.TOKEN).getRetorno().contemErro());
        try (Conexao conexao = new Conexao()) {
            assertEquals("contato@empresa.com", empresa(conexao, cnpj).getPessoaJuridica().getEmail());
            assertEquals("CENTRO", empresa(conexao, cnpj).getPessoaJuridica().getBairro());
        }
    }

    @Test
    void alteracaoComCnaeSemSubclasseIgnoraEsseCnae() {
        String cnpj = RedeSimCenario.novoCnpj();
        enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO, RedeSimCenario.CNAE_COMERCIO), RedeSimCenario.TOKEN);

        ImportacaoRedeSimEnvioJson alteracao = RedeSimCenario.requisicao(cnpj, 2, Collections.emptyList(), RedeSimCenario.CNAE_SERVICO, "0000000");
        alteracao.getDadosSolicitacao().setCodigoProtocolo("A" + cnpj);
        assertFalse(enviar(alteracao, RedeSimCenario.TOKEN).getRetorno().contemErro());
        try (Conexao conexao = new Conexao()) {
            List<String> cnaes = empresa(conexao, cnpj).getAtividadeCollection().stream().map(a -> a.getSubClasse().getCodigo()).collect(Collectors.toList());
            assertEquals(Collections.singletonList(RedeSimCenario.CNAE_SERVICO), cnaes);
        }
    }

    @Test
    void empresaSemIndicadorMeiNaoEhAtivadaSemAtivacaoAutomatica() {
        // Automatic activation is turned off and saved before the request, so only the "n" MEI
        // indicator decides the outcome.
        alterarConfiguracao(configuracao -> configuracao.setAtivarInscricaoMunicipalAutomatico(false));
        String cnpj = RedeSimCenario.novoCnpj();
        ImportacaoRedeSimEnvioJson envio = RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO);
        envio.getDadosSolicitacao().getEmpresa().setMei("n");

        assertFalse(enviar(envio, RedeSimCenario.TOKEN).getRetorno().contemErro());
        try (Conexao conexao = new Conexao()) {
            // Without activation the company stays in PRE_CADASTRO.
            assertEquals(StEmpresaType.PRE_CADASTRO, empresa(conexao, cnpj).situacaoAtual());
        }
    }

    @Test
    void baixaDeEmpresaSemDebitosABaixaComMotivoEGeraCertidaoDeBaixa() {
        String cnpj = RedeSimCenario.novoCnpj();
        enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);
        try (Conexao conexao = new Conexao()) {
            // Marks every carne of this company as paid so that no debts remain. The subquery maps
            // the CNPJ to the company ids, because carnes are linked to companies by id.
            conexao.executarHql(new ConsultaComParametros().concatenar(" UPDATE StmCarneModel c SET c.dtPagamento = CURRENT_TIMESTAMP WHERE c.empresa.idEmpresa IN (SELECT e.idEmpresa FROM StmEmpresaModel e WHERE e.pessoaJuridica.cnpj = :cnpj) ").adicionarParametro("cnpj", cnpj));
        }

        ImportacaoRedeSimEnvioJson baixa = RedeSimCenario.requisicao(cnpj, 3, Arrays.asList(517), RedeSimCenario.CNAE_SERVICO);
        baixa.getDadosSolicitacao().setCodigoProtocolo("B" + cnpj);
        DadosRedesim dados = enviar(baixa, RedeSimCenario.TOKEN);

        assertEquals(TpRedeSimTipoModeloDocumentoSolicitacaoDocumentosType.CERTIDAO_BAIXA.getValue(), dados.getDadosParaEnvioDocumentos().get(0).getDadosResposta().getCodigoTipoModeloDocumento());
        try (Conexao conexao = new Conexao()) {
            StmEmpresaModel empresa = empresa(conexao, cnpj);
            assertEquals(StEmpresaType.BAIXADA, empresa.situacaoAtual());
            assertEquals(RedeSimIntegracaoWs02Processo.motivoBaixa(false, RedeSimIntegracaoWs02Processo.DESCRICAO_EVENTO_517), empresa.getEmpresaSituacaoAtual().getDsMotivo());
        }
    }

    @Test
    void baixaDeEmpresaComDebitosATornaInaptaSemCertidao() {
        String cnpj = RedeSimCenario.novoCnpj();
        enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        DadosRedesim dados = enviar(RedeSimCenario.requisicao(cnpj, 3, Arrays.asList(517), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        assertFalse(dados.isEnviarDadosDocumentos());
        try (Conexao conexao = new Conexao()) {
            StmEmpresaModel empresa = empresa(conexao, cnpj);
            assertEquals(StEmpresaType.INAPTA, empresa.situacaoAtual());
            assertEquals(RedeSimIntegracaoWs02Processo.motivoInativacao(true, RedeSimIntegracaoWs02Processo.DESCRICAO_EVENTO_517), empresa.getEmpresaSituacaoAtual().getDsMotivo());
        }
    }

    @Test
    void empresaNovaQueChegaBaixadaPassaPorAtivaAntesDeBaixada() {
        String cnpj = RedeSimCenario.novoCnpj();
        DadosRedesim dados = enviar(RedeSimCenario.requisicao(cnpj, 3, Arrays.asList(517), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        assertFalse(dados.getRetorno().contemErro());
        try (Conexao conexao = new Conexao()) {
            List<StEmpresaType> situacoes = empresa(conexao, cnpj).getEmpresaSituacaoCollection().stream().map(s -> s.getStEmpresa()).collect(Collectors.toList());
            // The expected list also fixes the order: records come back in the order they were
            // written.
            assertEquals(Arrays.asList(StEmpresaType.PRE_CADASTRO, StEmpresaType.ATIVA, StEmpresaType.BAIXADA), situacoes);
        }
    }

    @Test
    void respostaDeDocumentosChegaAoRedeSimEDocumentosSaoServidosPeloHash() {
        String cnpj = RedeSimCenario.novoCnpj();
        DadosRedesim dados = enviar(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);
        SolicitacaoDocumentosBaixaEnvioJson documento = dados.getDadosParaEnvioDocumentos().get(0);

        new RedeSimSolicitacaoDocumentosBaixaControlador().enviarRespostaDocumentos(documento);

        // Removes everything up to the last "hash=". For example, ".../doc?hash=ab12" gives
        // "ab12".
        String hashDocumento = documento.getDadosResposta().getUrl().replaceFirst(".*hash=", "");
        // The stub must have received a POST whose body carries the document hash.
        assertTrue(redeSim.getRecebidos().stream().anyMatch(r -> "POST".equals(r.metodo) && r.corpo.contains(hashDocumento)));

        String hashDam = documento.getDadosResposta().getUrlDamProprio().replaceFirst(".*hash=", "");
        Arquivo pdf = new RedeSimSolicitacaoDocumentosBaixaControlador().obterArquivoDocumento(hashDocumento, 0, "", false);
        assertEquals("declaracao_inscricao_municipal_P" + cnpj + ".pdf", pdf.getNomeArquivo());
        // Decodes the first 5 bytes and checks them against the PDF signature.
        assertTrue(new String(pdf.getConteudoArquivo(), 0, 5).startsWith("%PDF"));
        Arquivo guia = new RedeSimSolicitacaoDocumentosBaixaControlador().obterArquivoDamProprio(hashDam, 0, false);
        assertEquals("guia_pagamento_P" + cnpj + ".pdf", guia.getNomeArquivo());
        // An unknown hash yields null, not an exception.
        assertNull(new RedeSimSolicitacaoDocumentosBaixaControlador().obterArquivoDocumento("inexistente", 0, "", false));
    }

    @Test
    void respostaDeDocumentosSemDadosDeRespostaRegistraOFim() {
        new RedeSimSolicitacaoDocumentosBaixaControlador().enviarRespostaDocumentos(new SolicitacaoDocumentosBaixaEnvioJson());

        try (Conexao conexao = new Conexao()) {
            String ultima = (String) conexao.buscarResultadoUnico(new ConsultaComParametros().concatenar(
                    " SELECT l.mensagem FROM StmRedesimLogModel l WHERE l.idRedesimLog = (SELECT MAX(m.idRedesimLog) FROM StmRedesimLogModel m) "));
            assertTrue(ultima.startsWith("Envio de documentos - FINALIZADO"), ultima);
        }
    }

    @Test
    void configuracaoSoDeTaxasRespondeComAGuiaSemDeclaracao() {
        alterarConfiguracao(configuracao -> {
            configuracao.setGerarDocumentoInscricaoMunicipalAutomatico(false);
            configuracao.setGerarDocumentoInscricaoMunicipalMei(true);
        });
        DadosRedesim dados = enviar(RedeSimCenario.requisicao(RedeSimCenario.novoCnpj(), 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO), RedeSimCenario.TOKEN);

        assertEquals(1, dados.getDadosParaEnvioDocumentos().size());
        assertNull(dados.getDadosParaEnvioDocumentos().get(0).getDadosResposta().getUrl());
        assertNotNull(dados.getDadosParaEnvioDocumentos().get(0).getDadosResposta().getUrlDamProprio());
    }

    @Test
    void rotaRegistraInicioEFimEEnviaOsDocumentos() throws Exception {
        String cnpj = RedeSimCenario.novoCnpj();
        Integer ultimoLog;
        try (Conexao conexao = new Conexao()) {
            // COALESCE gives 0 on an empty log table, so the later "id > :ultimo" filter still
            // returns every new row.
            ultimoLog = (Integer) conexao.buscarResultadoUnico(new ConsultaComParametros().concatenar(" SELECT COALESCE(MAX(l.idRedesimLog), 0) FROM StmRedesimLogModel l "));
        }
        Server servidor = Servidor.iniciar(0);
        try {
            // The server was started on port 0, so the real port is read from its first connector.
            HttpResponse<String> resposta = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                    + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/redesimEmpresa/obterResultado")).header("token", RedeSimCenario.TOKEN)
                    .POST(HttpRequest.BodyPublishers.ofString(RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO).toJson())).build(),
                    HttpResponse.BodyHandlers.ofString());
            // The response body is passed as the failure message, to show what the route answered.
            assertEquals(200, resposta.statusCode(), resposta.body());
        } finally {
            // Stops the server even when the request or the assertion fails.
            servidor.stop();
        }
        List<String> mensagens;
        try (Conexao conexao = new Conexao()) {
            mensagens = conexao.buscar(new ConsultaComParametros(String.class).concatenar(" SELECT l.mensagem FROM StmRedesimLogModel l WHERE l.idRedesimLog > :ultimo ORDER BY l.idRedesimLog ")
                    .adicionarParametro("ultimo", ultimoLog));
        }
        // Only rows newer than the baseline are read, so the first one must be the start of this
        // request.
        assertTrue(mensagens.get(0).startsWith("Recepção de dados de empresa - INICIADO"), mensagens.toString());
        String fim = mensagens.get(mensagens.size() - 1);
        assertTrue(fim.startsWith("Recepção de dados de empresa - FINALIZADO") && fim.contains("Protocolo: P" + cnpj + "."), mensagens.toString());
        assertTrue(redeSim.getRecebidos().stream().anyMatch(r -> "POST".equals(r.metodo) && r.corpo.contains("P" + cnpj)));
    }

    @Test
    void novoEnvioAPartirDoLogReprocessaORequisicaoGravada() {
        String cnpj = RedeSimCenario.novoCnpj();
        ImportacaoRedeSimEnvioJson envio = RedeSimCenario.requisicao(cnpj, 1, Arrays.asList(91101), RedeSimCenario.CNAE_SERVICO);
        // The accented name checks that the request text stored in the log keeps non-ASCII
        // characters when it is replayed.
        envio.getDadosSolicitacao().getEmpresa().setNomeEmpresarial("PADARIA PÃO QUENTE");
        DadosRedesim recusado = enviar(envio, "outro");
        assertTrue(recusado.getRetorno().contemErro());
        Integer idLog;
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros();
            // MAX picks the newest log entry marked "ERRO(s)", which is the refusal just written
            // when tests run one after another.
            consulta.concatenar(" SELECT MAX(l.idRedesimLog) FROM StmRedesimLogModel l WHERE l.mensagem LIKE '%ERRO(s)%' ");
            idLog = (Integer) conexao.buscarResultadoUnico(consulta);
        }

        new RedeSimIntegracaoEmpresaControlador().tentarNovoEnvioAPartirDoLog(idLog, null);

        assertEquals(1L, contar(" SELECT COUNT(e) FROM StmEmpresaModel e WHERE e.pessoaJuridica.cnpj = :cnpj ", cnpj));
        try (Conexao conexao = new Conexao()) {
            assertEquals("PADARIA PÃO QUENTE", empresa(conexao, cnpj).getPessoaJuridica().getNome());
            ConsultaComParametros consulta = new ConsultaComParametros(StmWs21Model.class);
            consulta.concatenar(" SELECT w FROM StmWs21Model w WHERE w.ws02.ws02Empresa.cnpj = :cnpj ");
            consulta.adicionarParametro("cnpj", cnpj);
            // Exactly one Ws21 record for this CNPJ after the replay.
            assertEquals(1, conexao.buscar(consulta).size());
        }
        assertTrue(redeSim.getRecebidos().stream().anyMatch(r -> r.corpo.contains("P" + cnpj)));
    }
}

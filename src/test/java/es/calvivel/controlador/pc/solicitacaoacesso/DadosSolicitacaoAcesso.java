/*
 * Static helpers the access-request tests use to seed the database, start a local mail server and
 * read error messages. Each database helper opens its own Conexao and closes it before returning.
 * Documents, names and e-mail addresses all come from one shared counter, so rows made by
 * different tests in the same run do not clash. definirParametrosEmail replaces the global e-mail
 * parameter rows, so whichever test calls it last decides where mail goes.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.front.mensagem.Mensagem;
import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecParametroModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.ParametroEmailModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.sgpm.model.TipoPessoaModel;
import es.utilitarios.sessao.UsuarioSessao;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicLong;

/** Rows and servers the access-request tests share; every value is unique to the run. */
public final class DadosSolicitacaoAcesso {

    /**
     * Seeded from nanoTime modulo 10^9, so separate runs against the same database start from
     * different points. incrementAndGet gives every call a distinct value, even across threads.
     */
    private static final AtomicLong SEQUENCIA = new AtomicLong(System.nanoTime() % 1_000_000_000L);

    private DadosSolicitacaoAcesso() {
    }

    /** An 11-digit document nobody else uses. */
    public static String novoCpf() {
        // The counter is added to 10^10, giving 11 digits that start with 1. For example, a
        // counter of 123456789 gives 10123456789. The substring cuts the text to 11 characters if
        // the sum ever grows longer.
        return String.format("%011d", 10_000_000_000L + SEQUENCIA.incrementAndGet()).substring(0, 11);
    }

    public static String novoCnpj() {
        // Same scheme as novoCpf, with 10^13 as the base so the result has 14 digits.
        return String.format("%014d", 10_000_000_000_000L + SEQUENCIA.incrementAndGet()).substring(0, 14);
    }

    public static String novoNome(String prefixo) {
        // The numeric suffix makes the name unique, so a test can filter a listing by the prefix
        // plus number and see only its own rows.
        return prefixo + " " + SEQUENCIA.incrementAndGet();
    }

    public static int portaLivre() throws IOException {
        // Port 0 makes the operating system pick a free port. The socket is closed on return, so
        // the port is only free at that moment and nothing reserves it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static GreenMail iniciarSmtp(int porta) {
        // Listens for SMTP only on the loopback address. The caller owns the returned server and
        // must stop it.
        GreenMail smtp = new GreenMail(new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        return smtp;
    }

    /** The kinds of person (1 natural, 2 legal) that new people refer to. */
    public static void garantirTiposPessoa() {
        try (Conexao conexao = new Conexao()) {
            // Looks up codes 1 and 2 before inserting, so repeated calls add no duplicate rows.
            for (int codigo = 1; codigo <= 2; codigo++) {
                if (conexao.buscar(TipoPessoaModel.class, codigo) == null) {
                    TipoPessoaModel tipo = new TipoPessoaModel();
                    tipo.setCodTipoPessoa(codigo);
                    tipo.setDescricao(codigo == 1 ? "Física" : "Jurídica");
                    conexao.inserir(tipo);
                }
            }
        }
    }

    /** Leaves exactly one row of each e-mail parameter table, with these values. */
    public static void definirParametrosEmail(String url, String remetente, String servidor, Integer porta) {
        try (Conexao conexao = new Conexao()) {
            // Deletes every row of both tables first, so the code under test reads exactly the
            // values passed in. Null arguments leave those values empty.
            conexao.executarHql(new ConsultaComParametros().concatenar("DELETE FROM DecParametroModel"));
            conexao.executarHql(new ConsultaComParametros().concatenar("DELETE FROM ParametroEmailModel"));
            DecParametroModel dec = new DecParametroModel();
            dec.setUrl(url);
            dec.setRemetente(remetente);
            conexao.inserir(dec);
            ParametroEmailModel smtp = new ParametroEmailModel();
            smtp.setServidorSmtp(servidor);
            smtp.setPortaSmtp(porta);
            conexao.inserir(smtp);
        }
    }

    public static UsuarioSessao sessao() {
        try (Conexao conexao = new Conexao()) {
            OperadorModel operador = new OperadorModel();
            operador.setNome(novoNome("Operador"));
            conexao.inserir(operador);
            // The session uses the id read from the operator after insertion, a fixed municipality
            // name and a fixed session id.
            return new UsuarioSessao(operador.getIdOperador(), operador.getNome(), "Município de Teste", "sessao-teste");
        }
    }

    /** The name of the entity marked prefeitura, which the routes' session carries; made if missing. */
    public static String nomePrefeitura() {
        try (Conexao conexao = new Conexao()) {
            // An entity already marked as prefeitura is reused. A new one is inserted only when
            // the lookup returns null.
            EntidadeModel prefeitura = new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();
            if (prefeitura == null) {
                prefeitura = new EntidadeModel();
                prefeitura.setNome("Prefeitura");
                prefeitura.setPrefeitura(true);
                conexao.inserir(prefeitura);
            }
            return prefeitura.getNome();
        }
    }

    public static PcSolicitacaoAcessoModel inserirSolicitacao(String documento, String nome, boolean dec, boolean desif) {
        PcSolicitacaoAcessoModel solicitacao = new PcSolicitacaoAcessoModel();
        solicitacao.setDocumento(documento);
        solicitacao.setNome(nome);
        // The address is derived from the document, so each request gets its own address. Tests
        // compare it with the recipient of the sent e-mail.
        solicitacao.setEmail("contribuinte" + documento + "@teste.local");
        solicitacao.setDdd("45");
        solicitacao.setTelefone("32223333");
        solicitacao.setCidade("Cidade");
        solicitacao.setUf("PR");
        solicitacao.setModuloDec(dec);
        solicitacao.setModuloDesIf(desif);
        // New requests start pending and dated now, the state the listing, approval and rejection
        // tests begin from.
        solicitacao.setStatusSolicitacao(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE);
        solicitacao.setDataCriacao(new Date());
        try (Conexao conexao = new Conexao()) {
            // The tests read the request id from the returned object.
            return conexao.inserir(solicitacao);
        }
    }

    public static PessoaFisicaModel inserirPessoaFisica(String cpf, String nome) {
        // People refer to person type 1, which must exist before the insert.
        garantirTiposPessoa();
        try (Conexao conexao = new Conexao()) {
            PessoaFisicaModel pessoa = new PessoaFisicaModel();
            // The person code comes from PessoaServico rather than from the counter.
            pessoa.setCodPessoa(new es.calvivel.servico.cadastro.PessoaServico(conexao).obterProximoCodigoDaPessoa());
            pessoa.setTipoPessoa(conexao.buscar(TipoPessoaModel.class, 1));
            pessoa.setNome(nome);
            pessoa.setCpf(cpf);
            pessoa.setEmail("pessoa" + cpf + "@teste.local");
            return conexao.inserir(pessoa);
        }
    }

    /** The texts of the error messages, in order. */
    public static List<String> erros(EsMensagens mensagens) {
        // Keeps only messages of type ERRO and drops all other types. The order of the original
        // list is kept.
        return mensagens.getMensagens().stream().filter(m -> m.getTipo() == Mensagem.Tipo.ERRO)
                .map(Mensagem::getMensagem).collect(Collectors.toList());
    }
}

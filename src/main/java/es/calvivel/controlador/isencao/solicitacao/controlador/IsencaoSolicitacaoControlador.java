/*
 * Lists, loads, inserts, updates and deletes exemption requests along with their socioeconomic
 * record, family members, visit, document checklist and attachments, and renders two PDF forms
 * from a submitted form. Every public method opens its own Conexao in try-with-resources, so the
 * class keeps no state between calls. Writes validate the form first, then open one transaction,
 * build or refresh the main entity through the adapters, and call the tratar* helpers to bring
 * each child set in line with the form: rows with a null id are inserted, and rows with an id are
 * loaded and updated. Attachments are uploaded ahead of the save into a temp folder under the
 * PASTA_DE_TRABALHO parameter, named with a session id prefix, and are read back from there into
 * the database when the request is saved.
 */
package es.calvivel.controlador.isencao.solicitacao.controlador;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiAnexoModel;
import es.model.isencao.model.SgiDadoSocioeconomicoModel;
import es.model.isencao.model.SgiDocumentoModel;
import es.model.isencao.model.SgiFamiliarModel;
import es.model.isencao.model.SgiSolicitacaoDocumentoModel;
import es.model.isencao.model.SgiSolicitacaoModel;
import es.model.isencao.model.SgiVisitaModel;
import es.model.isencao.type.TpStatusSolicitacaoType;
import es.model.web.model.WebParametroModel;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.adapter.DadoSocioeconomicoAdapter;
import es.calvivel.controlador.isencao.solicitacao.adapter.FamiliarAdapter;
import es.calvivel.controlador.isencao.solicitacao.adapter.SolicitacaoAdapter;
import es.calvivel.controlador.isencao.solicitacao.adapter.SolicitacaoDocumentoAdapter;
import es.calvivel.controlador.isencao.solicitacao.adapter.VisitaAdapter;
import es.calvivel.controlador.isencao.solicitacao.fichaimpressa.FichaImpressaConclusaoVO;
import es.calvivel.controlador.isencao.solicitacao.fichaimpressa.FichaImpressaVO;
import es.calvivel.controlador.isencao.solicitacao.numerosolicitacao.DadosProtocoloSoliticacao;
import es.calvivel.controlador.isencao.solicitacao.numerosolicitacao.GeradorProtocoloSolicitacaoBO;
import es.calvivel.controlador.isencao.solicitacao.validacao.IsencaoSolicitacaoValidacao;
import es.calvivel.controlador.isencao.solicitacao.vo.AnexoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.ImovelSolicitacaoVORest;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoPesquisaVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;
import es.calvivel.relatorio.DetalheRelatorio;
import es.calvivel.relatorio.GeradorDeByteArrayRelatorio;
import es.calvivel.relatorio.RelatorioBasicoParaImpressao;
import es.calvivel.relatorio.RelatorioUtil;
import es.calvivel.servico.isencao.IsencaoSolicitacaoServico;
import es.calvivel.servico.isencao.dadosocioeconomico.DadoSocioeconomicoServico;
import es.calvivel.servico.isencao.dadosocioeconomico.FamiliarServico;
import es.calvivel.servico.isencao.solicitacao.AnexoSolicitacaoServico;
import es.calvivel.servico.isencao.solicitacaodocumento.SolicitacaoDocumentoServico;
import es.calvivel.servico.isencao.visita.VisitaServico;
import es.utilitarios.sessao.UsuarioSessao;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.NoResultException;
import javax.validation.constraints.NotNull;

/**
 * Holds no fields. Each call works on its own connection, so one instance can serve any number of
 * requests.
 */
public class IsencaoSolicitacaoControlador {

    /**
     * Converts every model returned by obterSolicitacoes into a search VO. The result keeps the
     * iteration order of the returned Set, and the VOs are built while the connection is still
     * open.
     */
    public List<SolicitacaoIsencaoPesquisaVO> listar() {
        try (Conexao conexao = new Conexao()) {

            Set<SgiSolicitacaoModel> solicitacoes
                    = new IsencaoSolicitacaoServico(conexao).obterSolicitacoes();

            List<SolicitacaoIsencaoPesquisaVO> isencaoPesquisaVOs
                    = new ArrayList<>();

            solicitacoes.forEach(model -> isencaoPesquisaVOs.add(new SolicitacaoIsencaoPesquisaVO(model)));

            return isencaoPesquisaVOs;
        }
    }

    /**
     * Assembles the full edit form for one request. When the id is not found, the form comes back
     * holding only an error message; no exception is thrown and null is never returned.
     */
    public FormularioSolicitacaoIsencaoRest buscarPorId(Integer id) {
        try (Conexao conexao = new Conexao()) {
            FormularioSolicitacaoIsencaoRest formulario
                    = new FormularioSolicitacaoIsencaoRest();

            IsencaoSolicitacaoServico servico
                    = new IsencaoSolicitacaoServico(conexao);

            SgiSolicitacaoModel solicitacaoModel
                    = servico.buscarSolicitacao(id);

            if (solicitacaoModel == null) {
                formulario.adicionarEsMensagens(new EsMensagens().
                        adicionarNovoErro("Solicitação não encontrada"));
                return formulario;
            }

            formulario.setSolicitacao(new SolicitacaoIsencaoVO(solicitacaoModel));

            formulario.setRequerente(new RequerenteSolicitacaoVO(solicitacaoModel.getRequerente()));

            formulario.setImovel(new ImovelSolicitacaoVORest(solicitacaoModel.getImovel()));

            formulario.setVisita(new VisitaVO(solicitacaoModel.getVisita()));

            SgiDadoSocioeconomicoModel dadoSocioeconomico
                    = solicitacaoModel.getDadoSocioeconomico();

            formulario.setDadoSocioeconomico(new DadoSocioeconomicoVO(dadoSocioeconomico));

            List<FamiliarVO> familiares = new ArrayList<>();

            // When the family set is null or empty, the form gets an empty list rather than null.
            if (dadoSocioeconomico.getFamiliares() != null && !dadoSocioeconomico.getFamiliares().isEmpty()) {
                for (SgiFamiliarModel familiar : dadoSocioeconomico.getFamiliares()) {
                    FamiliarVO familiarVO = new FamiliarVO(familiar);
                    familiarVO.editar();
                    familiares.add(familiarVO);
                }
            }

            formulario.setFamiliares(familiares);

            // When the request has no saved checklist rows, the whole document catalogue from
            // obterDocumentos is offered instead. Those VOs carry no idSolicitacaoDocumento, so
            // the next save inserts them through tratarDocumentos as new rows.
            List<SolicitacaoDocumentoVO> documentos = new ArrayList<>();

            if (solicitacaoModel.getSolicitacaoDocumentos() != null) {
                for (SgiSolicitacaoDocumentoModel solicitacaoDocumento : solicitacaoModel.getSolicitacaoDocumentos()) {
                    documentos.add(new SolicitacaoDocumentoVO(solicitacaoDocumento));
                }
            }
            if (!documentos.isEmpty()) {
                formulario.getDocumentos().addAll(documentos);

            } else {
                formulario.getDocumentos().addAll(obterDocumentos());
            }

            // Attachments are matched by name only, and the first one in the set's iteration order
            // wins. For example, two stored rows both named "a.pdf" show up once, with the id and
            // resumo of whichever came first.
            if (solicitacaoModel.getAnexos() != null) {
                for (SgiAnexoModel anexo : solicitacaoModel.getAnexos()) {
                    if (formulario.pegarAnexoPorNome(anexo.getNome()) == null) // Não adiciona anexo duplicado
                    {
                        formulario.adicionarAnexo(new AnexoVO(anexo));
                    }
                }
            }

            return formulario;
        }
    }

    /**
     * Validation runs before any connection is opened, and a form with errors is returned
     * untouched. The protocol number is generated on the same connection after beginTransaction,
     * and its ano and numero are written onto the solicitacao VO before the adapter copies the
     * form into a new entity.
     */
    public FormularioSolicitacaoIsencaoRest inserir(FormularioSolicitacaoIsencaoRest formulario,
            UsuarioSessao usuarioSessao) {

        FormularioSolicitacaoIsencaoRest formularioValidado
                = new IsencaoSolicitacaoValidacao().validar(formulario);

        if (formularioValidado.contemErro()) {
            return formularioValidado;
        }

        try (Conexao conexao = new Conexao(usuarioSessao)) {
            conexao.beginTransaction();
            DadosProtocoloSoliticacao dadosProtocolo
                    = new GeradorProtocoloSolicitacaoBO(conexao).gerarProtocolo();

            SolicitacaoIsencaoVO solicitacaoVO = formulario.getSolicitacao();

            solicitacaoVO.setAno(dadosProtocolo.getAno());
            solicitacaoVO.setNumero(dadosProtocolo.getNumero());

            try {
                // The request must be inserted first, and the returned instance kept, because
                // every dependent row below is linked to that instance and tratarAnexos queries by
                // its id.
                SgiSolicitacaoModel solicitacao = new SolicitacaoAdapter(conexao).criarNovaSolicitacao(formulario);
                solicitacao = conexao.inserir(solicitacao);

                SgiDadoSocioeconomicoModel dadoSocioeconomico
                        = new DadoSocioeconomicoAdapter().criarNovo(formulario, solicitacao);
                // The socioeconomic record is reassigned to the instance inserir returns, because
                // tratarFamiliares attaches the family rows to it.
                dadoSocioeconomico = conexao.inserir(dadoSocioeconomico);

                tratarVisitas(formulario, solicitacao, conexao);

                tratarDocumentos(formulario, solicitacao, conexao);

                tratarFamiliares(formulario, conexao, dadoSocioeconomico);

                tratarAnexos(formulario, solicitacao, conexao);

                // Copies the generated id back onto the form so the caller can reach the new
                // record.
                formulario.getSolicitacao().setIdSolicitacao(solicitacao.getIdSolicitacao());

                conexao.commitTransaction();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                throw new RuntimeException("Erro ao inserir a solicitação", e);
            }
        }

        // Builds the number shown to the user, with no space after the colon. For example, ano 7
        // and numero 15 produce the message "Número da solicitação:7/15".
        String numeroSolicitacao = formulario.getSolicitacao().getAno() + "/" + formulario.getSolicitacao().getNumero();
        if (!formulario.contemErro()) {
            formulario.adicionarEsMensagens(new EsMensagens()
                    .adicionarNovoSucessoInsercao()
                    .adicionarNovoSucesso("Número da solicitação:" + numeroSolicitacao));

        }
        return formulario;
    }

    /**
     * Applies the form to an existing request inside one transaction. Here family members are
     * synced before the visit, documents and attachments, and the request itself is written last,
     * after its collections have been rebuilt.
     */
    public FormularioSolicitacaoIsencaoRest atualizar(Integer id, FormularioSolicitacaoIsencaoRest formulario,
            UsuarioSessao usuarioSessao) {

        FormularioSolicitacaoIsencaoRest formularioValidado
                = new IsencaoSolicitacaoValidacao().validar(formulario);

        if (formularioValidado.contemErro()) {
            return formularioValidado;
        }

        try (Conexao conexao = new Conexao(usuarioSessao)) {

            conexao.beginTransaction();
            try {
                SgiSolicitacaoModel solicitacao
                        = conexao.buscar(SgiSolicitacaoModel.class, id);

                // When no request has this id, the call goes to inserir. That method validates
                // again and opens its own connection and transaction, and the transaction begun
                // here is closed by try-with-resources without a commit.
                if (solicitacao == null) {
                    return inserir(formulario, usuarioSessao);
                }
                solicitacao = new SolicitacaoAdapter(conexao).atualizarDadosSolicitacao(formulario, solicitacao);

                // The socioeconomic record is found by the id the form carries, not through the
                // request entity, so the form must keep that id from buscarPorId.
                SgiDadoSocioeconomicoModel dadoSocioeconomico
                        = conexao.buscar(SgiDadoSocioeconomicoModel.class, formulario.getDadoSocioeconomico().getIdDadoSocioeconomico());
                dadoSocioeconomico = new DadoSocioeconomicoAdapter().atualizar(formulario, dadoSocioeconomico);

                tratarFamiliares(formulario, conexao, dadoSocioeconomico);

                tratarVisitas(formulario, solicitacao, conexao);

                tratarDocumentos(formulario, solicitacao, conexao);

                tratarAnexos(formulario, solicitacao, conexao);
                conexao.atualizar(solicitacao);

                conexao.commitTransaction();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                throw new RuntimeException("Erro ao atualizar a solicitação", e);
            }

            if (!formulario.contemErro()) {
                formulario.adicionarEsMensagens(new EsMensagens()
                        .adicionarNovoSucessoAtualizacao());

            }
            return formulario;
        }
    }

    /**
     * Only requests with status EM_ANDAMENTO can be deleted; any other status raises
     * ExceptionBusiness naming that status's description. Child rows go first (socioeconomic data
     * with its family members, then visits, attachments and checklist documents), and the request
     * row is deleted last.
     */
    public void excluir(Integer id, UsuarioSessao usuarioSessao) {
        try (Conexao conexao = new Conexao(usuarioSessao)) {
            conexao.beginTransaction();

            try {
                IsencaoSolicitacaoServico servico = new IsencaoSolicitacaoServico(conexao);
                Optional<SgiSolicitacaoModel> solicitacaoModel
                        = Optional.ofNullable(servico.buscarSolicitacao(id));

                if (solicitacaoModel.isPresent()) {

                    if (!solicitacaoModel.get().getStatus().equals(TpStatusSolicitacaoType.EM_ANDAMENTO)) {

                        throw new ExceptionBusiness(
                                String.format("Esta solicitação não pode ser excluída com o status %s",
                                        solicitacaoModel.get().getStatus().getDescricao()));
                    }

                    excluiDadosSocioeconomicosSolicitacao(solicitacaoModel.get(), conexao);

                    excluirVisitasSolicitacao(solicitacaoModel.get(), conexao);

                    excluiAnexosSolicitacao(solicitacaoModel.get(), conexao);

                    excluiDocumentosSolicitacao(solicitacaoModel.get(), conexao);

                    servico.excluir(solicitacaoModel.get());
                } else {
                    throw new ExceptionBusiness("Solicitação não encontrada!");
                }

            } catch (NullPointerException e) {
                conexao.rollbackTransaction();
                throw e;
            }

            conexao.commitTransaction();
        }
    }

    /**
     * Tries three sources in turn: the stored attachment by id, a stored attachment with exactly
     * this name, and finally the temp file "sessionId_name" left by enviarAnexo. Any exception
     * along the way makes the method return null, so a failed name lookup also stops the search
     * before the temp folder is tried.
     */
    public Arquivo baixarAnexoSolicitacao(Integer idAnexo, String nomeDoArquivo, String sessionId) {
        try (Conexao conexao = new Conexao()) {
            try {

                if (idAnexo != null) {
                    SgiAnexoModel anexo = conexao.buscar(SgiAnexoModel.class, idAnexo);
                    return new Arquivo(anexo.getNome(), anexo.getConteudo());
                }

                SgiAnexoModel anexo = buscarAnexoPorNome(nomeDoArquivo);
                if (anexo != null) {
                    return new Arquivo(anexo.getNome(), anexo.getConteudo());
                }

                String caminhoParaPastaDeTrabalho = buscarCaminhoParaPastaTemp(conexao);
                if (caminhoParaPastaDeTrabalho != null) {
                    // Turns backslashes into slashes and drops one trailing slash, so that
                    // "/taskmanager/temp" can be appended cleanly. For example, "C:\dados\"
                    // becomes "C:/dados".
                    caminhoParaPastaDeTrabalho = caminhoParaPastaDeTrabalho.replaceAll("\\\\", "/");

                    if (caminhoParaPastaDeTrabalho.endsWith("/")) {
                        caminhoParaPastaDeTrabalho = caminhoParaPastaDeTrabalho.substring(0, caminhoParaPastaDeTrabalho.length() - 1);
                    }

                    String novoNomeDoArquivo = sessionId + "_" + nomeDoArquivo;
                    Path caminhoCompleto = resolverArquivoNaPastaTemp(caminhoParaPastaDeTrabalho, novoNomeDoArquivo);
                    byte[] conteudo = Files.readAllBytes(caminhoCompleto);

                    // The file is returned under the name the caller asked for, without the
                    // session prefix.
                    return new Arquivo(nomeDoArquivo, conteudo);
                }

                return null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Runs on its own connection, separate from the caller's, and expects at most one attachment
     * with this exact name. NoResultException is caught before the general case, so a missing row
     * gets the "não encontrado" message.
     */
    private SgiAnexoModel buscarAnexoPorNome(String nomeDoArquivo) {
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(SgiAnexoModel.class);

            consulta.concatenar("SELECT anexo FROM SgiAnexoModel anexo WHERE anexo.nome = :nomeDoArquivo");
            consulta.adicionarParametro("nomeDoArquivo", nomeDoArquivo);

            return conexao.buscarResultadoUnico(consulta);
        } catch (NoResultException e) {
            throw new RuntimeException("Anexo não encontrado: " + nomeDoArquivo, e);
        } catch (Exception e) {
            throw new RuntimeException("Erro ao buscar anexo por nome: " + nomeDoArquivo, e);
        }
    }

    /**
     * Only stores the bytes in the temp folder. The VO it returns has a name but no id, which is
     * what makes tratarAnexos insert it later by reading the same file back. When the work folder
     * lookup yields null, nothing is written and the VO is still returned.
     */
    public AnexoVO enviarAnexo(String sessionId, @NotNull Arquivo anexo) {
        salvarAnexoNaPastaTemp(anexo, sessionId);
        AnexoVO anexoVO = new AnexoVO();
        anexoVO.setNome(anexo.getNomeArquivo());

        return anexoVO;
    }

    /**
     * Prints the form exactly as submitted, without reloading it from the database. The single
     * report detail is a FichaImpressaVO built from that form.
     */
    public Arquivo imprimirFicha(FormularioSolicitacaoIsencaoRest formulario,
            UsuarioSessao usuarioSessao) {
        String nomeRelatorio = "Ficha de entrevista e visita";
        String nomeArquivoJasper = "rptFichaSolicitacao.jasper";
        RelatorioBasicoParaImpressao relatorio
                = preparaRelatorio(usuarioSessao, nomeRelatorio, nomeArquivoJasper);

        try (Conexao conexao = new Conexao(usuarioSessao)) {
            DetalheRelatorio detalhe = new FichaImpressaVO(formulario);

            relatorio.adicionaDetalhe(detalhe);

            byte[] pdf = new GeradorDeByteArrayRelatorio().geraPdfEmByteArrayNovoPadrao(relatorio);

            return new Arquivo("Ficha_entrevista_visita.pdf", pdf);
        }

    }

    /**
     * The file name embeds the requester's name as given. For example, a requester named "ABC"
     * gets "Ficha_conclusao_ABC.pdf".
     */
    public Arquivo imprimirFichaConclusao(FormularioSolicitacaoIsencaoRest formulario,
            UsuarioSessao usuarioSessao) {
        String nomeRelatorio = "NOTIFICAÇÃO DE IPTU E TAXAS ";
        String nomeArquivoJasper = "rptFichaConclusao.jasper";
        RelatorioBasicoParaImpressao relatorio
                = preparaRelatorio(usuarioSessao, nomeRelatorio, nomeArquivoJasper);

        try (Conexao conexao = new Conexao(usuarioSessao)) {
            DetalheRelatorio detalhe = new FichaImpressaConclusaoVO(formulario);

            relatorio.adicionaDetalhe(detalhe);

            byte[] pdf = new GeradorDeByteArrayRelatorio().geraPdfEmByteArrayNovoPadrao(relatorio);

            return new Arquivo("Ficha_conclusao_" + formulario.getRequerente().getNome() + ".pdf", pdf);
        }

    }

    /**
     * Returns the full document catalogue as checklist VOs that carry only idDocumento and
     * descricao. Their idSolicitacaoDocumento stays null, so saving them creates new checklist
     * rows.
     */
    public List<SolicitacaoDocumentoVO> obterDocumentos() {
        try (Conexao conexao = new Conexao()) {

            List<SgiDocumentoModel> documentos = conexao.listar(SgiDocumentoModel.class);

            List<SolicitacaoDocumentoVO> documentosVO = new ArrayList<>();

            for (SgiDocumentoModel documento : documentos) {

                SolicitacaoDocumentoVO solicitacaoDocumento = new SolicitacaoDocumentoVO();

                solicitacaoDocumento.setIdDocumento(documento.getIdDocumento());
                solicitacaoDocumento.setDescricao(documento.getDescricao());

                documentosVO.add(solicitacaoDocumento);
            }
            return documentosVO;
        }

    }

    /**
     * Builds the report path with the platform separator. On Unix, for example,
     * rptFichaSolicitacao.jasper becomes "/isencao/rptFichaSolicitacao.jasper", and RelatorioUtil
     * turns that path into the base report.
     */
    private RelatorioBasicoParaImpressao preparaRelatorio(UsuarioSessao usuarioSessao,
            String nomeRelatorio, String nomeArquivoJasper) {

        String caminhoCompletoJasperPrincipal
                = File.separator + "isencao" + File.separator + nomeArquivoJasper;

        return new RelatorioUtil().obterRelatorioBasico(
                nomeRelatorio, caminhoCompletoJasperPrincipal, usuarioSessao);
    }

    /**
     * Reads the uploaded bytes from the temp file named "sessionId_name", so the form's session id
     * must match the one used when the file was sent. A missing file raises IOException, which
     * tratarAnexos passes on and the caller turns into a rollback.
     */
    private void inserirAnexoNovo(FormularioSolicitacaoIsencaoRest formulario, Conexao conexao,
            SgiSolicitacaoModel solicitacao, AnexoVO vo) throws IOException {

        if (vo.getIdAnexo() == null) {
            String nomeDoArquivo = formulario.getSessionId() + "_" + vo.getNome();
            String caminhoParaPastaDeTrabalho = buscarCaminhoParaPastaTemp(conexao);

            Path caminhoCompleto = resolverArquivoNaPastaTemp(caminhoParaPastaDeTrabalho, nomeDoArquivo);

            byte[] conteudo = Files.readAllBytes(caminhoCompleto);

            SgiAnexoModel anexo = new SgiAnexoModel();
            anexo.setResumo(vo.getResumo());
            anexo.setNome(vo.getNome());
            anexo.setConteudo(conteudo);
            anexo.setSolicitacao(solicitacao);

            conexao.inserir(anexo);
        }
    }

    /**
     * Creates the temp subfolder only when its parent "taskmanager" folder exists, which
     * buscarCaminhoParaPastaTemp has just tried to make. Files.write with no options creates the
     * file or truncates an existing one, so sending the same name twice in one session keeps only
     * the last upload.
     */
    private void salvarAnexoNaPastaTemp(Arquivo novoAnexo, String sessionId) {
        try (Conexao conexao = new Conexao()) {
            String caminhoParaPastaDeTrabalho = buscarCaminhoParaPastaTemp(conexao);

            if (caminhoParaPastaDeTrabalho != null) {
                caminhoParaPastaDeTrabalho = caminhoParaPastaDeTrabalho.replaceAll("\\\\", "/");

                if (caminhoParaPastaDeTrabalho.endsWith("/")) {
                    caminhoParaPastaDeTrabalho = caminhoParaPastaDeTrabalho.substring(0, caminhoParaPastaDeTrabalho.length() - 1);
                }

                Path caminho = Paths.get(caminhoParaPastaDeTrabalho + "/taskmanager" + "/temp");

                if (!Files.exists(caminho)) {
                    Path caminhoTrab = Paths.get(caminhoParaPastaDeTrabalho + "/taskmanager");

                    if (Files.exists(caminhoTrab)) {
                        Files.createDirectory(caminho);
                    }
                }

                String nomeDoArquivo = sessionId + "_" + novoAnexo.getNomeArquivo();
                Path caminhoCompleto = resolverArquivoNaPastaTemp(caminhoParaPastaDeTrabalho, nomeDoArquivo);

                Files.write(caminhoCompleto, novoAnexo.getConteudoArquivo());
            }
        } catch (IOException e) {
            throw new RuntimeException("Erro ao tentar carregar anexo na pasta temporária", e);
        }
    }

    /**
     * Keeps the resolved file strictly inside the temp folder. For example, session "s1" with name
     * "a/../../x" normalizes to a path above the temp folder and is rejected. "a/.." normalizes to
     * the temp folder itself, which the equals check also rejects.
     */
    private Path resolverArquivoNaPastaTemp(String caminhoParaPastaDeTrabalho, String nomeDoArquivo) {
        Path pastaTemp = Paths.get(caminhoParaPastaDeTrabalho + "/taskmanager" + "/temp").toAbsolutePath().normalize();
        Path caminhoCompleto = pastaTemp.resolve(nomeDoArquivo).normalize();

        if (!caminhoCompleto.startsWith(pastaTemp) || caminhoCompleto.equals(pastaTemp)) {
            throw new ExceptionBusiness("Nome de arquivo inválido: " + nomeDoArquivo);
        }

        return caminhoCompleto;
    }

    /**
     * Reads the PASTA_DE_TRABALHO parameter, which must match a single row. It makes sure the
     * "taskmanager" subfolder exists: mkdir creates one level only, so the base folder must
     * already exist. Missing read or write permission raises ExceptionBusiness. It returns the
     * base path, not the subfolder, and callers append "/taskmanager/temp" themselves.
     */
    private String buscarCaminhoParaPastaTemp(Conexao conexao) {
        ConsultaComParametros consulta = new ConsultaComParametros(WebParametroModel.class);

        consulta.concatenar(" SELECT p FROM WebParametroModel p WHERE p.nome = 'PASTA_DE_TRABALHO'");
        WebParametroModel parametro = conexao.buscarResultadoUnico(consulta);
        String caminhoParaPastaDeTrabalho = parametro.getValor();

        String caminho = caminhoParaPastaDeTrabalho + "/taskmanager";
        File arquivo = new File(caminho);
        if (!arquivo.exists()) {
            arquivo.mkdir();
        }

        if (!arquivo.canRead()) {
            throw new ExceptionBusiness(" Erro: Pasta sem permissão de leitura (" + caminho + ")");

        }

        if (!arquivo.canWrite()) {
            throw new ExceptionBusiness(" Erro: Pasta sem permissão de escrita: (" + caminho + ")");
        }

        return caminhoParaPastaDeTrabalho;
    }

    /**
     * Leaves the request's visit collection holding exactly one visit, the form's own: a new one
     * when idVisita is null, otherwise the loaded one updated from the form. Visits previously in
     * the collection are dropped from it but not deleted here.
     */
    private void tratarVisitas(FormularioSolicitacaoIsencaoRest formulario,
            SgiSolicitacaoModel solicitacao, Conexao conexao) {

        solicitacao.getVisitas().clear();
        Set<SgiVisitaModel> visitas = new HashSet<>();

        Integer idVisita = formulario.getVisita().getIdVisita();

        if (idVisita == null) {

            SgiVisitaModel visita = new VisitaAdapter().criarNova(formulario.getVisita(), solicitacao);
            visitas.add(visita);
            conexao.inserir(visita);

        } else {
            SgiVisitaModel visita = conexao.buscar(SgiVisitaModel.class, idVisita);
            visita = new VisitaAdapter().atualizar(formulario.getVisita(), visita);
            visitas.add(visita);
            conexao.atualizar(visita);

        }

        solicitacao.getVisitas().addAll(visitas);
    }

    private void tratarFamiliares(FormularioSolicitacaoIsencaoRest formulario,
            Conexao conexao, SgiDadoSocioeconomicoModel dadoSocioeconomico) {

        // Deletes stored family members whose id does not appear in the form. The matches are
        // collected into a list before any deletion, so the set is not changed while it is being
        // streamed. For example, stored ids {3, 5} against a form with id 5 and one null id
        // deletes 3, updates 5 and inserts the new member.
        dadoSocioeconomico.getFamiliares()
                .stream()
                .filter(familiarAtual -> formulario.getFamiliares().stream().noneMatch(f -> familiarAtual.getIdFamiliar().equals(f.getIdFamiliar())))
                .collect(Collectors.toList())
                .forEach(familiarAtual -> conexao.excluir(familiarAtual));

        // The set is rebuilt from the form alone, so afterwards it holds exactly the members the
        // form lists.
        dadoSocioeconomico.getFamiliares().clear();
        Set<SgiFamiliarModel> familiarModels = new HashSet<>();

        for (FamiliarVO familiarVO : formulario.getFamiliares()) {
            if (familiarVO.getIdFamiliar() == null) {

                SgiFamiliarModel familiar = new FamiliarAdapter(conexao).criarNovo(familiarVO, dadoSocioeconomico);
                familiarModels.add(familiar);
                conexao.inserir(familiar);

            } else {

                SgiFamiliarModel familiar = conexao.buscar(SgiFamiliarModel.class, familiarVO.getIdFamiliar());
                familiar = new FamiliarAdapter(conexao).atualizar(familiarVO, familiar);
                familiarModels.add(familiar);
                conexao.atualizar(familiar);
            }
        }
        dadoSocioeconomico.getFamiliares().addAll(familiarModels);
    }

    /**
     * Compares against the attachments stored for this request id, taken from the service rather
     * than from the entity's collection, and deletes any the form no longer lists. Existing
     * attachments only get their resumo updated, so a stored name and content never change after
     * the first save.
     */
    private void tratarAnexos(FormularioSolicitacaoIsencaoRest formulario,
            SgiSolicitacaoModel solicitacao, Conexao conexao) throws IOException {

        AnexoSolicitacaoServico anexoServico = new AnexoSolicitacaoServico(conexao);

        List<SgiAnexoModel> anexos = anexoServico.obterPorSolicitacao(solicitacao.getIdSolicitacao());

        anexos.stream()
                .filter(anexoAtual -> formulario.getAnexos().stream()
                .noneMatch(anexoVOAtual -> anexoAtual.getIdAnexo().equals(anexoVOAtual.getIdAnexo())))
                .collect(Collectors.toList())
                .forEach(anexoAtual -> conexao.excluir(anexoAtual));

        for (AnexoVO anexoVO : formulario.getAnexos()) {

            if (anexoVO.getIdAnexo() == null) {
                inserirAnexoNovo(formulario, conexao, solicitacao, anexoVO);

            } else {

                SgiAnexoModel anexo = conexao.buscar(SgiAnexoModel.class, anexoVO.getIdAnexo());

                anexo.setResumo(anexoVO.getResumo());
                conexao.atualizar(anexo);
            }
        }
    }

    /**
     * Rebuilds the checklist collection from the form: VOs with no id are inserted and the others
     * are loaded and updated. Unlike family members, stored rows missing from the form are dropped
     * from the collection but are not deleted here.
     */
    private void tratarDocumentos(FormularioSolicitacaoIsencaoRest formulario,
            SgiSolicitacaoModel solicitacao, Conexao conexao) {
        solicitacao.getSolicitacaoDocumentos().clear();
        Set<SgiSolicitacaoDocumentoModel> documentos = new HashSet<>();

        for (SolicitacaoDocumentoVO vo : formulario.getDocumentos()) {

            Integer idSolicitacaoDocumento = vo.getIdSolicitacaoDocumento();

            if (idSolicitacaoDocumento == null) {
                SgiSolicitacaoDocumentoModel solicitacaoDocumento
                        = new SolicitacaoDocumentoAdapter(conexao).criarNovo(vo, solicitacao);
                documentos.add(solicitacaoDocumento);

                conexao.inserir(solicitacaoDocumento);

            } else {
                SgiSolicitacaoDocumentoModel solicitacaoDocumento
                        = conexao.buscar(SgiSolicitacaoDocumentoModel.class, idSolicitacaoDocumento);

                solicitacaoDocumento = new SolicitacaoDocumentoAdapter(conexao).atualizar(vo, solicitacaoDocumento);

                documentos.add(solicitacaoDocumento);
                conexao.atualizar(solicitacaoDocumento);

            }

        }

        solicitacao.getSolicitacaoDocumentos().addAll(documentos);
    }

    /**
     * Each deletion goes through the document service, and the collection is cleared afterwards so
     * the request being deleted no longer refers to removed rows.
     */
    private void excluiDocumentosSolicitacao(SgiSolicitacaoModel solicitacaoModel, Conexao conexao) {
        SolicitacaoDocumentoServico solicitacaoDocumentoServico = new SolicitacaoDocumentoServico(conexao);

        solicitacaoModel.getSolicitacaoDocumentos().forEach(sd -> solicitacaoDocumentoServico.excluir(sd));

        solicitacaoModel.getSolicitacaoDocumentos().clear();
    }

    /**
     * Same pattern for attachments: the service deletes each row, then the collection is emptied.
     */
    private void excluiAnexosSolicitacao(SgiSolicitacaoModel solicitacaoModel, Conexao conexao) {
        AnexoSolicitacaoServico anexoServico = new AnexoSolicitacaoServico(conexao);

        solicitacaoModel.getAnexos().forEach(a -> anexoServico.excluir(a));

        solicitacaoModel.getAnexos().clear();
    }

    /**
     * Same pattern for visits: each visit is deleted through its service, then the collection is
     * emptied.
     */
    private void excluirVisitasSolicitacao(SgiSolicitacaoModel solicitacaoModel, Conexao conexao) {
        VisitaServico visitaServico = new VisitaServico(conexao);

        solicitacaoModel.getVisitas().forEach(v -> visitaServico.excluir(v));

        solicitacaoModel.getVisitas().clear();
    }

    /**
     * Family members are deleted before the socioeconomic record that owns them, and that record
     * is removed through its own service.
     */
    private void excluiDadosSocioeconomicosSolicitacao(SgiSolicitacaoModel solicitacaoModel, Conexao conexao) {
        DadoSocioeconomicoServico dadoSocioeconomicoServico = new DadoSocioeconomicoServico(conexao);
        FamiliarServico familiarServico = new FamiliarServico(conexao);

        SgiDadoSocioeconomicoModel dadoSocioeconomico = solicitacaoModel.getDadoSocioeconomico();
        dadoSocioeconomico.getFamiliares().forEach(f -> familiarServico.excluir(f));
        dadoSocioeconomico.getFamiliares().clear();

        dadoSocioeconomicoServico.excluir(dadoSocioeconomico);
        // The id is cleared on the in-memory object after the row is deleted, and the request
        // still points at that object.
        solicitacaoModel.getDadoSocioeconomico().setIdDadoSocioeconomico(null);
    }
}

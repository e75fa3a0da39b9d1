/*
 * Handles the operator side of access requests for the DEC and DesIf modules: counting and listing
 * them, loading one for review, approving or rejecting it, and downloading its attachments.
 * Approval works in one transaction. It finds or creates the person record, adds the DEC and/or
 * DesIf registrations, moves the request to TERMOACEITE_PENDENTE and emails a link built from an
 * MD5 hash of the document and request id. The whole transaction is rolled back if the email step
 * reports any warning or error. Rejection commits the status change first and, if the email then
 * fails, reverts the request to SOLICITACAO_PENDENTE on a separate connection. The review screen
 * and approval share buscarPessoas, so a person must be picked whenever registered people already
 * carry the request's document, and each public method opens and closes its own Conexao.
 */
package es.calvivel.controlador.pc.solicitacaoacesso;

import es.brucutu.business.HashMd5;
import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.TreatObject;
import es.brucutu.utils.zip.Descompactador;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecPessoaModel;
import es.model.desif.StmDesifPessoaInstituicaoModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoAnexoModel;
import es.model.portalcontribuinte.PcSolicitacaoAcessoModel;
import es.model.portalcontribuinte.StatusSolicitacaoAcessoType;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.sgpm.model.PessoaModel;
import es.model.sgpm.model.TipoPessoaModel;
import es.model.sgpm.types.IsUsuarioNfseType;
import es.model.sgpm.types.TpModeloCnhType;
import es.model.sgpm.types.TpPessoaType;
import es.model.sgpm.types.TpSexoType;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaSocioModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmPessoaPosseModel;
import es.calvivel.servico.cadastro.CadastrosTributarioServico;
import es.calvivel.servico.cadastro.empresa.EmpresaServico;
import es.calvivel.servico.dec.pessoa.BuscaDecPessoaServico;
import es.calvivel.servico.desif.pessoa.BuscaDesifPessoaInstituicaoServico;
import es.calvivel.servico.email.BuscarParametrosEmailServico;
import es.calvivel.servico.email.EmailServico;
import es.calvivel.servico.email.EmailVO;
import es.calvivel.servico.email.EntidadeSessaoDTO;
import es.calvivel.servico.email.ParametrosEmail;
import es.calvivel.servico.paginacao.PaginacaoDTO;
import es.calvivel.servico.pc.solicitacao.SolicitacaoAcessoDTO;
import es.calvivel.servico.pc.solicitacao.SolicitacaoAcessoServico;
import es.calvivel.utils.paginacao.TabelaVO;
import es.utilitarios.sessao.UsuarioSessao;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Classe responsavel pelo atendimento das solicitacoes de acesso.
 */
public class SolicitacaoAcessoControlador {

    /**
     * Approva uma solicitacao do DesIf e/ou DEC.
     *
     * @param formulario
     * @param usuarioSessao
     * @return o formulario atual
     */
    public FormularioAtenderSolicitacaoAcesso aprovar(FormularioAtenderSolicitacaoAcesso formulario, UsuarioSessao usuarioSessao) {
        // A null form is replaced by an empty one, so the caller always gets back a form that can
        // carry the error or success messages.
        if (formulario == null) {
            formulario = new FormularioAtenderSolicitacaoAcesso();
        }

        // Without a request id nothing can be loaded; the else branch then reports "Solicitação
        // inválida" instead of touching the database.
        if (formulario.getSolicitacaoAcesso() != null && formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso() != null) {
            // This connection is opened with the operator session, while the other public methods
            // here use the no-argument constructor; it is closed automatically on every return
            // path, including the early error returns below.
            try (Conexao conexao = new Conexao(usuarioSessao)) {

                // When the operator picked no existing person, approval proceeds only if nobody is
                // registered with the request's CPF or CNPJ; otherwise a second person with the
                // same document would be inserted, so the operator is sent back to choose one.
                if (formulario.getCodPessoaSelecionada() == null) {
                    List<PessoaModel> pessoas = buscarPessoas(formulario.getSolicitacaoAcesso(), conexao);
                    if (!pessoas.isEmpty()) {
                        formulario.getEsMensagens().adicionarNovoErro("Uma pessoa cadastrada deve ser selecionada");
                        return formulario;
                    }
                }

                // The request is reloaded from the database by id; the form's copy supplies only
                // the id here and, above, the document used in the person lookup.
                PcSolicitacaoAcessoModel solicitacaoAcessoModel = conexao.buscar(
                        PcSolicitacaoAcessoModel.class,
                        formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso()
                );

                if (solicitacaoAcessoModel == null) {
                    // A stored request is required; a null result for the given id stops the
                    // approval before any write happens.
                    formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
                    return formulario;
                }

                // Counts every request with this document in TERMOACEITE_PENDENTE, TERMOACEITE_OK
                // or CADASTRO_FINALIZADO, so a request already approved once cannot be approved
                // again, and a new request for an already served document is refused.
                if (existeSolicitacaoEmCursoParaEsteCadastro(conexao, solicitacaoAcessoModel.getDocumento())) {
                    formulario.getEsMensagens().adicionarNovoErro("Já existe uma solicitação em andamento ou finalizada para este cadastro");
                    return formulario;
                }

                // The person is either built in memory with the next free code and not yet
                // persisted, or a stub carrying only the chosen code, which is enough for the
                // existence checks and links below.
                PessoaModel pessoa = null;
                if (formulario.getCodPessoaSelecionada() == null) {
                    pessoa = this.instanciarPessoa(solicitacaoAcessoModel, conexao);
                } else {
                    pessoa = new PessoaModel();
                    pessoa.setCodPessoa(formulario.getCodPessoaSelecionada());
                }

                // Everything from here to the email is one unit: if any step throws or the email
                // reports a problem, the new person, the DEC and DesIf records and the status
                // change are all rolled back together.
                conexao.beginTransaction();
                try {
                    // Only a newly built person is inserted; a selected person already exists, and
                    // inserting it must happen before the DEC and DesIf records that reference it.
                    if (formulario.getCodPessoaSelecionada() == null) {
                        conexao.inserir(pessoa);
                    }

                    // A DEC record is created only when the request asks for DEC and this person
                    // has none yet, so approving for someone who already uses DEC adds nothing
                    // there.
                    if (solicitacaoAcessoModel.getModuloDec() && !existeEstaPessoaNoDec(pessoa, conexao)) {
                        this.criarCadastroDec(formulario, conexao, solicitacaoAcessoModel, pessoa);
                    }

                    // DesIf registration is checked per person and institution CNPJ, so the same
                    // person can hold records for several institutions but never gets two for the
                    // same one through this path.
                    if (solicitacaoAcessoModel.getModuloDesIf()
                            && !existeEstaPessoaNoDesifNestaInstituicao(pessoa, solicitacaoAcessoModel.getBancoCnpj(), conexao)) {
                        criarCadastroDesif(conexao, solicitacaoAcessoModel, pessoa);
                    }

                    // TERMOACEITE_PENDENTE leaves the applicant to accept the terms through the
                    // emailed link, and from now on existeSolicitacaoEmCursoParaEsteCadastro
                    // blocks further approvals for this document.
                    solicitacaoAcessoModel.setStatusSolicitacao(StatusSolicitacaoAcessoType.TERMOACEITE_PENDENTE);
                    solicitacaoAcessoModel.setOperadorAtualizador(conexao.buscar(OperadorModel.class, usuarioSessao.getIdOperador()));

                    conexao.atualizar(solicitacaoAcessoModel);

                    // The email is sent only when no error was collected so far, and it runs
                    // before the commit so that a failed send undoes the approval.
                    if (!formulario.getEsMensagens().contemErro()) {
                        EsMensagens esMensagens = this.enviarEmailAprovacao(conexao, solicitacaoAcessoModel, usuarioSessao);
                        // Warnings count as failure too: any missing email parameter ends the
                        // approval here with the transaction rolled back and the collected
                        // messages copied into the form.
                        if (esMensagens.contemAvisoOuErro()) {
                            formulario.getEsMensagens().adicionar(esMensagens);
                            conexao.rollbackTransaction();
                            return formulario;
                        }
                    }

                    conexao.commitTransaction();

                    formulario.getEsMensagens().adicionarNovoSucessoInsercao();

                } catch (Exception e) {
                    // Any exception while writing rolls back the whole approval and shows a
                    // generic error; the stack trace is printed to standard error.
                    e.printStackTrace();
                    conexao.rollbackTransaction();
                    formulario.getEsMensagens().adicionarNovoErro("Erro ao tentar gravar");
                }

            }
        } else {
            formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
        }
        return formulario;
    }

    /**
     * Retorna true caso já exista uma solicitação em andamento ou finalizada para este cadastro.
     *
     * @param conexao
     * @param documento
     * @return
     */
    private boolean existeSolicitacaoEmCursoParaEsteCadastro(Conexao conexao, String documento) {
        // The count is read as a Number and compared with zero; requests with this document in any
        // other status, such as SOLICITACAO_PENDENTE or SOLICITACAO_REJEITADA, are not counted.
        ConsultaComParametros consulta = new ConsultaComParametros(Number.class);
        consulta.concatenar("SELECT COUNT(solicitacaoAcesso) ");
        consulta.concatenar("FROM PcSolicitacaoAcessoModel solicitacaoAcesso ");
        consulta.concatenar("WHERE solicitacaoAcesso.documento = :documento ");
        consulta.adicionarParametro("documento", documento);
        consulta.concatenar("AND solicitacaoAcesso.statusSolicitacao IN (:statusTermoAceitePendente,:statusTermoAceiteOK,:statusCadastroFinalizado)  ");
        consulta.adicionarParametro("statusTermoAceitePendente", StatusSolicitacaoAcessoType.TERMOACEITE_PENDENTE);
        consulta.adicionarParametro("statusTermoAceiteOK", StatusSolicitacaoAcessoType.TERMOACEITE_OK);
        consulta.adicionarParametro("statusCadastroFinalizado", StatusSolicitacaoAcessoType.CADASTRO_FINALIZADO);
        return conexao.<Number>buscarResultadoUnico(consulta).intValue() > 0;
    }

    /**
     * Cria um cadastro para o modulo DesIf e retorna o id gerado.
     *
     * @param conexao
     * @param solicitacaoAcessoModel
     * @param pessoa
     * @return O id do cadastro inserido
     */
    private Integer criarCadastroDesif(Conexao conexao, PcSolicitacaoAcessoModel solicitacaoAcessoModel, PessoaModel pessoa) {
        // The institution is looked up by the bank CNPJ stored on the request and becomes the
        // company of the new DesIf record.
        IStmCadastro empresa = new EmpresaServico(conexao).buscarEmpresaPorCnpj(solicitacaoAcessoModel.getBancoCnpj());
        StmDesifPessoaInstituicaoModel desifPessoaInstituicao = new StmDesifPessoaInstituicaoModel();
        // The person is reloaded as a PessoaFisicaModel by code, which relies on aprovar having
        // inserted a newly created person earlier in the same transaction.
        desifPessoaInstituicao.setPessoa(conexao.buscar(PessoaFisicaModel.class, pessoa.getCodPessoa()));
        // The approved applicant becomes administrator of the institution's DesIf access, and
        // contact email and phone are taken from the request.
        desifPessoaInstituicao.setEhAdministrador(true);
        desifPessoaInstituicao.setSolicitacaoAcesso(solicitacaoAcessoModel);
        desifPessoaInstituicao.setEmpresa(empresa);
        desifPessoaInstituicao.setEmail(solicitacaoAcessoModel.getEmail());
        desifPessoaInstituicao.setDddTelefone(solicitacaoAcessoModel.getDdd());
        desifPessoaInstituicao.setTelefone(solicitacaoAcessoModel.getTelefone());
        // Activation time is the moment of approval, taken from the server clock.
        desifPessoaInstituicao.setDataAtivacao(new Timestamp(new Date().getTime()));
        conexao.inserir(desifPessoaInstituicao);

        return desifPessoaInstituicao.getIdPessoaInstituicao();
    }

    /**
     * Cria um cadastro para o modulo DEC e retorna o id.
     *
     * @param formulario
     * @param conexao
     * @param solicitacaoAcessoModel
     * @param pessoa
     * @return o id gerado
     */
    private Integer criarCadastroDec(FormularioAtenderSolicitacaoAcesso formulario, Conexao conexao, PcSolicitacaoAcessoModel solicitacaoAcessoModel, PessoaModel pessoa) {
        // DEC ids are assigned here rather than generated by the database: the next id is the
        // current maximum plus one, so a highest id of 41 gives 42.
        ConsultaComParametros consultaIdPessoa = new ConsultaComParametros(Number.class);
        consultaIdPessoa.concatenar("SELECT MAX(p.idPessoa)+1 FROM DecPessoaModel p");
        Integer idDecPessoa = TreatObject.getIntegerFromObject(conexao.buscarResultadoUnico(consultaIdPessoa));
        // On an empty table MAX yields null, the sum stays null, and the first id becomes 1.
        if (idDecPessoa == null) {
            idDecPessoa = 1;
        }

        DecPessoaModel decPessoa = new DecPessoaModel();
        decPessoa.setIdPessoa(idDecPessoa);
        decPessoa.setPessoa(pessoa);
        // The DEC email comes from the form's request data, not from the reloaded model used for
        // the link to the request.
        decPessoa.setEmail(formulario.getSolicitacaoAcesso().getEmail());
        decPessoa.setSolicitacaoAcesso(solicitacaoAcessoModel);
        conexao.inserir(decPessoa);

        return idDecPessoa;
    }

    /**
     * Retorna true caso ja exista uma FK nesta instituicao.
     *
     * @param pessoa
     * @param cnpj
     * @param conexao
     * @return
     */
    private boolean existeEstaPessoaNoDesifNestaInstituicao(PessoaModel pessoa, String cnpj, Conexao conexao) {
        // True when a DesIf link already exists for this person code at the institution with this
        // CNPJ; a null search result means none.
        StmDesifPessoaInstituicaoModel pessoaInstituicao = new BuscaDesifPessoaInstituicaoServico(conexao).buscarPorCodPessoaECnpjInstituicao(
                pessoa.getCodPessoa(),
                cnpj
        );
        return pessoaInstituicao != null;
    }

    /**
     * Retorna true caso a pessoa ja esteja cadastrada no DEC.
     *
     * @param pessoa
     * @param conexao
     * @return
     */
    private boolean existeEstaPessoaNoDec(PessoaModel pessoa, Conexao conexao) {
        // Looks up DEC by person code alone, so any existing DEC record for the person suppresses
        // creation regardless of which request created it.
        DecPessoaModel decPessoa = new BuscaDecPessoaServico(conexao).buscarPorCodPessoa(pessoa.getCodPessoa());
        return decPessoa != null;
    }

    /**
     * Volta a solicitacao para pendente, em caso de erro no envio do email de rejeicao.
     *
     * @param formulario
     * @param solicitacaoAcesso
     */
    private FormularioAtenderSolicitacaoAcesso desfazerProcessoDeInclusaoCasoRejeicao(
            FormularioAtenderSolicitacaoAcesso formulario, PcSolicitacaoAcessoModel solicitacaoAcesso
    ) {
        // Runs on its own connection and transaction because it is called after rejeitar has
        // already committed the rejection.
        try (Conexao conexao = new Conexao()) {
            conexao.beginTransaction();
            try {
                // Puts the request back among the pending ones so the operator can retry the
                // rejection once email settings are corrected.
                solicitacaoAcesso.setStatusSolicitacao(StatusSolicitacaoAcessoType.SOLICITACAO_PENDENTE);
                conexao.atualizar(solicitacaoAcesso);
                conexao.commitTransaction();
            } catch (Exception e) {
                // A failure here leaves the request rejected in the database and adds this error
                // next to the email error that the caller reports.
                conexao.rollbackTransaction();
                formulario.getEsMensagens().adicionarNovoErro("Erro ao tentar gravar");
            }
        }
        return formulario;
    }

    /**
     * Carrega a tela de atendimento da solicitacao.
     *
     * @param formulario
     * @return
     */
    public FormularioAtenderSolicitacaoAcesso carregarTelaAtender(FormularioAtenderSolicitacaoAcesso formulario) {
        // A null form is replaced so the method can always return messages to the screen.
        if (formulario == null) {
            formulario = new FormularioAtenderSolicitacaoAcesso();
        }

        if (formulario.getSolicitacaoAcesso() != null && formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso() != null) {
            try (Conexao conexao = new Conexao()) {
                PcSolicitacaoAcessoModel solicitacaoAcessoModel = conexao.buscar(
                        PcSolicitacaoAcessoModel.class,
                        formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso()
                );
                // A stored request is required; without it the screen only shows the error.
                if (solicitacaoAcessoModel == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
                    return formulario;
                }

                // The form's request is replaced by one built from the stored model, so everything
                // displayed and the person lookup below use database values.
                formulario.setSolicitacaoAcesso(new SolicitacaoAcessoVO(solicitacaoAcessoModel));
                // Institution name and CNPJ are filled only for DesIf requests whose bank CNPJ
                // matches a registered company; otherwise those fields stay as they were.
                if (solicitacaoAcessoModel.getModuloDesIf() && solicitacaoAcessoModel.getBancoCnpj() != null) {
                    IStmCadastro empresa = new EmpresaServico(conexao).buscarEmpresaPorCnpj(solicitacaoAcessoModel.getBancoCnpj());
                    if (empresa != null) {
                        formulario.setInstituicaoNome(empresa.getNmCadastro());
                        formulario.setInstituicaoCnpj(empresa.getNrDocumento());
                    }
                }

                // Each stored attachment becomes an AnexoVO for display; the file content itself
                // is fetched later through baixar.
                List<AnexoVO> anexos = new ArrayList();
                for (PcSolicitacaoAcessoAnexoModel anexoModel : solicitacaoAcessoModel.getAnexos()) {
                    anexos.add(new AnexoVO(anexoModel));
                }
                formulario.setAnexos(anexos);

                List<OpcaoParaSelect> opcoesPessoas = new ArrayList();
                // Every registered person with the request's CPF or CNPJ becomes a select option
                // labelled code, dash and name, e.g. code 123 gives a label starting with "123 -
                // ".
                List<PessoaModel> pessoas = buscarPessoas(formulario.getSolicitacaoAcesso(), conexao);
                for (PessoaModel pessoa : pessoas) {
                    opcoesPessoas.add(new OpcaoParaSelect(pessoa.getCodPessoa(), pessoa.getCodPessoa() + " - " + pessoa.getNome()));
                }

                formulario.setOpcoesPessoas(opcoesPessoas);

                // A person is preselected when exactly one match exists or the form already
                // carries a chosen code; with several matches and no choice, the operator must
                // pick one.
                if (pessoas.size() == 1 || formulario.getCodPessoaSelecionada() != null) {
                    PessoaModel pessoa = null;
                    for (PessoaModel p : pessoas) {
                        // With a single match that person is taken even if the form held a
                        // different code, and its code overwrites the form's choice.
                        if (pessoas.size() == 1 || p.getCodPessoa().equals(formulario.getCodPessoaSelecionada())) {
                            pessoa = p;
                            formulario.setCodPessoaSelecionada(p.getCodPessoa());
                            break;
                        }
                    }
                    // If the chosen code matches none of the listed people, nothing is selected
                    // and no registration data is loaded.
                    if (pessoa != null) {
                        formulario.setPessoaSelecionada(new SolicitacaoAcessoVO(pessoa));
                        // Shows the person's properties, companies and self-employed registrations
                        // so the operator can confirm it is the right person before approving.
                        formulario.setDadosCadastrais(this.montarDadosCadastrais(conexao, pessoa.getCodPessoa()));
                    }
                }
            }
        } else {
            // Reached when the form carries no request or no request id.
            formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
        }
        return formulario;
    }

    /**
     * Retorna a quantidade total de solicitacoes pendentes.
     *
     * @return
     */
    public Integer obterTotalDeSolicitacoesPendentes() {
        try (Conexao conexao = new Conexao()) {
            SolicitacaoAcessoServico servico = new SolicitacaoAcessoServico(conexao);
            // The service count is returned as an int, and the connection is closed when the
            // method returns.
            return servico.obterQuantidadeDeSolicitacoesPendentes().intValue();
        }
    }

    /**
     * Retorna a lista de solicitacoes.
     *
     * @param formulario
     * @return
     */
    public TabelaVO listarSolicitacoesRest(FormularioSolicitacaoAcesso formulario) {
        try (Conexao conexao = new Conexao()) {
            // The table inside the form is filled and returned, so the form and its table must be
            // non-null.
            TabelaVO tabela = formulario.getTabela();
            SolicitacaoAcessoServico servico = new SolicitacaoAcessoServico(conexao);

            // The same filter drives both the count and the page query, keeping the reported total
            // consistent with the rows listed.
            SolicitacaoAcessoDTO filtro = this.instanciarFiltroDTO(formulario.getPesquisa());
            Number quantidadeDeSolicitacoes = servico.contarSolicitacoes(filtro);

            // The page query is skipped when nothing matches, leaving the table without rows.
            if (quantidadeDeSolicitacoes.intValue() > 0) {
                List<PcSolicitacaoAcessoModel> solicitacoes = servico.obterSolicitacoes(
                        this.instanciarParametrosDTO(formulario),
                        filtro
                );
                for (PcSolicitacaoAcessoModel solicitacao : solicitacoes) {
                    SolicitacaoAcessoVO solicitacaoAcessoVO = new SolicitacaoAcessoVO(solicitacao);
                    tabela.adicionarLinha(solicitacaoAcessoVO.obterLinhaVO());
                }
            }

            // Header and total are set in every case, so an empty result still returns a table
            // with its columns and a total of zero.
            tabela.adicionarCabecalho(formulario.obterCabecalho());
            tabela.setTotalRegistros(quantidadeDeSolicitacoes.intValue());

            return tabela;
        }
    }

    /**
     * Retorna a instancia baseada nos campos pesquisados.
     *
     * @param pesquisa
     * @return
     */
    private SolicitacaoAcessoDTO instanciarFiltroDTO(SolicitacaoAcessoPesquisaVO pesquisa) {
        // Document, name and status are copied as given, and null values pass through to the DTO
        // unchanged.
        SolicitacaoAcessoDTO filtro = new SolicitacaoAcessoDTO();
        filtro.setDocumento(pesquisa.getDocumento());
        filtro.setNome(pesquisa.getNome());
        // At most one module flag is set: a null module, or one other than DEC or DESIF, leaves
        // both flags unset, so the filter then does not restrict by module.
        if (pesquisa.getModulo() != null) {
            if (TpModuloSolicitacaoAcessoType.DEC.equals(pesquisa.getModulo())) {
                filtro.setModuloDec(Boolean.TRUE);
            } else if (TpModuloSolicitacaoAcessoType.DESIF.equals(pesquisa.getModulo())) {
                filtro.setModuloDesif(Boolean.TRUE);
            }
        }
        filtro.setSituacao(pesquisa.getStatus());
        return filtro;
    }

    /**
     * Reprova uma solicitacao de acesso ao DesIf e/ou DEC.
     *
     * @param formulario
     * @param usuarioSessao
     * @return o formulario atual
     */
    public FormularioAtenderSolicitacaoAcesso rejeitar(FormularioAtenderSolicitacaoAcesso formulario, UsuarioSessao usuarioSessao) {
        // A null form is replaced so the method can always return messages.
        if (formulario == null) {
            formulario = new FormularioAtenderSolicitacaoAcesso();
        }

        if (formulario.getSolicitacaoAcesso() != null && formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso() != null) {
            // This connection is opened without the operator session; the operator is still
            // recorded through the id taken from usuarioSessao.
            try (Conexao conexao = new Conexao()) {
                PcSolicitacaoAcessoModel solicitacaoAcessoModel = conexao.buscar(
                        PcSolicitacaoAcessoModel.class,
                        formulario.getSolicitacaoAcesso().getIdSolicitacaoAcesso()
                );

                // A stored request is required before anything is changed.
                if (solicitacaoAcessoModel == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
                    return formulario;
                }

                // Status and operator are set in memory first; only atualizar inside the
                // transaction writes them.
                solicitacaoAcessoModel.setStatusSolicitacao(StatusSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
                solicitacaoAcessoModel.setOperadorAtualizador(conexao.buscar(OperadorModel.class, usuarioSessao.getIdOperador()));

                // The rejection is committed before the email is sent, so a failing send has to be
                // undone in a separate step.
                conexao.beginTransaction();
                try {
                    conexao.atualizar(solicitacaoAcessoModel);
                    conexao.commitTransaction();
                } catch (Exception e) {
                    conexao.rollbackTransaction();
                    formulario.getEsMensagens().adicionarNovoErro("Erro ao tentar gravar");
                    return formulario;
                }

                // Any exception from the email step triggers
                // desfazerProcessoDeInclusaoCasoRejeicao, which restores SOLICITACAO_PENDENTE, and
                // the operator is told to check the email settings.
                try {
                    enviarEmailRejeicao(conexao, solicitacaoAcessoModel, usuarioSessao);
                } catch (Exception e) {
                    formulario = this.desfazerProcessoDeInclusaoCasoRejeicao(formulario, solicitacaoAcessoModel);
                    formulario.getEsMensagens().adicionarNovoErro("Ocorreu um erro ao enviar o email. Verifique os parâmetros de configuração");
                }

                // Success is reported only when neither the email error nor a revert error was
                // added to the form.
                if (!formulario.getEsMensagens().contemErro()) {
                    formulario.getEsMensagens().adicionarNovoSucessoAtualizacao();
                }
            }
        } else {
            // Reached when the form carries no request or no request id.
            formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
        }
        return formulario;
    }

    /**
     * Retorna as pessoas cadastradas com o documento informado na solicitacao.
     *
     * @param solicitacaoAcesso
     * @param conexao
     * @return
     */
    private List<PessoaModel> buscarPessoas(SolicitacaoAcessoVO solicitacaoAcesso, Conexao conexao) {
        // Chooses entity and column by request type, CPF for physical persons and CNPJ for legal
        // persons, ordered by code so the lowest code comes first.
        if (solicitacaoAcesso.ehPessoaFisica()) {
            ConsultaComParametros consulta = new ConsultaComParametros(PessoaFisicaModel.class);
            consulta.concatenar(" SELECT p FROM PessoaFisicaModel p ");
            consulta.concatenar(" WHERE p.cpf = :cpf ");
            consulta.adicionarParametro("cpf", solicitacaoAcesso.getDocumento());
            consulta.concatenar(" ORDER BY p.codPessoa ");
            return conexao.buscar(consulta);
        } else if (solicitacaoAcesso.ehPessoaJuridica()) {
            ConsultaComParametros consulta = new ConsultaComParametros(PessoaJuridicaModel.class);
            consulta.concatenar(" SELECT p FROM PessoaJuridicaModel p ");
            consulta.concatenar(" WHERE p.cnpj = :cnpj ");
            consulta.adicionarParametro("cnpj", solicitacaoAcesso.getDocumento());
            consulta.concatenar(" ORDER BY p.codPessoa ");
            return conexao.buscar(consulta);
        }
        // A request that is neither a physical nor a legal person matches nobody, so aprovar will
        // go on to create a new person for it.
        return new ArrayList();
    }

    /**
     * Instancia um {@link PessoaModel} basead no seu tipo.
     *
     * @param solicitacaoAcesso
     * @param conexao
     * @return
     */
    private PessoaModel instanciarPessoa(PcSolicitacaoAcessoModel solicitacaoAcesso, Conexao conexao) {
        // Person codes are allocated as the maximum over all PessoaModel rows plus one, e.g. a
        // highest code of 1233 gives 1234, and an empty table gives 1; the code is only taken once
        // aprovar inserts the person.
        ConsultaComParametros consultaCodPessoa = new ConsultaComParametros(Number.class);
        consultaCodPessoa.concatenar("SELECT MAX(p.codPessoa)+1 FROM PessoaModel p");
        Integer codPessoa = TreatObject.getIntegerFromObject(conexao.buscarResultadoUnico(consultaCodPessoa));
        if (codPessoa == null) {
            codPessoa = 1;
        }

        // Any request that is not a physical person is built as a legal person, without checking
        // ehPessoaJuridica.
        if (solicitacaoAcesso.ehPessoaFisica()) {
            return instanciarPessoaFisica(solicitacaoAcesso, codPessoa);
        }

        return instanciarPessoaJuridica(solicitacaoAcesso, codPessoa);
    }

    /**
     * Instancia uma {@link PessoaFisicaModel}.
     *
     * @param solicitacaoAcesso
     * @param codPessoa
     * @return
     */
    private PessoaFisicaModel instanciarPessoaFisica(PcSolicitacaoAcessoModel solicitacaoAcesso, Integer codPessoa) {
        // The digit is the last decimal digit of the code, e.g. code 1234 gives "4".
        Integer digito = codPessoa % 10;

        TipoPessoaModel tipoPessoa = new TipoPessoaModel();
        // Only the type code is set, so this TipoPessoaModel is a reference by key rather than a
        // loaded row.
        tipoPessoa.setCodTipoPessoa(TpPessoaType.PESSOA_FISICA.getValue());

        PessoaFisicaModel pessoa = new PessoaFisicaModel();
        pessoa.setCodPessoa(codPessoa);
        pessoa.setTipoPessoa(tipoPessoa);
        pessoa.setDigito(digito.toString());
        pessoa.setNome(solicitacaoAcesso.getNome());
        pessoa.setEndereco(solicitacaoAcesso.getEndereco());
        pessoa.setNumero(solicitacaoAcesso.getNumero());
        pessoa.setComplemento(solicitacaoAcesso.getComplemento());
        pessoa.setBairro(solicitacaoAcesso.getBairro());
        pessoa.setCidade(solicitacaoAcesso.getCidade());
        pessoa.setUf(solicitacaoAcesso.getUf());
        pessoa.setCep(solicitacaoAcesso.getCep());
        pessoa.setEmail(solicitacaoAcesso.getEmail());
        // Phone is stored in one field built from the request's DDD and number joined with the +
        // operator.
        pessoa.setTelefone(solicitacaoAcesso.getDdd() + solicitacaoAcesso.getTelefone());
        // New people are marked as not NFS-e users, and license model and sex are set to
        // NAO_ENUMERADO because the request carries neither.
        pessoa.setIsUsuarioNfse(IsUsuarioNfseType.NAO);
        pessoa.setCpf(solicitacaoAcesso.getDocumento());
        pessoa.setTpModeloCnh(TpModeloCnhType.NAO_ENUMERADO);
        pessoa.setTpSexo(TpSexoType.NAO_ENUMERADO);

        return pessoa;
    }

    /**
     * Instancia uma {@link PessoaJuridicaModel}.
     *
     * @param solicitacaoAcesso
     * @param codPessoa
     * @return
     */
    private PessoaJuridicaModel instanciarPessoaJuridica(PcSolicitacaoAcessoModel solicitacaoAcesso, Integer codPessoa) {
        // Same digit rule as for physical persons, e.g. code 507 gives "7".
        Integer digito = codPessoa % 10;

        TipoPessoaModel tipoPessoa = new TipoPessoaModel();
        tipoPessoa.setCodTipoPessoa(TpPessoaType.PESSOA_JURIDICA.getValue());

        PessoaJuridicaModel pessoa = new PessoaJuridicaModel();
        pessoa.setCodPessoa(codPessoa);
        pessoa.setTipoPessoa(tipoPessoa);
        pessoa.setDigito(digito.toString());
        pessoa.setNome(solicitacaoAcesso.getNome());
        pessoa.setEndereco(solicitacaoAcesso.getEndereco());
        pessoa.setNumero(solicitacaoAcesso.getNumero());
        pessoa.setComplemento(solicitacaoAcesso.getComplemento());
        pessoa.setBairro(solicitacaoAcesso.getBairro());
        pessoa.setCidade(solicitacaoAcesso.getCidade());
        pessoa.setUf(solicitacaoAcesso.getUf());
        pessoa.setCep(solicitacaoAcesso.getCep());
        pessoa.setEmail(solicitacaoAcesso.getEmail());
        pessoa.setTelefone(solicitacaoAcesso.getDdd() + solicitacaoAcesso.getTelefone());
        pessoa.setIsUsuarioNfse(IsUsuarioNfseType.NAO);
        // The request document is stored as the CNPJ; unlike the physical person, no CNH model or
        // sex is set.
        pessoa.setCnpj(solicitacaoAcesso.getDocumento());

        return pessoa;
    }

    /**
     * Envia email comunicando aprovação.
     *
     * @param conexao
     * @param solicitacaoAcesso
     * @param usuarioSessao
     */
    private EsMensagens enviarEmailAprovacao(Conexao conexao, PcSolicitacaoAcessoModel solicitacaoAcesso, UsuarioSessao usuarioSessao) {
        // Problems are collected as messages rather than thrown, so aprovar can decide whether to
        // roll back; any exception raised inside is caught and turned into a message.
        final EsMensagens esMensagens = new EsMensagens();
        try {
            BuscarParametrosEmailServico buscarParametrosEmailServico = new BuscarParametrosEmailServico(conexao);
            final ParametrosEmail parametros = buscarParametrosEmailServico.buscar();

            // Each missing parameter adds its own error before returning, so the operator sees all
            // missing settings at once, e.g. a missing URL and a missing SMTP port give two
            // messages.
            if (parametros.getUrl() == null) {
                esMensagens.adicionarNovoErro("Ocorreu um erro ao enviar o email, favor cadastrar a URL nos parâmetros do DEC");
            }

            if (parametros.getRemetente() == null) {
                esMensagens.adicionarNovoErro("Ocorreu um erro ao enviar o email, favor cadastrar o remetente nos parâmetros do DEC");
            }

            if (parametros.getUrlServidorSmtp() == null) {
                esMensagens.adicionarNovoErro("Ocorreu um erro ao enviar o email, favor cadastrar o smtp nos parâmetros do EsAdmin");
            }

            if (parametros.getPortaServidorSmtp() == null) {
                esMensagens.adicionarNovoErro("Ocorreu um erro ao enviar o email, favor cadastrar a porta smtp nos parâmetros do EsAdmin");
            }

            if (esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }

            // The email goes only to the request's address, with the approval text containing the
            // password link.
            EmailServico emailServico = new EmailServico(parametros);
            EmailVO email = new EmailVO();
            email.setAssunto("Domicílio Eletrônico: Seu cadastro foi aprovado");
            email.setDestinatarios(Arrays.asList(new String[]{solicitacaoAcesso.getEmail()}));
            email.setRemetente(parametros.getRemetente());
            email.setMensagem(this.obterTextoDaMensagemAprovacao(parametros.getUrl(), solicitacaoAcesso));
            emailServico.enviarEmail(email, usuarioSessaoParaDTO(usuarioSessao));
        } catch (Exception e) {
            // Any exception, including a failed send, becomes one generic error, which aprovar
            // treats as a reason to roll back.
            e.printStackTrace();
            esMensagens.adicionarNovoErro("Ocorreu um erro ao enviar o email. Verifique os parâmetros de configuração");
        }
        return esMensagens;
    }

    /**
     * Retorna o texto formatado de aprovacao.
     *
     * @param url
     * @param solicitacaoAcesso
     * @return
     */
    private String obterTextoDaMensagemAprovacao(String url, PcSolicitacaoAcessoModel solicitacaoAcesso) {
        // The message is HTML, with line breaks as <br> and the anchor produced by montarLink in
        // the middle.
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("Sua solicitação de acesso ao Domicílio Eletrônico deste município foi aceita.  ");
        mensagem.append("<br>  ");
        mensagem.append("Para concluir o procedimento e gerar uma senha de acesso, acesse o link abaixo ");
        mensagem.append("<br>  ");
        mensagem.append(montarLink(url, solicitacaoAcesso));
        mensagem.append(" e confira os termos de aceitação. ");
        return mensagem.toString();
    }

    /**
     * Monta o html do link.
     *
     * @param url
     * @param solicitacaoAcesso
     * @return
     */
    private String montarLink(String url, PcSolicitacaoAcessoModel solicitacaoAcesso) {
        StringBuilder link = new StringBuilder();
        // The configured URL is appended as is, so it is expected to end with a slash for the path
        // to join; both href and visible text repeat the same address ending in hash, slash and
        // request id.
        link.append("<a href='");
        link.append(url);
        link.append("contribuinte/#/solicitacaoAcesso/cadastrarNovaSenha/");
        // The hash is computed once for the href and again for the text; both calls give the same
        // value for the same request.
        link.append(this.montarHash(solicitacaoAcesso));
        link.append("/");
        link.append(solicitacaoAcesso.getIdSolicitacaoAcesso());
        link.append("'");
        link.append("target=\"_blank\"");
        link.append(">");
        link.append(url);
        link.append("contribuinte/#/solicitacaoAcesso/cadastrarNovaSenha/");
        link.append(this.montarHash(solicitacaoAcesso));
        link.append("/");
        link.append(solicitacaoAcesso.getIdSolicitacaoAcesso());
        link.append("</a>");
        return link.toString();
    }

    /**
     * Monta o hash da solicitacao.
     *
     * @param solicitacaoAcesso
     * @return
     */
    private String montarHash(PcSolicitacaoAcessoModel solicitacaoAcesso) {
        String documento = solicitacaoAcesso.getDocumento();
        Integer idSolicitacao = solicitacaoAcesso.getIdSolicitacaoAcesso();
        // The hash input is the document, a colon and the request id, e.g. id 57 gives the
        // document followed by ":57", so changing either the document or the id changes the link.
        return new HashMd5().hashMd5(documento + ":" + idSolicitacao);
    }

    /**
     * Envia email para o usuário.
     */
    private void enviarEmailRejeicao(Conexao conexao, PcSolicitacaoAcessoModel solicitacaoAcessoModel, UsuarioSessao usuarioSessao) {
        // Unlike the approval email, no parameter is checked here; a missing setting or send
        // failure surfaces as an exception that rejeitar handles by reverting the status.
        BuscarParametrosEmailServico buscarParametrosEmailServico = new BuscarParametrosEmailServico(conexao);
        ParametrosEmail parametros = buscarParametrosEmailServico.buscar();
        EmailServico emailServico = new EmailServico(parametros);
        EmailVO email = new EmailVO();
        email.setAssunto("Domicílio Eletrônico: Seu cadastro foi negado");
        email.setDestinatarios(Arrays.asList(new String[]{solicitacaoAcessoModel.getEmail()}));
        email.setRemetente(parametros.getRemetente());
        email.setMensagem("Sua solicitação de acesso ao Domicílio Eletrônico deste Município foi rejeitada pela administração. ");
        emailServico.enviarEmail(email, this.usuarioSessaoParaDTO(usuarioSessao));
    }

    /**
     * Copies the entity's name, two address lines and base64 logo from the session into the DTO
     * that enviarEmail receives with each message.
     */
    private EntidadeSessaoDTO usuarioSessaoParaDTO(UsuarioSessao usuarioSessao) {
        EntidadeSessaoDTO dto = new EntidadeSessaoDTO();
        dto.setNmEntidadeParaPortal(usuarioSessao.getNmEntidade());
        dto.setDsEnderecoEntidadeLinha1(usuarioSessao.getDsEnderecoEntidadeLinha1());
        dto.setDsEnderecoEntidadeLinha2(usuarioSessao.getDsEnderecoEntidadeLinha2());
        dto.setLogoEntidadeBase64(usuarioSessao.getLogoEntidadeBase64());
        return dto;
    }

    /**
     * Monta os parametros relevantes para o filtro.
     *
     * @param formulario
     * @return
     */
    private PaginacaoDTO instanciarParametrosDTO(FormularioSolicitacaoAcesso formulario) {
        // Sorting column, direction, current page and page size all come from the table definition
        // the client sent.
        PaginacaoDTO dto = new PaginacaoDTO();
        dto.setOrdenacao(formulario.getTabela().getDefinicaoTabela().getOrdenacao());
        dto.setOrientacao(formulario.getTabela().getDefinicaoTabela().getOrientacao());
        dto.setPaginaAtual(formulario.getTabela().getDefinicaoTabela().getPaginaAtual());
        dto.setTamanhoPagina(formulario.getTabela().getDefinicaoTabela().getTamanhoPagina());
        return dto;
    }

    /**
     * Monta a lista com os dados cadastrais da pessoa.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<String> montarDadosCadastrais(Conexao conexao, Integer codPessoa) {
        // Returns one line per registration, formatted as the registration type description, a
        // colon and the inscription number.
        List<String> dadosCadastrais = new ArrayList<>();
        List<IStmCadastro> cadastros = this.obterPropriedadesDaPessoa(conexao, codPessoa);
        // With no registrations a single explanatory line is returned instead of an empty list, so
        // the screen always shows something.
        if (cadastros.isEmpty()) {
            dadosCadastrais.add("Não existe nenhuma empresa ou imóvel vinculada a esta pessoa");
            return dadosCadastrais;
        }

        for (IStmCadastro cadastro : cadastros) {
            dadosCadastrais.add(cadastro.getTpCadastroStm().getDescription() + ": " + cadastro.getNrInscricao());
        }

        return dadosCadastrais;
    }

    /**
     * Retorna todas as lista de propredades de uma pessoa.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<IStmCadastro> obterPropriedadesDaPessoa(Conexao conexao, Integer codPessoa) {
        // Results keep this order: urban properties, rural properties, companies, then
        // self-employed registrations.
        List<IStmCadastro> cadastros = new ArrayList<>();
        cadastros.addAll(this.obterImoveisUrbanos(conexao, codPessoa));
        cadastros.addAll(this.obterImoveisRurais(conexao, codPessoa));
        cadastros.addAll(this.obterEmpresas(conexao, codPessoa));
        cadastros.addAll(this.obterAutonomos(conexao, codPessoa));
        return cadastros;
    }

    /**
     * Retorna as ultimas posses da pessoa por imoveis urbanos.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<IStmCadastro> obterImoveisUrbanos(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        CadastrosTributarioServico servico = new CadastrosTributarioServico(conexao);
        // The service returns properties the person ever owned; only those where the person is
        // among the holders of the latest possession are kept.
        List<StmImovelUrbanoModel> imoveis = servico.obterImoveisUrbanosQueAPessoaFoiProprietario(codPessoa);
        for (StmImovelUrbanoModel imovel : imoveis) {
            for (StmPessoaPosseModel pessoaPosse : imovel.ultimaPosse().getPessoaPosseAsList()) {
                // A property is added once per matching holder entry, so a person listed twice in
                // the same possession makes it appear twice.
                if (pessoaPosse.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(imovel);
                }
            }
        }
        return cadastros;
    }

    /**
     * Retorna as ultimas posses da pessoa por imoveis rurais.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<IStmCadastro> obterImoveisRurais(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        CadastrosTributarioServico servico = new CadastrosTributarioServico(conexao);
        // Same rule as urban properties: only rural properties whose latest possession lists the
        // person are kept, once per matching entry.
        List<StmImovelRuralModel> imoveis = servico.obterImoveisRuraisQueAPessoaFoiProprietario(codPessoa);
        for (StmImovelRuralModel imovel : imoveis) {
            for (StmPessoaPosseModel pessoaPosse : imovel.ultimaPosse().getPessoaPosseAsList()) {
                if (pessoaPosse.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(imovel);
                }
            }
        }
        return cadastros;
    }

    /**
     * Retorna as empresas vinculadas a esta pessoa.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<IStmCadastro> obterEmpresas(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        CadastrosTributarioServico servico = new CadastrosTributarioServico(conexao);
        // Keeps only companies whose current social contract lists the person as a partner, again
        // one entry per matching partner row.
        List<StmEmpresaModel> empresas = servico.obterEmpresasQueAPessoaFoiSocia(codPessoa);
        for (StmEmpresaModel empresa : empresas) {
            for (StmEmpresaSocioModel empresaSocio : empresa.obterContratoSocialAtualEmpresa().getEmpresaSocioCollection()) {
                if (empresaSocio.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(empresa);
                }
            }
        }
        return cadastros;
    }

    /**
     * Retorna os autonomos dessa pessoa.
     *
     * @param conexao
     * @param codPessoa
     * @return
     */
    private List<IStmCadastro> obterAutonomos(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        CadastrosTributarioServico servico = new CadastrosTributarioServico(conexao);
        // All self-employed registrations of the person are kept without further filtering.
        List<StmAutonomoModel> autonomos = servico.obterAutonomosDaPessoa(codPessoa);
        for (StmAutonomoModel autonomo : autonomos) {
            cadastros.add(autonomo);
        }
        return cadastros;
    }

    /**
     * Baixa um anexo e o reterna compactado/descompactado.
     *
     * @param idSolicitacaoAcessoAnexo
     * @return O arquivo baixado
     */
    public Arquivo baixar(Integer idSolicitacaoAcessoAnexo) {
        try (Conexao conexao = new Conexao()) {
            // A missing attachment yields null rather than an exception.
            PcSolicitacaoAcessoAnexoModel anexo = conexao.buscar(PcSolicitacaoAcessoAnexoModel.class, idSolicitacaoAcessoAnexo);
            Arquivo arquivo = null;
            if (anexo != null) {
                // Attachments flagged as compressed automatically are decompressed so the user
                // gets the original bytes; others are returned as stored, keeping the stored name
                // in both cases.
                if (anexo.getComprimidoAutomaticamente()) {
                    Descompactador descompactador = new Descompactador();
                    byte[] conteudo = descompactador.descompactar(anexo.getConteudo());
                    arquivo = new Arquivo(anexo.getNome(), conteudo);
                } else {
                    arquivo = new Arquivo(anexo.getNome(), anexo.getConteudo());
                }
            }
            return arquivo;
        }
    }

}

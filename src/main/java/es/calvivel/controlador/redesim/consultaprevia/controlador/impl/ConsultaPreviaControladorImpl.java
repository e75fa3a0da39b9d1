/*
 * Serves the back office for RedeSim consulta prévia requests. It lists them page by page, loads
 * one request with all its child collections into a ConsultaPreviaVO, records an operator's
 * decision (defer, refuse or special analysis), and returns a request's stored JSON or a land-use
 * PDF fetched over HTTP. Each public method opens its own Conexao in try-with-resources, and
 * several private helpers open further short-lived connections of their own.
 * resolverConsultaPrevia is the only method here that calls atualizar: it validates the record's
 * current situation against the action, then updates and commits in one transaction, rolling back
 * on a validation error or any exception.
 */
package es.calvivel.controlador.redesim.consultaprevia.controlador.impl;

import es.brucutu.business.ExceptionBusiness;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.front.paginacao.Paginacao;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.NaturezaJuridicaModel;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmConsultaPreviaClassificacaoRiscoPerguntaModel;
import es.model.stm.model.StmConsultaPreviaCnaeClassificacaoRiscoModel;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaEventoModel;
import es.model.stm.model.StmConsultaPreviaFormaAtuacaoModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaOpcaoNomeModel;
import es.model.stm.model.StmConsultaPreviaQuestionarioModel;
import es.model.stm.model.StmConsultaPreviaSocioModel;
import es.model.stm.model.StmConsultaPreviaTipoUnidadeModel;
import es.model.stm.model.StmConsultaPreviaUtilizacaoSoloArquivoModel;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;
import es.model.stm.model.StmZoneamentoCnaeExcecaoConfiguracaoModel;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimOrgaoInteressadoPerguntaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaRespostaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.calvivel.controlador.redesim.consultaprevia.TpAcaoConsultaPreviaType;
import es.calvivel.controlador.redesim.consultaprevia.controlador.ConsultaPreviaControlador;
import es.calvivel.controlador.redesim.consultaprevia.formulario.impl.FormularioConsultaPreviaImpl;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaClassificacaoRiscoPerguntaVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaCnaeClassificacaoRiscoVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaCnaeVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaDependenciasVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaEventoVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaFormaAtuacaoVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaListaVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaOpcaoNomeVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaQuestionarioVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaSocioVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaTipoUnidadeVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaUtilizacaoSoloArquivoVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.MotivoIndeferimentoVO;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoToledo;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaServico;
import es.calvivel.controlador.redesim.integracao.ws.ResultadoServicoVox;
import es.calvivel.servico.cadastro.empresa.NaturezaJuridicaServico;
import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.calvivel.servico.operador.OperadorServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.calvivel.servico.redesim.consultaprevia.ConsultaPreviaServico;
import es.calvivel.servico.redesim.motivoindeferimento.MotivoIndeferimentoServico;
import es.calvivel.servico.redesim.motivoindeferimento.impl.MotivoIndeferimentoServicoImpl;
import es.calvivel.servico.redesim.zoneamentocnaeexcecaoconfiguracao.ZoneamentoCnaeExcecaoConfiguracaoServico;
import es.calvivel.utils.PaginacaoBase;
import es.calvivel.utils.RespostaPaginacao;
import es.utilitarios.sessao.UsuarioSessao;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds no per-request state except the motive service field, which is rebuilt on every use, so
 * one instance can serve successive calls.
 */
public class ConsultaPreviaControladorImpl implements ConsultaPreviaControlador {
    /**
     * Reassigned by obterMotivosIndeferimento and buscarMotivoIndeferimentoPorId, each time bound
     * to the Conexao that the calling method opens and closes.
     */
    private MotivoIndeferimentoServico motivoIndeferimentoServico;

    /**
     * Private so that instances come only from criarInstancia.
     */
    private ConsultaPreviaControladorImpl() {
    }

    /**
     * Returns a fresh instance on every call; callers share nothing through the motive service
     * field.
     */
    public static ConsultaPreviaControlador criarInstancia() {
        return new ConsultaPreviaControladorImpl();
    }

    /**
     * Fills the screen's option lists: five come from the static getOpcoes of the situation, risk,
     * property-nature and interested-body enums, and only the refusal motives need a database
     * read.
     */
    @Override
    public ConsultaPreviaDependenciasVO buscarDependencias() {
        ConsultaPreviaDependenciasVO consultaPreviaDependenciasVO = new ConsultaPreviaDependenciasVO();
        consultaPreviaDependenciasVO.setTiposNaturezaImovel(TpRedeSimTipoNaturezaImovelType.getOpcoes());
        consultaPreviaDependenciasVO.setSituacoesConsulta(TpRedeSimSituacaoConsultaPreviaType.getOpcoes());
        consultaPreviaDependenciasVO.setSituacoesResposta(TpRedeSimSituacaoConsultaPreviaRespostaType.getOpcoes());
        consultaPreviaDependenciasVO.setClassificacoesRisco(TpRedeSimClassificacaoRiscoType.getOpcoes());
        consultaPreviaDependenciasVO.setOrgaosInteressados(TpRedeSimOrgaoInteressadoPerguntaType.getOpcoes());
        // May set null rather than an empty list when the motive service returns null.
        consultaPreviaDependenciasVO.setMotivosIndeferimento(this.obterMotivosIndeferimento());
        return consultaPreviaDependenciasVO;
    }

    /**
     * Reads one page from ConsultaPreviaServico using the form's paging settings and wraps it in
     * the RespostaPaginacao shape the grid expects.
     */
    @Override
    public RespostaPaginacao listarConsultasPrevias(PaginacaoBase formulario) {
        try (Conexao conexao = new Conexao()) {
            Paginacao<StmConsultaPreviaModel> consultasPrevias = new ConsultaPreviaServico(conexao)
                    .obterConsultasPreviasPaginadas(formulario.getPaginacaoUtil());
            // Each model becomes a ConsultaPreviaListaVO; the list is typed as Object because
            // RespostaPaginacao.setData takes List<Object>.
            List<Object> registros = consultasPrevias.getRegistros()
                    .stream()
                    .map(ConsultaPreviaListaVO::new)
                    .collect(Collectors.toList());

            RespostaPaginacao resposta = new RespostaPaginacao();
            resposta.setData(registros);
            // A null total count from the page is reported as 0 rather than failing on intValue.
            resposta.setTotalCount(consultasPrevias.getQuantidadeTotal() != null ? consultasPrevias.getQuantidadeTotal().intValue() : 0);
            return resposta;
        }
    }

    /**
     * Builds the full detail view for one request, or returns null when no record has that id.
     * Besides copying the model, it runs a response processor to preview the situation and
     * observation an automatic answer would give, without storing that preview.
     */
    @Override
    public ConsultaPreviaVO buscarConsultaPreviaPorId(Integer idConsultaPrevia) {
        try (Conexao conexao = new Conexao()) {
            StmConsultaPreviaModel consultaPreviaModel = new ConsultaPreviaServico(conexao).obterConsultaPreviaPorId(idConsultaPrevia);
            if (consultaPreviaModel == null)
                return null;

            ConsultaPreviaVO consultaPreviaVO = new ConsultaPreviaVO(consultaPreviaModel);

            //PROCESSANDO STATUS TEMPORARIO DA SOLICITACAO
            StmConsultaPreviaModel consultaPreviaTemporariaModel = new StmConsultaPreviaModel();

            EntidadeModel entidade = new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();

            // Picks the processor: the Toledo entity with no ARTESANATO exception configuration
            // uses ProcessoToledo; with that configuration present it uses
            // ProcessoToledoNovoDecreto; any other entity uses ProcessoDemaisMunicipios.
            if (this.ehToledo(entidade)) {
                // Runs on its own Conexao, opened and closed inside the helper, not the one held
                // by this method.
                StmZoneamentoCnaeExcecaoConfiguracaoModel zoneamentoCnaeExcecaoConfiguracaoModel =
                        this.buscarZoneamentoCnaeExcecaoConfiguracaoPorTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);

                if (zoneamentoCnaeExcecaoConfiguracaoModel == null) {
                    consultaPreviaTemporariaModel = new RedeSimRespostaConsultaPreviaProcessoToledo(consultaPreviaModel).processarResposta();
                } else {
                    consultaPreviaTemporariaModel = new RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto(consultaPreviaModel).processarResposta();
                }
            } else {
                consultaPreviaTemporariaModel = new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(consultaPreviaModel).processarResposta();
            }

            // Only the situation description and observation of the preview are copied to the VO;
            // the saved situation of the request stays in the fields built from
            // consultaPreviaModel.
            consultaPreviaVO.setResultadoTemporarioDescricaoSituacaoConsulta(consultaPreviaTemporariaModel.getSituacaoConsulta().getDescription());
            consultaPreviaVO.setResultadoTemporarioObservacao(consultaPreviaTemporariaModel.getObservacao());

            //DESCRICAO DA NATUREZA JURIDICA
            consultaPreviaVO.setDescricaoNaturezaJuridica(consultaPreviaVO.getCodigoNaturezaJuridica() != null ?
                    this.obterDescricaoNaturezaJuridica(conexao, consultaPreviaVO.getCodigoNaturezaJuridica()) : null);

            //OPCOES DE NOME
            consultaPreviaVO.setOpcoesNome(this.carregarOpcoesNome(consultaPreviaModel));

            //CNAES
            consultaPreviaVO.setCnaes(this.carregarCnaes(consultaPreviaModel));

            //EVENTOS
            consultaPreviaVO.setEventos(this.carregarEventos(consultaPreviaModel));

            //FORMAS DE ATUACAO
            consultaPreviaVO.setFormasAtuacao(this.carregarFormasAtuacao(consultaPreviaModel));

            //SOCIOS
            consultaPreviaVO.setSocios(this.carregarSocios(consultaPreviaModel));

            //PERGUNTAS CLASSIFICACAO DE RISCO
            consultaPreviaVO.setPerguntasClassificacaoRisco(this.carregarPerguntasClassificacaoRisco(consultaPreviaModel));

            //QUESTIONARIO
            consultaPreviaVO.setQuestionario(this.carregarQuestionario(consultaPreviaModel));

            //TIPOS DE UNIDADE
            consultaPreviaVO.setTiposUnidade(this.carregarTiposUnidade(consultaPreviaModel));

            //ARQUIVOS UTILIZACAO SOLO
            consultaPreviaVO.setArquivosUtilizacaoSolo(this.carregarArquivosUtilizacaoSolo(consultaPreviaModel));

            return consultaPreviaVO;
        }
    }

    /**
     * Loads every refusal motive on its own connection and converts each to a
     * MotivoIndeferimentoVO in the order the service returns them.
     */
    private List<MotivoIndeferimentoVO> obterMotivosIndeferimento() {
        try (Conexao conexao = new Conexao()) {
            // Replaces the shared field with a service bound to this call's connection, which
            // closes when the try block ends.
            this.motivoIndeferimentoServico = new MotivoIndeferimentoServicoImpl(conexao);
            List<StmRedeSimMotivoIndeferimentoModel> motivos = this.motivoIndeferimentoServico.buscarTodos();
            if (motivos != null) {
                List<MotivoIndeferimentoVO> motivosIndeferimentoVO = new ArrayList<>();
                for (StmRedeSimMotivoIndeferimentoModel motivoIndeferimentoModel : motivos)
                    motivosIndeferimentoVO.add(new MotivoIndeferimentoVO(motivoIndeferimentoModel));

                return motivosIndeferimentoVO;
            } else {
                // Returns null, not an empty list, when the service returns null; an empty result
                // from the service still gives an empty list.
                return null;
            }
        }
    }

    /**
     * Looks up the description by legal-nature number on the caller's connection; null when
     * nothing matches.
     */
    private String obterDescricaoNaturezaJuridica(Conexao conexao, String numero) {
        NaturezaJuridicaModel naturezaJuridicaModel = new NaturezaJuridicaServico(conexao).obterNaturezaJuridicaPorNumero(numero);
        if (naturezaJuridicaModel != null)
            return naturezaJuridicaModel.getDsNatJur();
        else
            return null;
    }

    /**
     * The carregar helpers share one pattern: walk a child collection of the model in its
     * iteration order and wrap each item with its VO constructor. An empty collection gives an
     * empty list; a null one makes the for-each throw a NullPointerException.
     */
    private List<ConsultaPreviaOpcaoNomeVO> carregarOpcoesNome(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaOpcaoNomeVO> opcoesNomeVO = new ArrayList<>();
        for (StmConsultaPreviaOpcaoNomeModel consultaPreviaOpcaoNomeModel : consultaPreviaModel.getOpcaoNomeCollection()) {
            ConsultaPreviaOpcaoNomeVO consultaPreviaOpcaoNomeVO = new ConsultaPreviaOpcaoNomeVO(consultaPreviaOpcaoNomeModel);

            opcoesNomeVO.add(consultaPreviaOpcaoNomeVO);
        }

        return opcoesNomeVO;
    }

    /**
     * The only two-level conversion: each CNAE VO also receives its own list of risk
     * classifications.
     */
    private List<ConsultaPreviaCnaeVO> carregarCnaes(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaCnaeVO> cnaesVO = new ArrayList<>();
        for (StmConsultaPreviaCnaeModel consultaPreviaCnaeModel : consultaPreviaModel.getCnaeCollection()) {
            ConsultaPreviaCnaeVO consultaPreviaCnaeVO = new ConsultaPreviaCnaeVO(consultaPreviaCnaeModel);

            //CLASSIFICACOES DE RISCO
            consultaPreviaCnaeVO.setClassificacoesRisco(
                    this.carregarCnaeClassificacoesRisco(consultaPreviaCnaeModel));

            cnaesVO.add(consultaPreviaCnaeVO);
        }

        return cnaesVO;
    }

    /**
     * Converts the risk classifications attached to one CNAE, keeping their order.
     */
    private List<ConsultaPreviaCnaeClassificacaoRiscoVO> carregarCnaeClassificacoesRisco(StmConsultaPreviaCnaeModel consultaPreviaCnaeModel) {
        List<ConsultaPreviaCnaeClassificacaoRiscoVO> classificacoesRiscoVO = new ArrayList<>();
        for (StmConsultaPreviaCnaeClassificacaoRiscoModel classificacaoRiscoModel : consultaPreviaCnaeModel.getCnaeClassificacaoRiscoCollection()) {
            ConsultaPreviaCnaeClassificacaoRiscoVO classificacaoRiscoVO = new ConsultaPreviaCnaeClassificacaoRiscoVO(classificacaoRiscoModel);

            classificacoesRiscoVO.add(classificacaoRiscoVO);
        }

        return classificacoesRiscoVO;
    }

    /**
     * Converts the request's events one by one.
     */
    private List<ConsultaPreviaEventoVO> carregarEventos(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaEventoVO> eventosVO = new ArrayList<>();
        for (StmConsultaPreviaEventoModel consultaPreviaEventoModel : consultaPreviaModel.getEventoCollection()) {
            ConsultaPreviaEventoVO consultaPreviaEventoVO = new ConsultaPreviaEventoVO(consultaPreviaEventoModel);

            eventosVO.add(consultaPreviaEventoVO);
        }

        return eventosVO;
    }

    /**
     * Converts the request's forms of activity one by one.
     */
    private List<ConsultaPreviaFormaAtuacaoVO> carregarFormasAtuacao(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaFormaAtuacaoVO> formasAtuacaoVO = new ArrayList<>();
        for (StmConsultaPreviaFormaAtuacaoModel consultaPreviaFormaAtuacaoModel : consultaPreviaModel.getFormaAtuacaoCollection()) {
            ConsultaPreviaFormaAtuacaoVO consultaPreviaFormaAtuacaoVO = new ConsultaPreviaFormaAtuacaoVO(consultaPreviaFormaAtuacaoModel);

            formasAtuacaoVO.add(consultaPreviaFormaAtuacaoVO);
        }

        return formasAtuacaoVO;
    }

    /**
     * Converts the request's partners one by one.
     */
    private List<ConsultaPreviaSocioVO> carregarSocios(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaSocioVO> sociosVO = new ArrayList<>();
        for (StmConsultaPreviaSocioModel consultaPreviaSocioModel : consultaPreviaModel.getSocioCollection()) {
            ConsultaPreviaSocioVO consultaPreviaSocioVO = new ConsultaPreviaSocioVO(consultaPreviaSocioModel);

            sociosVO.add(consultaPreviaSocioVO);
        }

        return sociosVO;
    }

    /**
     * Converts the risk-classification questions asked for this request.
     */
    private List<ConsultaPreviaClassificacaoRiscoPerguntaVO> carregarPerguntasClassificacaoRisco(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaClassificacaoRiscoPerguntaVO> perguntasVO = new ArrayList<>();
        for (StmConsultaPreviaClassificacaoRiscoPerguntaModel perguntaModel : consultaPreviaModel.getClassificacaoRiscoPerguntaCollection()) {
            ConsultaPreviaClassificacaoRiscoPerguntaVO perguntaVO = new ConsultaPreviaClassificacaoRiscoPerguntaVO(perguntaModel);

            perguntasVO.add(perguntaVO);
        }

        return perguntasVO;
    }

    /**
     * Converts the questionnaire entries of the request.
     */
    private List<ConsultaPreviaQuestionarioVO> carregarQuestionario(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaQuestionarioVO> questionariosVO = new ArrayList<>();
        for (StmConsultaPreviaQuestionarioModel questionarioModel : consultaPreviaModel.getQuestionarioCollection()) {
            ConsultaPreviaQuestionarioVO questionarioVO = new ConsultaPreviaQuestionarioVO(questionarioModel);

            questionariosVO.add(questionarioVO);
        }

        return questionariosVO;
    }

    /**
     * Converts the unit types declared for the request.
     */
    private List<ConsultaPreviaTipoUnidadeVO> carregarTiposUnidade(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaTipoUnidadeVO> tiposUnidadeVO = new ArrayList<>();
        for (StmConsultaPreviaTipoUnidadeModel tipoUnidadeModel : consultaPreviaModel.getTipoUnidadeCollection()) {
            ConsultaPreviaTipoUnidadeVO tipoUnidadeVO = new ConsultaPreviaTipoUnidadeVO(tipoUnidadeModel);

            tiposUnidadeVO.add(tipoUnidadeVO);
        }

        return tiposUnidadeVO;
    }

    /**
     * Unlike the other helpers, builds each file VO from its id and service URL plus a generated
     * display name, so the name depends on iteration order.
     */
    private List<ConsultaPreviaUtilizacaoSoloArquivoVO> carregarArquivosUtilizacaoSolo(StmConsultaPreviaModel consultaPreviaModel) {
        List<ConsultaPreviaUtilizacaoSoloArquivoVO> arquivosVO = new ArrayList<>();
        // Starts at 1 and rises by one per file, so names are numbered from 1 and never from 0.
        int sequencia = 1;
        for (StmConsultaPreviaUtilizacaoSoloArquivoModel utilizacaoSoloArquivoModel : consultaPreviaModel.getUtilizacaoSoloArquivoCollection()) {
            // With protocol P and three files the names are P_1, P_2 and P_3; a null protocol
            // gives null_1, because string concatenation writes "null".
            ConsultaPreviaUtilizacaoSoloArquivoVO arquivoVO = new ConsultaPreviaUtilizacaoSoloArquivoVO(
                    utilizacaoSoloArquivoModel.getIdConsultaPreviaUtilSoloArq(),
                    utilizacaoSoloArquivoModel.getUrlServico(),
                    consultaPreviaModel.getNumeroProtocoloRedeSim() + "_" + sequencia);

            arquivosVO.add(arquivoVO);
            sequencia++;
        }

        return arquivosVO;
    }

    /**
     * Records the operator's decision on one request. It returns the same form, carrying
     * EsMensagens when validation blocks the change; any exception after the transaction starts is
     * rolled back and rethrown as an ExceptionBusiness whose message names the action.
     */
    @Override
    public FormularioConsultaPreviaImpl resolverConsultaPrevia(
            FormularioConsultaPreviaImpl formularioDeferimento,
            UsuarioSessao usuarioSessao,
            TpAcaoConsultaPreviaType acao) {
        // This connection carries the session user, unlike the read-only methods, which open a
        // Conexao without one.
        try (Conexao conexao = new Conexao(usuarioSessao)) {
            conexao.beginTransaction();

            // When no record has the form's id, the null model throws inside
            // validarSituacaoConsultaPrevia and the catch below rolls back and rethrows.
            try {
                StmConsultaPreviaModel consultaPreviaModel =
                        new ConsultaPreviaServico(conexao).obterConsultaPreviaPorId(formularioDeferimento.getIdConsultaPrevia());
                
                // A refusal with no motive chosen falls back to motive id 99, so the refused
                // record always receives a motive lookup below.
                if (acao.equals(TpAcaoConsultaPreviaType.INDEFERIR) && formularioDeferimento.getIdMotivoIndeferimento() == null) {
                	formularioDeferimento.setIdMotivoIndeferimento(99);
                }

                // Validation runs before any field is changed, so the rollback on this path
                // discards nothing and the messages go back on the form.
                EsMensagens esMensagens = this.validarSituacaoConsultaPrevia(consultaPreviaModel, acao);
                if (esMensagens.contemAvisoOuErro()) {
                    formularioDeferimento.setEsMensagens(esMensagens);
                    conexao.rollbackTransaction();
                    return formularioDeferimento;
                }

                // The event time and the update time come from two separate getAgoraTimestamp
                // calls and can differ slightly.
                consultaPreviaModel.setDataEvento(TreatDate.getAgoraTimestamp());

                consultaPreviaModel.setSituacaoConsulta(this.definirSituacaoConsultaPrevia(acao));

                // Any motive id on the form is resolved, whatever the action; with no id the
                // stored motive is cleared to null.
                consultaPreviaModel.setMotivoIndeferimento(formularioDeferimento.getIdMotivoIndeferimento() != null ?
                        this.buscarMotivoIndeferimentoPorId(formularioDeferimento.getIdMotivoIndeferimento()) : null);

                consultaPreviaModel.setObservacao(formularioDeferimento.getObservacao());

                consultaPreviaModel.setDataAtualizacao(TreatDate.getAgoraTimestamp());
                // The operator and the motive are read through helpers that open their own
                // Conexao, outside this transaction.
                consultaPreviaModel.setOperadorAtualizador(this.buscarOperadorPorId(usuarioSessao.getIdOperador()));
                // Every decision resets the response situation to AGUARDANDO, whatever it was
                // before.
                consultaPreviaModel.setSituacaoResposta(TpRedeSimSituacaoConsultaPreviaRespostaType.AGUARDANDO);

                new ConsultaPreviaServico(conexao).atualizar(consultaPreviaModel);

                // Commit happens only after atualizar returns; an exception from atualizar goes to
                // the catch with nothing committed.
                conexao.commitTransaction();

                return formularioDeferimento;
            } catch (Exception erro) {
                erro.printStackTrace();
                conexao.rollbackTransaction();

                String mensagemExcecao = null;

                // Any action other than DEFERIR or INDEFERIR gets the special-analysis message,
                // the same fallback used by definirSituacaoConsultaPrevia.
                if (acao.equals(TpAcaoConsultaPreviaType.DEFERIR))
                    mensagemExcecao = "Não foi possível deferir a solicitação. Por favor, tente novamente.";
                else if (acao.equals(TpAcaoConsultaPreviaType.INDEFERIR))
                    mensagemExcecao = "Não foi possível indeferir a solicitação. Por favor, tente novamente.";
                else
                    mensagemExcecao = "Não foi possível enviar como análise especial a solicitação. Por favor, tente novamente.";

                throw new ExceptionBusiness(mensagemExcecao);
            }
        }
    }

    /**
     * Maps DEFERIR to DEFERIDO and INDEFERIR to INDEFERIDO; every other action maps to
     * ANALISE_ESPECIAL.
     */
    private TpRedeSimSituacaoConsultaPreviaType definirSituacaoConsultaPrevia(TpAcaoConsultaPreviaType acao) {
        if (acao.equals(TpAcaoConsultaPreviaType.DEFERIR))
            return TpRedeSimSituacaoConsultaPreviaType.DEFERIDO;
        else if (acao.equals(TpAcaoConsultaPreviaType.INDEFERIR))
            return TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO;
        else
            return TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL;
    }

    /**
     * Opens a short-lived connection just for this lookup.
     */
    private OperadorModel buscarOperadorPorId(Integer idOperador) {
        try (Conexao conexao = new Conexao()) {
            return new OperadorServico(conexao).obterOperadorPorId(idOperador);
        }
    }

    /**
     * Rebuilds the shared motive service on a new connection and returns the motive by id, or
     * whatever the service returns when none matches.
     */
    private StmRedeSimMotivoIndeferimentoModel buscarMotivoIndeferimentoPorId(Integer idMotivoIndeferimento) {
        try (Conexao conexao = new Conexao()) {
            this.motivoIndeferimentoServico = new MotivoIndeferimentoServicoImpl(conexao);
            return this.motivoIndeferimentoServico.buscarPorId(idMotivoIndeferimento);
        }
    }

    /**
     * Returns an empty EsMensagens when the change is allowed and one error when it is not; it
     * never throws for a valid model with a non-null situation.
     */
    public EsMensagens validarSituacaoConsultaPrevia(StmConsultaPreviaModel consultaPreviaModel, TpAcaoConsultaPreviaType acao) {
        EsMensagens esMensagens = new EsMensagens();

        // Deferring or refusing is blocked only once a final decision exists, so a request in
        // ANALISE_ESPECIAL can still be deferred or refused.
        if (acao.equals(TpAcaoConsultaPreviaType.DEFERIR) || acao.equals(TpAcaoConsultaPreviaType.INDEFERIR)) {
            if (consultaPreviaModel.getSituacaoConsulta().equals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO) ||
                    consultaPreviaModel.getSituacaoConsulta().equals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO)) {
                esMensagens.adicionarNovoErro("A solicitação já encontra-se DEFERIDA ou INDEFERIDA.");
            }
        } else {
            // Sending to special analysis is also blocked when the request is already there, so it
            // can happen at most once before a final decision.
            if (consultaPreviaModel.getSituacaoConsulta().equals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO) ||
                    consultaPreviaModel.getSituacaoConsulta().equals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO) ||
                    consultaPreviaModel.getSituacaoConsulta().equals(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL)) {
                esMensagens.adicionarNovoErro("A solicitação já encontra-se em DEFERIDA, INDEFERIDA ou em ANÁLISE ESPECIAL.");
            }
        }

        return esMensagens;
    }

    /**
     * Returns the stored request JSON as a file, or null when no record has the id.
     */
    @Override
    public Arquivo obterJsonSolicitacaoConsultaPrevia(Integer idConsultaPrevia) {
        try (Conexao conexao = new Conexao()) {
            StmConsultaPreviaModel consultaPreviaModel = new ConsultaPreviaServico(conexao).obterConsultaPreviaPorId(idConsultaPrevia);
            if (consultaPreviaModel == null)
                return null;
            // For id 42 and protocol P the file name is ConsultaPreviaSolicitacao_42_P.json; the
            // content is getJsonSolicitacao as stored.
            return new Arquivo(
                    "ConsultaPreviaSolicitacao_" + consultaPreviaModel.getIdConsultaPrevia().toString() + "_" + consultaPreviaModel.getNumeroProtocoloRedeSim() + ".json",
                    consultaPreviaModel.getJsonSolicitacao());
        }
    }

    /**
     * Same lookup and naming as the request file, but with the Resposta prefix and the stored
     * response JSON.
     */
    @Override
    public Arquivo obterJsonRespostaConsultaPrevia(Integer idConsultaPrevia) {
        try (Conexao conexao = new Conexao()) {
            StmConsultaPreviaModel consultaPreviaModel = new ConsultaPreviaServico(conexao).obterConsultaPreviaPorId(idConsultaPrevia);
            if (consultaPreviaModel == null)
                return null;
            return new Arquivo(
                    "ConsultaPreviaResposta_" + consultaPreviaModel.getIdConsultaPrevia().toString() + "_" + consultaPreviaModel.getNumeroProtocoloRedeSim() + ".json",
                    consultaPreviaModel.getJsonResposta());
        }
    }

    /**
     * Fetches the file at url with an HTTP GET through the RedeSim response service, using the
     * stored RedeSim configuration, and names it nome plus ".pdf".
     */
    @Override
    public Arquivo obterArquivoUtilizacaoSolo(String url, String nome) {
        try (Conexao conexao = new Conexao()) {
            // Throws ExceptionBusiness before any call is made when no RedeSim configuration is
            // stored.
            StmConfiguracaoRedeSimModel configuracao = this.buscarConfiguracao(conexao);
            RedeSimRespostaConsultaPreviaServico servico = new RedeSimRespostaConsultaPreviaServico();
            ResultadoServicoVox resultadoServicoVox = servico.chamarServicoViaGet(configuracao, url);
            return new Arquivo(nome + ".pdf", resultadoServicoVox.getArquivo());
        }
    }

    /**
     * Reads the single RedeSim configuration and refuses to continue without one.
     */
    private StmConfiguracaoRedeSimModel buscarConfiguracao(Conexao conexao) {
        // This empty instance is replaced straight away by the service result.
        StmConfiguracaoRedeSimModel configuracao = new StmConfiguracaoRedeSimModel();
        RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
        configuracao = servico.buscarConfiguracaoRedeSim();

        if (configuracao == null) {
            throw new ExceptionBusiness("Nenhuma configuração de conexão foi encontrada. Faça a configuração em REDESIM - Parâmetros.");
        }

        return configuracao;
    }

    /**
     * True only when the entity code is present and equal to 136; a null code returns false
     * instead of throwing.
     */
    private boolean ehToledo(EntidadeModel entidade) {
        return
                entidade.getCodEntidade() != null ?
                        entidade.getCodEntidade().equals(136) :
                        false;
    }

    /**
     * Reads the zoning exception configuration for one exception type on its own connection;
     * buscarConsultaPreviaPorId treats a null result as meaning no ARTESANATO configuration
     * exists.
     */
    private StmZoneamentoCnaeExcecaoConfiguracaoModel buscarZoneamentoCnaeExcecaoConfiguracaoPorTipoExcecao(
            TpRedeSimTipoExcecaoConsultaPreviaType tipoExcecao) {

        try (Conexao conexao = new Conexao()) {
            ZoneamentoCnaeExcecaoConfiguracaoServico zoneamentoCnaeExcecaoConfiguracaoServico =
                    new ZoneamentoCnaeExcecaoConfiguracaoServico(conexao);
            return zoneamentoCnaeExcecaoConfiguracaoServico.obterConfiguracaoPorTipoExcecao(tipoExcecao);
        }
    }
}

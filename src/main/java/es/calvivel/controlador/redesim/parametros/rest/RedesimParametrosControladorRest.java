/*
 * Loads, checks and saves the RedeSim configuration record that the service returns, and supplies
 * the option lists the parameters screen needs. Reading goes through buscarConfiguracao and
 * criarParametrosVO, which flatten the stored model into a ParametrosRedesimVO that holds only ids
 * for the related records. Saving goes the other way: validarCamposObrigatorios runs first, then
 * the ids are looked up through RedesimParametrosServico, criarConfiguracao builds the model, and
 * inserirOuAtualizarConfiguracao persists it. Each public method opens its own Conexao in
 * try-with-resources. The remaining methods map service lists into OpcaoParaSelect id-label pairs
 * for the form's selects.
 */
package es.calvivel.controlador.redesim.parametros.rest;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.model.posturas.PosturasProcessoModel;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmHorarioFuncionamentoModel;
import es.model.stm.model.StmModeloDocumentoModel;
import es.model.stm.model.StmTributoModel;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;
import es.calvivel.controlador.redesim.parametros.ParametrosRedesimVO;
import es.calvivel.servico.posturas.processo.PosturasProcessoServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.utilitarios.sessao.UsuarioSessao;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no fields, so nothing carries over from one call to the next; every method builds
 * its own connection and service objects.
 */
public class RedesimParametrosControladorRest {

    /**
     * Fills a form with the saved parameters for display. It takes the caller's form so that
     * messages already on it are kept and decide whether the database is read at all.
     */
    public FormularioParametrosRedesimRest carregarParametros(FormularioParametrosRedesimRest
            formularioParametrosRedesimRest) {
        // A null argument is allowed and is treated as an empty form, so callers with nothing to
        // pass still get a usable result.
        if (formularioParametrosRedesimRest == null) {
            formularioParametrosRedesimRest = new FormularioParametrosRedesimRest();
        }

        // If the form already carries a warning or error, it is returned as it came and no
        // connection is opened. Its parameters, and whatever the user typed, are not replaced with
        // the stored values.
        if (formularioParametrosRedesimRest.isContemAvisoOuErro()) {
            return formularioParametrosRedesimRest;
        }

        //Pode ser que não exista registro ainda
        StmConfiguracaoRedeSimModel configuracaoRedeSimModel = buscarConfiguracao();

        // When no record exists yet the form's parameters stay unset, so the screen opens with
        // whatever defaults the form has instead of failing.
        if (configuracaoRedeSimModel != null) {
            formularioParametrosRedesimRest.setParametros(criarParametrosVO(configuracaoRedeSimModel));
        }

        return formularioParametrosRedesimRest;
    }

    /**
     * Validates the submitted parameters and then creates or updates the configuration record. It
     * returns a new form whose messages hold either every validation error or one success message;
     * it never returns the input VO.
     */
    public FormularioParametrosRedesimRest inserirParametros(ParametrosRedesimVO parametrosRedesimVO, UsuarioSessao usuarioSessao) {
        FormularioParametrosRedesimRest formularioParametrosRedesimRest = new FormularioParametrosRedesimRest();

        // Validation runs before a connection is opened, so input with missing required fields
        // never touches the database.
        formularioParametrosRedesimRest = validarCamposObrigatorios(formularioParametrosRedesimRest, parametrosRedesimVO);

        // Any warning or error stops the save. Because validation collects every problem before
        // this check, the user sees all missing fields at once instead of one per attempt.
        if (formularioParametrosRedesimRest.getEsMensagens().contemAvisoOuErro()) {
            return formularioParametrosRedesimRest;
        }

        // The session user is passed to this connection, unlike the read-only methods, which use
        // the no-argument constructor. The try-with-resources closes it when the block ends, on
        // the success path and on an exception alike.
        try ( // Criar conexão
                Conexao conexao = new Conexao(usuarioSessao)) {

            // All the lookups below and the final save share this one service and connection.
            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);

            //Pode ser que não exista registro ainda
            StmConfiguracaoRedeSimModel configuracaoRedeSimModel = redesimParametrosServico.buscarConfiguracaoRedeSim();

            //Aqui busca pelo ID do Modelo de Documento informado pelo Usuário
            StmModeloDocumentoModel modeloDocumentoModel = redesimParametrosServico.buscarModeloDocumento(parametrosRedesimVO.getIdModeloDocumento());
            // Each related record is fetched by the id the user picked. Whatever comes back is
            // stored as-is by criarConfiguracao, because it does no further checking of these
            // models.
            StmModeloDocumentoModel modeloDocumentoInscricaoMunicipal = redesimParametrosServico.buscarModeloDocumento(parametrosRedesimVO.
                    getIdModeloDocumentoInscMunic());

            // Finalidade ids go through buscarFinalidade, while the three document-model ids all
            // go through the same buscarModeloDocumento.
            StmFinalidadeCertidaoModel finalidadeCertidaoModelInscricaoMunicipal = redesimParametrosServico.buscarFinalidade(
                    parametrosRedesimVO.getIdFinalidadeDocumentoInscMunic());

            StmModeloDocumentoModel modeloDocumentoAlvara = redesimParametrosServico.buscarModeloDocumento(parametrosRedesimVO.getIdModeloDocumentoAlvara());

            // The default business-hours record and the two tax tributes below are likewise
            // resolved from their ids in the VO.
            StmHorarioFuncionamentoModel horarioFuncionamentoPadrao = redesimParametrosServico.buscarHorarioFuncionamento(parametrosRedesimVO.
                    getIdHorarioFuncionamentoPadrao());

            StmTributoModel tributoTaxaVerificacaoFuncionamento = redesimParametrosServico.buscarTributo(
                    parametrosRedesimVO.getIdTributoTaxaVerificacaoFuncionamento());

            StmTributoModel tributoTaxaVigilanciaSanitaria = redesimParametrosServico.buscarTributo(parametrosRedesimVO.getIdTributoTaxaVigilanciaSanitaria());

            StmModeloDocumentoModel modeloDocumentoCertidaoBaixaEmpresa = redesimParametrosServico.buscarModeloDocumento(
                    parametrosRedesimVO.getIdModeloDocumentoCertidaoBaixaEmpresa());

            StmFinalidadeCertidaoModel finalidadeCertidaoBaixaEmpresa = redesimParametrosServico.buscarFinalidade(
                    parametrosRedesimVO.getIdFinalidadeCertidaoBaixaEmpresa());

            //Setar os dados novos
            configuracaoRedeSimModel = criarConfiguracao(parametrosRedesimVO, configuracaoRedeSimModel, modeloDocumentoModel,
                    modeloDocumentoInscricaoMunicipal, finalidadeCertidaoModelInscricaoMunicipal, modeloDocumentoAlvara, horarioFuncionamentoPadrao,
                    tributoTaxaVerificacaoFuncionamento, tributoTaxaVigilanciaSanitaria, modeloDocumentoCertidaoBaixaEmpresa, finalidadeCertidaoBaixaEmpresa);

            //Salvar no banco
            configuracaoRedeSimModel = redesimParametrosServico.inserirOuAtualizarConfiguracao(configuracaoRedeSimModel);
            // The success message is added only after inserirOuAtualizarConfiguracao returns, so
            // an exception during the save skips it and propagates out of the method.
            formularioParametrosRedesimRest.adicionarEsMensagens(new EsMensagens().adicionarNovoSucessoAtualizacao());
        }
        return formularioParametrosRedesimRest;
    }

    /**
     * Copies every VO field and the already-fetched related models onto the configuration. It
     * reuses the existing record when one was found, so the save updates it instead of adding a
     * second row. Every setter is called unconditionally: a blank or null value in the VO
     * overwrites what was stored.
     */
    private StmConfiguracaoRedeSimModel criarConfiguracao(
            ParametrosRedesimVO parametrosRedesimVO,
            StmConfiguracaoRedeSimModel configuracaoRedeSimModel,
            StmModeloDocumentoModel modeloDocumentoModel, StmModeloDocumentoModel modeloDocumentoInscricaoMunicipal,
            StmFinalidadeCertidaoModel finalidadeCertidaoModelInscricaoMunicipal,
            StmModeloDocumentoModel modeloDocumentoAlvara,
            StmHorarioFuncionamentoModel horarioFuncionamentoPadrao,
            StmTributoModel tributoTaxaVerificacaoFuncionamento,
            StmTributoModel tributoTaxaVigilanciaSanitaria,
            StmModeloDocumentoModel modeloDocumentoCertidaoBaixaEmpresa,
            StmFinalidadeCertidaoModel finalidadeCertidaoBaixaEmpresa) {

        // A null record means none has been saved yet. A fresh model is created, and
        // inserirOuAtualizarConfiguracao then receives an unsaved model instead of an existing
        // one.
        if (configuracaoRedeSimModel == null) {
            configuracaoRedeSimModel = new StmConfiguracaoRedeSimModel();
        }

        configuracaoRedeSimModel.setDsLinkEmissaoAlvara(parametrosRedesimVO.getLinkEmissaoAlvaraEsportal());
        configuracaoRedeSimModel.setDsLinkEmissaoGuia(parametrosRedesimVO.getLinkEmissaoGuiaEsportal());
        configuracaoRedeSimModel.setDsObservacaoAlvara(parametrosRedesimVO.getObservacaoAlvara());
        configuracaoRedeSimModel.setGerarAlvaraAutomatico(parametrosRedesimVO.isGerarAlvaraAutomatico());
        configuracaoRedeSimModel.setUsuario(parametrosRedesimVO.getUsuario());
        configuracaoRedeSimModel.setSenha(parametrosRedesimVO.getSenha());
        configuracaoRedeSimModel.setUrlRespostaDocumentos(parametrosRedesimVO.getUrlRespostaDocumentos());
        configuracaoRedeSimModel.setUrlRespostaConsultaPrevia(parametrosRedesimVO.getUrlRespostaConsultaPrevia());
        configuracaoRedeSimModel.setModeloDocumento(modeloDocumentoModel);
        configuracaoRedeSimModel.setTokenEnvio(parametrosRedesimVO.getTokenEnvio());
        configuracaoRedeSimModel.setTokenRecebimento(parametrosRedesimVO.getTokenRecebimento());
        configuracaoRedeSimModel.setNrIdentificadorOrgao(parametrosRedesimVO.getNrIdentificadorOrgao());
        configuracaoRedeSimModel.setDsOrgao(parametrosRedesimVO.getDsOrgao());
        configuracaoRedeSimModel.setTokenEnvioConsultaPrevia(parametrosRedesimVO.getTokenEnvioConsultaPrevia());
        configuracaoRedeSimModel.setTokenRecebimentoConsultaPrevia(parametrosRedesimVO.getTokenRecebimentoConsultaPrevia());
        configuracaoRedeSimModel.setNrIdentOrgaoConsultaPrevia(parametrosRedesimVO.getNrIdentOrgaoConsultaPrevia());
        configuracaoRedeSimModel.setDsOrgaoConsultaPrevia(parametrosRedesimVO.getDsOrgaoConsultaPrevia());
        // The process is set as a model carrying only its id, built by obterProcesso, not as a
        // record fetched from the database.
        configuracaoRedeSimModel.setProcesso(obterProcesso(parametrosRedesimVO));
        configuracaoRedeSimModel.setGerarDocumentoInscricaoMunicipalAutomatico(parametrosRedesimVO.isGerarDocumentoInscricaoMunicipalAutomatico());
        configuracaoRedeSimModel.setGerarDocumentoInscricaoMunicipalBaixoRiscoA(parametrosRedesimVO.isGerarDocumentoInscricaoMunicipalBaixoRiscoA());
        configuracaoRedeSimModel.setGerarDocumentoInscricaoMunicipalMei(parametrosRedesimVO.isGerarDocumentoInscricaoMunicipalMei());

        configuracaoRedeSimModel.setModeloDocumentoInscricaoMunicipal(modeloDocumentoInscricaoMunicipal);
        configuracaoRedeSimModel.setFinalidadeDocumentoInscricaoMunicipal(finalidadeCertidaoModelInscricaoMunicipal);

        configuracaoRedeSimModel.setAtivarClassificacaoRisco(parametrosRedesimVO.isAtivarClassificacaoRisco());
        configuracaoRedeSimModel.setAtivarInscricaoMunicipalAutomatico(parametrosRedesimVO.isAtivarInscricaoMunicipalAutomatico());
        configuracaoRedeSimModel.setAtivarInscricaoMunicipalBaixoRiscoA(parametrosRedesimVO.isAtivarInscricaoMunicipalBaixoRiscoA());
        configuracaoRedeSimModel.setAtivarInscricaoMunicipalMei(parametrosRedesimVO.isAtivarInscricaoMunicipalMei());

        configuracaoRedeSimModel.setGerarTaxasAutomatico(parametrosRedesimVO.isGerarTaxasAutomatico());
        configuracaoRedeSimModel.setGerarTaxasBaixoRiscoA(parametrosRedesimVO.isGerarTaxasBaixoRiscoA());
        configuracaoRedeSimModel.setGerarTaxasMei(parametrosRedesimVO.isGerarTaxasMei());

        configuracaoRedeSimModel.setModeloDocumentoAlvara(modeloDocumentoAlvara);
        configuracaoRedeSimModel.setUrlBaseDownloadDocumento(parametrosRedesimVO.getUrlBaseDownloadDocumento());
        configuracaoRedeSimModel.setUrlBaseDownloadGuiaPagamento(parametrosRedesimVO.getUrlBaseDownloadGuiaPagamento());
        configuracaoRedeSimModel.setHorarioFuncionamentoPadrao(horarioFuncionamentoPadrao);
        configuracaoRedeSimModel.setTributoTaxaVerificacaoFuncionamento(tributoTaxaVerificacaoFuncionamento);
        configuracaoRedeSimModel.setTributoTaxaVigilanciaSanitaria(tributoTaxaVigilanciaSanitaria);

        // The two company-closure situations arrive as raw values in the VO and are converted to
        // the enum type through getType. criarParametrosVO reverses this with getValue when
        // loading.
        configuracaoRedeSimModel.setSituacaoBaixaEmpresaSemDebitos(TpRedeSimSituacaoBaixaEmpresaType.getType(
                parametrosRedesimVO.getSituacaoBaixaEmpresaSemDebitos()));
        configuracaoRedeSimModel.setSituacaoBaixaEmpresaComDebitos(TpRedeSimSituacaoBaixaEmpresaType.getType(
                parametrosRedesimVO.getSituacaoBaixaEmpresaComDebitos()));
        configuracaoRedeSimModel.setGerarCertidaoBaixaEmpresaInativa(parametrosRedesimVO.isGerarCertidaoBaixaEmpresaInativa());
        configuracaoRedeSimModel.setGerarCertidaoBaixaEmpresaBaixada(parametrosRedesimVO.isGerarCertidaoBaixaEmpresaBaixada());
        configuracaoRedeSimModel.setModeloDocumentoCertidaoBaixaEmpresa(modeloDocumentoCertidaoBaixaEmpresa);
        configuracaoRedeSimModel.setFinalidadeCertidaoBaixaEmpresa(finalidadeCertidaoBaixaEmpresa);

        return configuracaoRedeSimModel;

    }

    /**
     * Turns the chosen process id into a PosturasProcessoModel that carries only that id, with no
     * database access. A null id yields null, which clears the process link when the configuration
     * is saved.
     */
    private PosturasProcessoModel obterProcesso(
            ParametrosRedesimVO parametrosRedesimVO) {
        if (parametrosRedesimVO.getIdProcesso() == null) {
            return null;
        }

        PosturasProcessoModel processo = new PosturasProcessoModel();
        processo.setIdProcesso(parametrosRedesimVO.getIdProcesso());

        return processo;
    }

    /**
     * The reverse of criarConfiguracao. It copies plain fields straight across and reduces each
     * related model to its id, so the form can preselect the matching option from the buscar*
     * lists.
     */
    private ParametrosRedesimVO criarParametrosVO(
            StmConfiguracaoRedeSimModel configuracaoRedeSimModel) {
        ParametrosRedesimVO parametrosRedesimVO = new ParametrosRedesimVO();

        parametrosRedesimVO.setLinkEmissaoAlvaraEsportal(configuracaoRedeSimModel.getDsLinkEmissaoAlvara());
        parametrosRedesimVO.setLinkEmissaoGuiaEsportal(configuracaoRedeSimModel.getDsLinkEmissaoGuia());
        parametrosRedesimVO.setObservacaoAlvara(configuracaoRedeSimModel.getDsObservacaoAlvara());
        parametrosRedesimVO.setGerarAlvaraAutomatico(configuracaoRedeSimModel.isGerarAlvaraAutomatico());
        parametrosRedesimVO.setUsuario(configuracaoRedeSimModel.getUsuario());
        parametrosRedesimVO.setSenha(configuracaoRedeSimModel.getSenha());
        parametrosRedesimVO.setUrlRespostaDocumentos(configuracaoRedeSimModel.getUrlRespostaDocumentos());
        parametrosRedesimVO.setUrlRespostaConsultaPrevia(configuracaoRedeSimModel.getUrlRespostaConsultaPrevia());

        parametrosRedesimVO.setTokenEnvio(configuracaoRedeSimModel.getTokenEnvio());
        parametrosRedesimVO.setTokenRecebimento(configuracaoRedeSimModel.getTokenRecebimento());
        parametrosRedesimVO.setNrIdentificadorOrgao(configuracaoRedeSimModel.getNrIdentificadorOrgao());
        parametrosRedesimVO.setDsOrgao(configuracaoRedeSimModel.getDsOrgao());

        parametrosRedesimVO.setTokenEnvioConsultaPrevia(configuracaoRedeSimModel.getTokenEnvioConsultaPrevia());
        parametrosRedesimVO.setTokenRecebimentoConsultaPrevia(configuracaoRedeSimModel.getTokenRecebimentoConsultaPrevia());
        parametrosRedesimVO.setNrIdentOrgaoConsultaPrevia(configuracaoRedeSimModel.getNrIdentOrgaoConsultaPrevia());
        parametrosRedesimVO.setDsOrgaoConsultaPrevia(configuracaoRedeSimModel.getDsOrgaoConsultaPrevia());

        //Supondo que pode ser nulo
        StmModeloDocumentoModel modeloDocumentoModel = configuracaoRedeSimModel.getModeloDocumento();
        // Each related model is checked for null before its id is read. An unset relation
        // therefore leaves the VO id at its default instead of throwing.
        if (modeloDocumentoModel != null) {
            parametrosRedesimVO.setIdModeloDocumento(modeloDocumentoModel.getIdModeloDocumento());
        }

        // The process follows the same pattern, reading only the id back. This matches
        // obterProcesso, which stored only the id.
        if (configuracaoRedeSimModel.getProcesso() != null) {
            parametrosRedesimVO.setIdProcesso(configuracaoRedeSimModel.getProcesso().getIdProcesso());
        }

        parametrosRedesimVO.setGerarDocumentoInscricaoMunicipalAutomatico(configuracaoRedeSimModel.isGerarDocumentoInscricaoMunicipalAutomatico());
        parametrosRedesimVO.setGerarDocumentoInscricaoMunicipalBaixoRiscoA(configuracaoRedeSimModel.isGerarDocumentoInscricaoMunicipalBaixoRiscoA());
        parametrosRedesimVO.setGerarDocumentoInscricaoMunicipalMei(configuracaoRedeSimModel.isGerarDocumentoInscricaoMunicipalMei());

        StmModeloDocumentoModel modeloDocumentoInscricaoModel = configuracaoRedeSimModel.getModeloDocumentoInscricaoMunicipal();
        if (modeloDocumentoInscricaoModel != null) {
            parametrosRedesimVO.setIdModeloDocumentoInscMunic(modeloDocumentoInscricaoModel.getIdModeloDocumento());
        }

        StmFinalidadeCertidaoModel finalidadeInscricaoMunicipal = configuracaoRedeSimModel.getFinalidadeDocumentoInscricaoMunicipal();
        if (finalidadeInscricaoMunicipal != null) {
            parametrosRedesimVO.setIdFinalidadeDocumentoInscMunic(finalidadeInscricaoMunicipal.getIdFinalidadeCertidao());
        }

        parametrosRedesimVO.setAtivarClassificacaoRisco(configuracaoRedeSimModel.isAtivarClassificacaoRisco());
        parametrosRedesimVO.setAtivarInscricaoMunicipalAutomatico(configuracaoRedeSimModel.isAtivarInscricaoMunicipalAutomatico());
        parametrosRedesimVO.setAtivarInscricaoMunicipalBaixoRiscoA(configuracaoRedeSimModel.isAtivarInscricaoMunicipalBaixoRiscoA());
        parametrosRedesimVO.setAtivarInscricaoMunicipalMei(configuracaoRedeSimModel.isAtivarInscricaoMunicipalMei());

        parametrosRedesimVO.setGerarTaxasAutomatico(configuracaoRedeSimModel.isGerarTaxasAutomatico());
        parametrosRedesimVO.setGerarTaxasBaixoRiscoA(configuracaoRedeSimModel.isGerarTaxasBaixoRiscoA());
        parametrosRedesimVO.setGerarTaxasMei(configuracaoRedeSimModel.isGerarTaxasMei());

        StmModeloDocumentoModel modeloDocumentoAlvara = configuracaoRedeSimModel.getModeloDocumentoAlvara();
        if (modeloDocumentoAlvara != null) {
            parametrosRedesimVO.setIdModeloDocumentoAlvara(modeloDocumentoAlvara.getIdModeloDocumento());
        }
        parametrosRedesimVO.setUrlBaseDownloadDocumento(configuracaoRedeSimModel.getUrlBaseDownloadDocumento());
        parametrosRedesimVO.setUrlBaseDownloadGuiaPagamento(configuracaoRedeSimModel.getUrlBaseDownloadGuiaPagamento());

        StmHorarioFuncionamentoModel horarioFuncionamentoPadrao = configuracaoRedeSimModel.getHorarioFuncionamentoPadrao();
        if (horarioFuncionamentoPadrao != null) {
            parametrosRedesimVO.setIdHorarioFuncionamentoPadrao(horarioFuncionamentoPadrao.getIdHorarioFuncionamento());
        }

        StmTributoModel tributoTaxaVerificacaoFuncionamento = configuracaoRedeSimModel.getTributoTaxaVerificacaoFuncionamento();
        if (tributoTaxaVerificacaoFuncionamento != null) {
            parametrosRedesimVO.setIdTributoTaxaVerificacaoFuncionamento(tributoTaxaVerificacaoFuncionamento.getIdTributo());
        }

        StmTributoModel tributoTaxaVigilanciaSanitaria = configuracaoRedeSimModel.getTributoTaxaVigilanciaSanitaria();
        if (tributoTaxaVigilanciaSanitaria != null) {
            parametrosRedesimVO.setIdTributoTaxaVigilanciaSanitaria(tributoTaxaVigilanciaSanitaria.getIdTributo());
        }

        // The two situation enums are turned back into their raw values, the same values
        // buscarSituacoesBaixaEmpresa offers as options.
        parametrosRedesimVO.setSituacaoBaixaEmpresaSemDebitos(configuracaoRedeSimModel.getSituacaoBaixaEmpresaSemDebitos().getValue());
        parametrosRedesimVO.setSituacaoBaixaEmpresaComDebitos(configuracaoRedeSimModel.getSituacaoBaixaEmpresaComDebitos().getValue());
        parametrosRedesimVO.setGerarCertidaoBaixaEmpresaInativa(configuracaoRedeSimModel.isGerarCertidaoBaixaEmpresaInativa());
        parametrosRedesimVO.setGerarCertidaoBaixaEmpresaBaixada(configuracaoRedeSimModel.isGerarCertidaoBaixaEmpresaBaixada());

        StmModeloDocumentoModel modeloDocumentoCertidaoBaixaEmpresa = configuracaoRedeSimModel.getModeloDocumentoCertidaoBaixaEmpresa();
        if (modeloDocumentoCertidaoBaixaEmpresa != null) {
            parametrosRedesimVO.setIdModeloDocumentoCertidaoBaixaEmpresa(modeloDocumentoCertidaoBaixaEmpresa.getIdModeloDocumento());
        }

        StmFinalidadeCertidaoModel finalidadeCertidaoBaixaEmpresa = configuracaoRedeSimModel.getFinalidadeCertidaoBaixaEmpresa();
        if (finalidadeCertidaoBaixaEmpresa != null) {
            parametrosRedesimVO.setIdFinalidadeCertidaoBaixaEmpresa(finalidadeCertidaoBaixaEmpresa.getIdFinalidadeCertidao());
        }

        return parametrosRedesimVO;
    }

    /**
     * Builds one EsMensagens with an error for each required field that is blank, then attaches it
     * to the given form and returns that same form. It has package access, not private. Strings
     * are passed through TreatNull.getString and trimmed, so a value of only spaces counts as
     * empty; numbers are passed through TreatNull.getInteger and zero counts as missing.
     */
    FormularioParametrosRedesimRest validarCamposObrigatorios(
            FormularioParametrosRedesimRest formularioParametrosRedesimRest,
            ParametrosRedesimVO parametrosRedesimVO) {

        EsMensagens esMensagens = new EsMensagens();

        if (TreatNull.getString(parametrosRedesimVO.getUrlRespostaDocumentos()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("URL para resposta dos documentos");
        }

        if (TreatNull.getString(parametrosRedesimVO.getUsuario()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Usuário");
        }

        if (TreatNull.getString(parametrosRedesimVO.getSenha()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Senha");
        }

        if (TreatNull.getString(parametrosRedesimVO.getTokenEnvio()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Token envio");
        }

        if (TreatNull.getString(parametrosRedesimVO.getTokenRecebimento()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Token recebimento");
        }

        // The organ identifier is numeric, so it is checked against zero instead of an empty
        // string. An entry of 0 is reported as not filled in.
        if (TreatNull.getInteger(parametrosRedesimVO.getNrIdentificadorOrgao()) == 0) {
            esMensagens.adicionarNovoErroNaoVazio("Número identificador do órgão");
        }

        if (TreatNull.getString(parametrosRedesimVO.getDsOrgao()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Nome do órgão");
        }

        // The prior-consultation fields form an optional group: all may be left blank, but once
        // any one is filled, all five become required. For example, filling only the
        // prior-consultation send token adds four errors, one for each of the other fields.
        if (isConsultaPreviaPreenchida(parametrosRedesimVO)) {
            validarCamposConsultaPrevia(parametrosRedesimVO, esMensagens);
        }

        // The messages are attached even when none were added, so callers check contemAvisoOuErro
        // instead of checking for null.
        formularioParametrosRedesimRest.adicionarEsMensagens(esMensagens);

        return formularioParametrosRedesimRest;
    }

    /**
     * True as soon as any one of the five prior-consultation fields holds a value: non-blank text
     * after trimming, or a nonzero organ number. It uses the same blank and zero rules as the
     * required-field checks, so the group trigger and the group validation agree.
     */
    private boolean isConsultaPreviaPreenchida(ParametrosRedesimVO parametrosRedesimVO) {
        return !TreatNull.getString(parametrosRedesimVO.getUrlRespostaConsultaPrevia()).trim().isEmpty()
                || !TreatNull.getString(parametrosRedesimVO.getTokenEnvioConsultaPrevia()).trim().isEmpty()
                || !TreatNull.getString(parametrosRedesimVO.getTokenRecebimentoConsultaPrevia()).trim().isEmpty()
                || TreatNull.getInteger(parametrosRedesimVO.getNrIdentOrgaoConsultaPrevia()) != 0
                || !TreatNull.getString(parametrosRedesimVO.getDsOrgaoConsultaPrevia()).trim().isEmpty();
    }

    /**
     * Adds an error to the shared message set for each blank prior-consultation field. It only
     * adds messages and never clears existing ones, so these errors appear together with any
     * errors from the main fields.
     */
    private void validarCamposConsultaPrevia(ParametrosRedesimVO parametrosRedesimVO, EsMensagens esMensagens) {
        if (TreatNull.getString(parametrosRedesimVO.getUrlRespostaConsultaPrevia()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("URL para resposta de consulta prévia");
        }

        if (TreatNull.getString(parametrosRedesimVO.getTokenEnvioConsultaPrevia()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Token envio da consulta prévia");
        }

        if (TreatNull.getString(parametrosRedesimVO.getTokenRecebimentoConsultaPrevia()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Token recebimento da consulta prévia");
        }

        if (TreatNull.getInteger(parametrosRedesimVO.getNrIdentOrgaoConsultaPrevia()) == 0) {
            esMensagens.adicionarNovoErroNaoVazio("Número identificador do órgão da consulta prévia");
        }

        if (TreatNull.getString(parametrosRedesimVO.getDsOrgaoConsultaPrevia()).trim().isEmpty()) {
            esMensagens.adicionarNovoErroNaoVazio("Nome do órgão da consulta prévia");
        }
    }

    /**
     * Reads the configuration through a connection that closes as soon as the read returns. It is
     * used by carregarParametros, while inserirParametros does its own read on its user-bound
     * connection.
     */
    private StmConfiguracaoRedeSimModel buscarConfiguracao() {
        try ( // Cria conexão para o banco
                Conexao conexao = new Conexao()) {

            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);
            return redesimParametrosServico.buscarConfiguracaoRedeSim();
        }
    }

    /**
     * Lists document models as id and name pairs for the selects. Items keep the order the service
     * returns them in, and an empty result gives an empty list.
     */
    public List<OpcaoParaSelect> buscarModelosDocumento() {
        List<OpcaoParaSelect> opcoes;
        // The list is declared outside the try so it can be returned after the connection has
        // closed. It holds only ids and labels, with no model objects.
        try ( // Cria conexão para o banco
                Conexao conexao = new Conexao()) {
            opcoes = new ArrayList<>();

            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);
            List<StmModeloDocumentoModel> modelosDocumento = redesimParametrosServico.buscarModelosDocumento();

            for (StmModeloDocumentoModel modeloDocumento : modelosDocumento) {
                opcoes.add(new OpcaoParaSelect(modeloDocumento.getIdModeloDocumento(), modeloDocumento.getNmModeloDocumento()));
            }
        }
        return opcoes;
    }

    /**
     * Lists certificate purposes as id and description pairs, in the same way as the document
     * models.
     */
    public List<OpcaoParaSelect> buscarFinalidades() {
        List<OpcaoParaSelect> opcoes;
        try ( // Cria conexão para o banco
                Conexao conexao = new Conexao()) {
            opcoes = new ArrayList<>();

            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);
            List<StmFinalidadeCertidaoModel> finalidades = redesimParametrosServico.buscarFinalidades();

            for (StmFinalidadeCertidaoModel finalidade : finalidades) {
                opcoes.add(new OpcaoParaSelect(finalidade.getIdFinalidadeCertidao(), finalidade.getDsFinalidadeCertidao()));
            }
        }
        return opcoes;
    }

    /**
     * Lists business-hours records as id and description pairs. The form uses these ids for the
     * default business hours.
     */
    public List<OpcaoParaSelect> buscarHorariosFuncionamento() {
        List<OpcaoParaSelect> opcoes;
        try ( // Cria conexão para o banco
                Conexao conexao = new Conexao()) {
            opcoes = new ArrayList<>();

            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);
            List<StmHorarioFuncionamentoModel> horariosFuncionamento = redesimParametrosServico.buscarHorariosFuncionamento();

            for (StmHorarioFuncionamentoModel horarioFuncionamento : horariosFuncionamento) {
                opcoes.add(new OpcaoParaSelect(horarioFuncionamento.getIdHorarioFuncionamento(), horarioFuncionamento.getDsHorarioFuncionamento()));
            }
        }
        return opcoes;
    }

    /**
     * Lists tributes as id and name pairs. The two tax selects in the form both draw on these ids.
     */
    public List<OpcaoParaSelect> buscarTributos() {
        List<OpcaoParaSelect> opcoes;
        try ( // Cria conexão para o banco
                Conexao conexao = new Conexao()) {
            opcoes = new ArrayList<>();

            RedesimParametrosServico redesimParametrosServico = new RedesimParametrosServico(conexao);
            List<StmTributoModel> tributosModel = redesimParametrosServico.buscarTributos();

            for (StmTributoModel tributoModel : tributosModel) {
                opcoes.add(new OpcaoParaSelect(tributoModel.getIdTributo(), tributoModel.getNmTributo()));
            }
        }
        return opcoes;
    }

    /**
     * Needs no connection, because the situation options come straight from the enum type. The
     * values in these options are the ones that getType accepts when saving.
     */
    public List<OpcaoParaSelect> buscarSituacoesBaixaEmpresa() {
        return TpRedeSimSituacaoBaixaEmpresaType.getOpcoes();
    }

    /**
     * Lists processes as id and name pairs through PosturasProcessoServico on a separate
     * connection. The chosen id returns through obterProcesso when the form is saved.
     */
    public List<OpcaoParaSelect> obterProcessos() {
        List<PosturasProcessoModel> processos;
        List<OpcaoParaSelect> opcoesProcessos;
        try (Conexao conexao = new Conexao()) {
            processos = new PosturasProcessoServico(conexao).obterProcessos();
            opcoesProcessos = new ArrayList<>();

            for (PosturasProcessoModel processo : processos) {
                opcoesProcessos.add(new OpcaoParaSelect(processo.getIdProcesso(), processo.getNomeProcesso()));
            }
        }

        return opcoesProcessos;
    }

}

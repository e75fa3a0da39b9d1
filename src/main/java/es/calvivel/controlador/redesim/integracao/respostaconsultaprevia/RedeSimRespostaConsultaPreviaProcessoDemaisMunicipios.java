package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.brucutu.utils.TreatNumber;
import es.calvivel.controlador.redesim.validacao.ValidacaoUtil;
import es.calvivel.servico.pesquisa.imovel.rural.ImovelRuralServico;
import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.redesim.mensagemconsultaprevia.impl.MensagemConsultaPreviaServicoImpl;
import es.calvivel.servico.redesim.motivoindeferimento.impl.MotivoIndeferimentoServicoImpl;
import es.dao.Conexao;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmRedeSimConsultaPreviaMensagemModel;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimMensagemConsultaPreviaType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;

import java.math.BigInteger;

/**
 * Processes the consulta prévia of any municipality other than the one with its own zoning rules
 * (entity 136). It runs the steps of that municipality's processing that rest on no zoning: the
 * property, the CNAEs and the risk classification. A step that refuses writes the decision into the
 * model and stops; a request that passes all three keeps the situation it came with, for the
 * operator to decide. An instance serves one call of processarResposta.
 */
public class RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios {

    private StmConsultaPreviaModel consultaPreviaModel;
    private boolean interromperProcessamento = false;
    private StmImovelUrbanoModel imovelUrbanoModel = new StmImovelUrbanoModel();
    private StmImovelRuralModel imovelRuralModel = new StmImovelRuralModel();

    public RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(StmConsultaPreviaModel consultaPreviaModel) {
        this.consultaPreviaModel = consultaPreviaModel;
    }

    public StmConsultaPreviaModel processarResposta() {
        this.consultaPreviaModel = processarImovel(this.consultaPreviaModel);
        if (this.interromperProcessamento) {
            return this.consultaPreviaModel;
        }

        this.consultaPreviaModel = processarCnaes(this.consultaPreviaModel);
        if (this.interromperProcessamento) {
            return this.consultaPreviaModel;
        }

        this.consultaPreviaModel = verificarClassificacaoRisco(this.consultaPreviaModel);
        return this.consultaPreviaModel;
    }

    /**
     * Step 1, the property: its nature must be informed; an urban or rural one must exist in the
     * property registry (an urban one at the informed address number); one without regularization
     * is refused.
     */
    private StmConsultaPreviaModel processarImovel(StmConsultaPreviaModel consultaPreviaModel) {
        if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd() == null) {
            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));
            this.interromperProcessamento = true;
        } else {

            if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.NAO_ENUMERADO)) {
                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO));
                this.interromperProcessamento = true;
            } else {

                if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.URBANA)) {
                    consultaPreviaModel = this.processarImovelUrbano(consultaPreviaModel);
                }

                if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.RURAL)) {
                    consultaPreviaModel = this.processarImovelRural(consultaPreviaModel);
                }

                if (consultaPreviaModel.getCodigoTipoNaturezaImovelEnd().equals(TpRedeSimTipoNaturezaImovelType.SEM_REGULARIZACAO)) {
                    consultaPreviaModel = this.processarImovelSemRegularizacao(consultaPreviaModel);
                }
            }
        }
        return consultaPreviaModel;
    }

    private StmConsultaPreviaModel processarImovelUrbano(StmConsultaPreviaModel consultaPreviaModel) {
        String inscricaoMunicipal = TreatNull.getString(consultaPreviaModel.getInscricaoNaturezaImovelEnd());
        if (inscricaoMunicipal.isEmpty()) {
            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 152, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA));
            this.interromperProcessamento = true;
        } else {

            if (!TreatNumber.ehNumerico(inscricaoMunicipal)) {
                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                        this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
                this.interromperProcessamento = true;
            } else {

                BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
                BigInteger valorMaximo = new BigInteger("2147483647");
                if (valorEnviado.compareTo(valorMaximo) == 1 || valorEnviado.compareTo(valorMaximo) == 0) {
                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                            this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
                    this.interromperProcessamento = true;
                } else {

                    this.imovelUrbanoModel = this.buscarImovelPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
                    if (this.imovelUrbanoModel == null) {
                        consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                                this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE));
                        this.interromperProcessamento = true;
                    } else {

                        try {

                            if (TreatNumber.ehNumerico(consultaPreviaModel.getNumeroEnd().trim()) || consultaPreviaModel.getNumeroEnd().toUpperCase().trim().equals("S/N")) {

                                if (ValidacaoUtil.isNumeroEnderecoValido(this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim())) {

                                    if (consultaPreviaModel.getNumeroEnd().toUpperCase().trim().equals("S/N")) {
                                        if (!this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModel.getNumeroEnd().toUpperCase().trim())) {
                                            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                            this.interromperProcessamento = true;
                                        }
                                    } else {

                                        if (this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals("S/N")) {
                                            if (!this.imovelUrbanoModel.getNrResidencial().toUpperCase().trim().equals(consultaPreviaModel.getNumeroEnd().toUpperCase().trim())) {
                                                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                                this.interromperProcessamento = true;
                                            }
                                        } else {

                                            if (this.imovelUrbanoModel.getNrResidencial().contains("/")) {
                                                String[] numeros = this.imovelUrbanoModel.getNrResidencial().split("/");
                                                boolean encontrado = false;
                                                for (String numero : numeros) {
                                                    Integer numeroCadastroImobiliario = Integer.parseInt(numero);
                                                    Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd());
                                                    if (numeroInformado.equals(numeroCadastroImobiliario)) {
                                                        encontrado = true;
                                                        break;
                                                    }
                                                }

                                                if (!encontrado) {
                                                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99,
                                                            this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                                    this.interromperProcessamento = true;
                                                }
                                            } else if (this.imovelUrbanoModel.getNrResidencial().contains("-")) {
                                                String[] numeros = this.imovelUrbanoModel.getNrResidencial().split("-");
                                                Integer numeroInicial = Integer.parseInt(numeros[0]);
                                                Integer numeroFinal = Integer.parseInt(numeros[1]);
                                                Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd());

                                                if (!this.numerosInicialEInformadoSaoCompativeis(numeroInicial, numeroInformado)) {
                                                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                                    this.interromperProcessamento = true;
                                                } else {
                                                    if (numeroInformado >= numeroInicial && numeroInformado <= numeroFinal) {
                                                    } else {
                                                        consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                                        this.interromperProcessamento = true;
                                                    }
                                                }
                                            } else {
                                                Integer numeroCadastroImobiliario = Integer.parseInt(this.imovelUrbanoModel.getNrResidencial());
                                                Integer numeroInformado = Integer.parseInt(consultaPreviaModel.getNumeroEnd());
                                                if (!numeroInformado.equals(numeroCadastroImobiliario)) {
                                                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INFORMADO_NAO_ENCONTRADO_NO_CADASTRO_IMOBILIARIO));
                                                    this.interromperProcessamento = true;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_CADASTRO_IMOBILIARIO));
                                    this.interromperProcessamento = true;
                                }
                            } else {
                                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_INVALIDO_INFORMADO));
                                this.interromperProcessamento = true;
                            }
                        } catch (Exception e) {
                            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.NUMERO_ENDERECO_IMOVEL_URBANO_ERRO_VALIDACAO) + " Número do Endereço Informado:" + consultaPreviaModel.getNumeroEnd() + ". Número do Endereço no Cadastro Imobiliário: " + this.imovelUrbanoModel.getNrResidencial() + ".");
                            this.interromperProcessamento = true;
                        }
                    }
                }
            }
        }
        return consultaPreviaModel;
    }

    private StmConsultaPreviaModel processarImovelRural(StmConsultaPreviaModel consultaPreviaModel) {
        String inscricaoMunicipal = TreatNull.getString(consultaPreviaModel.getInscricaoNaturezaImovelEnd());
        if (inscricaoMunicipal.isEmpty()) {
            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 152, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_NAO_INFORMADA));
            this.interromperProcessamento = true;
        } else {

            if (!TreatNumber.ehNumerico(inscricaoMunicipal)) {
                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                        this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
                this.interromperProcessamento = true;
            } else {

                BigInteger valorEnviado = new BigInteger(inscricaoMunicipal);
                BigInteger valorMaximo = new BigInteger("2147483647");
                if (valorEnviado.compareTo(valorMaximo) == 1 || valorEnviado.compareTo(valorMaximo) == 0) {
                    consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                            this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
                    this.interromperProcessamento = true;
                } else {

                    this.imovelRuralModel = this.buscarImovelRuralPorNrInscricao(Integer.valueOf(inscricaoMunicipal));
                    if (this.imovelRuralModel == null) {
                        consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 153,
                                this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_RURAL_INVALIDA_OU_INEXISTENTE));
                        this.interromperProcessamento = true;
                    }
                }
            }
        }
        return consultaPreviaModel;
    }

    private StmConsultaPreviaModel processarImovelSemRegularizacao(StmConsultaPreviaModel consultaPreviaModel) {
        consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO));
        this.interromperProcessamento = true;
        return consultaPreviaModel;
    }

    /**
     * Step 2, the CNAEs: every requested CNAE must exist (motivo 107 lists those that do not).
     */
    private StmConsultaPreviaModel processarCnaes(StmConsultaPreviaModel consultaPreviaModel) {
        String cnaesNaoExistentes = null;
        for (StmConsultaPreviaCnaeModel cnaeConsultaPrevia : consultaPreviaModel.getCnaeCollection()) {
            if (cnaeConsultaPrevia.getCnaeSubClasse()==null) {
                cnaesNaoExistentes = cnaesNaoExistentes + cnaeConsultaPrevia.getCodigoCnae() + " ";
            }
        }
        if (cnaesNaoExistentes != null) {
            consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 107, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE) + " CNAE(s): " + cnaesNaoExistentes.replace("null", ""));
            this.interromperProcessamento = true;
        }
        return consultaPreviaModel;
    }

    /**
     * Step 3, the risk: a classification that came as ERRO refuses the request.
     */
    private StmConsultaPreviaModel verificarClassificacaoRisco(StmConsultaPreviaModel consultaPreviaModel) {
        if (consultaPreviaModel.getClassificacaoRisco() != null) {
            if (consultaPreviaModel.getClassificacaoRisco().equals(TpRedeSimClassificacaoRiscoType.ERRO)) {
                consultaPreviaModel = this.indeferirSolicitacao(consultaPreviaModel, 99, this.buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType.INDEFERIMENTO_CLASSIFICACAO_RISCO_COM_ERRO));
                this.interromperProcessamento = true;
            }
        }
        return consultaPreviaModel;
    }

    private StmConsultaPreviaModel indeferirSolicitacao(StmConsultaPreviaModel consultaPreviaModel, Integer idMotivoIndeferimento, String observacao) {
        consultaPreviaModel.setDataEvento(TreatDate.getAgoraTimestamp());
        consultaPreviaModel.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
        consultaPreviaModel.setMotivoIndeferimento(this.buscarMotivoIndeferimentoPorId(idMotivoIndeferimento));
        consultaPreviaModel.setObservacao(observacao);
        return consultaPreviaModel;
    }

    private StmRedeSimMotivoIndeferimentoModel buscarMotivoIndeferimentoPorId(Integer idMotivoIndeferimento) {
        try (Conexao conexao = new Conexao()) {
            return new MotivoIndeferimentoServicoImpl(conexao).buscarPorId(idMotivoIndeferimento);
        }
    }

    private StmImovelUrbanoModel buscarImovelPorNrInscricao(Integer nrInscricao) {
        try (Conexao conexao = new Conexao()) {
            ImovelUrbanoServico imovelUrbanoServico = new ImovelUrbanoServico(conexao);
            return imovelUrbanoServico.pesquisarImovel(nrInscricao);
        }
    }

    private StmImovelRuralModel buscarImovelRuralPorNrInscricao(Integer nrInscricao) {
        try (Conexao conexao = new Conexao()) {
            ImovelRuralServico imovelRuralServico = new ImovelRuralServico(conexao);
            return imovelRuralServico.pesquisarImovel(nrInscricao);
        }
    }

    private String buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType tipoMensagem) {
        StmRedeSimConsultaPreviaMensagemModel mensagemModel = new StmRedeSimConsultaPreviaMensagemModel();
        try (Conexao conexao = new Conexao()) {
            mensagemModel = new MensagemConsultaPreviaServicoImpl(conexao).buscarMensagemPorTipo(tipoMensagem);
        }

        String mensagem = null;
        if (mensagemModel != null) {
            mensagem = mensagemModel.getMensagem();
        } else {
            if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_NAO_INFORMADO)) {
                mensagem = "Tipo de natureza do imóvel não informado.";
            } else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.TIPO_NATUREZA_IMOVEL_SEM_REGULARIZACAO_INFORMADO)) {
                mensagem = "Solicitação de consulta prévia para imóvel sem regularização não é aceita por este canal. Favor entrar em contato com sua prefeitura.";
            } else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_NAO_INFORMADA)) {
                mensagem = "Inscrição imobiliária não informada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
            } else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.INSCRICAO_IMOVEL_URBANO_INVALIDA_OU_INEXISTENTE)) {
                mensagem = "Inscrição imobiliária não encontrada, inválida ou não identificada. Por favor, certifique-se e realize nova consulta prévia com a inscrição imobiliária correta.";
            } else if (tipoMensagem.equals(TpRedeSimMensagemConsultaPreviaType.CNAE_INVALIDO_OU_INEXISTENTE)) {
                mensagem = "Solicitação contém atividade CNAE(s) inválida(s)/inexistente(s):";
            } else {
                mensagem = "Mensagem não catalogada. Favor entrar em contato com sua prefeitura.";
            }
        }
        return mensagem;
    }

    private boolean numerosInicialEInformadoSaoCompativeis(Integer numeroInicial, Integer numeroInformado) {
        if (numeroInicial % 2 == 0 && numeroInformado % 2 == 0) {
            return true;
        } else if (numeroInicial % 2 != 0 && numeroInformado % 2 != 0) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Writes the reference rows and RedeSim configuration that the company-import tests rely on, and
 * builds the JSON requests they post. preparar runs under the class lock. It writes the one-time
 * rows only on the first call in the JVM, guarded by preparado, while configurar runs on every
 * call, so each call adds new tributo, finalidade and modelo rows and stores the given response
 * URL. The operator, entity, person types, events and qualification are looked up before they are
 * inserted; the municipality and the two CNAEs are inserted inside the once guard only. novoCnpj
 * feeds requisicao a distinct document number, and requisicao uses it for the protocol code as
 * well.
 */
package es.calvivel.controlador.redesim.integracao.empresas;

import es.calvivel.servico.dec.entidade.EntidadeServico;
import es.calvivel.servico.operador.OperadorServico;
import es.calvivel.servico.redesim.RedesimParametrosServico;
import es.dao.Conexao;
import es.model.sgpm.model.CidadeModel;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.sgpm.model.EntidadeModel;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.TipoPessoaModel;
import es.model.sgpm.types.TpPessoaType;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmEventoRedeSimModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmModeloDocumentoModel;
import es.model.stm.model.StmRedeSimMunicipioModel;
import es.model.stm.model.StmTipoQualificacaoSocioModel;
import es.model.stm.model.StmTributoModel;
import es.model.stm.types.IsPrestacaoServicoType;
import es.model.stm.types.TpCargoSocioType;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimSituacaoBaixaEmpresaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import json.stm.model.redesim.CnaeRedeSimEnvioJson;
import json.stm.model.redesim.ControleRedeSimJson;
import json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson;
import json.stm.model.redesim.EmpresaRedeSimEnvioJson;
import json.stm.model.redesim.EnderecoRedeSimEnvioJson;
import json.stm.model.redesim.ImportacaoRedeSimEnvioJson;
import json.stm.model.redesim.QualificacaoSocioRedeSimEnvioJson;
import json.stm.model.redesim.SocioRedeSimEnvioJson;

/** The reference rows and configuration the RedeSim tests need, and the requests they post. */
final class RedeSimCenario {

    /**
     * The value configurar stores as the receiving token, kept here so tests can refer to the same
     * string.
     */
    static final String TOKEN = "token-teste-f";
    /**
     * Inserted with service provision SIM; CNAE_COMERCIO is inserted with NAO.
     */
    static final String CNAE_SERVICO = "6201501";
    static final String CNAE_COMERCIO = "4712100";
    /**
     * Code of the municipality row linked to the prefeitura's city, and the municipality code of
     * every request's address.
     */
    static final String MUNICIPIO = "F-9999";
    static final String CPF_SOCIO = "52998224725";

    /**
     * Starts from System.nanoTime() modulo 100000000 so that separate runs are unlikely to reuse a
     * number, and is incremented atomically. For example, a start of 12345678 makes the first CNPJ
     * "00000012345679".
     */
    private static final AtomicLong SEQUENCIA = new AtomicLong(System.nanoTime() % 100000000L);
    /**
     * Not volatile, but it is only read and written inside the synchronized preparar.
     */
    private static boolean preparado;

    private RedeSimCenario() {
    }

    /** Writes (once) the operator, entity, municipality, CNAEs, events, qualification and configuration. */
    static synchronized void preparar(String urlRedeSim) {
        try (Conexao conexao = new Conexao()) {
            if (!preparado) {
                // The operator with login "stmredesim" is created only when the lookup finds none.
                if (new OperadorServico(conexao).obterOperadorPorLogin("stmredesim") == null) {
                    OperadorModel operador = new OperadorModel();
                    operador.setLogin("stmredesim");
                    operador.setNome("RedeSim");
                    conexao.inserir(operador);
                }
                // Reuses the prefeitura entity that has a city if there is one, otherwise inserts
                // a city and entity; the municipality row below takes its city from whichever
                // entity results.
                EntidadeModel entidade = new EntidadeServico(conexao).obterEntidadePrefeituraComCidade();
                if (entidade == null) {
                    CidadeModel cidade = new CidadeModel();
                    cidade.setNome("Cidade Teste");
                    cidade.setUf("ES");
                    conexao.inserir(cidade);
                    entidade = new EntidadeModel();
                    entidade.setNome("Prefeitura");
                    entidade.setPrefeitura(Boolean.TRUE);
                    entidade.setCidade(cidade);
                    conexao.inserir(entidade);
                }
                // Makes sure every TpPessoaType value has a row keyed by that value.
                for (TpPessoaType tipo : TpPessoaType.values()) {
                    if (conexao.buscar(TipoPessoaModel.class, tipo.getValue()) == null) {
                        TipoPessoaModel tipoPessoa = new TipoPessoaModel(tipo.getValue());
                        tipoPessoa.setDescricao(tipo.getDescription());
                        conexao.inserir(tipoPessoa);
                    }
                }
                StmRedeSimMunicipioModel municipio = new StmRedeSimMunicipioModel();
                municipio.setCodigo(MUNICIPIO);
                municipio.setCidade(entidade.getCidade());
                conexao.inserir(municipio);
                inserirCnae(conexao, CNAE_SERVICO, IsPrestacaoServicoType.SIM);
                inserirCnae(conexao, CNAE_COMERCIO, IsPrestacaoServicoType.NAO);
                // Event 91101 allows generating the inscription document and taxes, while 91517
                // and 517 allow neither.
                inserirEvento(conexao, 91101, TpRedeSimSimNaoType.SIM);
                inserirEvento(conexao, 91517, TpRedeSimSimNaoType.NAO);
                inserirEvento(conexao, 517, TpRedeSimSimNaoType.NAO);
                // Qualification 49 is the code requisicao gives the partner, so it must exist
                // before a request is processed.
                if (conexao.buscar(StmTipoQualificacaoSocioModel.class, 49) == null) {
                    StmTipoQualificacaoSocioModel qualificacao = new StmTipoQualificacaoSocioModel();
                    qualificacao.setIdTipoQualificacao(49);
                    qualificacao.setDescricao("Sócio-Administrador");
                    qualificacao.setTipoCargoSocio(TpCargoSocioType.SOCIO_ADMINSTRADOR);
                    conexao.inserir(qualificacao);
                }
                preparado = true;
            }
            configurar(conexao, urlRedeSim);
        }
    }

    /** The first configuration (the one the program reads), written over with the tests' values. */
    static StmConfiguracaoRedeSimModel configurar(Conexao conexao, String urlRedeSim) {
        RedesimParametrosServico servico = new RedesimParametrosServico(conexao);
        StmConfiguracaoRedeSimModel configuracao = servico.buscarConfiguracaoRedeSim();
        if (configuracao == null) {
            configuracao = new StmConfiguracaoRedeSimModel();
        }
        StmTributoModel tributo = new StmTributoModel();
        tributo.setNmTributo("Taxa de verificação de funcionamento");
        // Amount of the verification fee that configurar links as the tributo for automatically
        // generated fees.
        tributo.setVlTributo(120.0);
        conexao.inserir(tributo);
        StmFinalidadeCertidaoModel finalidade = new StmFinalidadeCertidaoModel();
        finalidade.setDsFinalidadeCertidao("RedeSim");
        conexao.inserir(finalidade);
        StmModeloDocumentoModel modelo = new StmModeloDocumentoModel();
        modelo.setNmModeloDocumento("Modelo RedeSim");
        conexao.inserir(modelo);
        configuracao.setTokenRecebimento(TOKEN);
        configuracao.setNrIdentificadorOrgao(null);
        configuracao.setUrlRespostaDocumentos(urlRedeSim);
        configuracao.setUrlBaseDownloadDocumento("http://127.0.0.1/redesimDocumentosBaixa/obterArquivoDocumento?hash=");
        configuracao.setUrlBaseDownloadGuiaPagamento("http://127.0.0.1/redesimDocumentosBaixa/obterArquivoDamProprio?hash=");
        configuracao.setProcesso(null);
        configuracao.setHorarioFuncionamentoPadrao(null);
        configuracao.setTributoTaxaVerificacaoFuncionamento(tributo);
        configuracao.setTributoTaxaVigilanciaSanitaria(null);
        configuracao.setAtivarInscricaoMunicipalAutomatico(true);
        configuracao.setGerarDocumentoInscricaoMunicipalAutomatico(true);
        configuracao.setGerarTaxasAutomatico(true);
        configuracao.setFinalidadeDocumentoInscricaoMunicipal(finalidade);
        configuracao.setModeloDocumentoInscricaoMunicipal(modelo);
        configuracao.setFinalidadeCertidaoBaixaEmpresa(finalidade);
        configuracao.setModeloDocumentoCertidaoBaixaEmpresa(modelo);
        configuracao.setSituacaoBaixaEmpresaSemDebitos(TpRedeSimSituacaoBaixaEmpresaType.BAIXADA);
        configuracao.setSituacaoBaixaEmpresaComDebitos(TpRedeSimSituacaoBaixaEmpresaType.INAPTA);
        configuracao.setGerarCertidaoBaixaEmpresaBaixada(true);
        configuracao.setGerarCertidaoBaixaEmpresaInativa(false);
        return servico.inserirOuAtualizarConfiguracao(configuracao);
    }

    /**
     * No existence check here, unlike inserirEvento; it runs only from inside the once guard in
     * preparar.
     */
    private static void inserirCnae(Conexao conexao, String codigo, IsPrestacaoServicoType prestacao) {
        CnaeSubClasseModel cnae = new CnaeSubClasseModel();
        cnae.setCodigo(codigo);
        cnae.setDescricao("CNAE " + codigo);
        cnae.setIsPrestacaoServico(prestacao);
        conexao.inserir(cnae);
    }

    /**
     * Uses the same flag for both document generation and tax generation.
     */
    private static void inserirEvento(Conexao conexao, int id, TpRedeSimSimNaoType permite) {
        if (conexao.buscar(StmEventoRedeSimModel.class, id) == null) {
            StmEventoRedeSimModel evento = new StmEventoRedeSimModel();
            evento.setIdEvento(id);
            evento.setDescricao("Evento " + id);
            evento.setPermiteGerarDocumentoInscricaoMunicipal(permite);
            evento.setPermiteGerarTaxas(permite);
            conexao.inserir(evento);
        }
    }

    /**
     * Zero-padded to 14 digits, for example 42 becomes "00000000000042"; the start value stays
     * below 100000000, so numbers keep far from overflowing that width.
     */
    static String novoCnpj() {
        return String.format("%014d", SEQUENCIA.incrementAndGet());
    }

    /** A company request: one partner, the given CNAEs (the first is the main one) and event codes. */
    static ImportacaoRedeSimEnvioJson requisicao(String cnpj, int tipoEvento, List<Integer> eventos, String... cnaes) {
        EnderecoRedeSimEnvioJson endereco = new EnderecoRedeSimEnvioJson();
        endereco.setLogradouro("DAS FLORES");
        endereco.setNumero("10");
        endereco.setBairro("CENTRO");
        endereco.setCep("29000000");
        endereco.setCodigoMunicipio(MUNICIPIO);

        QualificacaoSocioRedeSimEnvioJson qualificacao = new QualificacaoSocioRedeSimEnvioJson();
        qualificacao.setCodigoQualificacao(49);
        qualificacao.setPorcentagemParticipacao("60");
        SocioRedeSimEnvioJson socio = new SocioRedeSimEnvioJson();
        socio.setCpfCnpj(CPF_SOCIO);
        socio.setNome("Maria Sócia");
        socio.setSexo("F");
        socio.setQualificacoes(Arrays.asList(qualificacao));

        List<CnaeRedeSimEnvioJson> listaCnaes = new ArrayList<>();
        for (String codigo : cnaes) {
            CnaeRedeSimEnvioJson cnae = new CnaeRedeSimEnvioJson();
            cnae.setCodigo(codigo);
            // Only the first code is marked principal, because the list is still empty at that
            // point; passing no codes gives an empty CNAE list with no principal.
            cnae.setPrincipal(listaCnaes.isEmpty());
            cnae.setExerceNoEndereco(true);
            listaCnaes.add(cnae);
        }

        EmpresaRedeSimEnvioJson empresa = new EmpresaRedeSimEnvioJson();
        empresa.setNrDocumento(cnpj);
        empresa.setNomeEmpresarial("Empresa " + cnpj);
        empresa.setMei("N");
        empresa.setFilial("N");
        empresa.setEmail("CONTATO@EMPRESA.COM");
        empresa.setEndereco(endereco);
        // One partner with qualification 49 and a 60 percent share, using CPF_SOCIO as the
        // document.
        empresa.setSocios(Arrays.asList(socio));
        empresa.setCnaes(listaCnaes);
        empresa.setTiposUnidade(Arrays.asList(1));
        empresa.setCodigoEnquadramento(1);

        DadosSolicitacaoRedeSimEnvioJson dados = new DadosSolicitacaoRedeSimEnvioJson();
        // The protocol code is "P" followed by the CNPJ, so each request gets a distinct protocol
        // as long as the CNPJs differ.
        dados.setCodigoProtocolo("P" + cnpj);
        dados.setTipoEvento(tipoEvento);
        dados.setEventos(eventos);
        dados.setEmpresa(empresa);

        ImportacaoRedeSimEnvioJson envio = new ImportacaoRedeSimEnvioJson();
        envio.setControle(new ControleRedeSimJson());
        envio.setDadosSolicitacao(dados);
        return envio;
    }
}

/*
 * Checks how the consulta prévia processors turn a stored request into a situation, a refusal
 * reason and an observation text. preparar runs once and fills the shared static fields: one zone,
 * six CNAE subclasses (each linked to the zone with a different characteristic, or left unlinked),
 * and one conditioning question whose expected answer is "Não". Each test then builds fresh
 * consultas through DadosConsultaPrevia, runs a processor, and reads the fields it set. Most
 * checks go through the Toledo processor, and the new-decree and other-municipality processors are
 * checked where their results differ from it.
 */
package es.calvivel.controlador.redesim.consultaprevia;

import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.adicionarCnae;
import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.consultaUrbana;
import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.imovelUrbano;
import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.subClasse;
import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.zoneamento;
import static es.calvivel.controlador.redesim.consultaprevia.DadosConsultaPrevia.zonear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoToledo;
import es.calvivel.controlador.redesim.integracao.respostaconsultaprevia.RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto;
import es.dao.Conexao;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmConsultaPreviaQuestionarioModel;
import es.model.stm.model.StmConsultaPreviaTipoUnidadeModel;
import es.model.stm.model.StmConsultaPreviaUtilizacaoSoloArquivoModel;
import es.model.stm.model.StmRedeSimPerguntaModel;
import es.model.stm.model.StmZoneamentoCnaeExcecaoConfiguracaoModel;
import es.model.stm.model.StmZoneamentoCnaeExcecaoModel;
import es.model.stm.model.StmZoneamentoModel;
import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimClassificacaoRiscoType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoExcecaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoUnidadeType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the three processors of the consulta prévia answer rest on. */
class ProcessamentoRespostaConsultaPreviaTest {

    /**
     * Shared zone that consultaNaZona places every property in; its CNAE links are written once in
     * preparar, so a test that needs other links builds its own zone, as the artesanato test does.
     */
    private static StmZoneamentoModel zona;
    private static CnaeSubClasseModel permitido;
    private static CnaeSubClasseModel proibido;
    private static CnaeSubClasseModel toleravel;
    /**
     * Never passed to zonear, so adding it to a consulta triggers the "no link with zoning"
     * refusal.
     */
    private static CnaeSubClasseModel semVinculo;
    /**
     * The only subclass created with NAO for activity outside the address; declaring it as not
     * exercised at the address is expected to be refused.
     */
    private static CnaeSubClasseModel somenteNoEndereco;
    private static CnaeSubClasseModel condicionado;
    /**
     * Code of the conditioning question, kept as text; responder turns it back into an Integer.
     */
    private static String perguntaCondicionante;

    @BeforeAll
    static void preparar() {
        // Has to run before the other DadosConsultaPrevia helpers, which write rows on top of the
        // base it sets up.
        DadosConsultaPrevia.prepararBase();
        zona = zoneamento();
        permitido = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        proibido = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        toleravel = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        semVinculo = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        somenteNoEndereco = subClasse(IsPermiteExercerAtivForaEndType.NAO);
        condicionado = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        zonear(zona, permitido, TpCaracteristicaZoneamentoCnaeType.PERMITIDO);
        zonear(zona, proibido, TpCaracteristicaZoneamentoCnaeType.PROIBIDO);
        zonear(zona, toleravel, TpCaracteristicaZoneamentoCnaeType.TOLERAVEL);
        zonear(zona, somenteNoEndereco, TpCaracteristicaZoneamentoCnaeType.PERMITIDO);
        zonear(zona, condicionado, TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL_CONDICIONANTE);
        // condicionar ties the conditioned subclass in this zone to the question, with "Não" as
        // the answer that satisfies it; condicionanteAtendidaOuNao shows " Não " accepted and
        // "Sim" refused.
        perguntaCondicionante = String.valueOf(DadosConsultaPrevia.unico());
        DadosConsultaPrevia.condicionar(zona, condicionado, perguntaCondicionante, "Não");
    }

    /**
     * Tests read either the returned model or the argument after the call, so both are expected to
     * carry the processor's updates.
     */
    private static StmConsultaPreviaModel toledo(StmConsultaPreviaModel consulta) {
        return new RedeSimRespostaConsultaPreviaProcessoToledo(consulta).processarResposta();
    }

    /**
     * The property is stored with address number "100" and the same number is declared, so the
     * number check passes and only the CNAEs, answers and risk decide the result.
     */
    private static StmConsultaPreviaModel consultaNaZona() {
        return consultaUrbana(imovelUrbano(zona, "100"), "100");
    }

    /**
     * The observation is passed as the assertion message, so a failed contains check prints the
     * whole text.
     */
    private static void assertIndeferida(StmConsultaPreviaModel consulta, int motivo, String trechoObservacao) {
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO, consulta.getSituacaoConsulta());
        assertEquals(motivo, consulta.getMotivoIndeferimento().getIdMotivoIndeferimento());
        assertTrue(consulta.getObservacao().contains(trechoObservacao), consulta.getObservacao());
    }

    @Test
    void naturezaDoImovelNaoInformadaOuSemRegularizacaoIndefere() {
        // Reason 99 with the same message is expected for a null and a NAO_ENUMERADO natureza,
        // while SEM_REGULARIZACAO gets its own text.
        StmConsultaPreviaModel semNatureza = consultaUrbana(1, "1");
        semNatureza.setCodigoTipoNaturezaImovelEnd(null);
        assertIndeferida(toledo(semNatureza), 99, "Tipo de natureza do imóvel não informado.");

        StmConsultaPreviaModel naoEnumerada = consultaUrbana(1, "1");
        naoEnumerada.setCodigoTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType.NAO_ENUMERADO);
        assertIndeferida(toledo(naoEnumerada), 99, "Tipo de natureza do imóvel não informado.");

        StmConsultaPreviaModel semRegularizacao = consultaUrbana(1, "1");
        semRegularizacao.setCodigoTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType.SEM_REGULARIZACAO);
        assertIndeferida(toledo(semRegularizacao), 99, "imóvel sem regularização");
    }

    @Test
    void inscricaoImobiliariaAusenteInvalidaOuInexistenteIndefere() {
        // A missing inscription gives reason 152, and an inscription that cannot be found gives
        // 153. "12A" is not numeric, and "2147483647" is Integer.MAX_VALUE, which fits an int but
        // matches no stored property.
        StmConsultaPreviaModel semInscricao = consultaUrbana(1, "1");
        semInscricao.setInscricaoNaturezaImovelEnd(null);
        assertIndeferida(toledo(semInscricao), 152, "Inscrição imobiliária não informada.");

        StmConsultaPreviaModel naoNumerica = consultaUrbana(1, "1");
        naoNumerica.setInscricaoNaturezaImovelEnd("12A");
        assertIndeferida(toledo(naoNumerica), 153, "Inscrição imobiliária não encontrada");

        StmConsultaPreviaModel noLimite = consultaUrbana(1, "1");
        noLimite.setInscricaoNaturezaImovelEnd("2147483647");
        assertIndeferida(toledo(noLimite), 153, "Inscrição imobiliária não encontrada");

        assertIndeferida(toledo(consultaUrbana(DadosConsultaPrevia.unico(), "1")), 153, "Inscrição imobiliária não encontrada");
    }

    @Test
    void numeroDoEnderecoConfereComOCadastroImobiliario() {
        // For the range "10-20" the test expects 14 to be accepted and both 15 and 22 to be
        // refused.
        int faixa = imovelUrbano(zona, "10-20");
        assertIndeferida(toledo(consultaUrbana(faixa, "15")), 99, "Mensagem não catalogada");
        assertIndeferida(toledo(consultaUrbana(faixa, "22")), 99, "Mensagem não catalogada");
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(consultaUrbana(faixa, "14")).getSituacaoConsulta());

        // For "10/12", 12 is accepted and 11 is refused.
        int alternativas = imovelUrbano(zona, "10/12");
        assertIndeferida(toledo(consultaUrbana(alternativas, "11")), 99, "Mensagem não catalogada");
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(consultaUrbana(alternativas, "12")).getSituacaoConsulta());

        // The stored "S/N" accepts the declared "s/n", so this comparison ignores letter case, and
        // a plain number such as 5 is refused.
        int semNumero = imovelUrbano(zona, "S/N");
        assertIndeferida(toledo(consultaUrbana(semNumero, "5")), 99, "Mensagem não catalogada");
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(consultaUrbana(semNumero, "s/n")).getSituacaoConsulta());

        // A range with no end, "10-", is refused even for 10, and the observation quotes the
        // stored number.
        int malFormado = imovelUrbano(zona, "10-");
        assertIndeferida(toledo(consultaUrbana(malFormado, "10")), 99, "Número do Endereço no Cadastro Imobiliário: 10-.");
    }

    @Test
    void numeroInformadoComEspacosConfereComOCadastro() {
        // Surrounding spaces in the declared number are expected to be ignored. The second case
        // uses a property without a zone and the other-municipality processor, which is expected
        // to leave the consulta AGUARDANDO.
        StmConsultaPreviaModel consulta = consultaUrbana(imovelUrbano(zona, "100"), " 100 ");
        adicionarCnae(consulta, permitido, true);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(consulta).getSituacaoConsulta());
        StmConsultaPreviaModel novoDecreto = consultaUrbana(imovelUrbano(null, "100"), " 100 ");
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO,
                new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(novoDecreto).processarResposta().getSituacaoConsulta());
    }

    @Test
    void zoneamentoContraCnaes() {
        // For Toledo, a property with no zone is refused before any CNAE is looked at; this
        // consulta has no CNAEs at all.
        StmConsultaPreviaModel imovelSemZona = consultaUrbana(imovelUrbano(null, "100"), "100");
        assertIndeferida(toledo(imovelSemZona), 99, "não possui zoneamento");

        StmConsultaPreviaModel cnaeInexistente = consultaNaZona();
        // A null subclass stands for a CNAE with no registry row; it is refused with reason 107,
        // and the observation lists the code 0000000.
        adicionarCnae(cnaeInexistente, null, true);
        assertIndeferida(toledo(cnaeInexistente), 107, "CNAE(s): 0000000");

        StmConsultaPreviaModel cnaeForaDaZona = consultaNaZona();
        adicionarCnae(cnaeForaDaZona, permitido, true);
        adicionarCnae(cnaeForaDaZona, semVinculo, true);
        // Only the unlinked code is listed in the observation; the permitted one beside it does
        // not change the refusal.
        assertIndeferida(toledo(cnaeForaDaZona), 99, "não possuem vínculo com zoneamento na prefeitura. Favor entrar em contato com sua prefeitura. CNAE(s): " + semVinculo.getCodigo());

        StmConsultaPreviaModel foraDoEndereco = consultaNaZona();
        // The false flag marks the activity as not exercised at the address, which this subclass
        // does not allow.
        adicionarCnae(foraDoEndereco, somenteNoEndereco, false);
        assertIndeferida(toledo(foraDoEndereco), 99, "exercida fora do endereço: CNAE(s): " + somenteNoEndereco.getCodigo());
    }

    @Test
    void caracteristicasDoZoneamentoDecidem() {
        StmConsultaPreviaModel soPermitido = consultaNaZona();
        adicionarCnae(soPermitido, permitido, true);
        toledo(soPermitido);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, soPermitido.getSituacaoConsulta());
        // On deferral the observation ends with the permitted list and no refusal reason is set.
        assertTrue(soPermitido.getObservacao().endsWith("CNAE(s) PERMITIDO(s): " + permitido.getCodigo() + "."), soPermitido.getObservacao());
        assertNull(soPermitido.getMotivoIndeferimento());

        StmConsultaPreviaModel comProibido = consultaNaZona();
        adicionarCnae(comProibido, permitido, true);
        adicionarCnae(comProibido, proibido, true);
        // The observation lists prohibited codes before permitted ones.
        assertIndeferida(toledo(comProibido), 99, "CNAE(s) PROIBIDO(s): " + proibido.getCodigo() + ". CNAE(s) PERMITIDO(s): " + permitido.getCodigo() + ".");

        StmConsultaPreviaModel comArquivoDeSolo = consultaNaZona();
        adicionarCnae(comArquivoDeSolo, proibido, true);
        // A single land-use file, even an empty model, moves an otherwise prohibited case to
        // ANALISE_ESPECIAL.
        comArquivoDeSolo.getUtilizacaoSoloArquivoCollection().add(new StmConsultaPreviaUtilizacaoSoloArquivoModel());
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL, toledo(comArquivoDeSolo).getSituacaoConsulta());

        StmConsultaPreviaModel comToleravel = consultaNaZona();
        adicionarCnae(comToleravel, permitido, true);
        adicionarCnae(comToleravel, toleravel, true);
        // A tolerable CNAE also leads to ANALISE_ESPECIAL, even next to a permitted one.
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL, toledo(comToleravel).getSituacaoConsulta());

        // Ponto de referência: no CNAE at the address, all allowed outside it, only administrative offices.
        StmConsultaPreviaModel pontoDeReferencia = consultaNaZona();
        adicionarCnae(pontoDeReferencia, proibido, false);
        StmConsultaPreviaTipoUnidadeModel escritorio = new StmConsultaPreviaTipoUnidadeModel();
        escritorio.setCodigoTipoUnidade(TpRedeSimTipoUnidadeType.ESCRITORIO_ADMINISTRATIVO);
        pontoDeReferencia.getTipoUnidadeCollection().add(escritorio);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(pontoDeReferencia).getSituacaoConsulta());
    }

    @Test
    void condicionanteAtendidaOuNao() {
        String codigoPergunta = perguntaCondicionante;
        StmConsultaPreviaModel atendida = consultaNaZona();
        adicionarCnae(atendida, condicionado, true);
        // The answer is padded with spaces and still satisfies the expected "Não", so answers are
        // compared after trimming.
        responder(atendida, codigoPergunta, " Não ");
        toledo(atendida);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, atendida.getSituacaoConsulta());
        assertTrue(atendida.getObservacao().contains("CONDICIONANTE(s) atendidas(s): " + condicionado.getCodigo()), atendida.getObservacao());

        StmConsultaPreviaModel naoAtendida = consultaNaZona();
        adicionarCnae(naoAtendida, condicionado, true);
        responder(naoAtendida, codigoPergunta, "Sim");
        // The refusal text names the code followed by a parenthesised label set up by condicionar.
        assertIndeferida(toledo(naoAtendida), 99, "CONDICIONANTE(s) NÃO atendida(s): " + condicionado.getCodigo() + " (Sem máquinas)");

        StmConsultaPreviaModel semResposta = consultaNaZona();
        adicionarCnae(semResposta, condicionado, true);
        // Leaving the conditioning question unanswered refuses the consulta as well.
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO, toledo(semResposta).getSituacaoConsulta());
    }

    /**
     * Appends one questionnaire answer; codigoPergunta must be numeric text, or Integer.valueOf
     * throws NumberFormatException.
     */
    private static void responder(StmConsultaPreviaModel consulta, String codigoPergunta, String resposta) {
        StmConsultaPreviaQuestionarioModel pergunta = new StmConsultaPreviaQuestionarioModel();
        pergunta.setCodigoPergunta(Integer.valueOf(codigoPergunta));
        pergunta.setDescricaoResposta(resposta);
        consulta.getQuestionarioCollection().add(pergunta);
    }

    @Test
    void classificacaoDeRiscoComErroIndefere() {
        StmConsultaPreviaModel comErro = consultaNaZona();
        adicionarCnae(comErro, permitido, true);
        comErro.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
        assertIndeferida(toledo(comErro), 99, "Mensagem não catalogada");

        StmConsultaPreviaModel altoRisco = consultaNaZona();
        adicionarCnae(altoRisco, permitido, true);
        altoRisco.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ALTO_RISCO);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, toledo(altoRisco).getSituacaoConsulta());
    }

    @Test
    void novoDecretoAplicaAExcecaoDeArtesanato() {
        // Own zone, where the artesanato subclass is prohibited but an ARTESANATO exception with a
        // PERMITIDO inscription characteristic overrides it under the new decree.
        StmZoneamentoModel zonaArtesanato = zoneamento();
        CnaeSubClasseModel artesanato = subClasse(IsPermiteExercerAtivForaEndType.SIM);
        zonear(zonaArtesanato, artesanato, TpCaracteristicaZoneamentoCnaeType.PROIBIDO);
        String codigo;
        try (Conexao conexao = new Conexao()) {
            StmZoneamentoCnaeExcecaoModel excecao = new StmZoneamentoCnaeExcecaoModel();
            excecao.setZoneamento(zonaArtesanato);
            excecao.setSubClasse(artesanato);
            excecao.setTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
            excecao.setTipoCaracteristicaInscricao(TpCaracteristicaZoneamentoCnaeType.PERMITIDO);
            conexao.inserir(excecao);
            StmZoneamentoCnaeExcecaoConfiguracaoModel configuracao = new es.calvivel.servico.redesim.zoneamentocnaeexcecaoconfiguracao
                    .ZoneamentoCnaeExcecaoConfiguracaoServico(conexao).obterConfiguracaoPorTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
            // An existing ARTESANATO configuration is reused; otherwise a question and a
            // configuration are inserted. In both cases the answer is given to the question the
            // configuration points at.
            if (configuracao == null) {
                StmRedeSimPerguntaModel pergunta = new StmRedeSimPerguntaModel();
                pergunta.setCodigo(String.valueOf(DadosConsultaPrevia.unico()));
                conexao.inserir(pergunta);
                configuracao = new StmZoneamentoCnaeExcecaoConfiguracaoModel();
                configuracao.setTipoExcecao(TpRedeSimTipoExcecaoConsultaPreviaType.ARTESANATO);
                configuracao.setPergunta(pergunta);
                conexao.inserir(configuracao);
            }
            codigo = configuracao.getPergunta().getCodigo();
        }
        // Answering "Não" to the artesanato question is expected to defer, and "Sim" to refuse.
        StmConsultaPreviaModel artesao = consultaUrbana(imovelUrbano(zonaArtesanato, "100"), "100");
        adicionarCnae(artesao, artesanato, true);
        responder(artesao, codigo, "Não");
        new RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto(artesao).processarResposta();
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO, artesao.getSituacaoConsulta());

        StmConsultaPreviaModel naoArtesao = consultaUrbana(imovelUrbano(zonaArtesanato, "100"), "100");
        adicionarCnae(naoArtesao, artesanato, true);
        responder(naoArtesao, codigo, "Sim");
        new RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto(naoArtesao).processarResposta();
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO, naoArtesao.getSituacaoConsulta());
    }

    @Test
    void demaisMunicipiosNaoOlhamOZoneamento() {
        // The other-municipality processor ignores zoning: an unlinked and a prohibited CNAE still
        // leave the consulta AGUARDANDO, with no observation written.
        StmConsultaPreviaModel foraDaZona = consultaNaZona();
        adicionarCnae(foraDaZona, semVinculo, true);
        adicionarCnae(foraDaZona, proibido, true);
        new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(foraDaZona).processarResposta();
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO, foraDaZona.getSituacaoConsulta());
        assertNull(foraDaZona.getObservacao());

        StmConsultaPreviaModel cnaeInexistente = consultaNaZona();
        adicionarCnae(cnaeInexistente, null, true);
        // With both an unknown CNAE and an ERRO risk, the expected reason is 107, so the
        // missing-CNAE refusal is the one reported.
        cnaeInexistente.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
        assertIndeferida(new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(cnaeInexistente).processarResposta(), 107, "CNAE(s): 0000000");

        StmConsultaPreviaModel comErro = consultaNaZona();
        comErro.setClassificacaoRisco(TpRedeSimClassificacaoRiscoType.ERRO);
        assertEquals(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO,
                new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(comErro).processarResposta().getSituacaoConsulta());

        // The address number is still checked here: 101 against a stored 100 is refused.
        StmConsultaPreviaModel numeroErrado = consultaUrbana(imovelUrbano(null, "100"), "101");
        assertIndeferida(new RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(numeroErrado).processarResposta(), 99, "Mensagem não catalogada");
    }
}

/*
 * Shared database fixtures for the consulta prévia tests. A single atomic counter supplies unique
 * codes, protocol numbers, zoning abbreviations and property registration numbers. prepararBase
 * adds reference rows only where they are missing, so several test classes can call it against one
 * database. The zoning, subclass, condition and property helpers each store rows in their own
 * connection, while consultaUrbana and adicionarCnae only build a request and its CNAE lines in
 * memory.
 */
package es.calvivel.controlador.redesim.consultaprevia;

import es.dao.Conexao;
import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.model.StmConsultaPreviaCnaeModel;
import es.model.stm.model.StmConsultaPreviaModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmRedeSimMotivoIndeferimentoModel;
import es.model.stm.model.StmRedeSimRegraConsultaPreviaModel;
import es.model.stm.model.StmRedeSimPerguntaModel;
import es.model.stm.model.StmRedeSimTipoCaracteristicaSituacaoModel;
import es.model.stm.model.StmZoneamentoCnaeCondicionanteModel;
import es.model.stm.model.StmZoneamentoCnaeModel;
import es.model.stm.model.StmZoneamentoModel;
import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;
import es.model.stm.types.TpRedeSimSituacaoConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoComparacaoRegraConsultaPreviaType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import es.model.stm.types.TpRedeSimTipoRegraConsultaPreviaType;

import java.util.concurrent.atomic.AtomicInteger;

/** Rows the consulta prévia tests share: reasons, characteristic mapping, zonings, CNAEs, properties. */
final class DadosConsultaPrevia {

    /**
     * Starts at 700 000 000 plus the nanoTime remainder modulo 100 000 000; because nanoTime may
     * be negative, the start lies between 600 000 001 and 799 999 999, far below
     * Integer.MAX_VALUE. For example, a remainder of 12 345 678 gives a start of 712 345 678, and
     * the first unico() returns 712 345 679.
     */
    private static final AtomicInteger SEQUENCIA = new AtomicInteger(700000000 + (int) (System.nanoTime() % 100000000));

    private DadosConsultaPrevia() {
    }

    /**
     * incrementAndGet gives each call, from any thread, a value that no other call in this run
     * receives.
     */
    static int unico() {
        return SEQUENCIA.incrementAndGet();
    }

    /** The refusal reasons the processing names and the situation each characteristic leads to. */
    static synchronized void prepararBase() {
        // The method is synchronized so that concurrent callers in this JVM do not both find a
        // reason missing and insert it twice. Each reason is added only if its id is absent, and
        // the map is filled only when its table is empty, so a partly filled table is left as it
        // is.
        try (Conexao conexao = new Conexao()) {
            for (int id : new int[] {99, 107, 152, 153}) {
                if (conexao.buscar(StmRedeSimMotivoIndeferimentoModel.class, id) == null) {
                    StmRedeSimMotivoIndeferimentoModel motivo = new StmRedeSimMotivoIndeferimentoModel();
                    motivo.setIdMotivoIndeferimento(id);
                    motivo.setDescricao("Motivo " + id);
                    conexao.inserir(motivo);
                }
            }
            if (conexao.listar(StmRedeSimTipoCaracteristicaSituacaoModel.class).isEmpty()) {
                mapear(conexao, TpCaracteristicaZoneamentoCnaeType.PERMITIDO, TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
                mapear(conexao, TpCaracteristicaZoneamentoCnaeType.PERMISSIVEL, TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
                mapear(conexao, TpCaracteristicaZoneamentoCnaeType.TOLERAVEL, TpRedeSimSituacaoConsultaPreviaType.ANALISE_ESPECIAL);
                mapear(conexao, TpCaracteristicaZoneamentoCnaeType.PROIBIDO, TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
            }
        }
    }

    /**
     * Stores one row linking a zoning characteristic to the situation it leads to.
     */
    private static void mapear(Conexao conexao, TpCaracteristicaZoneamentoCnaeType tipo, TpRedeSimSituacaoConsultaPreviaType situacao) {
        StmRedeSimTipoCaracteristicaSituacaoModel dePara = new StmRedeSimTipoCaracteristicaSituacaoModel();
        dePara.setTipoCaracteristica(tipo);
        dePara.setSituacaoConsultaPrevia(situacao);
        conexao.inserir(dePara);
    }

    static StmZoneamentoModel zoneamento() {
        try (Conexao conexao = new Conexao()) {
            StmZoneamentoModel zoneamento = new StmZoneamentoModel();
            // The abbreviation "Z" plus a unique number keeps each zoning distinct across calls
            // and runs.
            zoneamento.setSigla("Z" + unico());
            return conexao.inserir(zoneamento);
        }
    }

    static CnaeSubClasseModel subClasse(IsPermiteExercerAtivForaEndType permiteForaDoEndereco) {
        try (Conexao conexao = new Conexao()) {
            CnaeSubClasseModel subClasse = new CnaeSubClasseModel();
            // A unique code, so each call yields a separate subclass with the requested rule on
            // work away from the address.
            subClasse.setCodigo(String.valueOf(unico()));
            subClasse.setDescricao("Atividade");
            subClasse.setIsPermiteExercerAtivForaEnd(permiteForaDoEndereco);
            return conexao.inserir(subClasse);
        }
    }

    static void zonear(StmZoneamentoModel zoneamento, CnaeSubClasseModel subClasse, TpCaracteristicaZoneamentoCnaeType caracteristica) {
        try (Conexao conexao = new Conexao()) {
            StmZoneamentoCnaeModel zoneamentoCnae = new StmZoneamentoCnaeModel();
            zoneamentoCnae.setZoneamento(zoneamento);
            zoneamentoCnae.setSubClasse(subClasse);
            // The same characteristic is set for the general, registration and change cases, so
            // the outcome is the same whichever of them is read.
            zoneamentoCnae.setTipoCaracteristica(caracteristica);
            zoneamentoCnae.setTipoCaracteristicaInscricao(caracteristica);
            zoneamentoCnae.setTipoCaracteristicaAlteracao(caracteristica);
            conexao.inserir(zoneamentoCnae);
        }
    }

    /** A condition on the subclass in the zoning: the answer to the question must equal the value. */
    static void condicionar(StmZoneamentoModel zoneamento, CnaeSubClasseModel subClasse, String codigoPergunta, String valorEsperado) {
        try (Conexao conexao = new Conexao()) {
            // Each call stores a new question with the given code and a rule that yields DEFERIDO
            // when the answer equals the value and INDEFERIDO otherwise; the condition then ties
            // that rule to the zoning and subclass.
            StmRedeSimPerguntaModel pergunta = new StmRedeSimPerguntaModel();
            pergunta.setCodigo(codigoPergunta);
            conexao.inserir(pergunta);
            StmRedeSimRegraConsultaPreviaModel regra = new StmRedeSimRegraConsultaPreviaModel();
            regra.setTipoRegra(TpRedeSimTipoRegraConsultaPreviaType.PERGUNTA);
            regra.setPergunta(pergunta);
            regra.setTipoComparacao(TpRedeSimTipoComparacaoRegraConsultaPreviaType.IGUAL);
            regra.setValorEsperado(valorEsperado);
            regra.setResultadoSatisfatorio(TpRedeSimSituacaoConsultaPreviaType.DEFERIDO);
            regra.setResultadoInsatisfatorio(TpRedeSimSituacaoConsultaPreviaType.INDEFERIDO);
            conexao.inserir(regra);
            StmZoneamentoCnaeCondicionanteModel condicionante = new StmZoneamentoCnaeCondicionanteModel();
            condicionante.setZoneamento(zoneamento);
            condicionante.setSubClasse(subClasse);
            condicionante.setDescricao("Sem máquinas");
            condicionante.setRegra(regra);
            conexao.inserir(condicionante);
        }
    }

    /** An urban property in the zoning; answers its registration number. */
    static int imovelUrbano(StmZoneamentoModel zoneamento, String numeroResidencial) {
        try (Conexao conexao = new Conexao()) {
            StmImovelUrbanoModel imovel = new StmImovelUrbanoModel();
            // The registration number comes from unico, and the stored row's number is what the
            // caller receives for building a request.
            imovel.setNrInscricaoImovel(unico());
            imovel.setNrResidencial(numeroResidencial);
            imovel.setZoneamento(zoneamento);
            return conexao.inserir(imovel).getNrInscricaoImovel();
        }
    }

    /** A request (not stored) for an urban property at the address number, waiting for an answer. */
    static StmConsultaPreviaModel consultaUrbana(int inscricao, String numeroEndereco) {
        StmConsultaPreviaModel consulta = new StmConsultaPreviaModel();
        consulta.setCodigoTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType.URBANA);
        // The registration is stored as the text of the property's number, such as "712345680", so
        // it can be matched to the row imovelUrbano stored.
        consulta.setInscricaoNaturezaImovelEnd(String.valueOf(inscricao));
        consulta.setNumeroEnd(numeroEndereco);
        consulta.setSituacaoConsulta(TpRedeSimSituacaoConsultaPreviaType.AGUARDANDO);
        return consulta;
    }

    static void adicionarCnae(StmConsultaPreviaModel consulta, CnaeSubClasseModel subClasse, boolean exerceNoEndereco) {
        StmConsultaPreviaCnaeModel cnae = new StmConsultaPreviaCnaeModel();
        // Without a subclass the line still gets the code "0000000" and no subclass link; either
        // way the line is only added to the request's collection in memory.
        cnae.setCodigoCnae(subClasse != null ? subClasse.getCodigo() : "0000000");
        cnae.setCnaeSubClasse(subClasse);
        cnae.setExerceNoEndereco(exerceNoEndereco);
        consulta.getCnaeCollection().add(cnae);
    }
}

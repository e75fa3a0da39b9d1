/*
 * Each method builds one query or one primary-key lookup and passes it to the connection; the
 * class keeps no state besides that connection. The lookups by id turn stored ids into records.
 * The list methods supply the options to choose from, each ordered by a name or description field.
 * Saving goes through inserirOuAtualizarConfiguracao, which picks insert or update from the id
 * alone.
 */
package es.calvivel.servico.redesim;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmConfiguracaoRedeSimModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmHorarioFuncionamentoModel;
import es.model.stm.model.StmModeloDocumentoModel;
import es.model.stm.model.StmTributoModel;

import java.util.List;

/**
 * Reads and writes the RedeSim configuration (one record for the whole system) and the records
 * its parameters point to, on the caller's connection.
 */
public class RedesimParametrosServico {

    private final Conexao conexao;

    public RedesimParametrosServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The stored configuration, or null when none has been saved yet. */
    public StmConfiguracaoRedeSimModel buscarConfiguracaoRedeSim() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmConfiguracaoRedeSimModel.class);
        // Ordering by id makes the pick deterministic if more than one row exists: the lowest id
        // wins, so ids 3 and 7 give record 3.
        consulta.concatenar(" SELECT c FROM StmConfiguracaoRedeSimModel c ORDER BY c.idConfiguracaoRedeSim ");
        return (StmConfiguracaoRedeSimModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /** Inserts a configuration not stored yet; otherwise writes the stored one over. */
    public StmConfiguracaoRedeSimModel inserirOuAtualizarConfiguracao(StmConfiguracaoRedeSimModel configuracao) {
        // A null id marks a configuration never saved, which goes to insert; any other id goes to
        // update, even one with no stored row.
        if (configuracao.getIdConfiguracaoRedeSim() == null) {
            return conexao.inserir(configuracao);
        }
        return conexao.atualizar(configuracao);
    }

    /**
     * This and the next three methods are plain primary-key lookups that return whatever the
     * connection finds for that id, with no handling added for a null or unknown id.
     */
    public StmModeloDocumentoModel buscarModeloDocumento(Integer idModeloDocumento) {
        return conexao.buscar(StmModeloDocumentoModel.class, idModeloDocumento);
    }

    public StmFinalidadeCertidaoModel buscarFinalidade(Integer idFinalidadeCertidao) {
        return conexao.buscar(StmFinalidadeCertidaoModel.class, idFinalidadeCertidao);
    }

    public StmHorarioFuncionamentoModel buscarHorarioFuncionamento(Integer idHorarioFuncionamento) {
        return conexao.buscar(StmHorarioFuncionamentoModel.class, idHorarioFuncionamento);
    }

    public StmTributoModel buscarTributo(Integer idTributo) {
        return conexao.buscar(StmTributoModel.class, idTributo);
    }

    /**
     * Each list is sorted by its display field, so a screen can show the options in the order they
     * arrive.
     */
    public List<StmModeloDocumentoModel> buscarModelosDocumento() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmModeloDocumentoModel.class);
        consulta.concatenar(" SELECT m FROM StmModeloDocumentoModel m ORDER BY m.nmModeloDocumento ");
        return conexao.buscar(consulta);
    }

    public List<StmFinalidadeCertidaoModel> buscarFinalidades() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmFinalidadeCertidaoModel.class);
        consulta.concatenar(" SELECT f FROM StmFinalidadeCertidaoModel f ORDER BY f.dsFinalidadeCertidao ");
        return conexao.buscar(consulta);
    }

    public List<StmHorarioFuncionamentoModel> buscarHorariosFuncionamento() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmHorarioFuncionamentoModel.class);
        consulta.concatenar(" SELECT h FROM StmHorarioFuncionamentoModel h ORDER BY h.dsHorarioFuncionamento ");
        return conexao.buscar(consulta);
    }

    public List<StmTributoModel> buscarTributos() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmTributoModel.class);
        consulta.concatenar(" SELECT t FROM StmTributoModel t ORDER BY t.nmTributo ");
        return conexao.buscar(consulta);
    }
}

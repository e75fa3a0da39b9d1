package es.calvivel.servico.redesim.mensagemconsultaprevia.impl;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmRedeSimConsultaPreviaMensagemModel;
import es.model.stm.types.TpRedeSimMensagemConsultaPreviaType;

/**
 * The texts the municipality registered for the answers of the consultas prévias.
 */
public class MensagemConsultaPreviaServicoImpl {

    private final Conexao conexao;

    public MensagemConsultaPreviaServicoImpl(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The registered text of the type, or null when none is registered.
     */
    public StmRedeSimConsultaPreviaMensagemModel buscarMensagemPorTipo(TpRedeSimMensagemConsultaPreviaType tipoMensagem) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmRedeSimConsultaPreviaMensagemModel.class);
        consulta.concatenar(" SELECT m FROM StmRedeSimConsultaPreviaMensagemModel m WHERE m.tipoMensagem = :tipoMensagem ");
        consulta.concatenar(" ORDER BY m.idMensagem ");
        consulta.adicionarParametro("tipoMensagem", tipoMensagem);
        return (StmRedeSimConsultaPreviaMensagemModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

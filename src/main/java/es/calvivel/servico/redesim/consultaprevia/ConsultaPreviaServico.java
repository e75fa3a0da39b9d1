/*
 * Paging runs two queries on the same connection: first a count of all records, then the requested
 * page. It wraps both in a Paginacao. The other two methods are a primary-key lookup and an
 * update, with nothing added.
 */
package es.calvivel.servico.redesim.consultaprevia;

import es.brucutu.front.paginacao.Paginacao;
import es.calvivel.servico.paginacao.PaginacaoUtil;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmConsultaPreviaModel;

import java.util.List;

/**
 * Reads and writes the consultas prévias received from RedeSim.
 */
public class ConsultaPreviaServico {

    private final Conexao conexao;

    public ConsultaPreviaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * One page of the consultas prévias, the newest first.
     */
    public Paginacao<StmConsultaPreviaModel> obterConsultasPreviasPaginadas(PaginacaoUtil paginacaoUtil) {
        ConsultaComParametros contagem = new ConsultaComParametros(Long.class);
        contagem.concatenar(" SELECT COUNT(c) FROM StmConsultaPreviaModel c ");
        // The total goes to ajustarRegistrosPorPagina before getNumeroPaginaAtual and getTake are
        // read, so the page query uses the adjusted paging.
        Long numeroRegistros = conexao.buscarResultadoUnico(contagem);
        paginacaoUtil.ajustarRegistrosPorPagina(numeroRegistros.intValue());

        ConsultaComParametros consulta = new ConsultaComParametros(StmConsultaPreviaModel.class);
        // Newest means highest id here, so ids 40, 39 and 38 come in that order.
        consulta.concatenar(" SELECT c FROM StmConsultaPreviaModel c ORDER BY c.idConsultaPrevia DESC ");
        List<StmConsultaPreviaModel> registros = conexao.buscarPaginada(consulta, paginacaoUtil.getNumeroPaginaAtual(), paginacaoUtil.getTake());
        return new Paginacao<StmConsultaPreviaModel>(registros, numeroRegistros);
    }

    public StmConsultaPreviaModel obterConsultaPreviaPorId(Integer idConsultaPrevia) {
        return conexao.buscar(StmConsultaPreviaModel.class, idConsultaPrevia);
    }

    public StmConsultaPreviaModel atualizar(StmConsultaPreviaModel consultaPreviaModel) {
        return conexao.atualizar(consultaPreviaModel);
    }
}

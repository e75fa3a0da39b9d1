package es.calvivel.servico.isencao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiSolicitacaoModel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Reads and deletes exemption requests. */
public class IsencaoSolicitacaoServico {

    private final Conexao conexao;

    public IsencaoSolicitacaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** Every request, the latest protocol number first. */
    public Set<SgiSolicitacaoModel> obterSolicitacoes() {
        ConsultaComParametros consulta = new ConsultaComParametros(SgiSolicitacaoModel.class);
        consulta.concatenar(" SELECT s FROM SgiSolicitacaoModel s ORDER BY s.ano DESC, s.numero DESC ");
        List<SgiSolicitacaoModel> solicitacoes = conexao.buscar(consulta);
        return new LinkedHashSet<>(solicitacoes);
    }

    /** The request, or null when there is none with this id. */
    public SgiSolicitacaoModel buscarSolicitacao(Integer id) {
        return conexao.buscar(SgiSolicitacaoModel.class, id);
    }

    public void excluir(SgiSolicitacaoModel solicitacao) {
        conexao.excluir(solicitacao);
    }
}

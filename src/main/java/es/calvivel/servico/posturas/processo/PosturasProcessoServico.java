package es.calvivel.servico.posturas.processo;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.posturas.PosturasProcessoModel;

import java.util.List;

/** The processes of the posturas module, on the caller's connection. */
public class PosturasProcessoServico {

    private final Conexao conexao;

    public PosturasProcessoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** Every process, by name. */
    public List<PosturasProcessoModel> obterProcessos() {
        ConsultaComParametros consulta = new ConsultaComParametros(PosturasProcessoModel.class);
        consulta.concatenar(" SELECT p FROM PosturasProcessoModel p ORDER BY p.nomeProcesso ");
        return conexao.buscar(consulta);
    }
}

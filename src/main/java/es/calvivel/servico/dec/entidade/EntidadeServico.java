package es.calvivel.servico.dec.entidade;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.EntidadeModel;

/**
 * The entities of the system; the municipality itself is the one marked as prefeitura.
 */
public class EntidadeServico {

    private final Conexao conexao;

    public EntidadeServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The prefeitura's entity, or null when none is marked.
     */
    public EntidadeModel obterEntidadePrefeituraComCidade() {
        ConsultaComParametros consulta = new ConsultaComParametros(EntidadeModel.class);
        consulta.concatenar(" SELECT e FROM EntidadeModel e WHERE e.prefeitura = true ORDER BY e.codEntidade ");
        return (EntidadeModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

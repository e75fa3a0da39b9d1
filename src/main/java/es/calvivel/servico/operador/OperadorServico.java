package es.calvivel.servico.operador;

import es.dao.Conexao;
import es.model.sgpm.model.OperadorModel;

/**
 * The operators of the system.
 */
public class OperadorServico {

    private final Conexao conexao;

    public OperadorServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public OperadorModel obterOperadorPorId(Integer idOperador) {
        return conexao.buscar(OperadorModel.class, idOperador);
    }
}

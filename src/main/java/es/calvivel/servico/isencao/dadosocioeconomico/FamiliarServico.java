/*
 * Removes a household member by passing the given entity straight to the connection's excluir,
 * with no check of its own.
 */
package es.calvivel.servico.isencao.dadosocioeconomico;

import es.dao.Conexao;
import es.model.isencao.model.SgiFamiliarModel;

/** Deletes a household member. */
public class FamiliarServico {

    private final Conexao conexao;

    public FamiliarServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public void excluir(SgiFamiliarModel familiar) {
        conexao.excluir(familiar);
    }
}

/*
 * Deletes a visit of an exemption request by passing the given entity to the connection's excluir,
 * with no checks.
 */
package es.calvivel.servico.isencao.visita;

import es.dao.Conexao;
import es.model.isencao.model.SgiVisitaModel;

/** Deletes a request's visit. */
public class VisitaServico {

    private final Conexao conexao;

    public VisitaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public void excluir(SgiVisitaModel visita) {
        conexao.excluir(visita);
    }
}

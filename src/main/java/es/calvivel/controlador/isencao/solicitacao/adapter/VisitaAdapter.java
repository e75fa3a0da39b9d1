/*
 * Copies the visit from the form; criarNova fills a new visit through atualizar and then ties it
 * to its request.
 */
package es.calvivel.controlador.isencao.solicitacao.adapter;

import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;
import es.model.isencao.model.SgiSolicitacaoModel;
import es.model.isencao.model.SgiVisitaModel;

/** Builds and updates the request's visit from the form. */
public class VisitaAdapter {

    public SgiVisitaModel criarNova(VisitaVO vo, SgiSolicitacaoModel solicitacao) {
        SgiVisitaModel visita = atualizar(vo, new SgiVisitaModel());
        visita.setSolicitacao(solicitacao);
        return visita;
    }

    public SgiVisitaModel atualizar(VisitaVO vo, SgiVisitaModel visita) {
        // All three fields are overwritten, nulls included.
        visita.setDataVisita(vo.getDataVisita());
        visita.setResponsavel(vo.getResponsavel());
        visita.setObservacao(vo.getObservacao());
        return visita;
    }
}

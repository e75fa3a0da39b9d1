/*
 * Copies the form's socio-economic part onto a model, either a new one linked to its request or an
 * existing one.
 */
package es.calvivel.controlador.isencao.solicitacao.adapter;

import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.model.isencao.model.SgiDadoSocioeconomicoModel;
import es.model.isencao.model.SgiSolicitacaoModel;

/** Builds and updates the request's socio-economic data from the form. */
public class DadoSocioeconomicoAdapter {

    public SgiDadoSocioeconomicoModel criarNovo(FormularioSolicitacaoIsencaoRest formulario,
            SgiSolicitacaoModel solicitacao) {
        SgiDadoSocioeconomicoModel dadoSocioeconomico = preencher(formulario.getDadoSocioeconomico(),
                new SgiDadoSocioeconomicoModel());
        // Both sides of the link are set, so the request and its data refer to each other in
        // memory.
        dadoSocioeconomico.setSolicitacao(solicitacao);
        solicitacao.setDadoSocioeconomico(dadoSocioeconomico);
        return dadoSocioeconomico;
    }

    public SgiDadoSocioeconomicoModel atualizar(FormularioSolicitacaoIsencaoRest formulario,
            SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        return preencher(formulario.getDadoSocioeconomico(), dadoSocioeconomico);
    }

    /**
     * The three fields are overwritten, a null from the form included; vo must not be null, which
     * the validation reports as an error.
     */
    private SgiDadoSocioeconomicoModel preencher(DadoSocioeconomicoVO vo, SgiDadoSocioeconomicoModel model) {
        model.setProfissao(vo.getProfissao());
        model.setRendaMensal(vo.getRendaMensal());
        model.setObservacao(vo.getObservacao());
        return model;
    }
}

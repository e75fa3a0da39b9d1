/*
 * Copies a household member from the form onto a new member tied to its socio-economic data, or
 * onto one already stored.
 */
package es.calvivel.controlador.isencao.solicitacao.adapter;

import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.dao.Conexao;
import es.model.isencao.model.SgiDadoSocioeconomicoModel;
import es.model.isencao.model.SgiFamiliarModel;

/** Builds and updates a household member from the form. */
public class FamiliarAdapter {

    public FamiliarAdapter(Conexao conexao) {
    }

    public SgiFamiliarModel criarNovo(FamiliarVO vo, SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        SgiFamiliarModel familiar = preencher(vo, new SgiFamiliarModel());
        // Only new members get their owner here; atualizar keeps the link they already have.
        familiar.setDadoSocioeconomico(dadoSocioeconomico);
        return familiar;
    }

    public SgiFamiliarModel atualizar(FamiliarVO vo, SgiFamiliarModel familiar) {
        return preencher(vo, familiar);
    }

    /**
     * All four fields are overwritten, nulls included.
     */
    private SgiFamiliarModel preencher(FamiliarVO vo, SgiFamiliarModel familiar) {
        familiar.setNome(vo.getNome());
        familiar.setParentesco(vo.getParentesco());
        familiar.setIdade(vo.getIdade());
        familiar.setRendaMensal(vo.getRendaMensal());
        return familiar;
    }
}

/*
 * Deletes one socio-economic data record of an exemption request by passing the given entity to
 * the connection's excluir; it reads nothing itself.
 */
package es.calvivel.servico.isencao.dadosocioeconomico;

import es.dao.Conexao;
import es.model.isencao.model.SgiDadoSocioeconomicoModel;

/** Deletes a request's socio-economic data. */
public class DadoSocioeconomicoServico {

    private final Conexao conexao;

    public DadoSocioeconomicoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public void excluir(SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        conexao.excluir(dadoSocioeconomico);
    }
}

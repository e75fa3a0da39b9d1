// Stands in for the maker's library class es.common.business.pessoa.ws.EnviaPessoaContabilidadeWeb.
package es.common.business.pessoa.ws;

import es.common.dao.DaoBase;
import es.common.webservice.exception.RespostaIntegracaoWebException;
import es.dao.log.entidade.integracaoweb.TpOrigemType;
import es.model.sgpm.model.PessoaModel;

/**
 * Sends a person to the maker's accounting web system. Plain stand-in: that outside system is not
 * part of this installation, so every call answers with the integration's error.
 */
public final class EnviaPessoaContabilidadeWeb {

    private EnviaPessoaContabilidadeWeb() {
    }

    public static EnviaPessoaContabilidadeWeb of(DaoBase dao) {
        return new EnviaPessoaContabilidadeWeb();
    }

    public PessoaModel enviarPessoaContabilidade(PessoaModel pessoa, TpOrigemType origem) throws RespostaIntegracaoWebException {
        throw new RespostaIntegracaoWebException("Integração com a ContabilidadeWeb indisponível.");
    }

    public PessoaModel atualizarPessoaContabilidade(PessoaModel pessoa, TpOrigemType origem) throws RespostaIntegracaoWebException {
        throw new RespostaIntegracaoWebException("Integração com a ContabilidadeWeb indisponível.");
    }
}

// Stands in for the maker's library class es.common.util.VerificaIntegracaoContabilidadeWeb.
package es.common.util;

import es.common.dao.DaoBase;

/**
 * Whether people are kept by the maker's accounting web system. Plain stand-in: that outside
 * system is not part of this installation, so people are always kept in the local register.
 */
public final class VerificaIntegracaoContabilidadeWeb {

    private VerificaIntegracaoContabilidadeWeb() {
    }

    public static VerificaIntegracaoContabilidadeWeb of(DaoBase dao) {
        return new VerificaIntegracaoContabilidadeWeb();
    }

    public boolean isIntegrado() {
        return false;
    }
}

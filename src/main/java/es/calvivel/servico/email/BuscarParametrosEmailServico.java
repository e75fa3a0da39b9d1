/*
 * Builds the e-mail parameters from two tables with two separate queries on the same connection:
 * the lowest-id DEC parameter row and the lowest-id SMTP parameter row. Each row fills only its
 * own fields, and only when it exists.
 */
package es.calvivel.servico.email;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecParametroModel;
import es.model.sgpm.model.ParametroEmailModel;

/**
 * Reads the e-mail parameters: the portal's URL and the sender from the DEC parameters, the SMTP
 * server and port from the administration's parameters. What is not registered stays null.
 */
public class BuscarParametrosEmailServico {

    private final Conexao conexao;

    public BuscarParametrosEmailServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns a new ParametrosEmail on each call and caches nothing, so a change to the registered
     * parameters is seen on the next call.
     */
    public ParametrosEmail buscar() {
        ParametrosEmail parametros = new ParametrosEmail();

        ConsultaComParametros consultaDec = new ConsultaComParametros(DecParametroModel.class);
        consultaDec.concatenar(" SELECT p FROM DecParametroModel p ORDER BY p.idParametro ");
        DecParametroModel parametroDec = (DecParametroModel) conexao.buscarPrimeiroResultado(consultaDec);
        // Without a DEC row, url and remetente stay null, and EmailServico.getRemetente then
        // returns null.
        if (parametroDec != null) {
            parametros.setUrl(parametroDec.getUrl());
            parametros.setRemetente(parametroDec.getRemetente());
        }

        ConsultaComParametros consultaSmtp = new ConsultaComParametros(ParametroEmailModel.class);
        consultaSmtp.concatenar(" SELECT p FROM ParametroEmailModel p ORDER BY p.idParametroEmail ");
        ParametroEmailModel parametroSmtp = (ParametroEmailModel) conexao.buscarPrimeiroResultado(consultaSmtp);
        if (parametroSmtp != null) {
            parametros.setUrlServidorSmtp(parametroSmtp.getServidorSmtp());
            parametros.setPortaServidorSmtp(parametroSmtp.getPortaSmtp());
        }
        return parametros;
    }
}

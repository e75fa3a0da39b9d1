/*
 * Computes the next protocol number for the current year from the highest number already stored
 * for that year.
 */
package es.calvivel.controlador.isencao.solicitacao.numerosolicitacao;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiSolicitacaoModel;

import java.time.Year;

/** Numbers the requests within each year: the next number after the year's highest, from 1. */
public class GeradorProtocoloSolicitacaoBO {

    private final Conexao conexao;

    public GeradorProtocoloSolicitacaoBO(Conexao conexao) {
        this.conexao = conexao;
    }

    public DadosProtocoloSoliticacao gerarProtocolo() {
        // The year comes from the system clock in the default time zone, so numbering restarts at
        // 1 with each new year.
        Integer ano = Year.now().getValue();

        ConsultaComParametros consulta = new ConsultaComParametros(Integer.class);
        consulta.concatenar(" SELECT MAX(s.numero) FROM SgiSolicitacaoModel s WHERE s.ano = :ano ");
        consulta.adicionarParametro("ano", ano);
        Integer ultimoNumero = conexao.buscarResultadoUnico(consulta);

        // MAX is null when the year has no request yet, which gives 1; a highest number of 41
        // gives 42.
        return new DadosProtocoloSoliticacao(ano, ultimoNumero == null ? 1 : ultimoNumero + 1);
    }
}

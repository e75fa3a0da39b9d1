/*
 * Checks that the request protocol generator gives the current year and a number one past the
 * highest number already stored for that year. The test reads the current maximum first and
 * inserts rows above it, so the expected number holds whatever rows the database already has; rows
 * in the neighbouring years carry larger numbers and must not count.
 */
package es.calvivel.controlador.isencao.solicitacao.numerosolicitacao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.isencao.model.SgiSolicitacaoModel;

import java.time.Year;

import org.junit.jupiter.api.Test;

class GeradorProtocoloSolicitacaoBOTest {

    /**
     * Stores a request row with only its year and number set, which is all the generator's query
     * looks at here.
     */
    private static void solicitacao(Conexao conexao, int ano, int numero) {
        SgiSolicitacaoModel solicitacao = new SgiSolicitacaoModel();
        solicitacao.setAno(ano);
        solicitacao.setNumero(numero);
        conexao.inserir(solicitacao);
    }

    @Test
    void numeraDepoisDoMaiorNumeroDoAnoEIgnoraOsOutrosAnos() {
        int ano = Year.now().getValue();
        try (Conexao conexao = new Conexao()) {
            Integer maior = (Integer) conexao.buscarResultadoUnico(new ConsultaComParametros()
                    .concatenar("SELECT MAX(s.numero) FROM SgiSolicitacaoModel s WHERE s.ano = :ano").adicionarParametro("ano", ano));
            // Starting 10 above the stored maximum keeps both new rows on top. For example, a
            // maximum of 40 gives rows 50 and 45 this year, while 150 and 250 go to the previous
            // and next years. The generator must then answer 51. A year with no rows gives a null
            // maximum, treated as 0.
            int numero = (maior == null ? 0 : maior) + 10;
            solicitacao(conexao, ano, numero);
            solicitacao(conexao, ano, numero - 5);
            solicitacao(conexao, ano - 1, numero + 100);
            solicitacao(conexao, ano + 1, numero + 200);

            DadosProtocoloSoliticacao protocolo = new GeradorProtocoloSolicitacaoBO(conexao).gerarProtocolo();

            assertEquals(ano, protocolo.getAno());
            assertEquals(numero + 1, protocolo.getNumero());
        }
    }
}

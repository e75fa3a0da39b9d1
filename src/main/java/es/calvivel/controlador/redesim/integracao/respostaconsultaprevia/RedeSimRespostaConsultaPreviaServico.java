package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.redesim.integracao.ws.ResultadoServicoVox;
import es.model.stm.model.StmConfiguracaoRedeSimModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Calls RedeSim's consulta prévia services.
 */
public class RedeSimRespostaConsultaPreviaServico {

    private static final int TEMPO_LIMITE_MILISSEGUNDOS = 30000;

    /**
     * Fetches a file RedeSim serves (a land-use file of a request) by GET at its URL, signed in with
     * the user and password of the RedeSim configuration when these are set. Any answer other than
     * 200, or a failure to reach RedeSim, is an ExceptionBusiness.
     */
    public ResultadoServicoVox chamarServicoViaGet(StmConfiguracaoRedeSimModel configuracao, String url) {
        HttpURLConnection conexao = null;
        try {
            conexao = (HttpURLConnection) new URL(url).openConnection();
            conexao.setRequestMethod("GET");
            conexao.setConnectTimeout(TEMPO_LIMITE_MILISSEGUNDOS);
            conexao.setReadTimeout(TEMPO_LIMITE_MILISSEGUNDOS);
            if (configuracao.getUsuario() != null && !configuracao.getUsuario().isEmpty()) {
                String credenciais = configuracao.getUsuario() + ":" + (configuracao.getSenha() != null ? configuracao.getSenha() : "");
                conexao.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credenciais.getBytes(StandardCharsets.UTF_8)));
            }
            int codigoResposta = conexao.getResponseCode();
            if (codigoResposta != HttpURLConnection.HTTP_OK) {
                throw new ExceptionBusiness("A RedeSim respondeu " + codigoResposta + " ao buscar o arquivo.");
            }
            try (InputStream entrada = conexao.getInputStream()) {
                return new ResultadoServicoVox(codigoResposta, entrada.readAllBytes());
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ExceptionBusiness("Não foi possível buscar o arquivo na RedeSim: " + e.getMessage());
        } finally {
            if (conexao != null) {
                conexao.disconnect();
            }
        }
    }
}

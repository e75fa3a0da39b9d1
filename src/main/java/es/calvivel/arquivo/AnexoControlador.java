package es.calvivel.arquivo;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.web.model.WebParametroModel;

import java.io.File;

/**
 * Files uploaded in a session are kept in the work folder (parameter PASTA_DE_TRABALHO), under
 * taskmanager/temp, named by the session id, an underscore and the file's name.
 */
public class AnexoControlador {

    public File buscarFile(String nome, String sessionId, Conexao conexao) {
        File file = obterFile(nome, sessionId, conexao);
        if (!file.isFile()) {
            throw new ExceptionBusiness("Arquivo " + nome + " não foi enviado nesta sessão.");
        }
        return file;
    }

    public File obterFile(String nome, String sessionId, Conexao conexao) {
        WebParametroModel parametro = buscarPastaDeTrabalho(conexao);
        if (parametro == null) {
            throw new ExceptionBusiness("Parâmetro PASTA_DE_TRABALHO não está cadastrado.");
        }
        File pastaTemp = new File(parametro.getValor(), "taskmanager/temp");
        pastaTemp.mkdirs();
        return new File(pastaTemp, sessionId + "_" + new File(nome).getName());
    }

    /** The parameter PASTA_DE_TRABALHO, or null. */
    public WebParametroModel buscarPastaDeTrabalho(Conexao conexao) {
        ConsultaComParametros consulta = new ConsultaComParametros(WebParametroModel.class);
        consulta.concatenar(" SELECT p FROM WebParametroModel p WHERE p.nome = :nome ");
        consulta.adicionarParametro("nome", "PASTA_DE_TRABALHO");
        return conexao.buscarResultadoUnico(consulta);
    }
}

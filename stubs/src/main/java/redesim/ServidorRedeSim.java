// Stands in for RedeSim, the federal network: records what it receives and serves files from a folder.
package redesim;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /&lt;name&gt; answers the file of that name in the folder; POST records its path and body and
 * answers 200. Run: java -cp target/calvivel.jar redesim.ServidorRedeSim PORT FOLDER
 */
public class ServidorRedeSim {

    /** One request received: method, path and body. */
    public static class Recebido {
        public final String metodo;
        public final String caminho;
        public final String corpo;

        Recebido(String metodo, String caminho, String corpo) {
            this.metodo = metodo;
            this.caminho = caminho;
            this.corpo = corpo;
        }
    }

    private final HttpServer servidor;
    private final Path pasta;
    private final List<Recebido> recebidos = new CopyOnWriteArrayList<>();

    public ServidorRedeSim(int porta, Path pasta) throws IOException {
        this.pasta = pasta;
        this.servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        this.servidor.createContext("/", this::atender);
        this.servidor.start();
    }

    public static void main(String[] args) throws IOException {
        new ServidorRedeSim(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "."));
        System.out.println("RedeSim simulado na porta " + args[0]);
    }

    public int getPorta() {
        return servidor.getAddress().getPort();
    }

    public List<Recebido> getRecebidos() {
        return recebidos;
    }

    public void parar() {
        servidor.stop(0);
    }

    private void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        recebidos.add(new Recebido(troca.getRequestMethod(), caminho, corpo));
        System.out.println(troca.getRequestMethod() + " " + caminho + " " + corpo);
        byte[] resposta = new byte[0];
        int status = 200;
        if ("GET".equals(troca.getRequestMethod())) {
            Path arquivo = pasta.resolve(caminho.substring(1)).normalize();
            if (arquivo.startsWith(pasta.normalize()) && Files.isRegularFile(arquivo)) {
                resposta = Files.readAllBytes(arquivo);
            } else {
                status = 404;
            }
        }
        troca.sendResponseHeaders(status, resposta.length == 0 ? -1 : resposta.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(resposta);
        }
    }
}

package es.calvivel.servico.email;

import es.dao.Conexao;

/** Gives the e-mail service set up with the registered parameters. */
public class EnvioEmailServico {

    private final Conexao conexao;

    public EnvioEmailServico(Conexao conexao) {
        this.conexao = conexao;
    }

    public EmailServico obterEmailServico() {
        return new EmailServico(new BuscarParametrosEmailServico(conexao).buscar());
    }
}

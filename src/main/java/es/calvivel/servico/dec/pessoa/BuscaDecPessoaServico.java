package es.calvivel.servico.dec.pessoa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.dec.DecPessoaModel;

/** Finds a person's record in the electronic domicile (DEC). */
public class BuscaDecPessoaServico {

    private final Conexao conexao;

    public BuscaDecPessoaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The person's first DEC record, or null. */
    public DecPessoaModel buscarPorCodPessoa(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(DecPessoaModel.class);
        consulta.concatenar(" SELECT d FROM DecPessoaModel d WHERE d.pessoa.codPessoa = :codPessoa ORDER BY d.idPessoa ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return (DecPessoaModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

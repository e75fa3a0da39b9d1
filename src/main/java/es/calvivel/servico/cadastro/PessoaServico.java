package es.calvivel.servico.cadastro;

import es.brucutu.utils.TreatObject;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.PessoaModel;

/** The people of the tax system. */
public class PessoaServico {

    private final Conexao conexao;

    public PessoaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The greatest person code plus one; 1 when there is no person. */
    public Integer obterProximoCodigoDaPessoa() {
        ConsultaComParametros consulta = new ConsultaComParametros(Number.class);
        consulta.concatenar(" SELECT MAX(p.codPessoa) FROM PessoaModel p ");
        Integer maior = TreatObject.getIntegerFromObject(conexao.buscarResultadoUnico(consulta));
        return maior == null ? 1 : maior + 1;
    }

    /** The person (lowest code first) with this CPF or CNPJ, or null. */
    public PessoaModel obterPessoaPorDocumento(String documento) {
        ConsultaComParametros consulta = new ConsultaComParametros(PessoaModel.class);
        consulta.concatenar(" SELECT p FROM PessoaModel p ");
        consulta.concatenar(" WHERE p.codPessoa IN (SELECT f.codPessoa FROM PessoaFisicaModel f WHERE f.cpf = :documento) ");
        consulta.concatenar(" OR p.codPessoa IN (SELECT j.codPessoa FROM PessoaJuridicaModel j WHERE j.cnpj = :documento) ");
        consulta.concatenar(" ORDER BY p.codPessoa ");
        consulta.adicionarParametro("documento", documento);
        return (PessoaModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

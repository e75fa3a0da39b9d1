/*
 * Two lookups of a person's link to a financial institution, both filtered by the person's code
 * and ordered by the link id, so the first row taken has the lowest id. One narrows the links by
 * the institution's CNPJ, reached through the company's legal person. The other keeps only links
 * that have an activation date.
 */
package es.calvivel.servico.desif.pessoa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.desif.StmDesifPessoaInstituicaoModel;

/** Finds the links of a person to the financial institutions of the DESIF. */
public class BuscaDesifPessoaInstituicaoServico {

    private final Conexao conexao;

    public BuscaDesifPessoaInstituicaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The person's link to the institution of this CNPJ, or null. */
    public StmDesifPessoaInstituicaoModel buscarPorCodPessoaECnpjInstituicao(Integer codPessoa, String cnpj) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmDesifPessoaInstituicaoModel.class);
        consulta.concatenar(" SELECT d FROM StmDesifPessoaInstituicaoModel d ");
        // The CNPJ is compared exactly as given, so it must be in the same format as the stored
        // cnpj for a match.
        consulta.concatenar(" WHERE d.pessoa.codPessoa = :codPessoa AND d.empresa.pessoaJuridica.cnpj = :cnpj ");
        consulta.concatenar(" ORDER BY d.idPessoaInstituicao ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        consulta.adicionarParametro("cnpj", cnpj);
        return (StmDesifPessoaInstituicaoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /** The person's first activated link, or null. */
    public StmDesifPessoaInstituicaoModel buscarPrimeiroAtivoPorCodPessoa(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmDesifPessoaInstituicaoModel.class);
        consulta.concatenar(" SELECT d FROM StmDesifPessoaInstituicaoModel d ");
        // Here a link counts as active only by having a dataAtivacao; no other field is checked.
        consulta.concatenar(" WHERE d.pessoa.codPessoa = :codPessoa AND d.dataAtivacao IS NOT NULL ");
        consulta.concatenar(" ORDER BY d.idPessoaInstituicao ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return (StmDesifPessoaInstituicaoModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

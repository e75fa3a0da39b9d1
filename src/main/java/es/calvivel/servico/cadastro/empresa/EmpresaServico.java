package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEmpresaModel;

/**
 * The companies registered in the municipality.
 */
public class EmpresaServico {

    private final Conexao conexao;

    public EmpresaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The municipality's company of that CNPJ with its activities loaded, or null.
     */
    public StmEmpresaModel buscarEmpresaDoMunicipioPorCnpj(String cnpj) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
        consulta.concatenar(" SELECT DISTINCT e FROM StmEmpresaModel e LEFT JOIN FETCH e.atividadeCollection ");
        consulta.concatenar(" WHERE e.pessoaJuridica.cnpj = :cnpj ");
        consulta.adicionarParametro("cnpj", cnpj);
        return (StmEmpresaModel) conexao.buscarPrimeiroResultado(consulta);
    }
}

package es.calvivel.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEmpresaModel;

/** Finds the companies of the municipality's roll. */
public class EmpresaServico {

    private final Conexao conexao;

    public EmpresaServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The company whose legal person has this CNPJ, or null. */
    public StmEmpresaModel buscarEmpresaPorCnpj(String cnpj) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
        consulta.concatenar(" SELECT e FROM StmEmpresaModel e ");
        consulta.concatenar(" WHERE e.pessoaJuridica.cnpj = :cnpj ");
        consulta.concatenar(" ORDER BY e.idEmpresa ");
        consulta.adicionarParametro("cnpj", cnpj);
        return (StmEmpresaModel) conexao.buscarPrimeiroResultado(consulta);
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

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

    /** The company of the municipality's roll with this CNPJ, or null. */
    public StmEmpresaModel buscarEmpresaDoMunicipioPorCnpj(String cnpj) {
        return buscarEmpresaPorCnpj(cnpj);
    }
}

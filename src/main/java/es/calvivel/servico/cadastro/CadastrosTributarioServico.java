/*
 * For one person code, finds the urban and rural properties, companies and self-employed
 * registrations tied to it, each as a list ordered by its registration number. The three lists
 * built here come from queries run on the shared Conexao, while the urban list is delegated to
 * ImovelUrbanoServico on the same connection. The three queries built here match only on the
 * person code, with no date or status filter.
 */
package es.calvivel.servico.cadastro;

import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;

import java.util.List;

/** The registrations of the tax roll tied to a person, now or in the past. */
public class CadastrosTributarioServico {

    private final Conexao conexao;

    public CadastrosTributarioServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** Urban properties of which the person held any possession. */
    public List<StmImovelUrbanoModel> obterImoveisUrbanosQueAPessoaFoiProprietario(Integer codPessoa) {
        // Creates a new ImovelUrbanoServico on each call, sharing this connection; its query and
        // ordering are defined in that class.
        return new ImovelUrbanoServico(conexao).pesquisarImovelUrbanoPorCodigoPessoa(codPessoa);
    }

    /** Rural properties of which the person held any possession. */
    public List<StmImovelRuralModel> obterImoveisRuraisQueAPessoaFoiProprietario(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmImovelRuralModel.class);
        consulta.concatenar(" SELECT i FROM StmImovelRuralModel i ");
        // IN with a subquery returns each property once even when the person holds several
        // possessions of it, where a join would repeat the property.
        consulta.concatenar(" WHERE i.idImovelRural IN (SELECT pp.posse.imovelRural.idImovelRural FROM StmPessoaPosseModel pp ");
        consulta.concatenar(" WHERE pp.pessoa.codPessoa = :codPessoa) ");
        consulta.concatenar(" ORDER BY i.nrInscricaoImovel ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return conexao.buscar(consulta);
    }

    /** Companies in any of whose social contracts the person was a partner. */
    public List<StmEmpresaModel> obterEmpresasQueAPessoaFoiSocia(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
        consulta.concatenar(" SELECT e FROM StmEmpresaModel e ");
        // Same shape for companies: a person who was a partner in two contracts of one company
        // yields that company once.
        consulta.concatenar(" WHERE e.idEmpresa IN (SELECT s.contratoSocial.empresa.idEmpresa FROM StmEmpresaSocioModel s ");
        consulta.concatenar(" WHERE s.pessoa.codPessoa = :codPessoa) ");
        consulta.concatenar(" ORDER BY e.nrInscricaoEmpresa ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return conexao.buscar(consulta);
    }

    /** The person's self-employed registrations. */
    public List<StmAutonomoModel> obterAutonomosDaPessoa(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmAutonomoModel.class);
        // A direct match on the registration's own person, so no subquery is needed and no
        // duplicates can arise from other tables.
        consulta.concatenar(" SELECT a FROM StmAutonomoModel a WHERE a.pessoa.codPessoa = :codPessoa ");
        consulta.concatenar(" ORDER BY a.nrInscricaoAutonomo ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return conexao.buscar(consulta);
    }
}

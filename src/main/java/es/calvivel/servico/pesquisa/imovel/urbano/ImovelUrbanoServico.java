package es.calvivel.servico.pesquisa.imovel.urbano;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelUrbanoModel;

import java.util.List;

/** Searches the urban properties; the lookup by registration number is the registry service's. */
public class ImovelUrbanoServico extends es.calvivel.servico.cadastro.imovel.urbano.ImovelUrbanoServico {

    private final Conexao conexao;

    public ImovelUrbanoServico(Conexao conexao) {
        super(conexao);
        this.conexao = conexao;
    }

    /** The urban property of that registration number, or null. */
    public StmImovelUrbanoModel pesquisarImovel(Integer nrInscricaoImovel) {
        return buscarImovelPorNrInscricao(nrInscricaoImovel);
    }

    /** The urban properties of which the person held some possession, by registration number. */
    public List<StmImovelUrbanoModel> pesquisarImovelUrbanoPorCodigoPessoa(Integer codPessoa) {
        ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
        consulta.concatenar(" SELECT i FROM StmImovelUrbanoModel i ");
        consulta.concatenar(" WHERE i.idImovelUrbano IN (SELECT pp.posse.imovelUrbano.idImovelUrbano FROM StmPessoaPosseModel pp ");
        consulta.concatenar(" WHERE pp.pessoa.codPessoa = :codPessoa) ");
        consulta.concatenar(" ORDER BY i.nrInscricaoImovel ");
        consulta.adicionarParametro("codPessoa", codPessoa);
        return conexao.buscar(consulta);
    }
}

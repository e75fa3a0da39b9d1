/*
 * Supplies the lookups that importers need: a default observation type, the garbage-collection
 * public service, every building and land characteristic item, and a property's id with its
 * highest building number. That last lookup resolves the registration number through
 * ImovelUrbanoServico, then runs an aggregate query on the resulting id.
 */
package es.calvivel.servico.importadores.edificacao;

import es.brucutu.business.ExceptionBusiness;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmItemCaractEdificacaoModel;
import es.model.stm.model.StmItemCaractTerrenoModel;
import es.model.stm.model.StmServicoPublicoModel;
import es.model.stm.model.StmTipoObservacaoModel;
import es.calvivel.servico.cadastro.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.servico.importadores.edificacao.dto.ImovelUltimoNumeroEdificacaoDTO;

import java.util.List;

/** The register data that the building and property importers read. */
public class ImportadorEdificacaoServico {

    private final Conexao conexao;

    public ImportadorEdificacaoServico(Conexao conexao) {
        this.conexao = conexao;
    }

    /** The default observation type that raises no alert, or null. */
    public StmTipoObservacaoModel buscaTipoObservacaoPadraoSemAlerta() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmTipoObservacaoModel.class);
        consulta.concatenar(" SELECT t FROM StmTipoObservacaoModel t ");
        // A null flAlerta counts as no alert, so types whose flag was never set still qualify;
        // among several defaults the lowest id wins.
        consulta.concatenar(" WHERE t.flPadrao = true AND (t.flAlerta = false OR t.flAlerta IS NULL) ");
        consulta.concatenar(" ORDER BY t.idTipoObservacao ");
        return (StmTipoObservacaoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /** The public service of garbage collection, or null. */
    public StmServicoPublicoModel buscaServicoPublicoLixo() {
        ConsultaComParametros consulta = new ConsultaComParametros(StmServicoPublicoModel.class);
        consulta.concatenar(" SELECT s FROM StmServicoPublicoModel s ");
        // UPPER on the column against an uppercase pattern makes the match case-insensitive; for
        // example "Coleta de lixo" matches.
        consulta.concatenar(" WHERE UPPER(s.dsServicoPublico) LIKE :lixo ORDER BY s.idServicoPublico ");
        consulta.adicionarParametro("lixo", "%LIXO%");
        return (StmServicoPublicoModel) conexao.buscarPrimeiroResultado(consulta);
    }

    public List<StmItemCaractEdificacaoModel> buscaItensCaractEdificacao() {
        // Every row of the table; no filter or order is given here.
        return conexao.listar(StmItemCaractEdificacaoModel.class);
    }

    public List<StmItemCaractTerrenoModel> buscaItensCaractTerreno() {
        return conexao.listar(StmItemCaractTerrenoModel.class);
    }

    public ImovelUltimoNumeroEdificacaoDTO buscarIdImovelUltimoNumeroEdificacao(Integer nrInscricaoImovel) {
        StmImovelUrbanoModel imovel = new ImovelUrbanoServico(conexao).buscarImovelPorNrInscricao(nrInscricaoImovel);
        // Fails with a message naming the number, instead of building a DTO with a null id.
        if (imovel == null) {
            throw new ExceptionBusiness("Imóvel de inscrição " + nrInscricaoImovel + " não encontrado.");
        }
        ConsultaComParametros consulta = new ConsultaComParametros(Integer.class);
        // COALESCE turns the MAX over no rows, which is null, into 0. A property with no buildings
        // gives 0; one with building numbers 1, 2 and 5 gives 5.
        consulta.concatenar(" SELECT COALESCE(MAX(e.nrEdificacao), 0) FROM StmEdificacaoModel e ");
        consulta.concatenar(" WHERE e.imovelUrbano.idImovelUrbano = :idImovel ");
        consulta.adicionarParametro("idImovel", imovel.getIdImovelUrbano());
        // Read through Number.intValue, so both an Integer and a Long result from the aggregate
        // work.
        Integer ultimo = ((Number) conexao.buscarResultadoUnico(consulta)).intValue();
        return new ImovelUltimoNumeroEdificacaoDTO(imovel.getIdImovelUrbano(), ultimo);
    }
}

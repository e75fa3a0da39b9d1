// Stands in for the maker's library class es.model.stm.model.StmImovelUrbanoModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_imovel_urbano")
public class StmImovelUrbanoModel implements IStmCadastro {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idImovelUrbano;

    private Integer nrInscricaoImovel;

    private String nrResidencial;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    @OneToMany(mappedBy = "imovelUrbano")
    private List<StmImovelItemCaractTerrModel> imovelItemCaracteristicasCollection;

    @OneToMany(mappedBy = "imovelUrbano")
    private List<StmPosseModel> posses;

    public Integer getIdImovelUrbano() {
        return idImovelUrbano;
    }

    public void setIdImovelUrbano(Integer idImovelUrbano) {
        this.idImovelUrbano = idImovelUrbano;
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public void setNrInscricaoImovel(Integer nrInscricaoImovel) {
        this.nrInscricaoImovel = nrInscricaoImovel;
    }

    public List<StmImovelItemCaractTerrModel> getImovelItemCaracteristicasCollection() {
        return imovelItemCaracteristicasCollection;
    }

    public void setImovelItemCaracteristicasCollection(List<StmImovelItemCaractTerrModel> imovelItemCaracteristicasCollection) {
        this.imovelItemCaracteristicasCollection = imovelItemCaracteristicasCollection;
    }

    public List<StmPosseModel> getPosses() {
        return posses;
    }

    public void setPosses(List<StmPosseModel> posses) {
        this.posses = posses;
    }

    /** The current possession of the property, or null. */
    public StmPosseModel ultimaPosse() {
        return StmPosseModel.ultimaDe(posses);
    }

    @Override
    public TpCadastroStmType getTpCadastroStm() {
        return TpCadastroStmType.IMOVEL_URBANO;
    }

    @Override
    public Integer getNrInscricao() {
        return nrInscricaoImovel;
    }

    @Override
    public String getNmCadastro() {
        PessoaModel pessoa = ultimaPosse() == null ? null : ultimaPosse().primeiroPossuidor();
        return pessoa == null ? null : pessoa.getNome();
    }

    @Override
    public String getNrDocumento() {
        PessoaModel pessoa = ultimaPosse() == null ? null : ultimaPosse().primeiroPossuidor();
        return pessoa == null ? null : pessoa.obterDocumento();
    }

    public String getNrResidencial() {
        return nrResidencial;
    }

    public void setNrResidencial(String nrResidencial) {
        this.nrResidencial = nrResidencial;
    }

    public StmZoneamentoModel getZoneamento() {
        return zoneamento;
    }

    public void setZoneamento(StmZoneamentoModel zoneamento) {
        this.zoneamento = zoneamento;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmImovelRuralModel.
package es.model.stm.model;

import java.util.List;
import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "stm_imovel_rural")
public class StmImovelRuralModel implements IStmCadastro {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idImovelRural;

    private Integer nrInscricaoImovel;

    @OneToMany(mappedBy = "imovelRural")
    private List<StmPosseModel> posses;

    @ManyToOne
    private StmZoneamentoModel zoneamento;

    public Integer getIdImovelRural() {
        return idImovelRural;
    }

    public void setIdImovelRural(Integer idImovelRural) {
        this.idImovelRural = idImovelRural;
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public void setNrInscricaoImovel(Integer nrInscricaoImovel) {
        this.nrInscricaoImovel = nrInscricaoImovel;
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
        return TpCadastroStmType.IMOVEL_RURAL;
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

    public StmZoneamentoModel getZoneamento() {
        return zoneamento;
    }

    public void setZoneamento(StmZoneamentoModel zoneamento) {
        this.zoneamento = zoneamento;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmEmpresaSocioModel.
package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.types.TpCargoSocioType;
import javax.persistence.CascadeType;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_empresa_socio")
public class StmEmpresaSocioModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaSocio;

    @ManyToOne
    private StmContratoSocialModel contratoSocial;

    @ManyToOne
    private PessoaModel pessoa;

    private TpCargoSocioType tipoCargoSocio;

    private Integer nrOrdemSocio;

    private Double qtParticipacaoSocio;

    @OneToMany(mappedBy = "empresaSocio", cascade = CascadeType.ALL)
    private List<StmEmpresaSocioQualificacaoModel> empresaSocioQualificacaoCollection;

    public Integer getIdEmpresaSocio() {
        return idEmpresaSocio;
    }

    public void setIdEmpresaSocio(Integer idEmpresaSocio) {
        this.idEmpresaSocio = idEmpresaSocio;
    }

    public StmContratoSocialModel getContratoSocial() {
        return contratoSocial;
    }

    public void setContratoSocial(StmContratoSocialModel contratoSocial) {
        this.contratoSocial = contratoSocial;
    }

    public PessoaModel getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaModel pessoa) {
        this.pessoa = pessoa;
    }

    public TpCargoSocioType getTipoCargoSocio() {
        return tipoCargoSocio;
    }

    public void setTipoCargoSocio(TpCargoSocioType tipoCargoSocio) {
        this.tipoCargoSocio = tipoCargoSocio;
    }

    public Integer getNrOrdemSocio() {
        return nrOrdemSocio;
    }

    public void setNrOrdemSocio(Integer nrOrdemSocio) {
        this.nrOrdemSocio = nrOrdemSocio;
    }

    public Double getQtParticipacaoSocio() {
        return qtParticipacaoSocio;
    }

    public void setQtParticipacaoSocio(Double qtParticipacaoSocio) {
        this.qtParticipacaoSocio = qtParticipacaoSocio;
    }

    public List<StmEmpresaSocioQualificacaoModel> getEmpresaSocioQualificacaoCollection() {
        return empresaSocioQualificacaoCollection;
    }

    public void setEmpresaSocioQualificacaoCollection(List<StmEmpresaSocioQualificacaoModel> empresaSocioQualificacaoCollection) {
        this.empresaSocioQualificacaoCollection = empresaSocioQualificacaoCollection;
    }
    public void adicionaEmpresaSocioQualificacao(StmEmpresaSocioQualificacaoModel item) {
        if (empresaSocioQualificacaoCollection == null) {
            empresaSocioQualificacaoCollection = new java.util.ArrayList<>();
        }
        empresaSocioQualificacaoCollection.add(item);
    }
}

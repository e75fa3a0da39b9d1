// Stands in for the maker's library class es.model.isencao.model.SgiSolicitacaoModel.
package es.model.isencao.model;

import es.model.isencao.type.TpStatusSolicitacaoType;
import es.model.stm.model.StmImovelUrbanoModel;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sgi_solicitacao")
public class SgiSolicitacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSolicitacao;

    private Integer ano;

    private Integer numero;

    private TpStatusSolicitacaoType status;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataSolicitacao;

    @Column(length = 100000)
    private String observacao;

    @OneToOne(cascade = CascadeType.ALL)
    private SgiRequerenteModel requerente;

    @ManyToOne
    private StmImovelUrbanoModel imovel;

    @OneToMany(mappedBy = "solicitacao")
    private Set<SgiDadoSocioeconomicoModel> dadosSocioeconomicos = new HashSet<>();

    @OneToMany(mappedBy = "solicitacao")
    private Set<SgiVisitaModel> visitas = new HashSet<>();

    @OneToMany(mappedBy = "solicitacao")
    private Set<SgiSolicitacaoDocumentoModel> solicitacaoDocumentos = new HashSet<>();

    @OneToMany(mappedBy = "solicitacao")
    private Set<SgiAnexoModel> anexos = new HashSet<>();

    public Integer getIdSolicitacao() {
        return idSolicitacao;
    }

    public void setIdSolicitacao(Integer idSolicitacao) {
        this.idSolicitacao = idSolicitacao;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public TpStatusSolicitacaoType getStatus() {
        return status;
    }

    public void setStatus(TpStatusSolicitacaoType status) {
        this.status = status;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SgiRequerenteModel getRequerente() {
        return requerente;
    }

    public void setRequerente(SgiRequerenteModel requerente) {
        this.requerente = requerente;
    }

    public StmImovelUrbanoModel getImovel() {
        return imovel;
    }

    public void setImovel(StmImovelUrbanoModel imovel) {
        this.imovel = imovel;
    }

    /** The request's socio-economic data: a request has one. */
    public SgiDadoSocioeconomicoModel getDadoSocioeconomico() {
        return dadosSocioeconomicos.stream().findFirst().orElse(null);
    }

    public void setDadoSocioeconomico(SgiDadoSocioeconomicoModel dadoSocioeconomico) {
        dadosSocioeconomicos.clear();
        dadosSocioeconomicos.add(dadoSocioeconomico);
    }

    public Set<SgiVisitaModel> getVisitas() {
        return visitas;
    }

    public void setVisitas(Set<SgiVisitaModel> visitas) {
        this.visitas = visitas;
    }

    /** The request's visit: the screens keep one. */
    public SgiVisitaModel getVisita() {
        return visitas.stream().findFirst().orElse(null);
    }

    public Set<SgiSolicitacaoDocumentoModel> getSolicitacaoDocumentos() {
        return solicitacaoDocumentos;
    }

    public void setSolicitacaoDocumentos(Set<SgiSolicitacaoDocumentoModel> solicitacaoDocumentos) {
        this.solicitacaoDocumentos = solicitacaoDocumentos;
    }

    public Set<SgiAnexoModel> getAnexos() {
        return anexos;
    }

    public void setAnexos(Set<SgiAnexoModel> anexos) {
        this.anexos = anexos;
    }
}

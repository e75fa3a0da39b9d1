// Stands in for the maker's library class es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel.
package es.model.portalcontribuinte;

import es.model.sgpm.model.OperadorModel;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pc_nova_solicitacao_acesso_modulo")
public class PcNovaSolicitacaoAcessoModuloModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idNovaSolicitacaoAcessoModulo;

    @ManyToOne
    private PcNovaSolicitacaoAcessoModel solicitacao;

    private TpModuloPortalType moduloPortal;

    private StatusNovaSolicitacaoAcessoType statusSolicitacao;

    private String bancoCnpj;

    private String bancoNome;

    @Column(length = 100000)
    private String observacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAtualizacao;

    @ManyToOne
    private OperadorModel operadorAtualizador;

    public Integer getIdNovaSolicitacaoAcessoModulo() {
        return idNovaSolicitacaoAcessoModulo;
    }

    public void setIdNovaSolicitacaoAcessoModulo(Integer idNovaSolicitacaoAcessoModulo) {
        this.idNovaSolicitacaoAcessoModulo = idNovaSolicitacaoAcessoModulo;
    }

    public PcNovaSolicitacaoAcessoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(PcNovaSolicitacaoAcessoModel solicitacao) {
        this.solicitacao = solicitacao;
    }

    public TpModuloPortalType getModuloPortal() {
        return moduloPortal;
    }

    public void setModuloPortal(TpModuloPortalType moduloPortal) {
        this.moduloPortal = moduloPortal;
    }

    public StatusNovaSolicitacaoAcessoType getStatusSolicitacao() {
        return statusSolicitacao;
    }

    public void setStatusSolicitacao(StatusNovaSolicitacaoAcessoType statusSolicitacao) {
        this.statusSolicitacao = statusSolicitacao;
    }

    public String getBancoCnpj() {
        return bancoCnpj;
    }

    public void setBancoCnpj(String bancoCnpj) {
        this.bancoCnpj = bancoCnpj;
    }

    public String getBancoNome() {
        return bancoNome;
    }

    public void setBancoNome(String bancoNome) {
        this.bancoNome = bancoNome;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDtAtualizacao() {
        return dtAtualizacao;
    }

    public void setDtAtualizacao(Date dtAtualizacao) {
        this.dtAtualizacao = dtAtualizacao;
    }

    public OperadorModel getOperadorAtualizador() {
        return operadorAtualizador;
    }

    public void setOperadorAtualizador(OperadorModel operadorAtualizador) {
        this.operadorAtualizador = operadorAtualizador;
    }
}

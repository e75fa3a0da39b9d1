// Stands in for the maker's library class es.model.stm.model.StmEmpresaSocioQualificacaoModel.
package es.model.stm.model;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_empresa_socio_qualificacao")
public class StmEmpresaSocioQualificacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresaSocioQualificacao;

    @ManyToOne
    private StmEmpresaSocioModel empresaSocio;

    @ManyToOne
    private StmTipoQualificacaoSocioModel tipoQualificacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicioQualificacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFimQualificacao;

    private String cpfCnpjRepresentado;

    private Double valorParticipacao;

    private Double porcentagemParticipacao;

    private Double participacaoQuotas;

    public Integer getIdEmpresaSocioQualificacao() {
        return idEmpresaSocioQualificacao;
    }

    public void setIdEmpresaSocioQualificacao(Integer idEmpresaSocioQualificacao) {
        this.idEmpresaSocioQualificacao = idEmpresaSocioQualificacao;
    }

    public StmEmpresaSocioModel getEmpresaSocio() {
        return empresaSocio;
    }

    public void setEmpresaSocio(StmEmpresaSocioModel empresaSocio) {
        this.empresaSocio = empresaSocio;
    }

    public StmTipoQualificacaoSocioModel getTipoQualificacao() {
        return tipoQualificacao;
    }

    public void setTipoQualificacao(StmTipoQualificacaoSocioModel tipoQualificacao) {
        this.tipoQualificacao = tipoQualificacao;
    }

    public Date getDataInicioQualificacao() {
        return dataInicioQualificacao;
    }

    public void setDataInicioQualificacao(Date dataInicioQualificacao) {
        this.dataInicioQualificacao = dataInicioQualificacao;
    }

    public Date getDataFimQualificacao() {
        return dataFimQualificacao;
    }

    public void setDataFimQualificacao(Date dataFimQualificacao) {
        this.dataFimQualificacao = dataFimQualificacao;
    }

    public String getCpfCnpjRepresentado() {
        return cpfCnpjRepresentado;
    }

    public void setCpfCnpjRepresentado(String cpfCnpjRepresentado) {
        this.cpfCnpjRepresentado = cpfCnpjRepresentado;
    }

    public Double getValorParticipacao() {
        return valorParticipacao;
    }

    public void setValorParticipacao(Double valorParticipacao) {
        this.valorParticipacao = valorParticipacao;
    }

    public Double getPorcentagemParticipacao() {
        return porcentagemParticipacao;
    }

    public void setPorcentagemParticipacao(Double porcentagemParticipacao) {
        this.porcentagemParticipacao = porcentagemParticipacao;
    }

    public Double getParticipacaoQuotas() {
        return participacaoQuotas;
    }

    public void setParticipacaoQuotas(Double participacaoQuotas) {
        this.participacaoQuotas = participacaoQuotas;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaSocioQualificacaoModel.
package es.model.stm.model;

import java.math.BigDecimal;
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
@Table(name = "stm_ws02_empresa_socio_qualif")
public class StmWs02EmpresaSocioQualificacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02SocioQualificacao;

    @ManyToOne
    private StmWs02EmpresaSocioModel socio;

    @ManyToOne
    private StmTipoQualificacaoSocioModel qualificacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicioQualificacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFimQualificacao;

    private String cpfCnpjRepresentado;

    private BigDecimal valorParticipacao;

    private String porcentagemParticipacao;

    private BigDecimal participacaoQuotas;

    public Integer getIdWs02SocioQualificacao() {
        return idWs02SocioQualificacao;
    }

    public void setIdWs02SocioQualificacao(Integer idWs02SocioQualificacao) {
        this.idWs02SocioQualificacao = idWs02SocioQualificacao;
    }

    public StmWs02EmpresaSocioModel getSocio() {
        return socio;
    }

    public void setSocio(StmWs02EmpresaSocioModel socio) {
        this.socio = socio;
    }

    public StmTipoQualificacaoSocioModel getQualificacao() {
        return qualificacao;
    }

    public void setQualificacao(StmTipoQualificacaoSocioModel qualificacao) {
        this.qualificacao = qualificacao;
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

    public BigDecimal getValorParticipacao() {
        return valorParticipacao;
    }

    public void setValorParticipacao(BigDecimal valorParticipacao) {
        this.valorParticipacao = valorParticipacao;
    }

    public String getPorcentagemParticipacao() {
        return porcentagemParticipacao;
    }

    public void setPorcentagemParticipacao(String porcentagemParticipacao) {
        this.porcentagemParticipacao = porcentagemParticipacao;
    }

    public BigDecimal getParticipacaoQuotas() {
        return participacaoQuotas;
    }

    public void setParticipacaoQuotas(BigDecimal participacaoQuotas) {
        this.participacaoQuotas = participacaoQuotas;
    }
}

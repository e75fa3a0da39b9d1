// Stands in for the maker's library class json.stm.model.redesim.QualificacaoSocioRedeSimEnvioJson.
package json.stm.model.redesim;

import java.math.BigDecimal;

/** A qualification of a partner (dates as yyyy-MM-dd). */
public class QualificacaoSocioRedeSimEnvioJson {

    private Integer codigoQualificacao;
    private String dataInicio;
    private String dataFim;
    private String cpfCnpjRepresentado;
    private BigDecimal valorParticipacao;
    private String porcentagemParticipacao;
    private BigDecimal participacaoQuotas;

    public Integer getCodigoQualificacao() {
        return codigoQualificacao;
    }

    public void setCodigoQualificacao(Integer codigoQualificacao) {
        this.codigoQualificacao = codigoQualificacao;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getDataFim() {
        return dataFim;
    }

    public void setDataFim(String dataFim) {
        this.dataFim = dataFim;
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

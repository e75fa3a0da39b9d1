// Stands in for the maker's library class json.stm.model.redesim.EmpresaRedeSimEnvioJson.
package json.stm.model.redesim;

import java.math.BigDecimal;
import java.util.List;

/** The company of a WS02. */
public class EmpresaRedeSimEnvioJson {

    private String nrDocumento;
    private String nomeEmpresarial;
    private String nomeFantasia;
    private String inscricaoEstadual;
    private String codigoNaturezaJuridica;
    private BigDecimal capitalSocial;
    private String objetoSocial;
    private String mei;
    private String filial;
    private String indicadorSimplesNacional;
    private String indicadorMei;
    private Integer codigoEnquadramento;
    private String classificacaoRisco;
    private String email;
    private String ddd;
    private String telefone;
    private EnderecoRedeSimEnvioJson endereco;
    private EnderecoRedeSimEnvioJson enderecoCorrespondencia;
    private ContadorRedeSimEnvioJson contador;
    private List<SocioRedeSimEnvioJson> socios;
    private List<CnaeRedeSimEnvioJson> cnaes;
    private List<Integer> tiposUnidade;
    private List<PeriodoRedeSimEnvioJson> periodosSimplesNacional;
    private List<PeriodoRedeSimEnvioJson> periodosMei;

    public String getNrDocumento() {
        return nrDocumento;
    }

    public void setNrDocumento(String nrDocumento) {
        this.nrDocumento = nrDocumento;
    }

    public String getNomeEmpresarial() {
        return nomeEmpresarial;
    }

    public void setNomeEmpresarial(String nomeEmpresarial) {
        this.nomeEmpresarial = nomeEmpresarial;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getCodigoNaturezaJuridica() {
        return codigoNaturezaJuridica;
    }

    public void setCodigoNaturezaJuridica(String codigoNaturezaJuridica) {
        this.codigoNaturezaJuridica = codigoNaturezaJuridica;
    }

    public BigDecimal getCapitalSocial() {
        return capitalSocial;
    }

    public void setCapitalSocial(BigDecimal capitalSocial) {
        this.capitalSocial = capitalSocial;
    }

    public String getObjetoSocial() {
        return objetoSocial;
    }

    public void setObjetoSocial(String objetoSocial) {
        this.objetoSocial = objetoSocial;
    }

    public String getMei() {
        return mei;
    }

    public void setMei(String mei) {
        this.mei = mei;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public String getIndicadorSimplesNacional() {
        return indicadorSimplesNacional;
    }

    public void setIndicadorSimplesNacional(String indicadorSimplesNacional) {
        this.indicadorSimplesNacional = indicadorSimplesNacional;
    }

    public String getIndicadorMei() {
        return indicadorMei;
    }

    public void setIndicadorMei(String indicadorMei) {
        this.indicadorMei = indicadorMei;
    }

    public Integer getCodigoEnquadramento() {
        return codigoEnquadramento;
    }

    public void setCodigoEnquadramento(Integer codigoEnquadramento) {
        this.codigoEnquadramento = codigoEnquadramento;
    }

    public String getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(String classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public EnderecoRedeSimEnvioJson getEndereco() {
        return endereco;
    }

    public void setEndereco(EnderecoRedeSimEnvioJson endereco) {
        this.endereco = endereco;
    }

    public EnderecoRedeSimEnvioJson getEnderecoCorrespondencia() {
        return enderecoCorrespondencia;
    }

    public void setEnderecoCorrespondencia(EnderecoRedeSimEnvioJson enderecoCorrespondencia) {
        this.enderecoCorrespondencia = enderecoCorrespondencia;
    }

    public ContadorRedeSimEnvioJson getContador() {
        return contador;
    }

    public void setContador(ContadorRedeSimEnvioJson contador) {
        this.contador = contador;
    }

    public List<SocioRedeSimEnvioJson> getSocios() {
        return socios;
    }

    public void setSocios(List<SocioRedeSimEnvioJson> socios) {
        this.socios = socios;
    }

    public List<CnaeRedeSimEnvioJson> getCnaes() {
        return cnaes;
    }

    public void setCnaes(List<CnaeRedeSimEnvioJson> cnaes) {
        this.cnaes = cnaes;
    }

    public List<Integer> getTiposUnidade() {
        return tiposUnidade;
    }

    public void setTiposUnidade(List<Integer> tiposUnidade) {
        this.tiposUnidade = tiposUnidade;
    }

    public List<PeriodoRedeSimEnvioJson> getPeriodosSimplesNacional() {
        return periodosSimplesNacional;
    }

    public void setPeriodosSimplesNacional(List<PeriodoRedeSimEnvioJson> periodosSimplesNacional) {
        this.periodosSimplesNacional = periodosSimplesNacional;
    }

    public List<PeriodoRedeSimEnvioJson> getPeriodosMei() {
        return periodosMei;
    }

    public void setPeriodosMei(List<PeriodoRedeSimEnvioJson> periodosMei) {
        this.periodosMei = periodosMei;
    }
}

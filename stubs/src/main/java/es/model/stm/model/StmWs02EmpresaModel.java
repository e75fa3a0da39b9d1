// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaModel.
package es.model.stm.model;

import es.model.sgpm.model.NaturezaJuridicaModel;
import es.model.sgpm.model.TipoLogradouroModel;
import es.model.stm.types.TpRedeSimSimNaoType;
import es.model.stm.types.TpRedeSimTipoEnquadramentoType;
import es.model.stm.types.TpRedeSimTipoImovelType;
import es.model.stm.types.TpRedeSimTipoNaturezaImovelType;
import javax.persistence.CascadeType;
import java.math.BigDecimal;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "stm_ws02_empresa")
public class StmWs02EmpresaModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02Empresa;

    @ManyToOne
    private StmEmpresaModel empresa;

    private String cnpj;

    private String nomeEmpresarial;

    private String nomeFantasia;

    private String inscricaoEstadual;

    @ManyToOne
    private NaturezaJuridicaModel naturezaJuridica;

    private BigDecimal valorCapitalSocial;

    @Column(length = 4000)
    private String objetoSocial;

    private TpRedeSimSimNaoType isMei;

    private TpRedeSimSimNaoType isFilial;

    private TpRedeSimSimNaoType isIndicadorSn;

    private TpRedeSimSimNaoType isIndicadorMei;

    private TpRedeSimTipoEnquadramentoType codEnquadramento;

    private String classificacaoRisco;

    private String email;

    private String dddTelefone;

    private String telefone;

    @ManyToOne
    private TipoLogradouroModel tipoLogradouroEnd;

    private String enderecoEnd;

    private String numeroEnd;

    private String complementoEnd;

    private String bairroEnd;

    private String cepEnd;

    private String pontoReferenciaEnd;

    @ManyToOne
    private StmRedeSimMunicipioModel municipioEnd;

    private String inscricaoImovelEnd;

    private TpRedeSimTipoNaturezaImovelType codTipoNaturezaImovelEnd;

    private TpRedeSimTipoImovelType codTipoImovelEnd;

    private Double areaUtilizadaEnd;

    @ManyToOne
    private TipoLogradouroModel tipoLogradouroEndCorr;

    private String enderecoEndCorr;

    private String numeroEndCorr;

    private String complementoEndCorr;

    private String cepEndCorr;

    private String pontoReferenciaEndCorr;

    @ManyToOne
    private StmRedeSimMunicipioModel municipioEndCorr;

    private String cpfCnpjResCont;

    private String nomeResCont;

    private String numeroCrcResCont;

    private String dddTelefoneResCont;

    private String telefoneResCont;

    private String dddCelularResCont;

    private String celularResCont;

    private String emailResCont;

    @ManyToOne
    private TipoLogradouroModel tipoLogradouroEndResCont;

    private String enderecoEndResCont;

    private String numeroEndResCont;

    private String complementoEndResCont;

    private String bairroEndResCont;

    private String cepEndResCont;

    @ManyToOne
    private StmRedeSimMunicipioModel municipioEndResCont;

    @OneToMany(mappedBy = "ws02Empresa", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaSocioModel> socioCollection;

    @OneToMany(mappedBy = "ws02Empresa", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaCnaeModel> cnaeCollection;

    @OneToMany(mappedBy = "ws02Empresa", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaTipoUnidadeModel> tipoUnidadeCollection;

    @OneToMany(mappedBy = "ws02Empresa", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaPeriodoSimplesNacionalModel> periodoSimplesNacionalCollection;

    @OneToMany(mappedBy = "ws02Empresa", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaPeriodoMeiModel> periodoMeiCollection;

    public Integer getIdWs02Empresa() {
        return idWs02Empresa;
    }

    public void setIdWs02Empresa(Integer idWs02Empresa) {
        this.idWs02Empresa = idWs02Empresa;
    }

    public StmEmpresaModel getEmpresa() {
        return empresa;
    }

    public void setEmpresa(StmEmpresaModel empresa) {
        this.empresa = empresa;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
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

    public NaturezaJuridicaModel getNaturezaJuridica() {
        return naturezaJuridica;
    }

    public void setNaturezaJuridica(NaturezaJuridicaModel naturezaJuridica) {
        this.naturezaJuridica = naturezaJuridica;
    }

    public BigDecimal getValorCapitalSocial() {
        return valorCapitalSocial;
    }

    public void setValorCapitalSocial(BigDecimal valorCapitalSocial) {
        this.valorCapitalSocial = valorCapitalSocial;
    }

    public String getObjetoSocial() {
        return objetoSocial;
    }

    public void setObjetoSocial(String objetoSocial) {
        this.objetoSocial = objetoSocial;
    }

    public TpRedeSimSimNaoType getIsMei() {
        return isMei;
    }

    public void setIsMei(TpRedeSimSimNaoType isMei) {
        this.isMei = isMei;
    }

    public TpRedeSimSimNaoType getIsFilial() {
        return isFilial;
    }

    public void setIsFilial(TpRedeSimSimNaoType isFilial) {
        this.isFilial = isFilial;
    }

    public TpRedeSimSimNaoType getIsIndicadorSn() {
        return isIndicadorSn;
    }

    public void setIsIndicadorSn(TpRedeSimSimNaoType isIndicadorSn) {
        this.isIndicadorSn = isIndicadorSn;
    }

    public TpRedeSimSimNaoType getIsIndicadorMei() {
        return isIndicadorMei;
    }

    public void setIsIndicadorMei(TpRedeSimSimNaoType isIndicadorMei) {
        this.isIndicadorMei = isIndicadorMei;
    }

    public TpRedeSimTipoEnquadramentoType getCodEnquadramento() {
        return codEnquadramento;
    }

    public void setCodEnquadramento(TpRedeSimTipoEnquadramentoType codEnquadramento) {
        this.codEnquadramento = codEnquadramento;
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

    public String getDddTelefone() {
        return dddTelefone;
    }

    public void setDddTelefone(String dddTelefone) {
        this.dddTelefone = dddTelefone;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public TipoLogradouroModel getTipoLogradouroEnd() {
        return tipoLogradouroEnd;
    }

    public void setTipoLogradouroEnd(TipoLogradouroModel tipoLogradouroEnd) {
        this.tipoLogradouroEnd = tipoLogradouroEnd;
    }

    public String getEnderecoEnd() {
        return enderecoEnd;
    }

    public void setEnderecoEnd(String enderecoEnd) {
        this.enderecoEnd = enderecoEnd;
    }

    public String getNumeroEnd() {
        return numeroEnd;
    }

    public void setNumeroEnd(String numeroEnd) {
        this.numeroEnd = numeroEnd;
    }

    public String getComplementoEnd() {
        return complementoEnd;
    }

    public void setComplementoEnd(String complementoEnd) {
        this.complementoEnd = complementoEnd;
    }

    public String getBairroEnd() {
        return bairroEnd;
    }

    public void setBairroEnd(String bairroEnd) {
        this.bairroEnd = bairroEnd;
    }

    public String getCepEnd() {
        return cepEnd;
    }

    public void setCepEnd(String cepEnd) {
        this.cepEnd = cepEnd;
    }

    public String getPontoReferenciaEnd() {
        return pontoReferenciaEnd;
    }

    public void setPontoReferenciaEnd(String pontoReferenciaEnd) {
        this.pontoReferenciaEnd = pontoReferenciaEnd;
    }

    public StmRedeSimMunicipioModel getMunicipioEnd() {
        return municipioEnd;
    }

    public void setMunicipioEnd(StmRedeSimMunicipioModel municipioEnd) {
        this.municipioEnd = municipioEnd;
    }

    public String getInscricaoImovelEnd() {
        return inscricaoImovelEnd;
    }

    public void setInscricaoImovelEnd(String inscricaoImovelEnd) {
        this.inscricaoImovelEnd = inscricaoImovelEnd;
    }

    public TpRedeSimTipoNaturezaImovelType getCodTipoNaturezaImovelEnd() {
        return codTipoNaturezaImovelEnd;
    }

    public void setCodTipoNaturezaImovelEnd(TpRedeSimTipoNaturezaImovelType codTipoNaturezaImovelEnd) {
        this.codTipoNaturezaImovelEnd = codTipoNaturezaImovelEnd;
    }

    public TpRedeSimTipoImovelType getCodTipoImovelEnd() {
        return codTipoImovelEnd;
    }

    public void setCodTipoImovelEnd(TpRedeSimTipoImovelType codTipoImovelEnd) {
        this.codTipoImovelEnd = codTipoImovelEnd;
    }

    public Double getAreaUtilizadaEnd() {
        return areaUtilizadaEnd;
    }

    public void setAreaUtilizadaEnd(Double areaUtilizadaEnd) {
        this.areaUtilizadaEnd = areaUtilizadaEnd;
    }

    public TipoLogradouroModel getTipoLogradouroEndCorr() {
        return tipoLogradouroEndCorr;
    }

    public void setTipoLogradouroEndCorr(TipoLogradouroModel tipoLogradouroEndCorr) {
        this.tipoLogradouroEndCorr = tipoLogradouroEndCorr;
    }

    public String getEnderecoEndCorr() {
        return enderecoEndCorr;
    }

    public void setEnderecoEndCorr(String enderecoEndCorr) {
        this.enderecoEndCorr = enderecoEndCorr;
    }

    public String getNumeroEndCorr() {
        return numeroEndCorr;
    }

    public void setNumeroEndCorr(String numeroEndCorr) {
        this.numeroEndCorr = numeroEndCorr;
    }

    public String getComplementoEndCorr() {
        return complementoEndCorr;
    }

    public void setComplementoEndCorr(String complementoEndCorr) {
        this.complementoEndCorr = complementoEndCorr;
    }

    public String getCepEndCorr() {
        return cepEndCorr;
    }

    public void setCepEndCorr(String cepEndCorr) {
        this.cepEndCorr = cepEndCorr;
    }

    public String getPontoReferenciaEndCorr() {
        return pontoReferenciaEndCorr;
    }

    public void setPontoReferenciaEndCorr(String pontoReferenciaEndCorr) {
        this.pontoReferenciaEndCorr = pontoReferenciaEndCorr;
    }

    public StmRedeSimMunicipioModel getMunicipioEndCorr() {
        return municipioEndCorr;
    }

    public void setMunicipioEndCorr(StmRedeSimMunicipioModel municipioEndCorr) {
        this.municipioEndCorr = municipioEndCorr;
    }

    public String getCpfCnpjResCont() {
        return cpfCnpjResCont;
    }

    public void setCpfCnpjResCont(String cpfCnpjResCont) {
        this.cpfCnpjResCont = cpfCnpjResCont;
    }

    public String getNomeResCont() {
        return nomeResCont;
    }

    public void setNomeResCont(String nomeResCont) {
        this.nomeResCont = nomeResCont;
    }

    public String getNumeroCrcResCont() {
        return numeroCrcResCont;
    }

    public void setNumeroCrcResCont(String numeroCrcResCont) {
        this.numeroCrcResCont = numeroCrcResCont;
    }

    public String getDddTelefoneResCont() {
        return dddTelefoneResCont;
    }

    public void setDddTelefoneResCont(String dddTelefoneResCont) {
        this.dddTelefoneResCont = dddTelefoneResCont;
    }

    public String getTelefoneResCont() {
        return telefoneResCont;
    }

    public void setTelefoneResCont(String telefoneResCont) {
        this.telefoneResCont = telefoneResCont;
    }

    public String getDddCelularResCont() {
        return dddCelularResCont;
    }

    public void setDddCelularResCont(String dddCelularResCont) {
        this.dddCelularResCont = dddCelularResCont;
    }

    public String getCelularResCont() {
        return celularResCont;
    }

    public void setCelularResCont(String celularResCont) {
        this.celularResCont = celularResCont;
    }

    public String getEmailResCont() {
        return emailResCont;
    }

    public void setEmailResCont(String emailResCont) {
        this.emailResCont = emailResCont;
    }

    public TipoLogradouroModel getTipoLogradouroEndResCont() {
        return tipoLogradouroEndResCont;
    }

    public void setTipoLogradouroEndResCont(TipoLogradouroModel tipoLogradouroEndResCont) {
        this.tipoLogradouroEndResCont = tipoLogradouroEndResCont;
    }

    public String getEnderecoEndResCont() {
        return enderecoEndResCont;
    }

    public void setEnderecoEndResCont(String enderecoEndResCont) {
        this.enderecoEndResCont = enderecoEndResCont;
    }

    public String getNumeroEndResCont() {
        return numeroEndResCont;
    }

    public void setNumeroEndResCont(String numeroEndResCont) {
        this.numeroEndResCont = numeroEndResCont;
    }

    public String getComplementoEndResCont() {
        return complementoEndResCont;
    }

    public void setComplementoEndResCont(String complementoEndResCont) {
        this.complementoEndResCont = complementoEndResCont;
    }

    public String getBairroEndResCont() {
        return bairroEndResCont;
    }

    public void setBairroEndResCont(String bairroEndResCont) {
        this.bairroEndResCont = bairroEndResCont;
    }

    public String getCepEndResCont() {
        return cepEndResCont;
    }

    public void setCepEndResCont(String cepEndResCont) {
        this.cepEndResCont = cepEndResCont;
    }

    public StmRedeSimMunicipioModel getMunicipioEndResCont() {
        return municipioEndResCont;
    }

    public void setMunicipioEndResCont(StmRedeSimMunicipioModel municipioEndResCont) {
        this.municipioEndResCont = municipioEndResCont;
    }

    public List<StmWs02EmpresaSocioModel> getSocioCollection() {
        return socioCollection;
    }

    public void setSocioCollection(List<StmWs02EmpresaSocioModel> socioCollection) {
        this.socioCollection = socioCollection;
    }

    public List<StmWs02EmpresaCnaeModel> getCnaeCollection() {
        return cnaeCollection;
    }

    public void setCnaeCollection(List<StmWs02EmpresaCnaeModel> cnaeCollection) {
        this.cnaeCollection = cnaeCollection;
    }

    public List<StmWs02EmpresaTipoUnidadeModel> getTipoUnidadeCollection() {
        return tipoUnidadeCollection;
    }

    public void setTipoUnidadeCollection(List<StmWs02EmpresaTipoUnidadeModel> tipoUnidadeCollection) {
        this.tipoUnidadeCollection = tipoUnidadeCollection;
    }

    public List<StmWs02EmpresaPeriodoSimplesNacionalModel> getPeriodoSimplesNacionalCollection() {
        return periodoSimplesNacionalCollection;
    }

    public void setPeriodoSimplesNacionalCollection(List<StmWs02EmpresaPeriodoSimplesNacionalModel> periodoSimplesNacionalCollection) {
        this.periodoSimplesNacionalCollection = periodoSimplesNacionalCollection;
    }

    public List<StmWs02EmpresaPeriodoMeiModel> getPeriodoMeiCollection() {
        return periodoMeiCollection;
    }

    public void setPeriodoMeiCollection(List<StmWs02EmpresaPeriodoMeiModel> periodoMeiCollection) {
        this.periodoMeiCollection = periodoMeiCollection;
    }
}

// Stands in for the maker's library class es.model.stm.model.StmWs02EmpresaSocioModel.
package es.model.stm.model;

import es.model.sgpm.model.TipoLogradouroModel;
import es.model.stm.types.TpRedeSimSexoType;
import javax.persistence.CascadeType;
import java.util.Date;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_ws02_empresa_socio")
public class StmWs02EmpresaSocioModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idWs02EmpresaSocio;

    @ManyToOne
    private StmWs02EmpresaModel ws02Empresa;

    private String cpfCnpj;

    private String nome;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataNascimentoPf;

    private TpRedeSimSexoType codSexoPf;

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

    @ManyToOne
    private StmRedeSimMunicipioModel municipioEnd;

    @OneToMany(mappedBy = "socio", cascade = CascadeType.ALL)
    private List<StmWs02EmpresaSocioQualificacaoModel> qualificacaoCollection;

    public Integer getIdWs02EmpresaSocio() {
        return idWs02EmpresaSocio;
    }

    public void setIdWs02EmpresaSocio(Integer idWs02EmpresaSocio) {
        this.idWs02EmpresaSocio = idWs02EmpresaSocio;
    }

    public StmWs02EmpresaModel getWs02Empresa() {
        return ws02Empresa;
    }

    public void setWs02Empresa(StmWs02EmpresaModel ws02Empresa) {
        this.ws02Empresa = ws02Empresa;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Date getDataNascimentoPf() {
        return dataNascimentoPf;
    }

    public void setDataNascimentoPf(Date dataNascimentoPf) {
        this.dataNascimentoPf = dataNascimentoPf;
    }

    public TpRedeSimSexoType getCodSexoPf() {
        return codSexoPf;
    }

    public void setCodSexoPf(TpRedeSimSexoType codSexoPf) {
        this.codSexoPf = codSexoPf;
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

    public StmRedeSimMunicipioModel getMunicipioEnd() {
        return municipioEnd;
    }

    public void setMunicipioEnd(StmRedeSimMunicipioModel municipioEnd) {
        this.municipioEnd = municipioEnd;
    }

    public List<StmWs02EmpresaSocioQualificacaoModel> getQualificacaoCollection() {
        return qualificacaoCollection;
    }

    public void setQualificacaoCollection(List<StmWs02EmpresaSocioQualificacaoModel> qualificacaoCollection) {
        this.qualificacaoCollection = qualificacaoCollection;
    }
}

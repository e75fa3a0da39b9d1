// Stands in for the maker's library class es.model.stm.model.StmEmpresaModel.
package es.model.stm.model;

import es.base.TpActionType;
import es.model.sgpm.model.NaturezaJuridicaModel;
import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.IsPermiteMultiplasSedesType;
import es.model.stm.types.IsPontoDeReferenciaType;
import es.model.stm.types.IsSedePrincipalType;
import es.model.stm.types.IsSubstitutoTributarioType;
import es.model.stm.types.StEmpresaType;
import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCaractEmpresaSedeType;
import es.model.stm.types.TpEnderecoEmpresaType;
import es.model.stm.types.TpImovelEmpresaType;
import es.model.stm.types.TpOpcaoMeiType;
import es.model.stm.types.TpOpcaoSimplesType;
import es.model.stm.types.TpSituacaoFisicaEmpresaType;
import es.model.stm.types.TpTipoImovelEmpresaType;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "stm_empresa")
public class StmEmpresaModel implements IStmCadastro {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idEmpresa;

    @ManyToOne
    private PessoaJuridicaModel pessoaJuridica;

    private Integer nrInscricaoEmpresa;

    private String nrInscricaoEmpresaConv;

    @ManyToOne
    private NaturezaJuridicaModel naturezaJuridica;

    @ManyToOne
    private StmHorarioFuncionamentoModel horarioFuncionamento;

    @ManyToOne
    private StmImovelUrbanoModel imovelUrbano;

    @ManyToOne
    private StmImovelRuralModel imovelRural;

    private TpImovelEmpresaType tpImovelEmpresa;

    @ManyToOne
    private StmProfissionalModel profissionalContabil;

    private Integer nrEmpregados;

    private Double qtAreaUtilizada;

    private TpOpcaoSimplesType tpOpcaoSimples;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtEnquadramentoSimples;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtExclusaoSimples;

    private TpOpcaoMeiType tpOpcaoMei;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtEnquadramentoMei;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtExclusaoMei;

    private TpTipoImovelEmpresaType tpTipoImovelEmpresa;

    @Column(length = 100000)
    private String dsEnderecoCorresp;

    private String nrResidencialCorresp;

    @Column(length = 100000)
    private String dsComplementoCorresp;

    @Column(length = 100000)
    private String dsBairroCorresp;

    private String nrCepCorresp;

    private String enderecoPontoReferenciaCorresp;

    @Column(length = 100000)
    private String dsMunicipioCorresp;

    @Column(length = 100000)
    private String dsUfCorresp;

    @Column(length = 100000)
    private String dsTelefone;

    @Column(length = 100000)
    private String dsEmail;

    private TpEnderecoEmpresaType tpEnderecoEmpresa;

    private IsPermiteMultiplasSedesType isPermiteMultiplasSedes;

    private TpCaractEmpresaSedeType tpCaractEmpresaSede;

    private TpSituacaoFisicaEmpresaType tpSituacaoFisicaEmpresa;

    private IsSedePrincipalType isSedePrincipal;

    @Column(length = 100000)
    private String dsEndereco;

    private String nrResidencial;

    @Column(length = 100000)
    private String dsComplemento;

    @Column(length = 100000)
    private String dsBairro;

    private String nrCep;

    private String enderecoPontoReferencia;

    @Column(length = 100000)
    private String dsMunicipio;

    @Column(length = 100000)
    private String dsUf;

    private IsSubstitutoTributarioType isSubstitutoTributario;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtAutorizacaoEmissaoNfs;

    @Column(length = 2048)
    private String dsAtividadeDetalhada;

    private IsPontoDeReferenciaType isPontoDeReferencia;

    private String tpClassificacaoRisco;

    @OneToMany(mappedBy = "empresa")
    private List<StmEmpresaTipoIssModel> empresaTipoIssCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmEmpresaTributoModel> empresaTributoCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmEmpresaPorteModel> empresaPorteCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmContratoSocialModel> contratoSocialCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmAtividadeModel> atividadeCollection;

    @OneToMany(mappedBy = "empresa")
    private List<StmEmpresaSituacaoModel> empresaSituacaoCollection;

    @Transient
    private List<Object> empresaAdicionalCollection;

    @Transient
    private List<Object> empresaPublicidadeCollection;

    @Transient
    private List<Object> empresaServicoCollection;

    @Transient
    private TpActionType tpAction;

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public PessoaJuridicaModel getPessoaJuridica() {
        return pessoaJuridica;
    }

    public void setPessoaJuridica(PessoaJuridicaModel pessoaJuridica) {
        this.pessoaJuridica = pessoaJuridica;
    }

    public Integer getNrInscricaoEmpresa() {
        return nrInscricaoEmpresa;
    }

    public void setNrInscricaoEmpresa(Integer nrInscricaoEmpresa) {
        this.nrInscricaoEmpresa = nrInscricaoEmpresa;
    }

    public String getNrInscricaoEmpresaConv() {
        return nrInscricaoEmpresaConv;
    }

    public void setNrInscricaoEmpresaConv(String nrInscricaoEmpresaConv) {
        this.nrInscricaoEmpresaConv = nrInscricaoEmpresaConv;
    }

    public NaturezaJuridicaModel getNaturezaJuridica() {
        return naturezaJuridica;
    }

    public void setNaturezaJuridica(NaturezaJuridicaModel naturezaJuridica) {
        this.naturezaJuridica = naturezaJuridica;
    }

    public StmHorarioFuncionamentoModel getHorarioFuncionamento() {
        return horarioFuncionamento;
    }

    public void setHorarioFuncionamento(StmHorarioFuncionamentoModel horarioFuncionamento) {
        this.horarioFuncionamento = horarioFuncionamento;
    }

    public StmImovelUrbanoModel getImovelUrbano() {
        return imovelUrbano;
    }

    public void setImovelUrbano(StmImovelUrbanoModel imovelUrbano) {
        this.imovelUrbano = imovelUrbano;
    }

    public StmImovelRuralModel getImovelRural() {
        return imovelRural;
    }

    public void setImovelRural(StmImovelRuralModel imovelRural) {
        this.imovelRural = imovelRural;
    }

    public TpImovelEmpresaType getTpImovelEmpresa() {
        return tpImovelEmpresa;
    }

    public void setTpImovelEmpresa(TpImovelEmpresaType tpImovelEmpresa) {
        this.tpImovelEmpresa = tpImovelEmpresa;
    }

    public StmProfissionalModel getProfissionalContabil() {
        return profissionalContabil;
    }

    public void setProfissionalContabil(StmProfissionalModel profissionalContabil) {
        this.profissionalContabil = profissionalContabil;
    }

    public Integer getNrEmpregados() {
        return nrEmpregados;
    }

    public void setNrEmpregados(Integer nrEmpregados) {
        this.nrEmpregados = nrEmpregados;
    }

    public Double getQtAreaUtilizada() {
        return qtAreaUtilizada;
    }

    public void setQtAreaUtilizada(Double qtAreaUtilizada) {
        this.qtAreaUtilizada = qtAreaUtilizada;
    }

    public TpOpcaoSimplesType getTpOpcaoSimples() {
        return tpOpcaoSimples;
    }

    public void setTpOpcaoSimples(TpOpcaoSimplesType tpOpcaoSimples) {
        this.tpOpcaoSimples = tpOpcaoSimples;
    }

    public Date getDtEnquadramentoSimples() {
        return dtEnquadramentoSimples;
    }

    public void setDtEnquadramentoSimples(Date dtEnquadramentoSimples) {
        this.dtEnquadramentoSimples = dtEnquadramentoSimples;
    }

    public Date getDtExclusaoSimples() {
        return dtExclusaoSimples;
    }

    public void setDtExclusaoSimples(Date dtExclusaoSimples) {
        this.dtExclusaoSimples = dtExclusaoSimples;
    }

    public TpOpcaoMeiType getTpOpcaoMei() {
        return tpOpcaoMei;
    }

    public void setTpOpcaoMei(TpOpcaoMeiType tpOpcaoMei) {
        this.tpOpcaoMei = tpOpcaoMei;
    }

    public Date getDtEnquadramentoMei() {
        return dtEnquadramentoMei;
    }

    public void setDtEnquadramentoMei(Date dtEnquadramentoMei) {
        this.dtEnquadramentoMei = dtEnquadramentoMei;
    }

    public Date getDtExclusaoMei() {
        return dtExclusaoMei;
    }

    public void setDtExclusaoMei(Date dtExclusaoMei) {
        this.dtExclusaoMei = dtExclusaoMei;
    }

    public TpTipoImovelEmpresaType getTpTipoImovelEmpresa() {
        return tpTipoImovelEmpresa;
    }

    public void setTpTipoImovelEmpresa(TpTipoImovelEmpresaType tpTipoImovelEmpresa) {
        this.tpTipoImovelEmpresa = tpTipoImovelEmpresa;
    }

    public String getDsEnderecoCorresp() {
        return dsEnderecoCorresp;
    }

    public void setDsEnderecoCorresp(String dsEnderecoCorresp) {
        this.dsEnderecoCorresp = dsEnderecoCorresp;
    }

    public String getNrResidencialCorresp() {
        return nrResidencialCorresp;
    }

    public void setNrResidencialCorresp(String nrResidencialCorresp) {
        this.nrResidencialCorresp = nrResidencialCorresp;
    }

    public String getDsComplementoCorresp() {
        return dsComplementoCorresp;
    }

    public void setDsComplementoCorresp(String dsComplementoCorresp) {
        this.dsComplementoCorresp = dsComplementoCorresp;
    }

    public String getDsBairroCorresp() {
        return dsBairroCorresp;
    }

    public void setDsBairroCorresp(String dsBairroCorresp) {
        this.dsBairroCorresp = dsBairroCorresp;
    }

    public String getNrCepCorresp() {
        return nrCepCorresp;
    }

    public void setNrCepCorresp(String nrCepCorresp) {
        this.nrCepCorresp = nrCepCorresp;
    }

    public String getEnderecoPontoReferenciaCorresp() {
        return enderecoPontoReferenciaCorresp;
    }

    public void setEnderecoPontoReferenciaCorresp(String enderecoPontoReferenciaCorresp) {
        this.enderecoPontoReferenciaCorresp = enderecoPontoReferenciaCorresp;
    }

    public String getDsMunicipioCorresp() {
        return dsMunicipioCorresp;
    }

    public void setDsMunicipioCorresp(String dsMunicipioCorresp) {
        this.dsMunicipioCorresp = dsMunicipioCorresp;
    }

    public String getDsUfCorresp() {
        return dsUfCorresp;
    }

    public void setDsUfCorresp(String dsUfCorresp) {
        this.dsUfCorresp = dsUfCorresp;
    }

    public String getDsTelefone() {
        return dsTelefone;
    }

    public void setDsTelefone(String dsTelefone) {
        this.dsTelefone = dsTelefone;
    }

    public String getDsEmail() {
        return dsEmail;
    }

    public void setDsEmail(String dsEmail) {
        this.dsEmail = dsEmail;
    }

    public TpEnderecoEmpresaType getTpEnderecoEmpresa() {
        return tpEnderecoEmpresa;
    }

    public void setTpEnderecoEmpresa(TpEnderecoEmpresaType tpEnderecoEmpresa) {
        this.tpEnderecoEmpresa = tpEnderecoEmpresa;
    }

    public IsPermiteMultiplasSedesType getIsPermiteMultiplasSedes() {
        return isPermiteMultiplasSedes;
    }

    public void setIsPermiteMultiplasSedes(IsPermiteMultiplasSedesType isPermiteMultiplasSedes) {
        this.isPermiteMultiplasSedes = isPermiteMultiplasSedes;
    }

    public TpCaractEmpresaSedeType getTpCaractEmpresaSede() {
        return tpCaractEmpresaSede;
    }

    public void setTpCaractEmpresaSede(TpCaractEmpresaSedeType tpCaractEmpresaSede) {
        this.tpCaractEmpresaSede = tpCaractEmpresaSede;
    }

    public TpSituacaoFisicaEmpresaType getTpSituacaoFisicaEmpresa() {
        return tpSituacaoFisicaEmpresa;
    }

    public void setTpSituacaoFisicaEmpresa(TpSituacaoFisicaEmpresaType tpSituacaoFisicaEmpresa) {
        this.tpSituacaoFisicaEmpresa = tpSituacaoFisicaEmpresa;
    }

    public IsSedePrincipalType getIsSedePrincipal() {
        return isSedePrincipal;
    }

    public void setIsSedePrincipal(IsSedePrincipalType isSedePrincipal) {
        this.isSedePrincipal = isSedePrincipal;
    }

    public String getDsEndereco() {
        return dsEndereco;
    }

    public void setDsEndereco(String dsEndereco) {
        this.dsEndereco = dsEndereco;
    }

    public String getNrResidencial() {
        return nrResidencial;
    }

    public void setNrResidencial(String nrResidencial) {
        this.nrResidencial = nrResidencial;
    }

    public String getDsComplemento() {
        return dsComplemento;
    }

    public void setDsComplemento(String dsComplemento) {
        this.dsComplemento = dsComplemento;
    }

    public String getDsBairro() {
        return dsBairro;
    }

    public void setDsBairro(String dsBairro) {
        this.dsBairro = dsBairro;
    }

    public String getNrCep() {
        return nrCep;
    }

    public void setNrCep(String nrCep) {
        this.nrCep = nrCep;
    }

    public String getEnderecoPontoReferencia() {
        return enderecoPontoReferencia;
    }

    public void setEnderecoPontoReferencia(String enderecoPontoReferencia) {
        this.enderecoPontoReferencia = enderecoPontoReferencia;
    }

    public String getDsMunicipio() {
        return dsMunicipio;
    }

    public void setDsMunicipio(String dsMunicipio) {
        this.dsMunicipio = dsMunicipio;
    }

    public String getDsUf() {
        return dsUf;
    }

    public void setDsUf(String dsUf) {
        this.dsUf = dsUf;
    }

    public IsSubstitutoTributarioType getIsSubstitutoTributario() {
        return isSubstitutoTributario;
    }

    public void setIsSubstitutoTributario(IsSubstitutoTributarioType isSubstitutoTributario) {
        this.isSubstitutoTributario = isSubstitutoTributario;
    }

    public Date getDtAutorizacaoEmissaoNfs() {
        return dtAutorizacaoEmissaoNfs;
    }

    public void setDtAutorizacaoEmissaoNfs(Date dtAutorizacaoEmissaoNfs) {
        this.dtAutorizacaoEmissaoNfs = dtAutorizacaoEmissaoNfs;
    }

    public String getDsAtividadeDetalhada() {
        return dsAtividadeDetalhada;
    }

    public void setDsAtividadeDetalhada(String dsAtividadeDetalhada) {
        this.dsAtividadeDetalhada = dsAtividadeDetalhada;
    }

    public IsPontoDeReferenciaType getIsPontoDeReferencia() {
        return isPontoDeReferencia;
    }

    public void setIsPontoDeReferencia(IsPontoDeReferenciaType isPontoDeReferencia) {
        this.isPontoDeReferencia = isPontoDeReferencia;
    }

    public String getTpClassificacaoRisco() {
        return tpClassificacaoRisco;
    }

    public void setTpClassificacaoRisco(String tpClassificacaoRisco) {
        this.tpClassificacaoRisco = tpClassificacaoRisco;
    }

    public List<StmEmpresaTipoIssModel> getEmpresaTipoIssCollection() {
        return empresaTipoIssCollection;
    }

    public void setEmpresaTipoIssCollection(List<StmEmpresaTipoIssModel> empresaTipoIssCollection) {
        this.empresaTipoIssCollection = empresaTipoIssCollection;
    }

    public List<StmEmpresaTributoModel> getEmpresaTributoCollection() {
        return empresaTributoCollection;
    }

    public void setEmpresaTributoCollection(List<StmEmpresaTributoModel> empresaTributoCollection) {
        this.empresaTributoCollection = empresaTributoCollection;
    }

    public List<StmEmpresaPorteModel> getEmpresaPorteCollection() {
        return empresaPorteCollection;
    }

    public void setEmpresaPorteCollection(List<StmEmpresaPorteModel> empresaPorteCollection) {
        this.empresaPorteCollection = empresaPorteCollection;
    }

    public List<StmContratoSocialModel> getContratoSocialCollection() {
        return contratoSocialCollection;
    }

    public void setContratoSocialCollection(List<StmContratoSocialModel> contratoSocialCollection) {
        this.contratoSocialCollection = contratoSocialCollection;
    }

    public List<StmAtividadeModel> getAtividadeCollection() {
        return atividadeCollection;
    }

    public void setAtividadeCollection(List<StmAtividadeModel> atividadeCollection) {
        this.atividadeCollection = atividadeCollection;
    }

    public List<StmEmpresaSituacaoModel> getEmpresaSituacaoCollection() {
        return empresaSituacaoCollection;
    }

    public void setEmpresaSituacaoCollection(List<StmEmpresaSituacaoModel> empresaSituacaoCollection) {
        this.empresaSituacaoCollection = empresaSituacaoCollection;
    }

    public List<Object> getEmpresaAdicionalCollection() {
        return empresaAdicionalCollection;
    }

    public void setEmpresaAdicionalCollection(List<Object> empresaAdicionalCollection) {
        this.empresaAdicionalCollection = empresaAdicionalCollection;
    }

    public List<Object> getEmpresaPublicidadeCollection() {
        return empresaPublicidadeCollection;
    }

    public void setEmpresaPublicidadeCollection(List<Object> empresaPublicidadeCollection) {
        this.empresaPublicidadeCollection = empresaPublicidadeCollection;
    }

    public List<Object> getEmpresaServicoCollection() {
        return empresaServicoCollection;
    }

    public void setEmpresaServicoCollection(List<Object> empresaServicoCollection) {
        this.empresaServicoCollection = empresaServicoCollection;
    }

    public TpActionType getTpAction() {
        return tpAction;
    }

    public void setTpAction(TpActionType tpAction) {
        this.tpAction = tpAction;
    }
    public void adicionaAtividade(StmAtividadeModel item) {
        if (atividadeCollection == null) {
            atividadeCollection = new java.util.ArrayList<>();
        }
        atividadeCollection.add(item);
    }
    public void adicionaSituacaoEmpresa(StmEmpresaSituacaoModel item) {
        if (empresaSituacaoCollection == null) {
            empresaSituacaoCollection = new java.util.ArrayList<>();
        }
        empresaSituacaoCollection.add(item);
    }
    /** Null is ignored: a W02 without partners brings no contract. */
    public void adicionaContratoSocial(StmContratoSocialModel contratoSocial) {
        if (contratoSocial == null) {
            return;
        }
        if (contratoSocialCollection == null) {
            contratoSocialCollection = new java.util.ArrayList<>();
        }
        contratoSocialCollection.add(contratoSocial);
    }

    public Integer getId() {
        return idEmpresa;
    }

    /** The CNPJ of the company's person. */
    @Override
    public String getNrDocumento() {
        return pessoaJuridica == null ? null : pessoaJuridica.getCnpj();
    }

    @Override
    public TpCadastroStmType getTpCadastroStm() {
        return TpCadastroStmType.EMPRESA;
    }

    @Override
    public Integer getNrInscricao() {
        return nrInscricaoEmpresa;
    }

    @Override
    public String getNmCadastro() {
        return pessoaJuridica == null ? null : pessoaJuridica.getNome();
    }

    /** The social contract with the latest change, the greatest id among equal dates; null without any. */
    public StmContratoSocialModel obterContratoSocialAtualEmpresa() {
        StmContratoSocialModel atual = null;
        if (contratoSocialCollection != null) {
            for (StmContratoSocialModel contrato : contratoSocialCollection) {
                if (atual == null || contrato.ehPosteriorA(atual)) {
                    atual = contrato;
                }
            }
        }
        return atual;
    }

    /** The latest situation: the one changed last, the later row on a tie. */
    public StmEmpresaSituacaoModel getEmpresaSituacaoAtual() {
        StmEmpresaSituacaoModel atual = null;
        if (empresaSituacaoCollection != null) {
            for (StmEmpresaSituacaoModel situacao : empresaSituacaoCollection) {
                if (atual == null || !situacao.getDtAlteracaoSituacao().before(atual.getDtAlteracaoSituacao())) {
                    atual = situacao;
                }
            }
        }
        return atual;
    }

    public StEmpresaType situacaoAtual() {
        StmEmpresaSituacaoModel atual = getEmpresaSituacaoAtual();
        return atual == null ? null : atual.getStEmpresa();
    }

    public boolean estaInapta() {
        return situacaoAtual() == StEmpresaType.INAPTA;
    }

    public boolean estaBaixada() {
        return situacaoAtual() == StEmpresaType.BAIXADA;
    }

    public boolean estaNula() {
        return situacaoAtual() == StEmpresaType.NULA;
    }

    /** The size changed last. */
    public StmEmpresaPorteModel empresaPorteAtual() {
        StmEmpresaPorteModel atual = null;
        if (empresaPorteCollection != null) {
            for (StmEmpresaPorteModel porte : empresaPorteCollection) {
                if (atual == null || !porte.getDtAlteracaoPorte().before(atual.getDtAlteracaoPorte())) {
                    atual = porte;
                }
            }
        }
        return atual;
    }
}

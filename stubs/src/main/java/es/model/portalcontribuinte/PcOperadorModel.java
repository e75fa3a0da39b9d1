// Stands in for the maker's library class es.model.portalcontribuinte.PcOperadorModel.
package es.model.portalcontribuinte;

import es.model.sgpm.model.PessoaModel;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pc_operador")
public class PcOperadorModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idPcOperador;

    @ManyToOne
    private PessoaModel pessoaOperador;

    @ManyToOne
    private PcNovaSolicitacaoAcessoModel novaSolicitacaoAcesso;

    private Boolean itbi;

    private Boolean desif;

    private Boolean moduloDec;

    public Integer getIdPcOperador() {
        return idPcOperador;
    }

    public void setIdPcOperador(Integer idPcOperador) {
        this.idPcOperador = idPcOperador;
    }

    public PessoaModel getPessoaOperador() {
        return pessoaOperador;
    }

    public void setPessoaOperador(PessoaModel pessoaOperador) {
        this.pessoaOperador = pessoaOperador;
    }

    public PcNovaSolicitacaoAcessoModel getNovaSolicitacaoAcesso() {
        return novaSolicitacaoAcesso;
    }

    public void setNovaSolicitacaoAcesso(PcNovaSolicitacaoAcessoModel novaSolicitacaoAcesso) {
        this.novaSolicitacaoAcesso = novaSolicitacaoAcesso;
    }

    public Boolean getItbi() {
        return itbi;
    }

    public void setItbi(Boolean itbi) {
        this.itbi = itbi;
    }

    public Boolean getDesif() {
        return desif;
    }

    public void setDesif(Boolean desif) {
        this.desif = desif;
    }

    public Boolean getModuloDec() {
        return moduloDec;
    }

    public void setModuloDec(Boolean moduloDec) {
        this.moduloDec = moduloDec;
    }
}

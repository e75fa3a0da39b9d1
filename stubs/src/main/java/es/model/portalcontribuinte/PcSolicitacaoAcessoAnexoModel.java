// Stands in for the maker's library class es.model.portalcontribuinte.PcSolicitacaoAcessoAnexoModel.
package es.model.portalcontribuinte;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pc_solicitacao_acesso_anexo")
public class PcSolicitacaoAcessoAnexoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSolicitacaoAcessoAnexo;

    @ManyToOne
    private PcSolicitacaoAcessoModel solicitacaoAcesso;

    private String nome;

    @Lob
    private byte[] conteudo;

    private Boolean comprimidoAutomaticamente;

    public Integer getIdSolicitacaoAcessoAnexo() {
        return idSolicitacaoAcessoAnexo;
    }

    public void setIdSolicitacaoAcessoAnexo(Integer idSolicitacaoAcessoAnexo) {
        this.idSolicitacaoAcessoAnexo = idSolicitacaoAcessoAnexo;
    }

    public PcSolicitacaoAcessoModel getSolicitacaoAcesso() {
        return solicitacaoAcesso;
    }

    public void setSolicitacaoAcesso(PcSolicitacaoAcessoModel solicitacaoAcesso) {
        this.solicitacaoAcesso = solicitacaoAcesso;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public byte[] getConteudo() {
        return conteudo;
    }

    public void setConteudo(byte[] conteudo) {
        this.conteudo = conteudo;
    }

    public Boolean getComprimidoAutomaticamente() {
        return comprimidoAutomaticamente;
    }

    public void setComprimidoAutomaticamente(Boolean comprimidoAutomaticamente) {
        this.comprimidoAutomaticamente = comprimidoAutomaticamente;
    }
}

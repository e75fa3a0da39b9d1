// Stands in for the maker's library class es.model.portalcontribuinte.PcNovaSolicitacaoAcessoAnexoModel.
package es.model.portalcontribuinte;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pc_nova_solicitacao_acesso_anexo")
public class PcNovaSolicitacaoAcessoAnexoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idNovaSolicitacaoAcessoAnexo;

    @ManyToOne
    private PcNovaSolicitacaoAcessoModel solicitacao;

    private String nome;

    @Lob
    private byte[] conteudo;

    private Boolean comprimidoAutomaticamente;

    public Integer getIdNovaSolicitacaoAcessoAnexo() {
        return idNovaSolicitacaoAcessoAnexo;
    }

    public void setIdNovaSolicitacaoAcessoAnexo(Integer idNovaSolicitacaoAcessoAnexo) {
        this.idNovaSolicitacaoAcessoAnexo = idNovaSolicitacaoAcessoAnexo;
    }

    public PcNovaSolicitacaoAcessoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(PcNovaSolicitacaoAcessoModel solicitacao) {
        this.solicitacao = solicitacao;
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

// Stands in for the maker's library class es.model.isencao.model.SgiAnexoModel.
package es.model.isencao.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sgi_anexo")
public class SgiAnexoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idAnexo;

    @ManyToOne
    private SgiSolicitacaoModel solicitacao;

    private String nome;

    private String resumo;

    @Lob
    private byte[] conteudo;

    public Integer getIdAnexo() {
        return idAnexo;
    }

    public void setIdAnexo(Integer idAnexo) {
        this.idAnexo = idAnexo;
    }

    public SgiSolicitacaoModel getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(SgiSolicitacaoModel solicitacao) {
        this.solicitacao = solicitacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getResumo() {
        return resumo;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }

    public byte[] getConteudo() {
        return conteudo;
    }

    public void setConteudo(byte[] conteudo) {
        this.conteudo = conteudo;
    }
}

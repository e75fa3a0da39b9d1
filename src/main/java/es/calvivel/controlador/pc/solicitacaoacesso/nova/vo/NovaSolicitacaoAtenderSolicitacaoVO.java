/*
 * Copies a new access request's identity, contact fields and creation date from its model when
 * built. It also turns each of the model's modules into a NovaSolicitacaoModuloVO, so the screen
 * gets a flat object with no model references. After construction only the e-mail can be changed;
 * every other field keeps what the constructor read.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A new access request as the attending screen shows it, with its modules. */
public class NovaSolicitacaoAtenderSolicitacaoVO {

    private Integer idNovaSolicitacaoAcesso;
    private String documento;
    private String nome;
    private String telefone;
    private String email;
    private Date dataCriacao;
    /**
     * Starts as an empty list, so getModulos returns an empty list rather than null when the model
     * has no modules.
     */
    private List<NovaSolicitacaoModuloVO> modulos = new ArrayList<>();

    public NovaSolicitacaoAtenderSolicitacaoVO(PcNovaSolicitacaoAcessoModel solicitacao) {
        this.idNovaSolicitacaoAcesso = solicitacao.getIdNovaSolicitacaoAcesso();
        this.documento = solicitacao.getDocumento();
        this.nome = solicitacao.getNome();
        this.telefone = solicitacao.getTelefone();
        this.email = solicitacao.getEmail();
        this.dataCriacao = solicitacao.getDataCriacao();
        // A null module collection on the model is skipped and modulos stays empty. The VOs follow
        // the iteration order of the model's collection.
        if (solicitacao.getModulos() != null) {
            for (PcNovaSolicitacaoAcessoModuloModel modulo : solicitacao.getModulos()) {
                modulos.add(new NovaSolicitacaoModuloVO(modulo));
            }
        }
    }

    public Integer getIdNovaSolicitacaoAcesso() {
        return idNovaSolicitacaoAcesso;
    }

    public String getDocumento() {
        return documento;
    }

    public String getNome() {
        return nome;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The only setter here, so the e-mail shown can be replaced without touching the model the
     * object was built from.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * object's modules.
     */
    public List<NovaSolicitacaoModuloVO> getModulos() {
        return modulos;
    }
}

/*
 * Reads a new access request into a read-only list row. The constructor copies the request's
 * scalar fields. It wraps each of the request's module models in a NovaSolicitacaoModuloVO, in the
 * order the collection yields them. There are no setters, so the row reflects the model as it was
 * when built.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A new access request as a row of the list, with its modules. */
public class NovaSolicitacaoAcessoVO {

    private Integer id;
    private Date data;
    private String nome;
    private String documento;
    private String telefone;
    private String email;
    private Boolean emailPendente;
    /**
     * Starts empty, so a request with no modules, or with a null module collection, still gives an
     * empty list rather than null.
     */
    private List<NovaSolicitacaoModuloVO> modulos = new ArrayList<>();

    public NovaSolicitacaoAcessoVO(PcNovaSolicitacaoAcessoModel solicitacao) {
        this.id = solicitacao.getIdNovaSolicitacaoAcesso();
        this.data = solicitacao.getDataCriacao();
        this.nome = solicitacao.getNome();
        this.documento = solicitacao.getDocumento();
        this.telefone = solicitacao.getTelefone();
        this.email = solicitacao.getEmail();
        this.emailPendente = solicitacao.getEmailPendente();
        // Guards only the collection itself; a null element inside it would still be passed to the
        // NovaSolicitacaoModuloVO constructor.
        if (solicitacao.getModulos() != null) {
            for (PcNovaSolicitacaoAcessoModuloModel modulo : solicitacao.getModulos()) {
                modulos.add(new NovaSolicitacaoModuloVO(modulo));
            }
        }
    }

    public Integer getId() {
        return id;
    }

    public Date getData() {
        return data;
    }

    public String getNome() {
        return nome;
    }

    public String getDocumento() {
        return documento;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailPendente() {
        return emailPendente;
    }

    public List<NovaSolicitacaoModuloVO> getModulos() {
        return modulos;
    }
}

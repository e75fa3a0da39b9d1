/*
 * Flattens one exemption request into a read-only line of the request list. The constructor reads
 * the model once and turns its requester, property and status into plain values. There are no
 * setters afterwards.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiSolicitacaoModel;

import java.util.Date;

/** A line of the list of requests. */
public class SolicitacaoIsencaoPesquisaVO {

    private Integer idSolicitacao;
    private String numeroSolicitacao;
    private String nomeRequerente;
    private Integer nrInscricaoImovel;
    private String status;
    private Date dataSolicitacao;

    public SolicitacaoIsencaoPesquisaVO(SgiSolicitacaoModel solicitacao) {
        this.idSolicitacao = solicitacao.getIdSolicitacao();
        // Joins year and number with a slash: year 3 and number 15 give "3/15", and a null part is
        // printed as "null".
        this.numeroSolicitacao = solicitacao.getAno() + "/" + solicitacao.getNumero();
        // Each of the three related objects is checked first, so a request with no requester,
        // property or status gives a null cell instead of failing.
        this.nomeRequerente = solicitacao.getRequerente() == null ? null : solicitacao.getRequerente().getNome();
        this.nrInscricaoImovel = solicitacao.getImovel() == null ? null : solicitacao.getImovel().getNrInscricaoImovel();
        this.status = solicitacao.getStatus() == null ? null : solicitacao.getStatus().getDescricao();
        this.dataSolicitacao = solicitacao.getDataSolicitacao();
    }

    public Integer getIdSolicitacao() {
        return idSolicitacao;
    }

    public String getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public String getNomeRequerente() {
        return nomeRequerente;
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public String getStatus() {
        return status;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }
}

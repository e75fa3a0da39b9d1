/*
 * Turns the form into the text of the conclusion notice. It uses the formatting helpers of
 * FichaImpressaVO, so both printouts show numbers, dates and empty values the same way. Each part
 * of the form is read only when present; otherwise its fields keep the empty string and print
 * blank.
 */
package es.calvivel.controlador.isencao.solicitacao.fichaimpressa;

import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.relatorio.DetalheRelatorio;

/** The conclusion notice as printed: who asked, for which property, and how the request ended. */
public class FichaImpressaConclusaoVO implements DetalheRelatorio {

    /**
     * Fields start as empty strings so a missing part of the form never prints as null.
     */
    private String numeroSolicitacao = "";
    private String dataSolicitacao = "";
    private String situacao = "";
    private String observacao = "";
    private String nomeRequerente = "";
    private String cpfRequerente = "";
    private String inscricaoImovel = "";

    public FichaImpressaConclusaoVO(FormularioSolicitacaoIsencaoRest formulario) {
        if (formulario.getSolicitacao() != null) {
            // Year and number are joined with a slash, or left empty when either is missing.
            numeroSolicitacao = FichaImpressaVO.numero(formulario.getSolicitacao().getAno(),
                    formulario.getSolicitacao().getNumero());
            dataSolicitacao = FichaImpressaVO.data(formulario.getSolicitacao().getDataSolicitacao());
            // The status prints through its description; no status gives an empty text.
            situacao = formulario.getSolicitacao().getStatus() == null
                    ? "" : formulario.getSolicitacao().getStatus().getDescricao();
            observacao = FichaImpressaVO.texto(formulario.getSolicitacao().getObservacao());
        }
        if (formulario.getRequerente() != null) {
            nomeRequerente = FichaImpressaVO.texto(formulario.getRequerente().getNome());
            cpfRequerente = FichaImpressaVO.texto(formulario.getRequerente().getCpf());
        }
        if (formulario.getImovel() != null) {
            // texto turns the inscription number into text, empty when null.
            inscricaoImovel = FichaImpressaVO.texto(formulario.getImovel().getNrInscricaoImovel());
        }
    }

    public String getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public String getDataSolicitacao() {
        return dataSolicitacao;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public String getNomeRequerente() {
        return nomeRequerente;
    }

    public String getCpfRequerente() {
        return cpfRequerente;
    }

    public String getInscricaoImovel() {
        return inscricaoImovel;
    }
}

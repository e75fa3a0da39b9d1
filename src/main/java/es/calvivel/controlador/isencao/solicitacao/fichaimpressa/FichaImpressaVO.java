/*
 * Turns the form into the text fields of the printed interview and visit form. The constructor
 * reads each part of the form when present and formats it through the static helpers numero, data,
 * valor and texto. These helpers map null to an empty string and are also used by
 * FichaImpressaConclusaoVO. The household and document lists become one line per item.
 */
package es.calvivel.controlador.isencao.solicitacao.fichaimpressa;

import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;
import es.calvivel.relatorio.DetalheRelatorio;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The interview and visit form as printed: the form's data as text. A part not filled in yet
 * prints blank, to be written by hand.
 */
public class FichaImpressaVO implements DetalheRelatorio {

    /**
     * All fields start empty, so any part the form lacks prints blank rather than as null.
     */
    private String numeroSolicitacao = "";
    private String dataSolicitacao = "";
    private String nomeRequerente = "";
    private String cpfRequerente = "";
    private String rgRequerente = "";
    private String telefoneRequerente = "";
    private String inscricaoImovel = "";
    private String profissao = "";
    private String rendaMensal = "";
    private String observacaoSocioeconomica = "";
    private String familiares = "";
    private String dataVisita = "";
    private String responsavelVisita = "";
    private String observacaoVisita = "";
    private String documentos = "";

    public FichaImpressaVO(FormularioSolicitacaoIsencaoRest formulario) {
        if (formulario.getSolicitacao() != null) {
            numeroSolicitacao = numero(formulario.getSolicitacao().getAno(), formulario.getSolicitacao().getNumero());
            dataSolicitacao = data(formulario.getSolicitacao().getDataSolicitacao());
        }
        RequerenteSolicitacaoVO requerente = formulario.getRequerente();
        if (requerente != null) {
            nomeRequerente = texto(requerente.getNome());
            cpfRequerente = texto(requerente.getCpf());
            rgRequerente = texto(requerente.getRg());
            telefoneRequerente = texto(requerente.getTelefone());
        }
        if (formulario.getImovel() != null) {
            inscricaoImovel = texto(formulario.getImovel().getNrInscricaoImovel());
        }
        DadoSocioeconomicoVO dadoSocioeconomico = formulario.getDadoSocioeconomico();
        if (dadoSocioeconomico != null) {
            profissao = texto(dadoSocioeconomico.getProfissao());
            // The income goes through valor, so it prints as currency.
            rendaMensal = valor(dadoSocioeconomico.getRendaMensal());
            observacaoSocioeconomica = texto(dadoSocioeconomico.getObservacao());
        }
        // One member per line; an empty list gives an empty string.
        familiares = formulario.getFamiliares().stream().map(FichaImpressaVO::familiar)
                .collect(Collectors.joining("\n"));
        VisitaVO visita = formulario.getVisita();
        if (visita != null) {
            dataVisita = data(visita.getDataVisita());
            responsavelVisita = texto(visita.getResponsavel());
            observacaoVisita = texto(visita.getObservacao());
        }
        // One document per line with its check box; an empty list gives an empty string.
        documentos = formulario.getDocumentos().stream().map(FichaImpressaVO::documento)
                .collect(Collectors.joining("\n"));
    }

    /**
     * Age and income are appended only when present. A son of 12 with no income reads "<name> -
     * Filho, 12 anos", and an income of 500.0 adds ", renda R$ 500,00".
     */
    private static String familiar(FamiliarVO familiar) {
        return texto(familiar.getNome()) + " - " + texto(familiar.getParentesco())
                + (familiar.getIdade() == null ? "" : ", " + familiar.getIdade() + " anos")
                + (familiar.getRendaMensal() == null ? "" : ", renda " + valor(familiar.getRendaMensal()));
    }

    private static String documento(SolicitacaoDocumentoVO documento) {
        // Only a TRUE delivery flag marks the box; null and false print it empty.
        return (Boolean.TRUE.equals(documento.getEntregue()) ? "[X] " : "[ ] ") + texto(documento.getDescricao());
    }

    /**
     * Empty unless both parts exist; otherwise a year and number 7 give the year, a slash and 7.
     */
    static String numero(Integer ano, Integer numero) {
        return ano == null || numero == null ? "" : ano + "/" + numero;
    }

    static String data(Date data) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // must not be shared; the output is day/month/year with a four-digit year.
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

    static String valor(Double valor) {
        // Uses the Brazilian real format, so 1234.5 prints in the form R$ 1.234,50.
        return valor == null ? "" : NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(valor);
    }

    static String texto(Object valor) {
        // Any object goes through its toString, so numbers such as the inscription work too; null
        // gives an empty string.
        return valor == null ? "" : valor.toString();
    }

    public String getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public String getDataSolicitacao() {
        return dataSolicitacao;
    }

    public String getNomeRequerente() {
        return nomeRequerente;
    }

    public String getCpfRequerente() {
        return cpfRequerente;
    }

    public String getRgRequerente() {
        return rgRequerente;
    }

    public String getTelefoneRequerente() {
        return telefoneRequerente;
    }

    public String getInscricaoImovel() {
        return inscricaoImovel;
    }

    public String getProfissao() {
        return profissao;
    }

    public String getRendaMensal() {
        return rendaMensal;
    }

    public String getObservacaoSocioeconomica() {
        return observacaoSocioeconomica;
    }

    public String getFamiliares() {
        return familiares;
    }

    public String getDataVisita() {
        return dataVisita;
    }

    public String getResponsavelVisita() {
        return responsavelVisita;
    }

    public String getObservacaoVisita() {
        return observacaoVisita;
    }

    public String getDocumentos() {
        return documentos;
    }
}

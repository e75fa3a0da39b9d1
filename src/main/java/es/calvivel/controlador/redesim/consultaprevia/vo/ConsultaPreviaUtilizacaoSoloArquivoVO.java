/*
 * Holds the id, service URL and file name of one land-use file. These values are passed in by
 * whoever builds the object rather than read from a model.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

/**
 * One land-use file of the request: where RedeSim serves it and the name it is downloaded under.
 */
public class ConsultaPreviaUtilizacaoSoloArquivoVO {

    private Integer idConsultaPreviaUtilSoloArq;
    /**
     * urlServico and nome are the two arguments
     * ConsultaPreviaControlador.obterArquivoUtilizacaoSolo takes.
     */
    private String urlServico;
    private String nome;

    public ConsultaPreviaUtilizacaoSoloArquivoVO(Integer idConsultaPreviaUtilSoloArq, String urlServico, String nome) {
        this.idConsultaPreviaUtilSoloArq = idConsultaPreviaUtilSoloArq;
        this.urlServico = urlServico;
        this.nome = nome;
    }

    public Integer getIdConsultaPreviaUtilSoloArq() {
        return idConsultaPreviaUtilSoloArq;
    }

    /**
     * Unlike the other consulta prévia VOs, every field here also has a setter, so each value can
     * be replaced after construction.
     */
    public void setIdConsultaPreviaUtilSoloArq(Integer idConsultaPreviaUtilSoloArq) {
        this.idConsultaPreviaUtilSoloArq = idConsultaPreviaUtilSoloArq;
    }

    public String getUrlServico() {
        return urlServico;
    }

    public void setUrlServico(String urlServico) {
        this.urlServico = urlServico;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}

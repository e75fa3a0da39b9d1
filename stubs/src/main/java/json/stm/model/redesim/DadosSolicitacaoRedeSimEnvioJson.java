// Stands in for the maker's library class json.stm.model.redesim.DadosSolicitacaoRedeSimEnvioJson.
package json.stm.model.redesim;

import java.util.List;

/** The request of a WS02: protocol, event type and codes, risk class and the company. */
public class DadosSolicitacaoRedeSimEnvioJson {

    private Integer id;
    private String codigoProtocolo;
    private Integer tipoEvento;
    private List<Integer> eventos;
    private String classificacaoRisco;
    private EmpresaRedeSimEnvioJson empresa;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodigoProtocolo() {
        return codigoProtocolo;
    }

    public void setCodigoProtocolo(String codigoProtocolo) {
        this.codigoProtocolo = codigoProtocolo;
    }

    public Integer getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Integer tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public List<Integer> getEventos() {
        return eventos;
    }

    public void setEventos(List<Integer> eventos) {
        this.eventos = eventos;
    }

    public String getClassificacaoRisco() {
        return classificacaoRisco;
    }

    public void setClassificacaoRisco(String classificacaoRisco) {
        this.classificacaoRisco = classificacaoRisco;
    }

    public EmpresaRedeSimEnvioJson getEmpresa() {
        return empresa;
    }

    public void setEmpresa(EmpresaRedeSimEnvioJson empresa) {
        this.empresa = empresa;
    }
}

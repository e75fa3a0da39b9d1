// Stands in for the maker's library class json.stm.model.redesim.taxas.GerarTaxasEnvioJson.
package json.stm.model.redesim.taxas;

import java.util.List;

/** A request to generate the company's fees. */
public class GerarTaxasEnvioJson {

    private Integer idCadastro;
    private Integer nrInscricaoMunicipal;
    private String cpfCnpj;
    private Integer idOperador;
    private String nrProtocolo;
    private List<Integer> idTributos;

    public Integer getIdCadastro() {
        return idCadastro;
    }

    public void setIdCadastro(Integer idCadastro) {
        this.idCadastro = idCadastro;
    }

    public Integer getNrInscricaoMunicipal() {
        return nrInscricaoMunicipal;
    }

    public void setNrInscricaoMunicipal(Integer nrInscricaoMunicipal) {
        this.nrInscricaoMunicipal = nrInscricaoMunicipal;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public List<Integer> getIdTributos() {
        return idTributos;
    }

    public void setIdTributos(List<Integer> idTributos) {
        this.idTributos = idTributos;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.PeriodoRedeSimEnvioJson.
package json.stm.model.redesim;

/** A Simples Nacional or MEI period (dates as yyyy-MM-dd). */
public class PeriodoRedeSimEnvioJson {

    private String dataInclusao;
    private String dataExclusao;

    public String getDataInclusao() {
        return dataInclusao;
    }

    public void setDataInclusao(String dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public String getDataExclusao() {
        return dataExclusao;
    }

    public void setDataExclusao(String dataExclusao) {
        this.dataExclusao = dataExclusao;
    }
}

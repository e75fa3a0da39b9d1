// Stands in for the maker's library class json.stm.model.redesim.ControleRedeSimJson.
package json.stm.model.redesim;

/** RedeSim's control block: the receiving body's identifier and when the message was sent. */
public class ControleRedeSimJson {

    private String identificadorOrgao;
    private String dataHoraEnvio;

    public String getIdentificadorOrgao() {
        return identificadorOrgao;
    }

    public void setIdentificadorOrgao(String identificadorOrgao) {
        this.identificadorOrgao = identificadorOrgao;
    }

    public String getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    public void setDataHoraEnvio(String dataHoraEnvio) {
        this.dataHoraEnvio = dataHoraEnvio;
    }
}

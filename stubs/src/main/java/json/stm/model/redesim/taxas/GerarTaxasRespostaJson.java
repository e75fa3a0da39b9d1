// Stands in for the maker's library class json.stm.model.redesim.taxas.GerarTaxasRespostaJson.
package json.stm.model.redesim.taxas;

import es.brucutu.front.mensagem.EsMensagens;

/** The generated fee booklet's id and the generator's messages. */
public class GerarTaxasRespostaJson {

    private Integer idCarne;
    private EsMensagens esMensagens;

    public Integer getIdCarne() {
        return idCarne;
    }

    public void setIdCarne(Integer idCarne) {
        this.idCarne = idCarne;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public void setEsMensagens(EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }
}

// Stands in for the maker's library class json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaRespostaJson.
package json.stm.model.redesim.documentosws21;

import es.brucutu.front.mensagem.EsMensagens;

/** The generated closure certificate's id and the generator's messages. */
public class GerarCertidaoBaixaEmpresaRespostaJson {

    private Integer idCertidao;
    private EsMensagens esMensagens;

    public Integer getIdCertidao() {
        return idCertidao;
    }

    public void setIdCertidao(Integer idCertidao) {
        this.idCertidao = idCertidao;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    public void setEsMensagens(EsMensagens esMensagens) {
        this.esMensagens = esMensagens;
    }
}

/*
 * Carries the parameter bean together with an EsMensagens holder that is created with the form and
 * never replaced, so messages added over several calls pile up in one place.
 */
package es.calvivel.controlador.redesim.parametros.rest;

import es.brucutu.front.mensagem.EsMensagens;
import es.calvivel.controlador.redesim.parametros.ParametrosRedesimVO;

/** The RedeSim parameters screen: the parameters shown and the messages that go back with them. */
public class FormularioParametrosRedesimRest {

    private ParametrosRedesimVO parametros;
    private EsMensagens esMensagens = new EsMensagens();

    public ParametrosRedesimVO getParametros() {
        return parametros;
    }

    public void setParametros(ParametrosRedesimVO parametros) {
        this.parametros = parametros;
    }

    public EsMensagens getEsMensagens() {
        return esMensagens;
    }

    /**
     * Adds to the messages already held rather than swapping the holder, so earlier messages stay.
     */
    public void adicionarEsMensagens(EsMensagens esMensagens) {
        this.esMensagens.adicionar(esMensagens);
    }

    public boolean isContemAvisoOuErro() {
        return esMensagens.contemAvisoOuErro();
    }
}

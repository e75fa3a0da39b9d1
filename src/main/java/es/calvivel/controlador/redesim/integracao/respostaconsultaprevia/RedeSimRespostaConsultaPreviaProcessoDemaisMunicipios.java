package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.model.stm.model.StmConsultaPreviaModel;

/**
 * Processes the consulta prévia of any municipality other than the one with its own zoning rules
 * (entity 136). It runs the steps of that municipality's processing that rest on no zoning: the
 * property, the CNAEs and the risk classification. A step that refuses writes the decision into the
 * model and stops; a request that passes all three keeps the situation it came with, for the
 * operator to decide. An instance serves one call of processarResposta.
 */
public class RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios extends RedeSimRespostaConsultaPreviaProcessoToledoNovoDecreto {

    private StmConsultaPreviaModel consultaPreviaModel;

    public RedeSimRespostaConsultaPreviaProcessoDemaisMunicipios(StmConsultaPreviaModel consultaPreviaModel) {
        super(consultaPreviaModel);
        this.consultaPreviaModel = consultaPreviaModel;
    }

    @Override
    public StmConsultaPreviaModel processarResposta() {
        this.consultaPreviaModel = processarImovel(this.consultaPreviaModel);
        if (this.interromperProcessamento) {
            return this.consultaPreviaModel;
        }

        this.consultaPreviaModel = processarCnaes(this.consultaPreviaModel);
        if (this.interromperProcessamento) {
            return this.consultaPreviaModel;
        }

        return verificarClassificacaoRisco(this.consultaPreviaModel);
    }
}

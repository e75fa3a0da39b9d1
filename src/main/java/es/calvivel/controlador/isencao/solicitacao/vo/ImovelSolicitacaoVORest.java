/*
 * Identifies the urban property of an exemption request by its internal id and its registration
 * number. Both are copied from a StmImovelUrbanoModel or set one by one through the setters.
 */
package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.stm.model.StmImovelUrbanoModel;

/** The urban property whose IPTU the request is about. */
public class ImovelSolicitacaoVORest {

    private Integer idImovelUrbano;
    /**
     * Kept as an Integer exactly as the model returns it, with no formatting applied here.
     */
    private Integer nrInscricaoImovel;

    public ImovelSolicitacaoVORest() {
    }

    public ImovelSolicitacaoVORest(StmImovelUrbanoModel imovel) {
        this.idImovelUrbano = imovel.getIdImovelUrbano();
        this.nrInscricaoImovel = imovel.getNrInscricaoImovel();
    }

    public Integer getIdImovelUrbano() {
        return idImovelUrbano;
    }

    public void setIdImovelUrbano(Integer idImovelUrbano) {
        this.idImovelUrbano = idImovelUrbano;
    }

    public Integer getNrInscricaoImovel() {
        return nrInscricaoImovel;
    }

    public void setNrInscricaoImovel(Integer nrInscricaoImovel) {
        this.nrInscricaoImovel = nrInscricaoImovel;
    }
}

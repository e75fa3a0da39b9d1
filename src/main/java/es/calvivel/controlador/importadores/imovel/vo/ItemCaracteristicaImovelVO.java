package es.calvivel.controlador.importadores.imovel.vo;

import es.calvivel.controlador.importadores.edificacao.vo.ItemCaracteristicaEdificacaoVO;

/** Item de característica de terreno da linha; lido como o de edificação. */
public class ItemCaracteristicaImovelVO extends ItemCaracteristicaEdificacaoVO {

    public ItemCaracteristicaImovelVO(String valor) {
        super(valor);
    }

    public ItemCaracteristicaImovelVO(ItemCaracteristicaImovelVO itemDoCabecalho, Integer nrItemCaracteristica) {
        super(itemDoCabecalho, nrItemCaracteristica);
    }
}

/*
 * Pairs a characteristic number, taken from a header column, with the item number a data line
 * chooses for it. Header entries come from the String constructor; per-line entries copy the
 * header's number through the copy constructor, which leaves the header entry untouched.
 */
package es.calvivel.controlador.importadores.edificacao.vo;

/** Item de caracteristica da linha — nrCaracteristica é o que vem do cabeçalho,
 *  não um literal da linha. */
public class ItemCaracteristicaEdificacaoVO {
	private Integer nrCaracteristica;
	private Integer nrItemCaracteristica;

    public ItemCaracteristicaEdificacaoVO(String valor) {
        // Integer.valueOf throws NumberFormatException on blank or non-numeric text, and the item
        // number stays null here.
        nrCaracteristica = Integer.valueOf(valor);
    }

    public ItemCaracteristicaEdificacaoVO(ItemCaracteristicaEdificacaoVO itemCaracteristicaEdificacaoVO, Integer nrItemCaracteristica) {
        this.nrCaracteristica = itemCaracteristicaEdificacaoVO.getNrCaracteristica();
        this.nrItemCaracteristica = nrItemCaracteristica;
    }

    public Integer getNrCaracteristica() {
        return nrCaracteristica;
    }

    public void setNrCaracteristica(Integer nrCaracteristica) {
        this.nrCaracteristica = nrCaracteristica;
    }

    public Integer getNrItemCaracteristica() {
        return nrItemCaracteristica;
    }

    public void setNrItemCaracteristica(Integer nrItemCaracteristica) {
        this.nrItemCaracteristica = nrItemCaracteristica;
    }
}

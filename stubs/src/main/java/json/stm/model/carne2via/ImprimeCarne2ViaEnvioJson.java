// Stands in for the maker's library class json.stm.model.carne2via.ImprimeCarne2ViaEnvioJson.
package json.stm.model.carne2via;

/** A request for a copy of a fee booklet. */
public class ImprimeCarne2ViaEnvioJson {

    private Integer nrCarne;

    public Integer getNrCarne() {
        return nrCarne;
    }

    public void setNrCarne(Integer nrCarne) {
        this.nrCarne = nrCarne;
    }
}

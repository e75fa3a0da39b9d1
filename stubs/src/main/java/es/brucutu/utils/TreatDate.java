// Stands in for the maker's library class es.brucutu.utils.TreatDate.
package es.brucutu.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date helpers. */
public final class TreatDate {

    private TreatDate() {
    }

    /** The date and time as dd/MM/yyyy HH:mm:ss. */
    public static String getDataEHora(Date data) {
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
    }

    /** The current date and time. */
    public static Timestamp getAgoraTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }
}

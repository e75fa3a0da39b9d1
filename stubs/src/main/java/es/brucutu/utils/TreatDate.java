// Stands in for the maker's library class es.brucutu.utils.TreatDate.
package es.brucutu.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date helpers. */
public final class TreatDate {

    private TreatDate() {
    }

    /** The date and time as dd/MM/yyyy HH:mm:ss. */
    public static String getDataEHora(Date data) {
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
    }

    public static Timestamp getAgoraTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static Calendar getAgoraCalendar() {
        return Calendar.getInstance();
    }

    /** The day of the date, without the time. */
    public static Date getDate(Date data) {
        Calendar dia = Calendar.getInstance();
        dia.setTime(data);
        dia.set(Calendar.HOUR_OF_DAY, 0);
        dia.set(Calendar.MINUTE, 0);
        dia.set(Calendar.SECOND, 0);
        dia.set(Calendar.MILLISECOND, 0);
        return dia.getTime();
    }

    /** The date in the pattern; null gives null. */
    public static String getDate(Date data, String padrao) {
        return data == null ? null : new SimpleDateFormat(padrao).format(data);
    }

    public static String getDate(Calendar data, String padrao) {
        return data == null ? null : getDate(data.getTime(), padrao);
    }
}

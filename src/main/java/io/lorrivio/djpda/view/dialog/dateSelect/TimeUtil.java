package io.lorrivio.djpda.view.dialog.dateSelect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans between date strings, in whole units (e.g. 86400000 for days), rounded so that a
 * daylight-saving day still counts as one day.
 */
public class TimeUtil {

    /**
     * time0 minus time1; both are read as "yyyy-MM-dd" (anything after the date is ignored).
     */
    public static long getTimeSpan(String time0, String time1, int unit) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return getTimeSpan(time0, time1, format, unit);
    }

    /**
     * time minus now, both read through format, so with "yyyy-MM-dd" today gives 0, tomorrow 1
     * and yesterday -1.
     */
    public static long getTimeSpanByNow(String time, SimpleDateFormat format, int unit) {
        return getTimeSpan(time, format.format(new Date()), format, unit);
    }

    private static long getTimeSpan(String time0, String time1, SimpleDateFormat format, int unit) {
        return Math.round((double) (toMillis(time0, format) - toMillis(time1, format)) / unit);
    }

    private static long toMillis(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + time, e);
        }
    }
}

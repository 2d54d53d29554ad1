/*
 * Formats a log timestamp as a "yyyy-MM-dd" date in the device's default time zone. Each thread
 * gets its own SimpleDateFormat, because that class keeps mutable state and must not be shared
 * across threads.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter implements c.a.a.k.g.d.c_2 {

    ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    @Override
    public String a(int logLevel, long timestamp) {
        SimpleDateFormat sdf = dateFormat.get();
        // The zone is set again on every call so that the cached per-thread formatter follows any
        // later change to the default zone.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(timestamp));
    }

    @Override
    public boolean a() {
        return true;
    }
}

/*
 * Formats dates with shared static SimpleDateFormat instances and supplies the current time.
 * formatDate chooses one of the two formatters it is given. When FeatureFlags.isMainThread returns
 * true it uses the second one without locking; otherwise it uses the first inside a lock on the
 * TimeUtils class. Each public formatting method passes its own pair, so the two branches never
 * share one instance.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    private static final SimpleDateFormat hourFormatUtc;
    private static final SimpleDateFormat hourFormat;
    private static final SimpleDateFormat defaultFormat;
    private static final SimpleDateFormat localFormat;

    static {
        hourFormatUtc = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
        hourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
        defaultFormat = new SimpleDateFormat("", Locale.ENGLISH);
        localFormat = new SimpleDateFormat("", Locale.ENGLISH);
        hourFormatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatHour(final long timestamp) {
        // Both hour formatters use the pattern yyyyMMddHH in UTC, so the result does not depend on
        // the branch taken. For example, timestamp 0 gives "1970010100".
        return formatDate(new Date(timestamp), hourFormatUtc, hourFormat);
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String formatDateTime(Date date) {
        String format = formatDate(date, defaultFormat, localFormat);
        if (!FeatureFlags.isAlwaysAllowed()) {
            format = format.replaceAll("", "$1:$2");
        }
        return format;
    }

    public static String formatDate(Date date, DateFormat analyticsDateFormatter, DateFormat localADF) {
        if (FeatureFlags.isMainThread()) {
            return localADF.format(date);
        } else {
            // SimpleDateFormat keeps mutable internal state and is not thread-safe, so callers off
            // the main thread are serialised on the class lock.
            synchronized (TimeUtils.class) {
                return analyticsDateFormatter.format(date);
            }
        }
    }

    /**
     * Built from currentTime, so a subclass overriding currentTime changes both values together.
     */
    public Date currentDate() {
        return new Date(currentTime());
    }

}

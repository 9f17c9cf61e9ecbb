/*
 * Turns epoch timestamps into text through a pattern that a FormatProvider supplies for a locale,
 * in either a fixed UTC offset or a named zone, with millisecond and second variants. The shorter
 * overloads fill in LocaleFormats.defaultLocale and the JVM default zone id, so changing that
 * shared default changes their output. The remaining helpers report a zone's id, short
 * standard-time name or current offset in minutes, and give an empty string or -1 for a null zone.
 */
package app.format;

import app.format2.FormatProvider;
import util.locale.LocaleLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeFormats {
    public static final String TAG = "c";

    public static String formatWithOffset(long time, long timeZoneOffset, FormatProvider template) {
        return formatWithOffsetAndLocale(LocaleFormats.defaultLocale, time, timeZoneOffset, template);
    }

    /**
     * Despite its name, this formats the given time rather than the current one, in the zone that
     * TimeZone.getDefault reports.
     */
    public static String formatNow(long time, FormatProvider template) {
        return formatInZone(LocaleFormats.defaultLocale, getDefaultZoneId(), time, template);
    }

    public static String formatWithOffsetAndLocale(String locale, long time, long timeZoneOffset, FormatProvider template) {
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat(template.provideFormat(locale), LocaleLog.parseLocale(locale));
        // The offset is in milliseconds and is cast to int. The "UTC" id is only a label and the
        // zone has no daylight rules. E.g. 19800000 shows times 5 h 30 min ahead of UTC.
        dateFormat.setTimeZone(new SimpleTimeZone((int) timeZoneOffset, "UTC"));
        return dateFormat.format(Long.valueOf(time));
    }

    public static String formatInZone(String locale, String timeZoneName, long time, FormatProvider template) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(template.provideFormat(locale), LocaleLog.parseLocale(locale));
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneName));
        return dateFormat.format(Long.valueOf(time));
    }

    public static String formatWithOffsetSeconds(long timestampSeconds, long offsetSeconds, FormatProvider template) {
        return formatWithOffsetSecondsAndLocale(LocaleFormats.defaultLocale, timestampSeconds, offsetSeconds, template);
    }

    public static String formatNowSeconds(long timestampSeconds, FormatProvider template) {
        return formatInZoneSeconds(LocaleFormats.defaultLocale, getDefaultZoneId(), timestampSeconds, template);
    }

    public static String formatWithOffsetSecondsAndLocale(String locale, long timestampSeconds, long offsetSeconds, FormatProvider template) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(template.provideFormat(locale), LocaleLog.parseLocale(locale));
        // Offset and timestamp are in seconds here and are converted to milliseconds first. E.g.
        // an offset of -3600 becomes -3600000, which is one hour behind UTC.
        dateFormat.setTimeZone(new SimpleTimeZone((int) TimeUnit.SECONDS.toMillis(offsetSeconds), "UTC"));
        return dateFormat.format(Long.valueOf(TimeUnit.SECONDS.toMillis(timestampSeconds)));
    }

    public static String formatInZoneSeconds(String locale, String timeZoneName, long timestampSeconds, FormatProvider template) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(template.provideFormat(locale), LocaleLog.parseLocale(locale));
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneName));
        return dateFormat.format(Long.valueOf(TimeUnit.SECONDS.toMillis(timestampSeconds)));
    }

    public static String getDefaultZoneName() {
        return getZoneDisplayName(TimeZone.getDefault());
    }

    public static String getZoneNameById(String timeZoneName) {
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so an unknown
        // name yields GMT's name, not an empty string.
        return getZoneDisplayName(TimeZone.getTimeZone(timeZoneName));
    }

    public static String getZoneDisplayName(TimeZone timeZone) {
        // The arguments false and 0 (TimeZone.SHORT) ask for the short standard-time name, even
        // while daylight time is in effect.
        return timeZone != null ? timeZone.getDisplayName(false, 0) : "";
    }

    public static String getDefaultZoneId() {
        return getZoneId(TimeZone.getDefault());
    }

    public static String getZoneIdById(String timeZoneName) {
        return getZoneId(TimeZone.getTimeZone(timeZoneName));
    }

    public static String getZoneId(TimeZone timeZone) {
        return timeZone != null ? timeZone.getID() : "";
    }

    public static int getDefaultOffsetMinutes() {
        return getOffsetMinutes(TimeZone.getDefault());
    }

    public static int getOffsetMinutesById(String timeZoneName) {
        return getOffsetMinutes(TimeZone.getTimeZone(timeZoneName));
    }

    // Raw offset in minutes, plus one hour while daylight time is in effect; -1 without a zone.
    public static int getOffsetMinutes(TimeZone timeZone) {
        if (timeZone != null) {
            int ms = timeZone.getRawOffset();
            if (timeZone.inDaylightTime(new Date(System.currentTimeMillis()))) {
                // E.g. a raw offset of -18000000 ms gives -300 outside daylight time and -240
                // inside it.
                return (ms / 60000) + 60;
            }
            return ms / 60000;
        }
        return -1;
    }
}

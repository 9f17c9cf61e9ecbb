/*
 * Static time helpers built on Calendar.getInstance, so every result uses the default time zone
 * and locale. Each method that returns a Calendar creates a fresh one, except laterOf, which
 * returns one of its arguments.
 */
package com.alvotia.core;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.getInstance;
import static java.util.concurrent.TimeUnit.DAYS;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils2 {

    private TimeUtils2() {
    }


    public static long elapsedToEpochMillis(long elapsedMillis) {
        // Wall-clock time minus time since boot gives the epoch time of boot; the boot-relative
        // input is then added to it. Example: now 1,000,000, elapsedRealtime 600,000 and input
        // 500,000 give 900,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedMillis;
    }

    public static int currentHour() {
        return getInstance().get(HOUR_OF_DAY);
    }

    public static Calendar minCalendar() {
        Calendar min = getInstance();
        // The earliest representable instant, usable as a lower bound that laterOf never prefers
        // over a real date.
        min.setTimeInMillis(Long.MIN_VALUE);
        return min;
    }


    /**
     * Returns today's date at the given hour and minute, with seconds and milliseconds zeroed.
     * Calendar is lenient by default and rolls out-of-range values over, so hour 25 lands on
     * tomorrow.
     */
    public static Calendar timeOfDay(int hour, int minute) {
        Calendar calendar = getInstance();
        calendar.set(HOUR_OF_DAY, hour);
        calendar.set(MINUTE, minute);
        calendar.set(SECOND, 0);
        calendar.set(MILLISECOND, 0);
        return calendar;
    }


    public static Calendar startOfDay(long timeMillis) {
        Calendar calendar = getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(HOUR_OF_DAY, 0);
        calendar.set(MINUTE, 0);
        calendar.set(SECOND, 0);
        calendar.set(MILLISECOND, 0);
        return calendar;
    }

    public static String formatCalendar(@NonNull Calendar calendar,
                                        @NonNull DateFormat format) {
        Date time = calendar.getTime();
        return format.format(time);
    }

    @Nullable
    public static Calendar parseCalendar(@NonNull String dateString,
                                         @NonNull DateFormat format) {
        Calendar calendar = getInstance();
        try {
            Date parsed = format.parse(dateString);
            if (parsed != null) {
                calendar.setTime(parsed);
            }
            // If parse returns null, the calendar keeps the current time; only a ParseException
            // yields null.
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }


    public static Calendar addDays(@NonNull Calendar calendar, int days) {
        Calendar sum = getInstance();
        // Days are added as fixed 24-hour blocks, so across a daylight-saving change the local
        // clock time shifts by an hour. Negative days move backwards.
        long millis = calendar.getTimeInMillis() + DAYS.toMillis(days);
        sum.setTimeInMillis(millis);
        return sum;
    }


    public static Calendar laterOf(@NonNull Calendar date1,
                                   @NonNull Calendar date2) {
        // Returns date2 when the two instants are equal.
        if (date1.after(date2)) {
            return date1;
        } else {
            return date2;
        }
    }


    public static int hourOfDayRounded(long timeMillis) {
        Calendar calendar = getInstance();
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(HOUR_OF_DAY);
        int minutes = calendar.get(MINUTE);
        // Minutes of 30 or more round up: 14:30 gives 15 and 14:29 gives 14. 23:45 would give 24
        // but is capped at 23.
        int roundedHour = minutes >= 30 ? (hour + 1) : hour;
        return Math.min(roundedHour, 23);
    }

    public static boolean isIntervalElapsed(
            long referenceTimeMillis,
            long currentTimeMillis,
            long intervalMillis) {
        if (referenceTimeMillis == 0) {
            // A zero reference time always counts as elapsed
            return true;
        }
        long elapsed = currentTimeMillis - referenceTimeMillis;
        // Example: reference 1,000, current 4,000 and interval 3,000 give 3,000 >= 3,000, so the
        // result is true.
        return elapsed >= intervalMillis;
    }

    public static boolean isBefore(long timeMillis, long referenceMillis) {
        // True when referenceMillis is earlier than timeMillis: isBefore(200, 100) is true and
        // isBefore(100, 200) is false.
        return referenceMillis - timeMillis < 0;
    }
}

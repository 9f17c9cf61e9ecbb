package com.didi.rfusion.widget.calendar;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One calendar month in UTC: its first day, length and week layout.
 */
public final class Month implements Comparable<Month> {

    public final Calendar firstOfMonth;
    public final int month;
    public final int year;
    public final int daysInWeek;
    public final int daysInMonth;
    public final long timeInMillis;

    public Month(Calendar calendar) {
        firstOfMonth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        firstOfMonth.clear();
        firstOfMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        month = firstOfMonth.get(Calendar.MONTH);
        year = firstOfMonth.get(Calendar.YEAR);
        daysInWeek = firstOfMonth.getMaximum(Calendar.DAY_OF_WEEK);
        daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        timeInMillis = firstOfMonth.getTimeInMillis();
    }

    public static Month create(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }

    public static Month create(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timeInMillis);
        return new Month(calendar);
    }

    public Month monthsLater(int months) {
        Calendar later = (Calendar) firstOfMonth.clone();
        later.add(Calendar.MONTH, months);
        return new Month(later);
    }

    public int monthsUntil(Month other) {
        return (other.year - year) * 12 + (other.month - month);
    }

    public int getNumColumns() {
        return daysInWeek;
    }

    public long getId() {
        return timeInMillis;
    }

    /** Cells before the first of the month in a week that starts on the calendar's first day. */
    public int daysFromStartOfWeekToFirstOfMonth() {
        int difference = firstOfMonth.get(Calendar.DAY_OF_WEEK) - firstOfMonth.getFirstDayOfWeek();
        return difference < 0 ? difference + daysInWeek : difference;
    }

    public long getDay(int day) {
        Calendar calendar = (Calendar) firstOfMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public String getLongName(Context context) {
        return DateUtils.formatDateTime(context, timeInMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
    }

    @Override
    public int compareTo(Month other) {
        return Long.compare(timeInMillis, other.timeInMillis);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Month && ((Month) o).timeInMillis == timeInMillis;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(timeInMillis).hashCode();
    }
}

/*
 * Converts between days, seconds, minutes and milliseconds, compares and measures calendar days,
 * formats times, durations and weekly repeat patterns, and checks lists of intervals for overlap.
 * Most conversions go through BigDecimal with the shared constants and print and swallow errors,
 * returning 0 or the input. daysBetween builds on getNextMidnightMillis, and hasOverlap builds on
 * hasDuplicate and reads the endpoints held in TimeInterval.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.global.merchant.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimeUtil {

    // 时间分隔符
    public static final String COLON = ":";
    // 日期分隔符
    public static final String HYPHEN = "-";
    // 1 秒 = 1000 毫秒
    public static final int MILLIS_PER_SECOND = 1000;
    // 1 分钟 = 60 秒
    public static final int SECONDS_PER_MINUTE = 60;
    // 1 小时 = 60 分钟
    public static final int MINUTES_PER_HOUR = 60;
    // 1 天 = 1440 分钟
    public static final int MINUTES_PER_DAY = 24 * 60;
    // 1 小时 = 3600 秒
    public static final int SECONDS_PER_HOUR = MINUTES_PER_HOUR * SECONDS_PER_MINUTE;
    // 1 天 = 86400 秒
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    // 1 天 = 86400000 毫秒
    public static final int MILLIS_PER_DAY = 86400000;

    public static final BigDecimal SIXTY_DECIMAL = new BigDecimal(String.valueOf(SECONDS_PER_MINUTE));
    public static final BigDecimal DECIMAL_SECONDS_PER_DAY = new BigDecimal(SECONDS_PER_DAY);
    public static final BigDecimal DECIMAL_MILLIS_PER_SECOND = new BigDecimal(MILLIS_PER_SECOND);

    /**
     * Positions 0 to 6 run from Monday to Sunday, the same order formatRepeatDays uses for list
     * indexes, unlike Calendar, where Sunday is 1.
     */
    public static class DayIndex {
        static final int INDEX_MONDAY = 0;
        static final int INDEX_TUESDAY = 1;
        static final int INDEX_WEDNESDAY = 2;
        static final int INDEX_THURSDAY = 3;
        static final int INDEX_FRIDAY = 4;
        static final int INDEX_SATURDAY = 5;
        static final int INDEX_SUNDAY = 6;
    }

    //大于0的补全
    public static int daysBetween(Calendar start, Calendar end) {
        long startTime = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();

        // Counts whole 24-hour spans, plus one when start is closer to its next midnight than end
        // is, which counts the midnights crossed. Start 22:00 with end 08:00 the next day gives 0
        // + 1 = 1. 08:00 and 22:00 on the same day give 0 + 0 = 0. 08:00 to 06:00 two days later
        // gives 1 + 1 = 2.
        return (getNextMidnightMillis(start) - startTime < getNextMidnightMillis(end) - endTime ? 1 : 0) + (int) ((endTime - startTime) / MILLIS_PER_DAY);
    }

    public static int compareDay(Calendar start, Calendar end) {
        // Day of year never exceeds 366, so year * 1000 + day orders by year first, then by day:
        // year Y, day 60 becomes Y*1000 + 60. Fields are read in each Calendar's own time zone.
        int startTime = start.get(Calendar.YEAR) * 1000 + start.get(Calendar.DAY_OF_YEAR);
        int endTime = end.get(Calendar.YEAR) * 1000 + end.get(Calendar.DAY_OF_YEAR);
        if (startTime == endTime) {
            return 0;
        } else {
            return startTime > endTime ? 1 : -1;
        }
    }

    public static long daysToSeconds(int days) {
        try {
            BigDecimal daysBD = new BigDecimal(days);
            // For example, 2 days becomes 2 * 86400 = 172800 seconds.
            return daysBD.multiply(DECIMAL_SECONDS_PER_DAY).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Index i of repeatDays is a weekday from Monday (0) to Sunday (6), and a value of 1 selects
     * it. Names are joined with the comma resource, so [1,0,1,0,0,0,0] gives Monday,Wednesday in
     * the current locale, and a list with no selected day gives an empty string.
     */
    public static String formatRepeatDays(List<Integer> repeatDays, Context context) {
        StringBuilder repeatDaysStr = new StringBuilder();
        int dayCount = 0;
        // A null list means every day, while an empty list falls through to an empty string.
        if (repeatDays == null) {
            return context.getString(R.string.merchant_common_everyday);
        }
        for (int i = 0; i < repeatDays.size(); i++) {
            if (repeatDays.get(i) == 1) {
                dayCount++;
                switch (i) {
                    case 0:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_monday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 1:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_tuesday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 2:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_wednesday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 3:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_thursday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 4:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_friday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 5:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_saturday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    case 6:
                        repeatDaysStr.append(context.getString(R.string.merchant_common_sunday));
                        repeatDaysStr.append(context.getString(R.string.merchant_common_comma));
                        break;
                    default:
                        break;
                }
            }
        }
        int length = repeatDaysStr.length();
        if (length > 0) {
            // Removes one character: the trailing separator after the last name, when that
            // separator is a single character.
            repeatDaysStr.setLength(length - 1);
        }
        // Exactly Saturday plus Sunday becomes the weekend string, five days with neither Saturday
        // nor Sunday become the workday string, and seven days become the everyday string; any
        // other count keeps the joined names.
        switch (dayCount) {
            case 2:
                if (repeatDays.get(5) == 1 && repeatDays.get(6) == 1) {
                    repeatDaysStr.setLength(0);
                    repeatDaysStr.append(context.getString(R.string.merchant_common_weekend));
                }
                break;
            case 5:
                if (repeatDays.get(5) == 0 && repeatDays.get(6) == 0) {
                    repeatDaysStr.setLength(0);
                    repeatDaysStr.append(context.getString(R.string.merchant_common_workday));
                }
                break;
            case 7:
                repeatDaysStr.setLength(0);
                repeatDaysStr.append(context.getString(R.string.merchant_common_everyday));
                break;
            default:
                break;
        }
        return repeatDaysStr.toString();
    }

    /**
     * 获取今日00:00:00开始的秒级时间戳
     *
     * @return 秒级时间戳
     */
    public static long getTodayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // MILLISECOND is left unchanged, but the integer division below drops those leftover
        // milliseconds, so the result is still the exact second of local midnight.
        calendar.set(Calendar.SECOND, 0);

        //转换为毫秒级时间戳
        long milliTimeSecond = calendar.getTimeInMillis();

        //转换为秒级时间戳
        return milliTimeSecond / MILLIS_PER_SECOND;
    }

    public static boolean hasDuplicate(List<Long> times) {
        Set<Long> set = new HashSet<>();
        // Stops at the first repeated value; an empty list gives false.
        for (Long item : times) {
            if (set.contains(item)) {
                return true;
            }
            set.add(item);
        }
        return false;
    }

    public static boolean hasOverlap(List<TimeInterval> timeIntervals) {
        if (timeIntervals == null || timeIntervals.isEmpty()) {
            return false;
        }
        List<Long> times = new ArrayList<>();
        for (TimeInterval item : timeIntervals) {
            times.add(item.mStart);
            times.add(item.mEnd);
        }
        // Any shared endpoint counts as overlap, including intervals that only touch, where one
        // ends where the next starts, and zero-length intervals.
        if (hasDuplicate(times)) {
            return true;
        }
        Collections.sort(times);
        for (TimeInterval item : timeIntervals) {
            int startIndex = times.indexOf(item.mStart);
            int endIndex = times.indexOf(item.mEnd);
            // After sorting, an interval holds no other endpoint only when its end comes right
            // after its start. [10,20],[30,40] gives indexes 0,1 and 2,3, so the result is false.
            // [10,20],[15,30] gives 0,2 for the first interval, so the result is true.
            if (startIndex + 1 == endIndex) {
                continue;
            }
            // An interval whose start is the largest value and whose end is the smallest, such as
            // [50,5] beside [10,20], wraps around all the others and is accepted.
            if (startIndex == times.size() - 1 && endIndex == 0) {
                continue;
            }
            return true;
        }
        return false;
    }

    public static long millisToSecondsRounded(long millisValues) {
        try {
            BigDecimal millisBD = new BigDecimal(millisValues);
            // Positive values round half up, so 1500 gives 2 and 1499 gives 1; zero and negative
            // values come back as given, without dividing.
            return millisValues > 0 ? millisBD.divide(DECIMAL_MILLIS_PER_SECOND, 0, BigDecimal.ROUND_HALF_UP).longValue() : millisValues;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long millisToSeconds(long millis) {
        // Truncates toward zero: 1999 gives 1 and -1500 gives -1.
        return millis / MILLIS_PER_SECOND;
    }

    public static int secondsToMinutesRounded(int seconds) {
        try {
            BigDecimal positionSecondsBD = new BigDecimal(String.valueOf(seconds));
            // Positive seconds round half up to minutes, so 90 gives 2 and 89 gives 1; zero and
            // negatives are returned unchanged.
            return seconds > 0 ? positionSecondsBD.divide(SIXTY_DECIMAL, 0, BigDecimal.ROUND_HALF_UP).intValue() : seconds;
        } catch (Exception e) {
            e.printStackTrace();
            return seconds;
        }
    }

    public static int parseMinutesToSeconds(String numberMinutes) {
        try {
            BigDecimal positionMinutesBD = new BigDecimal(numberMinutes);
            // Accepts decimal text, so "1.5" gives 90, and intValue drops any fraction of a
            // second; null or unparsable text throws and gives 0.
            return positionMinutesBD.multiply(SIXTY_DECIMAL).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatDateTime(@NonNull long mss) {
        // Creates a new formatter on each call because SimpleDateFormat keeps internal state and
        // is not thread-safe; output uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(mss).toString();
    }

    /**
     * 时长的格式化
     */
    public static String formatDuration(@NonNull long seconds) {
        // 3725 seconds gives minute 62, so the result is 01:02:05; below 3600 the hour is dropped,
        // so 125 gives 02:05. Each part is padded to at least two digits, so hours past 99 print
        // with more.
        long minute = seconds / 60;
        String second = String.valueOf(seconds % 60);
        String finalMinute = String.valueOf(minute % 60);
        String finalHour = String.valueOf(minute / 60);
        if (second.length() < 2) {
            second = "0" + second;
        }
        if (finalMinute.length() < 2) {
            finalMinute = "0" + finalMinute;
        }
        if (finalHour.length() < 2) {
            finalHour = "0" + finalHour;
        }
        return seconds >= 3600 ? finalHour + ":" + finalMinute + ":" + second : finalMinute + ":" + second;
    }

    public static long secondsToMillis(long seconds) {
        try {
            BigDecimal secondsBD = new BigDecimal(seconds);
            // For example, 3 seconds becomes 3000 ms.
            return secondsBD.multiply(DECIMAL_MILLIS_PER_SECOND).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int secondsToMinutes(int timestamp) {
        // Integer division truncates, so 119 gives 1.
        return timestamp / SECONDS_PER_MINUTE;
    }

    public static long getNextMidnightMillis(Calendar c) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar nextMidnightDay = (Calendar) c.clone();
        nextMidnightDay.set(Calendar.HOUR_OF_DAY, 0);
        nextMidnightDay.set(Calendar.MINUTE, 0);
        nextMidnightDay.set(Calendar.SECOND, 0);
        nextMidnightDay.set(Calendar.MILLISECOND, 0);
        // Moves to the following day only when today's midnight lies before c, so a c exactly at
        // midnight returns its own instant, and 22:00 returns the midnight two hours later.
        if (nextMidnightDay.getTimeInMillis() < c.getTimeInMillis()) {
            nextMidnightDay.add(Calendar.DAY_OF_YEAR, 1);
        }
        return nextMidnightDay.getTimeInMillis();
    }

    /**
     * hasOverlap reads these package-private endpoints directly; nothing enforces start below end,
     * and hasOverlap accepts a reversed pair only in the wrap-around case.
     */
    public static class TimeInterval {
        long mStart;
        long mEnd;

        public TimeInterval(long start, long end) {
            mStart = start;
            mEnd = end;
        }
    }

}

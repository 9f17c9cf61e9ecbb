/*
 * Static helpers for business hours and dates. They format "yyyy-MM-dd" dates and lists of
 * begin-end periods, convert "HH:mm" text to minutes since midnight, and detect overlapping
 * periods. Date text is parsed in the default locale and time zone into milliseconds, which are
 * then either formatted or compared with the start of today. Overlap detection marks each covered
 * minute of a single 1440-minute day, so periods that cross midnight are folded back onto the
 * early minutes.
 */
package app.biztime;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BizTimeUtil {

    /**
     * 144 slots of 10 minutes cover exactly MINUTES_PER_DAY, 1440 minutes.
     */
    public static final int SLOTS_PER_DAY = 144; // 总槽数（144）
    public static final int SLOT_MINUTES = 10; // 每个槽对应的分钟数（10）
    public static final int MINUTES_PER_HOUR = 60; // 每小时分钟数，用于计算分钟（60）
    public static final int MINUTES_PER_DAY = MINUTES_PER_HOUR * 24; // 一天总分钟数（1440）

    /**
     * 格式化日期区间（"begin - end"，两端均为本地化日期）。
     */
    public static String formatRange(String begin, String end) {
        return BizTimeUtil.formatDate(begin) + " - " + BizTimeUtil.formatDate(end);
    }

    /**
     * 将多个营业时间段拼接为 "begin-end / begin-end" 形式。
     */
    public static String formatPeriods(List<BizBeginEndEntity> periods) {
        if (periods == null || periods.isEmpty()) {
            MerchantTrackHelper.trackBizError("biztime", "biztime_util_format_biz_period_empty", "", "");
            return "";
        }

        StringBuilder periodLabel = new StringBuilder();
        // The separator goes only between items, so two periods give "09:00-12:00 / 14:00-18:00"
        // with nothing trailing. Begin and end are appended as stored.
        for (int i = 0; i < periods.size(); i++) {
            BizBeginEndEntity item = periods.get(i);
            periodLabel.append(item.begin);
            periodLabel.append("-");
            periodLabel.append(item.end);
            if (i != periods.size() - 1) {
                periodLabel.append(" / ");
            }
        }
        return periodLabel.toString();
    }

    /**
     * 格式化日期（"yyyy-MM-dd" -> 本地化日期）。
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Unparseable text falls back to the current time inside parseDateToMillis, so it prints
        // today's date instead of failing.
        return LocalizationUtils.DateUtils.getFullLocalDate(TimeUtil.millisToSeconds(parseDateToMillis(date)));
    }

    /**
     * 将毫秒时间戳按（"yyyy-MM-dd"）格式化输出。
     */
    public static String formatMillisAsDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 将（"yyyy-MM-dd"）解析成毫秒时间戳
     *
     * @return 毫秒时间戳；解析失败时返回当前时间。
     */
    public static long parseDateToMillis(String date) {
        // A new formatter on each call means no parse state is shared between calls.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return fmt.parse(date).getTime();
        } catch (Exception e) {
            long current = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L;
            return current;
        }
    }

    /**
     * 校验分钟索引是否连续。
     */
    @VisibleForTesting
    public static boolean isConsecutive(List<Integer> slots) {
        // A list with zero or one element returns true. [3, 4, 5] passes, while [3, 5] and [5, 4]
        // fail.
        for (int i = 1; i < slots.size(); i++) {
            if (slots.get(i) - slots.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断 right 是否按字典序小于 left（用于 "HH:mm" 结束时间早于开始时间，即跨天）。
     */
    public static boolean isBefore(String left, String right) {
        // This acts as a time comparison when both strings are zero-padded to the same "HH:mm"
        // width.
        return right.compareTo(left) < 0;
    }

    /**
     * 判断日期是否在今天之前。
     */
    public static boolean isBeforeToday(String date) {
        long selectedMillis = parseDateToMillis(date);
        long nowMillis = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000L;
        // Now is cut back to local midnight with Calendar in the default time zone. A date that
        // fails to parse maps to now, so it never counts as before today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStartMillis = calendar.getTimeInMillis();
        return selectedMillis < todayStartMillis;
    }

    /**
     * 判断多个生效时间段是否存在重叠（按分钟粒度，覆盖两天的分钟范围）。
     * 跨天区间的结束时间向后偏移一天。起止相同也视为重叠。
     *
     * @param periods 时间区间列表。
     * @return true=存在重叠，false=无重叠。
     */
    public static boolean hasOverlap(List<BizBeginEndEntity> periods) {
        // A cross-night period extends past 1440 and wraps onto the same day's minutes. For
        // example, "22:00"-"02:00" covers 1320 to 1439 and 0 to 119.
        boolean[] crossedMinutes = new boolean[MINUTES_PER_DAY];
        Arrays.fill(crossedMinutes, false);
        for (BizBeginEndEntity period : periods) {
            boolean isCrossNight = isBefore(period.begin, period.end);
            int startMinute = minuteOfDayShifted(period.begin, false);
            int endMinute = minuteOfDayShifted(period.end, isCrossNight);

            // With "09:00"-"09:00", isBefore is false and both minutes are 540, so the period
            // counts as overlapping.
            if (startMinute == endMinute) {
                return true;
            }

            // Periods are checked in list order, and the first minute that is already marked
            // returns true. "08:00"-"12:00" marks minutes 480 to 719, so a later "11:00"-"13:00"
            // hits 660 and returns true.
            for (int i = startMinute; i < endMinute; i++) {
                int minute = i % MINUTES_PER_DAY;
                if (crossedMinutes[minute]) {
                    return true;
                }
                crossedMinutes[minute] = true;
            }
        }
        return false;
    }

    /**
     * 将 "HH:mm" 转换成从 0:00 开始的分钟数。
     */
    public static int minuteOfDay(String hhmm) {
        return minuteOfDayShifted(hhmm, false);
    }

    /**
     * 将 "HH:mm" 转换成分钟数，支持跨天时向后偏移一天。
     */
    public static int minuteOfDayShifted(String hhmm, boolean shiftDay) {
        // "08:30" gives 8 × 60 + 30 = 510, or 1950 when shiftDay adds a day. Text without a colon,
        // or with non-numeric parts, throws.
        String[] parts = hhmm.split(":");
        int minute = Integer.parseInt(parts[0]) * MINUTES_PER_HOUR + Integer.parseInt(parts[1]);
        return shiftDay ? (minute + MINUTES_PER_DAY) : minute;
    }
}

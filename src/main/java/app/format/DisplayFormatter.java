/*
 * Turns integer cent amounts, distances and second counts into display strings. formatCurrency
 * scales the cents to a decimal and picks the digits for each currency, some through NumberUtils
 * helpers. It then wraps them in that currency's symbol through one of the formatX methods, chosen
 * by the style string, and finally adds a sign for negatives. currencySymbol reuses the same
 * formatX methods with empty content to get the bare symbol, while formatPrice and formatDecimal
 * give sign and digits only. No state is kept: every method is static and depends only on its
 * arguments.
 */
package app.format;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;

public class DisplayFormatter {
    /**
     * currencyType is the number of decimal places kept, divider selects the symbol style, and
     * needContent drops trailing zeros from the generic digits. currency must be non-null because
     * a switch on a null String throws, and divider must be non-null for every listed currency for
     * the same reason; an unlisted currency returns the bare digits with no symbol but still gets
     * a sign.
     */
    public static String formatCurrency(String language, String currency, int price, int currencyType, String divider, boolean needContent) {
        boolean isMinus;
        // The sign is recorded before taking the absolute value, so the digits are formatted
        // unsigned and the sign is added once at the end, in front of any symbol.
        isMinus = price < 0;
        price = Math.abs(price);
        // price is in cents; rounding mode 1 truncates extra digits
        BigDecimal b = new BigDecimal(price).divide(new BigDecimal(100), currencyType, 1);
        String content;
        // Example: price -150 with currencyType 2 gives b = 1.50, so the digits are "1.5" with
        // needContent and "1.50" without it.
        if (needContent) {
            // toPlainString after stripping keeps plain notation, so 1000 cents becomes "10"
            // rather than the exponent form "1E+1".
            content = b.stripTrailingZeros().toPlainString();
        } else {
            content = b.toPlainString();
        }

        // Some cases ignore content and reformat b through NumberUtils instead, so needContent and
        // the generic digits have no effect on them.
        switch (currency) {
            case "AUD":
                content = formatAud(divider, content);
                break;
            case "DOP":
                if (divider.equals("CURRENCY_STYLE_1")) {
                    // Only style 1 switches to the two-decimal helper; any other style keeps the
                    // generic digits.
                    content = formatDop(divider, NumberUtils.formatDoubleTwoDecimals(b.doubleValue()));
                } else {
                    content = formatDop(divider, content);
                }
                break;
            case "PEN":
                content = formatPen(divider, NumberUtils.formatDoubleTwoDecimals(b.doubleValue()));
                break;
            case "CRC":
                // intValue drops the fractional part of b, so CRC, COP, CLP and JPY always show
                // whole units, whatever currencyType asks for.
                content = formatCrc(divider, NumberUtils.formatIntegerGrouped(b.intValue()));
                break;
            case "COP":
                content = formatCop(divider, NumberUtils.formatIntegerDotGroupedAlt(b.intValue()));
                break;
            case "CLP":
                content = formatClp(divider, NumberUtils.formatIntegerDotGrouped(b.intValue()));
                break;
            case "JPY":
                content = formatJpy(divider, NumberUtils.formatIntegerGrouped(b.intValue()));
                break;
            case "MXN":
                // Only style 2_1 switches to the two-decimal helper; other styles keep the generic
                // digits.
                if (divider.equals("CURRENCY_STYLE_2_1")) {
                    content = formatMxn(divider, NumberUtils.formatDoubleTwoDecimals(b.doubleValue()));
                } else {
                    content = formatMxn(divider, content);
                }
                break;
            case "BRL":
                // BRL has three paths: style 2_1 uses the grouped two-decimal helper; otherwise a
                // positive currencyType uses the ungrouped two-decimal helper, and a zero scale
                // keeps the generic digits.
                if (divider.equals("CURRENCY_STYLE_2_1")) {
                    content = formatBrl(divider, NumberUtils.formatGermanGroupedTwoDecimals(b.doubleValue()));
                } else {
                    if (currencyType > 0) {
                        content = formatBrl(divider, NumberUtils.formatGermanTwoDecimals(b.doubleValue()));
                    } else {
                        content = formatBrl(divider, content);
                    }
                }
                break;
            case "TWD":
                content = formatTwd(divider, content);
                break;
            case "CNY":
                content = formatCny(divider, content);
                break;
            case "HKD":
                content = formatHkd(divider, content);
                break;
            case "USD":
                content = formatUsd(divider, content);
                break;
        }
        if (isMinus) {
            if ("CURRENCY_STYLE_0".equals(divider)) {
                content = "\ufe63" + content;
            } else {
                content = "\ufe63 " + content;
            }
        }
        return content;
    }

    /**
     * Passing empty content makes each formatX method return only its symbol, and their trim
     * removes the blank that a prefix such as "AUD " would leave. An unlisted currency, or a style
     * that the formatter does not handle, gives an empty string.
     */
    public static String currencySymbol(String language, String currency, String dotStyle) {
        switch (currency) {
            case "AUD":
                return formatAud(dotStyle, "");
            case "DOP":
                return formatDop(dotStyle, "");
            case "PEN":
                return formatPen(dotStyle, "");
            case "CRC":
                return formatCrc(dotStyle, "");
            case "COP":
                return formatCop(dotStyle, "");
            case "CLP":
                return formatClp(dotStyle, "");
            case "JPY":
                return formatJpy(dotStyle, "");
            case "MXN":
                return formatMxn(dotStyle, "");
            case "BRL":
                return formatBrl(dotStyle, "");
            case "TWD":
                return formatTwd(dotStyle, "");
            case "CNY":
                return formatCny(dotStyle, "");
            case "HKD":
                return formatHkd(dotStyle, "");
            case "USD":
                return formatUsd(dotStyle, "");
        }
        return "";
    }


    /**
     * Keeps two decimals, except for JPY, COP, CRC and CLP, which get none, and never strips
     * trailing zeros. Example: ("USD", 500) gives "5.00", while ("JPY", 599) divides by 100 and
     * truncates to "5".
     */
    public static String formatPrice(String currency, int price) {
        int count = 2;
        switch (currency) {
            case "JPY":
            case "COP":
            case "CRC":
            case "CLP":
                count = 0;
                break;
        }
        return formatDecimal(currency, price, count, false);
    }

    public static String formatDecimal(String currency, int price, int count, boolean removeNonSignificant) {
        boolean isMinus;
        isMinus = price < 0;
        BigDecimal b = new BigDecimal(Math.abs(price)).divide(new BigDecimal(100), count, 1);
        String content;
        if (removeNonSignificant) {
            b = b.stripTrailingZeros();
        }
        content = b.toPlainString();
        if (isMinus) {
            content = '\ufe63' + content;
        }
        return content;
    }


    /**
     * Each formatX method puts a symbol around content for the styles it lists and returns content
     * unchanged, with no symbol, for any other style. trim only matters when content is empty,
     * turning "AUD " into "AUD".
     */
    public static String formatAud(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("A$%s", content).trim();
            case "CURRENCY_STYLE_2":
                return String.format("AUD %s", content).trim();
        }
        return content;
    }

    /**
     * Styles 1 and 2_1 give the same prefix; formatCurrency has already chosen different digit
     * helpers for them.
     */
    public static String formatBrl(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("R$%s", content).trim();
            case "CURRENCY_STYLE_2_1":
                return String.format("R$%s", content).trim();
        }
        return content;
    }

    public static String formatTwd(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("NT$%s", content).trim();
        }
        return content;
    }

    public static String formatUsd(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("$%s", content).trim();
        }
        return content;
    }

    /**
     * Style 1 places its text after the number, while style 2 places its text before it.
     */
    public static String formatJpy(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("%s\u5186", content).trim();
            case "CURRENCY_STYLE_2":
                return String.format("\u00a5%s", content).trim();
        }
        return content;
    }

    public static String formatHkd(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("HK$%s", content).trim();
        }
        return content;
    }

    /**
     * Like formatJpy, one style appends a suffix and the other adds a prefix, so the symbol's
     * position depends on the style.
     */
    public static String formatCny(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("\u00a5%s", content).trim();
            case "CURRENCY_STYLE_2":
                return String.format("%s\u5143", content).trim();
        }
        return content;
    }

    /**
     * For style 1, formatCurrency has already passed digits from the two-decimal helper, and the
     * prefix is joined to them directly.
     */
    public static String formatDop(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("RD%s", content).trim();
        }
        return content;
    }

    public static String formatPen(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("$%s", content).trim();
        }
        return content;
    }

    /**
     * Styles 1 and 2_1 produce the same prefix; the same pattern repeats in formatCop and
     * formatClp.
     */
    public static String formatCrc(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("\u20A1%s", content).trim();
            case "CURRENCY_STYLE_2_1":
                return String.format("\u20A1%s", content).trim();
        }
        return content;
    }

    public static String formatCop(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("$%s", content).trim();
            case "CURRENCY_STYLE_2_1":
                return String.format("$%s", content).trim();
        }
        return content;
    }

    public static String formatClp(String dotStyle, String content) {
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return String.format("$%s", content).trim();
            case "CURRENCY_STYLE_2_1":
                return String.format("$%s", content).trim();
        }
        return content;
    }

    /**
     * Unlike the other formatters, this one concatenates without trim, so it adds the space after
     * the code only when content is non-empty. With the empty content from currencySymbol, style 1
     * yields "MXN", and styles 2 and 2_1 yield the same prefix.
     */
    public static String formatMxn(String dotStyle, String content) {
        String c;
        if (TextUtils.isEmpty(content)) {
            c = "";
        } else {
            c = " ";
        }
        switch (dotStyle) {
            case "CURRENCY_STYLE_1":
                return "MXN" + c + content;
            case "CURRENCY_STYLE_2_1":
                return "MX$" + content;
            case "CURRENCY_STYLE_2":
                return "MX$" + content;
            case "CURRENCY_STYLE_3":
                return "$" + content;
        }

        return content;
    }

    @SuppressLint("DefaultLocale")
    public static String formatDistance(String lang, double dis, int unit) {
        // lang must equal one of the tags exactly. Unit codes 1, 2 and 4 choose a label, and any
        // other unit or language falls through to the bare number. %.1f rounds to one decimal
        // using the default locale, so the decimal separator follows the device. Example:
        // ("en-US", 2.46, 2) gives "2.5km".
        if (TextUtils.equals("ja-JP", lang)) {
            if (1 == unit) {
                return String.format("%.1f%s", dis, "\u30E1\u30FC\u30C8\u30EB");
            }
            if (2 == unit) {
                return String.format("%.1f%s", dis, "\u30AD\u30ED\u30E1\u30FC\u30C8\u30EB");
            }
            if (4 == unit) {
                // For ja-JP, unit 4 returns the number without any label.
                return String.format("%.1f", dis);
            }
        } else if (TextUtils.equals("zh-CN", lang)) {
            if (1 == unit) {
                // zh-CN builds the same number-then-label shape with StringBuilder instead of a
                // two-argument format.
                return new StringBuilder().append(String.format("%.1f", dis)).append("\u7c73").toString();
            }
            if (2 == unit) {
                return new StringBuilder().append(String.format("%.1f", dis)).append("\u516c\u91cc").toString();
            }
            if (4 == unit) {
                return new StringBuilder().append(String.format("%.1f", dis)).append("\u82f1\u91cc").toString();
            }
        } else if (TextUtils.equals("en-US", lang)) {
            if (1 == unit) {
                return String.format("%.1f%s", dis, "m");
            }
            if (2 == unit) {
                return String.format("%.1f%s", dis, "km");
            }
            if (4 == unit) {
                return String.format("%.1f%s", dis, "mile");
            }
        } else if (TextUtils.equals("es-MX", lang)) {
            if (1 == unit) {
                return String.format("%.1f%s", dis, "m");
            }
            if (2 == unit) {
                return String.format("%.1f%s", dis, "km");
            }
            if (4 == unit) {
                return String.format("%.1f%s", dis, "mile");
            }
        }

        return new StringBuilder().append(String.format("%.1f", dis)).toString();
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(String lang, long second, int unit) {
        // unit bit flags: 0x10 hours, 0x20 minutes, 0x40 seconds
        boolean hour = (unit & 0x10) > 0;
        boolean minutes = (unit & 0x20) > 0;
        boolean second2 = (unit & 0x40) > 0;

        // With the hour flag, minutes are the remainder within the hour; without it they are the
        // total minutes, so the hours are not lost. hour1 is always the total hours and second1
        // the seconds within the minute. Example: 3725 s gives hour1 1, minute 2 (or 62 without
        // the hour flag) and second1 5.
        long minute = hour ? second / 60 % 60 : second / 60;
        long hour1 = second / 3600;
        long second1 = second % 60;


        // Flag combinations are tested from most parts to fewest, so the first match wins. A
        // seconds-only or empty flag set prints the total seconds, not second1.
        if (TextUtils.equals("ja-JP", lang)) {
            if (hour && minutes && second2) {
                return String.format("%d\u6642\u9593%d\u5206%d\u79d2", hour1, minute, second1);
            }
            if (hour && minutes) {
                return String.format("%d\u6642\u9593%d\u5206", hour1, minute);
            }
            if (hour && second2) {
                return String.format("%d\u6642\u9593%d\u79d2", hour1, second1);
            }
            if (minutes && second2) {
                return String.format("%d\u5206%d\u79d2", minute, second1);
            }
            if (hour) {
                return String.format("%d\u6642\u9593", hour1);
            }
            if (minutes) {
                return String.format("%d\u5206", minute);
            }
            if (second2) {
                return String.format("%d\u79d2", second);
            }
            return String.format("%d\u79d2", second);
        } else if (TextUtils.equals("zh-CN", lang)) {
            if (hour && minutes && second2) {
                return String.format("%d时%d分%d秒", hour1, minute, second1);
            }
            if (hour && minutes) {
                return String.format("%d时%d分", hour1, minute);
            }
            if (hour && second2) {
                return String.format("%d时%d秒", hour1, second1);
            }
            if (minutes && second2) {
                return String.format("%d分%d秒", minute, second1);
            }
            if (hour) {
                return String.format("%d时", hour1);
            }
            if (minutes) {
                return String.format("%d分", minute);
            }
            if (second2) {
                return String.format("%d秒", second);
            }
            return String.format("%d秒", second);
        } else if (TextUtils.equals("es-MX", lang)) {
            // Example: 3725 s with all three flags gives "1h2m5s".
            if (hour && minutes && second2) {
                return String.format("%dh%dm%ds", hour1, minute, second1);
            }
            if (hour && minutes) {
                return String.format("%dh%dm", hour1, minute);
            }
            if (hour && second2) {
                return String.format("%dh%ds", hour1, second1);
            }
            if (minutes && second2) {
                return String.format("%dm%ds", minute, second1);
            }
            if (hour) {
                return String.format("%dh", hour1);
            }
            if (minutes) {
                return String.format("%dm", minute);
            }
            if (second2) {
                return String.format("%ds", second);
            }
            return String.format("%ds", second);
        }
        // Any other language, including en-US and null, gets English labels. hrs and mins are
        // plural only when the value is above 1, so 0 and 1 stay singular. Example: 3725 s with
        // flags 0x70 gives "1 hr 2 mins 5 s", and flags 0x60 give "62 mins 5 s".
        if (hour && minutes && second2) {
            if (hour1 > 1 && minute <= 1) {
                return String.format("%d hrs %d min %d s", hour1, minute, second1);
            } else if (hour1 > 1 && minute > 1) {
                return String.format("%d hrs %d mins %d s", hour1, minute, second1);
            } else if (hour1 <= 1 && minute > 1) {
                return String.format("%d hr %d mins %d s", hour1, minute, second1);
            } else if (hour1 <= 1 && minute <= 1) {
                return String.format("%d hr %d min %d s", hour1, minute, second1);
            } else {
                return String.format("%d hr %d min %d s", hour1, minute, second1);
            }
        }
        if (hour && minutes) {
            if (hour1 > 1 && minute <= 1) {
                return String.format("%d hrs %d min", hour1, minute);
            } else if (hour1 > 1 && minute > 1) {
                return String.format("%d hrs %d mins", hour1, minute);
            } else if (hour1 <= 1 && minute > 1) {
                return String.format("%d hr %d mins", hour1, minute);
            } else if (hour1 <= 1 && minute <= 1) {
                return String.format("%d hr %d min", hour1, minute);
            } else {
                return String.format("%d hr %d min", hour1, minute);
            }
        }
        if (hour && second2) {
            return String.format(hour1 > 1 ? "%d hrs %d s" : "%d hr %d s", hour1, second1);
        }
        if (minutes && second2) {
            return String.format(minute > 1 ? "%d mins %d s" : "%d min %d s", minute, second1);
        }
        if (hour) {
            return String.format(hour1 > 1 ? "%d hrs" : "%d hr", hour1);
        }
        if (minutes) {
            return String.format(minute > 1 ? "%d mins" : "%d min", minute);
        }
        // Seconds-only output uses the total count and a fixed "s" label, so there is no singular
        // or plural choice.
        if (second2) {
            return String.format("%d s", second);
        }
        return String.format("%d s", second);
    }
}

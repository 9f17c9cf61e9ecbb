// Stands in for the i18n SDK: formats money, numbers, distances, times and weekdays for the locale it was started with, through java.text.
package com.global.didi.elvish;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Elvish {
    public static final Starter STARTER = new Starter();

    /** Starts the formatter for a locale and a country; getInstance gives the one last started. */
    public static final class Starter {
        private volatile Elvish instance = new Elvish(Locale.getDefault(), null);

        public Elvish getInstance() {
            return instance;
        }

        public void init(Context context, String locale, String tag, String countryId, String cityId) {
            String name = locale == null || locale.isEmpty() ? tag : locale;
            instance = new Elvish(name == null ? Locale.getDefault() : Locale.forLanguageTag(name.replace('_', '-')), countryId);
        }
    }

    private final Locale locale;
    private final Currency currency;

    private Elvish(Locale locale, String country) {
        this.locale = locale;
        this.currency = currencyOf(country, locale);
    }

    private static Currency currencyOf(String country, Locale locale) {
        for (String code : new String[]{country, locale.getCountry()}) {
            if (code != null && code.length() == 2) {
                try {
                    return Currency.getInstance(new Locale("", code.toUpperCase(Locale.ROOT)));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return Currency.getInstance("USD");
    }

    private static String mark(String digits, boolean highlight) {
        return highlight ? "{" + digits + "}" : digits;
    }

    /** An amount with its currency sign; highlighted, the figure stands in braces. */
    private static String money(Number yuan, Currency currency, Locale locale, boolean highlight) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(currency);
        double value = yuan.doubleValue();
        if (!(format instanceof DecimalFormat)) {
            return format.format(value);
        }
        DecimalFormat withSign = (DecimalFormat) format;
        String prefix = value < 0 ? withSign.getNegativePrefix() : withSign.getPositivePrefix();
        String suffix = value < 0 ? withSign.getNegativeSuffix() : withSign.getPositiveSuffix();
        DecimalFormat figure = (DecimalFormat) withSign.clone();
        figure.setPositivePrefix("");
        figure.setPositiveSuffix("");
        return prefix + mark(figure.format(Math.abs(value)), highlight) + suffix;
    }

    private static Locale localeOf(String name, Locale fallback) {
        return name == null || name.isEmpty() ? fallback : Locale.forLanguageTag(name.replace('_', '-'));
    }

    /** Cents as money of the started country. */
    public String formatCents(Number cents, boolean highlight) {
        return money(new BigDecimal(cents.toString()).movePointLeft(2), currency, locale, highlight);
    }

    /** An amount in a currency named by its code, for a locale; the started ones when null. */
    public String formatMoney(Number yuan, String currencyCode, String localeName, boolean highlight) {
        Currency chosen = currency;
        if (currencyCode != null && !currencyCode.isEmpty()) {
            try {
                chosen = Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return money(yuan, chosen, localeOf(localeName, locale), highlight);
    }

    /** An amount in the currency of a country, for a locale. */
    public String formatMoneyOfCountry(String countryCode, String localeName, double yuan, boolean highlight) {
        Locale chosen = localeOf(localeName, locale);
        return money(yuan, currencyOf(countryCode, chosen), chosen, highlight);
    }

    /** An amount without currency sign, with two decimals. */
    public String formatAmount(double yuan, boolean highlight) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return mark(format.format(yuan), highlight);
    }

    /** Seconds as a countdown: m:ss, or h:mm:ss from an hour on. */
    public String formatCountdown(int seconds, boolean highlight) {
        int s = Math.max(seconds, 0);
        String text = s >= 3600
                ? String.format(locale, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(locale, "%d:%02d", s / 60, s % 60);
        return mark(text, highlight);
    }

    /** The short name of a weekday, 0 being Sunday, in a locale. */
    public String getShortWeekday(String localeName, int index) {
        String[] names = DateFormatSymbols.getInstance(localeOf(localeName, locale)).getShortWeekdays();
        return index >= 0 && index < 7 ? names[Calendar.SUNDAY + index] : "";
    }

    /** Cents as an amount. */
    public Double centsToAmount(Number cents) {
        return new BigDecimal(cents.toString()).movePointLeft(2).doubleValue();
    }

    /** An amount as cents. */
    public Integer amountToCents(Number yuan) {
        return new BigDecimal(yuan.toString()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** The characters of a number as the locale writes it, one an element. */
    public List<String> toCharacters(Number number) {
        List<String> digits = new ArrayList<>();
        if (number == null) {
            return digits;
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(340);
        for (char c : format.format(number).toCharArray()) {
            digits.add(String.valueOf(c));
        }
        return digits;
    }

    /** Which plural form a count takes: 0 for one, 1 for any other. */
    public int getPluralForm(int count) {
        return count == 1 ? 0 : 1;
    }

    public Number parseNumber(String text) throws ParseException {
        return NumberFormat.getNumberInstance(locale).parse(text);
    }

    /** The number the text holds, or the given default when it holds none. */
    public Number parseNumberOrDefault(String text, Number fallback) {
        try {
            return parseNumber(text);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    public Calendar toCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /** A number with this many decimals; type 1 writes it as a percentage of 1. */
    public String formatNumber(Number number, int decimals, int type) {
        NumberFormat format = type == 1 ? NumberFormat.getPercentInstance(locale) : NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(number);
    }

    /** A time given in seconds, in the device's zone when trans2Local, else in UTC. */
    public String formatDateTime(long seconds, DateStyle dateStyle, TimeStyle timeStyle, boolean trans2Local) {
        List<String> parts = new ArrayList<>();
        if (dateStyle == DateStyle.DATE_DD_MM_YYYY) {
            parts.add("dd/MM/yyyy");
        } else if (dateStyle == DateStyle.DATE_DD_MTH) {
            parts.add("dd MMM");
        }
        if (timeStyle == TimeStyle.TIME_HH_MM) {
            parts.add("HH:mm");
        }
        if (parts.isEmpty()) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(String.join(" ", parts), locale);
        format.setTimeZone(trans2Local ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    /** A distance as its figure and its unit: metres under a kilometre in AUTO, else kilometres or miles. */
    public List<String> splitDistance(double meters, DistanceStyle style, int precision) {
        String unit;
        double value;
        if (style == DistanceStyle.MILE) {
            unit = "mi";
            value = meters / 1609.344;
        } else if (style == DistanceStyle.AUTO && meters < 1000) {
            unit = "m";
            value = meters;
            precision = 0;
        } else {
            unit = "km";
            value = meters / 1000;
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(Math.max(precision, 0));
        return Arrays.asList(format.format(value), unit);
    }

    public String formatDistance(double meters, DistanceStyle style, int precision, boolean highlight) {
        List<String> split = splitDistance(meters, style, precision);
        return mark(split.get(0), highlight) + " " + split.get(1);
    }
}

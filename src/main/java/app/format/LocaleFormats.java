/*
 * Gathers locale, currency, country and date-template constants and puts one static facade over
 * the formatting helpers. Number and currency calls go to DisplayFormatter, date and zone calls go
 * to DateTimeFormats, and phone checks go to PhoneNumberHelper. The mutable defaultLocale is the
 * shared state: the overloads without a locale read it at call time, including those inside
 * DateTimeFormats, so setDefaultLocale changes their later output in both classes.
 */
package app.format;

import app.format2.FormatProvider;
import com.didi.localization.date.DateTemplates;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.TimeZone;

public class LocaleFormats {

    /**
     * ISO 4217 currency codes.
     */
    public static final String CURRENCY_AUD = "AUD";
    public static final String CURRENCY_BRL = "BRL";
    public static final String CURRENCY_CNY = "CNY";
    public static final String CURRENCY_CRC = "CRC";
    public static final String CURRENCY_DOP = "DOP";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_JPY = "JPY";
    public static final String CURRENCY_MXN = "MXN";
    public static final String CURRENCY_TWD = "TWD";
    public static final String CURRENCY_USD = "USD";
    public static final String CURRENCY_COP = "COP";
    public static final String CURRENCY_PEN = "PEN";
    public static final String CURRENCY_CLP = "CLP";

    /**
     * ISO 3166 two-letter country codes.
     */
    public static final String COUNTRY_CN = "CN";
    public static final String COUNTRY_US = "US";
    public static final String COUNTRY_MX = "MX";
    public static final String COUNTRY_JP = "JP";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_TW = "TW";

    /**
     * BCP 47 language tags, the form that Locale.forLanguageTag in CurrencyFormats accepts.
     */
    public static final String LOCALE_EN_US = "en-US";
    public static final String LOCALE_ES_MX = "es-MX";
    public static final String LOCALE_JA_JP = "ja-JP";
    public static final String LOCALE_PT_BR = "pt-BR";

    /**
     * Each flag is a distinct power of two, so several can be combined with | into one int and
     * tested with &.
     */
    public static final int OPTION_FLAG_ONE = 1;
    public static final int OPTION_FLAG_TWO = 2;
    public static final int OPTION_FLAG_THREE = 4;

    /**
     * Seven distinct bits, from 1 through 64, which combine the same way.
     */
    public static final int FORMAT_FLAG_ONE = 1;
    public static final int FORMAT_FLAG_TWO = 2;
    public static final int FORMAT_FLAG_THREE = 4;
    public static final int FORMAT_FLAG_FOUR = 8;
    public static final int FORMAT_FLAG_FIVE = 16;
    public static final int FORMAT_FLAG_SIX= 32;
    public static final int FORMAT_FLAG_SEVEN= 64;

    public static final int DEFAULT_LIMIT_1 = 100;
    public static final int DEFAULT_LIMIT_2 = 100;
    public static final int DEFAULT_LIMIT_3 = 100;
    public static final int DEFAULT_LIMIT_4 = 100;
    public static final int DEFAULT_LIMIT_5 = 100;
    public static final int DEFAULT_LIMIT_6 = 100;
    /**
     * The locale-less overloads here and in DateTimeFormats read this afresh on each call, so a
     * new value applies from the next call onward.
     */
    public static String defaultLocale = LocaleFormats.LOCALE_EN_US;

    /**
     * Stores the value without validation.
     */
    public static void setDefaultLocale(String locale) {
        defaultLocale = locale;
    }

    /**
     * Forwards to PhoneNumberHelper.isValidPhoneNumber. It takes the region as an int, while
     * isPossibleNumberOf takes a string country code.
     */
    public static boolean isPossibleNumber(int regionNumber, long phoneNumber) {
        return PhoneNumberHelper.isValidPhoneNumber(regionNumber, phoneNumber);
    }

    public static boolean isPossibleNumberOf(String countryCode, long phoneNumber) {
        return PhoneNumberHelper.isValidRegionNumber(countryCode, phoneNumber);
    }

    /**
     * Uses the current defaultLocale. formatNumberWithLocale makes the same call with an explicit
     * locale.
     */
    public static String formatNumber(String pattern, int roundingMinLimit, int roundingMaxLimit, String symbol,
        boolean isRound) {
        return DisplayFormatter.formatCurrency(defaultLocale, pattern, roundingMinLimit, roundingMaxLimit, symbol,
            isRound);
    }

    public static String formatNumberWithLocale(String locale, String pattern, int roundingMinLimit, int roundingMaxLimit,
        String symbol, boolean isRound) {
        return DisplayFormatter.formatCurrency(locale, pattern, roundingMinLimit, roundingMaxLimit, symbol, isRound);
    }

    public static String formatPattern(String pattern, String symbol) {
        return DisplayFormatter.currencySymbol(defaultLocale, pattern, symbol);
    }

    public static String formatPatternWithLocale(String locale, String pattern, String symbol) {
        return DisplayFormatter.currencySymbol(locale, pattern, symbol);
    }

    /**
     * The date methods below forward unchanged to DateTimeFormats, and those without a locale
     * resolve it there from defaultLocale.
     */
    public static String formatDateAtOffset(long millis, long timeZoneOffset, FormatProvider template) {
        return DateTimeFormats.formatWithOffset(millis, timeZoneOffset, template);
    }

    /**
     * Formats the given time in the JVM's default zone, not the current time.
     */
    public static String formatDateNow(long millis, FormatProvider template) {
        return DateTimeFormats.formatNow(millis, template);
    }

    public static String formatDateWithOffsetAndLocale(String locale, long millis, long timeZoneOffset,
        FormatProvider template) {
        return DateTimeFormats.formatWithOffsetAndLocale(locale, millis, timeZoneOffset, template);
    }

    public static String formatDateInZone(String locale, String timZoneName, long millis, FormatProvider template) {
        return DateTimeFormats.formatInZone(locale, timZoneName, millis, template);
    }

    /**
     * Despite the parameter names, both values are forwarded as seconds and multiplied by 1000 in
     * DateTimeFormats. E.g. 60 becomes 60000 ms.
     */
    public static String formatDateAtOffsetSeconds(long millis, long timeZoneOffset, FormatProvider template) {
        return DateTimeFormats.formatWithOffsetSeconds(millis, timeZoneOffset, template);
    }

    public static String formatDateNowSeconds(long millis, FormatProvider template) {
        return DateTimeFormats.formatNowSeconds(millis, template);
    }

    /**
     * Handles seconds the same way with an explicit locale, so callers must pass seconds, not
     * milliseconds.
     */
    public static String formatDateWithOffsetSecondsAndLocale(String locale, long millis, long timeZoneOffset,
        FormatProvider template) {
        return DateTimeFormats.formatWithOffsetSecondsAndLocale(locale, millis, timeZoneOffset, template);
    }

    public static String formatDateInZoneSeconds(String locale, String timZoneName, long millis, FormatProvider template) {
        return DateTimeFormats.formatInZoneSeconds(locale, timZoneName, millis, template);
    }

    /**
     * Each of these four numeric formatters maps to a differently named DisplayFormatter method,
     * so check the target before changing one.
     */
    public static String formatDecimal(String pattern, double value, int roundingLimit) {
        return DisplayFormatter.formatDistance(pattern, value, roundingLimit);
    }

    public static String formatLong(String pattern, long value, int roundingLimit) {
        return DisplayFormatter.formatDuration(pattern, value, roundingLimit);
    }

    public static String formatInteger(String pattern, int value) {
        return DisplayFormatter.formatPrice(pattern, value);
    }

    /**
     * Calls DisplayFormatter.formatDecimal, not this class's formatDecimal, which goes to
     * formatDistance.
     */
    public static String formatGroupedNumber(String pattern, int roundingMinLimit, int roundingMaxLimit, boolean isRound) {
        return DisplayFormatter.formatDecimal(pattern, roundingMinLimit, roundingMaxLimit, isRound);
    }

    /**
     * The type comes back as libphonenumber's PhoneNumberType enum, obtained through
     * PhoneNumberHelper.
     */
    public static PhoneNumberUtil.PhoneNumberType getPhoneNumberType(int areaCode, long number) {
        return PhoneNumberHelper.getNumberType(areaCode, number);
    }

    public static String getRegionName(int areaCode) {
        return PhoneNumberHelper.getRegionCode(areaCode);
    }

    public static String getDefaultZoneName() {
        return DateTimeFormats.getDefaultZoneName();
    }

    /**
     * TimeZone.getTimeZone maps an unrecognised id to GMT, so the result is GMT's name.
     */
    public static String getZoneName(String timeZoneName) {
        return DateTimeFormats.getZoneNameById(timeZoneName);
    }

    public static String getZoneDisplayName(TimeZone timeZone) {
        return DateTimeFormats.getZoneDisplayName(timeZone);
    }

    public static String getDefaultZoneId() {
        return DateTimeFormats.getDefaultZoneId();
    }

    public static String getZoneId(String timeZoneName) {
        return DateTimeFormats.getZoneIdById(timeZoneName);
    }

    public static String getZoneIdOf(TimeZone timeZone) {
        return DateTimeFormats.getZoneId(timeZone);
    }

    /**
     * Minutes east of UTC for the JVM default zone, including one extra hour while daylight time
     * is in effect at the moment of the call.
     */
    public static int getDefaultOffsetMinutes() {
        return DateTimeFormats.getDefaultOffsetMinutes();
    }

    public static int getOffsetMinutes(String timeZoneName) {
        return DateTimeFormats.getOffsetMinutesById(timeZoneName);
    }

    /**
     * Despite its name, the result includes the daylight hour, and a null zone gives -1.
     */
    public static int getRawOffsetMinutes(TimeZone timeZone) {
        return DateTimeFormats.getOffsetMinutes(timeZone);
    }

    public static final String STYLE_KEY_0 = "CURRENCY_STYLE_0";
    public static final String STYLE_KEY_1 = "CURRENCY_STYLE_1";
    public static final String STYLE_KEY_2 = "CURRENCY_STYLE_2";
    public static final String STYLE_KEY_2_1 = "CURRENCY_STYLE_2_1";
    public static final String STYLE_KEY_2_2 = "CURRENCY_STYLE_2_2";
    public static final String STYLE_KEY_3 = "CURRENCY_STYLE_3";
    /**
     * Each template is one shared FormatProvider built when the class initialises. Pass it as the
     * template argument of the date methods, which ask it for a locale's pattern on every call.
     */
    public static final FormatProvider DATE_TEMPLATE_1 = new DateTemplates.DateTemplate1();
    /**
     * Still usable, but the compiler warns wherever code refers to it.
     */
    @Deprecated
    public static final FormatProvider DATE_TEMPLATE_2 = new DateTemplates.DateTemplate2();
    public static final FormatProvider DATE_TEMPLATE_3 = new DateTemplates.DateTemplate3();
    public static final FormatProvider DATE_TEMPLATE_4 = new DateTemplates.DateTemplate4();
    public static final FormatProvider DATE_TEMPLATE_5 = new DateTemplates.DateTemplate5();
    @Deprecated
    public static final FormatProvider DATE_TEMPLATE_6 = new DateTemplates.DateTemplate6();
    public static final FormatProvider DATE_TEMPLATE_7 = new DateTemplates.DateTemplate7();
    public static final FormatProvider DATE_TEMPLATE_8 = new DateTemplates.DateTemplate8();
    public static final FormatProvider DATE_TEMPLATE_9 = new DateTemplates.DateTemplate9();
    public static final FormatProvider DATE_TEMPLATE_10 = new DateTemplates.DateTemplate10();
    /**
     * Further language tags. In es-419, 419 is the Latin America region code used in BCP 47.
     */
    public static final String LOCALE_ZH_CN = "zh-CN";
    public static final String LOCALE_ES_419 = "es-419";
    public static final String LOCALE_ES_CO = "es-CO";
}

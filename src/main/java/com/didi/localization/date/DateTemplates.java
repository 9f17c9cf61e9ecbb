/*
 * Picks a date or time pattern string for a locale tag. Each nested template implements
 * FormatProvider by declaring its candidate patterns and passing them to selectFormat, which
 * forwards to the switch in selectFormatByLocale. No state is shared, so calls are independent and
 * may come in any order.
 */
package com.didi.localization.date;

import app.format2.FormatProvider;

public class DateTemplates {

    /**
     * 按语言区域选择格式：zh-CN、默认、西语（es-419 / es-CO / es-MX）、pt-BR、ja-JP
     */
    public static String selectFormat(String locale, String zh_CN, String defaultFormat, String es, String pt, String japan) {
        return selectFormatByLocale(locale, zh_CN, defaultFormat, es, pt, japan);
    }

    /**
     * Matching is exact and case-sensitive, so a tag such as "es-ES" or "zh-cn" falls through to
     * defaultFormat, as "en-US" does. A null locale makes the String switch throw
     * NullPointerException. For example, "es-CO" returns the es argument.
     */
    public static String selectFormatByLocale(String locale, String zh_CN, String defaultFormat, String es, String pt, String japan) {
        switch (locale) {
        case "es-MX":
        case "es-CO":
        case "es-419":
            return es;
        case "pt-BR":
            return pt;
        case "zh-CN":
            return zh_CN;
        case "ja-JP":
            return japan;
        case "en-US":
        default:
            return defaultFormat;
        }
    }

    /**
     * 名称：时分
     */
    @Deprecated
    public static class DateTemplate2 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String hourly = "HH:mm";
            String minutes = "hh:mm a";
            String hourly_24 = "HH:mm";
            // With this argument order, zh-CN gets "HH:mm" and any other tag gets "hh:mm a",
            // except Spanish, pt-BR and ja-JP, which get "HH:mm". So "pt-BR" gives "HH:mm".
            return selectFormat(locale, hourly, minutes, hourly_24, hourly_24, hourly_24);
        }
    }

    /**
     * 名称：时分
     */
    public static class DateTemplate1 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String hourly = "HH:mm";
            String minutes = "hh:mm a";
            // Only zh-CN and ja-JP get the 24-hour pattern. Spanish, pt-BR and all other tags get
            // "hh:mm a".
            return selectFormat(locale, hourly, minutes, minutes, minutes, hourly);
        }
    }

    /**
     * 名称：月日
     */
    public static class DateTemplate3 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            //月日
            String month_day = "MM-dd";
            //日月
            String day_month = "dd-MM";
            // Spanish and pt-BR put the day first, so "es-MX" gives "dd-MM". ja-JP gets a pattern
            // with literal characters after the month and day.
            return selectFormat(locale, month_day, month_day, day_month, day_month, "MM月dd日");
        }
    }

    public static class DateTemplate4 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM月dd日";
            //月日
            String month_day = "MM.dd";
            //日月
            String day_month = "dd.MM";
            // The same split as DateTemplate3 but with dot separators. Here zh-CN and ja-JP share
            // the same literal pattern.
            return selectFormat(locale, m, month_day, day_month, day_month, m);
        }
    }

    /**
     * 名称：月日 时分
     */
    public static class DateTemplate5 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM-dd hh:mm a";
            String d = "dd-MM hh:mm a";
            // zh-CN and ja-JP get 24-hour time. Other tags get 12-hour time with a marker, and
            // Spanish and pt-BR put the day first.
            return selectFormat(locale, "MM-dd HH:mm", m, d, d, "MM月dd日 HH:mm");
        }
    }

    public static class DateTemplate10 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM-dd-yyyy";
            String d = "dd-MM-yyyy";
            // The default order is month-day-year, so "en-US" gives "MM-dd-yyyy", while "ja-JP"
            // gives "yyyy/MM/dd".
            return selectFormat(locale, "yyyy年MM月dd日", m, d, d, "yyyy/MM/dd");
        }
    }


    @Deprecated
    public static class DateTemplate6 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MMM dd,yyyy,hh:mm a";
            String d = "MMMMM dd,yyyy,hh:mm a";
            return selectFormat(locale, "yyyy年MM月dd日 HH:mm", m, d, d, "yyyy/MM/dd HH:mm");
        }
    }


    public static class DateTemplate7 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM-dd-yyyy hh:mm a";
            String d = "dd-MM-yyyy hh:mm a";
            // These are the same patterns as DateTemplate9 except for zh-CN, which gets
            // "yyyy-MM-dd HH:mm" here.
            return selectFormat(locale, "yyyy-MM-dd HH:mm", m, d, d, "yyyy/MM/dd HH:mm");
        }
    }


    public static class DateTemplate8 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM-dd yyyy";
            String d = "dd-MM yyyy";
            // The year follows a space rather than a dash, so "pt-BR" gives "dd-MM yyyy".
            return selectFormat(locale, "yyyy年MM月dd日", m, d, d, "yyyy/MM/dd");
        }
    }


    /**
     * 日期显示+时间显示
     */
    public static class DateTemplate9 implements FormatProvider {

        @Override
        public String provideFormat(String locale) {
            String m = "MM-dd-yyyy hh:mm a";
            String d = "dd-MM-yyyy hh:mm a";
            return selectFormat(locale, "yyyy年MM月dd日 HH:mm", m, d, d, "yyyy/MM/dd HH:mm");
        }
    }
}

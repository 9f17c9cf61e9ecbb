/*
 * Prints tagged lines to standard output only while logEnabled is set, and parses simple language
 * tags into Locale objects.
 */
package util.locale;

import java.util.Locale;

public class LocaleLog {

    public static boolean logEnabled = false;

    public static boolean getLogEnabled() {
        return logEnabled;
    }

    public static void logWithKey(int index, String content) {
        // The index becomes the tag, so logWithKey(3, "x") prints "[3] -> x".
        LocaleLog.log(String.valueOf(index), content);
    }

    public static void log(String logTag, String content) {
        if (logEnabled) {
            System.out.println(String.format(Locale.getDefault(), "[%s] -> %s", logTag, content));
        }
    }

    public static Locale parseLocale(String languageTag) {
        // "zh-CN" gives language zh and country CN; "en" or a three-part tag such as "zh-Hant-TW"
        // keeps only the first part.
        String[] split = languageTag.split("-");
        if (split.length == 2) {
            return new Locale(split[0], split[1]);
        } else {
            return new Locale(split[0], "");
        }
    }


}

/*
 * Formats a double with a chosen number of fraction digits, taking separators from a locale's
 * currency formatter but swapping in a plain grouped pattern.
 */
package app.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormats {
    public static final int DEFAULT_DECIMALS = 2;

    public static String formatCurrency(String locale, double value, int decimals) {
        if (decimals < 0) {
            decimals = DEFAULT_DECIMALS;
        }

        StringBuilder pattern = new StringBuilder();
        pattern.append(",##0");
        // E.g. decimals 3 builds ",##0.000", 0 builds ",##0" with no point, and a negative count
        // becomes 2.
        if (decimals > 0) {
            pattern.append(".");
        }
        for (int i = 0; i < decimals; i++) {
            pattern.append("0");
        }

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.forLanguageTag(locale));
        formatter.applyPattern(pattern.toString());
        return formatter.format(value);
    }
}

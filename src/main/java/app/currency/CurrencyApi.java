/*
 * Declares the currency operations that the channel handlers call; each turns a currency key
 * and/or value into formatted text or a parsed long.
 */
package app.currency;

/**
 * The currency calls of CurrencyChannel.
 */
public interface CurrencyApi {
    String formatCurrencyValue(String currencyKey, long currencyValue);

    long convertYuanToFen(double value);

    long parseCurrencyValue(String currencyKey, String value);

    String formatCurrencyFormatValue(String currencyKey, long currencyValue);

    String formatCurrencySymbol(String currencyKey);

    String formatEditValue(long currencyValue);
}

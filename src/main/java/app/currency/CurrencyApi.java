package app.currency;

/**
 * CurrencyChannel handlers take DateTimeApi, not this interface.
 */
public interface CurrencyApi {
    String formatCurrencyValue(long value);

    String convertYuanToFen(long amount);

    long getCurrentValue();

    String formatCurrencyFormatValue(long value);

    String formatCurrencySymbol(long key);

    String formatEditValue(long value);
}

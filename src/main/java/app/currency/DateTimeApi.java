package app.currency;

/**
 * Every method takes and returns only strings, longs and doubles.
 */
public interface DateTimeApi {

  String formatPartDateTime(long timestamp);

  long toEpochMillis(double iosTimeInterval);

  long diffDays(String lhs, String rhs);

  String formatFullDateTime(String dateStr, long offset);

  String getShortWeekDay(String locale, long offset);

  String formatFullDate(String dateStr);
}

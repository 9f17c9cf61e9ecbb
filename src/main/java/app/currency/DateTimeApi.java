/*
 * Declares one time-zone offset getter and five long-to-String calls, which DateTimeChannel serves
 * over message channels.
 */
package app.currency;

public interface DateTimeApi {

  String formatPartDateTime(long timestamp);

  String formatFullLocalDate(long timestamp);

  long getDefaultOffsetTime();

  String formatFullDateTime(long timestamp);

  String getShortWeekDay(long index);

  String formatFullDate(long timestamp);
}

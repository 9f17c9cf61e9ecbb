package weekday;

import java.util.Calendar;

/**
 * Turns a Calendar day of the week into the weekday index the locale formatter takes: 0 is
 * Sunday.
 */
public class DayOfWeekMapper {
    public static int toIndex(int dayOfWeek) {
        return Math.floorMod(dayOfWeek - Calendar.SUNDAY, 7);
    }
}

/*
 * Holds a start value, a selected value, an end value and a dayOfRange count, and converts them to
 * and from a string-keyed map. fromMap defaults each missing or null entry to 0L. toMap writes all
 * four keys every time, so a round trip keeps the values unchanged. The three time fields are
 * stored under keys with a Millis suffix, unlike their field names.
 */
package calendar.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class DateRangeModel extends UniModel {
    public long startDate; // 开始时间
    public long selectedDate; // 选中时间
    public long endDate;  // 结束时间
    /**
     * Stored on its own. No code here derives it from startDate and endDate or checks it against
     * them.
     */
    public long dayOfRange;

    /**
     * Nothing checks the ordering of startDate, selectedDate and endDate. A map with only
     * selectedDateMillis yields start and end of 0L.
     */
    public static DateRangeModel fromMap(final Map<String, Object> params) {
        final DateRangeModel result = new DateRangeModel();
        result.startDate = (params.containsKey("startDateMillis") && params.get("startDateMillis") != null) ? ((Number) params.get("startDateMillis")).longValue() : 0L;
        result.selectedDate = (params.containsKey("selectedDateMillis") && params.get("selectedDateMillis") != null) ? ((Number) params.get("selectedDateMillis")).longValue() : 0L;
        result.endDate = (params.containsKey("endDateMillis") && params.get("endDateMillis") != null) ? ((Number) params.get("endDateMillis")).longValue() : 0L;
        result.dayOfRange = (params.containsKey("dayOfRange") && params.get("dayOfRange") != null) ? ((Number) params.get("dayOfRange")).longValue() : 0L;
        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        // The keys must stay identical to those in fromMap, or values will be lost on the way
        // back.
        final Map<String, Object> result = new HashMap<>();
        result.put("startDateMillis", this.startDate);
        result.put("selectedDateMillis", this.selectedDate);
        result.put("endDateMillis", this.endDate);
        result.put("dayOfRange", this.dayOfRange);
        return result;
    }

    public long getDayOfRange() {
        return dayOfRange;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getSelectedDate() {
        return selectedDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setDayOfRange(long dayOfRange) {
        this.dayOfRange = dayOfRange;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}

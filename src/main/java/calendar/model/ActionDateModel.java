/*
 * Carries an action type together with a start and an end value, and converts them to and from a
 * map. The map keys are startDateMillis and endDateMillis, while the fields are startDate and
 * endDate. Missing or null entries become 0L.
 */
package calendar.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ActionDateModel extends UniModel {
    public long actionType; // 动作类型
    public long startDate; // 开始时间
    public long endDate;  // 结束时间

    /**
     * Values go through Number, so Integer or Long inputs both work, and a non-numeric value
     * throws ClassCastException. Nothing checks that startDate is at or before endDate.
     */
    public static ActionDateModel fromMap(final Map<String, Object> params) {
        final ActionDateModel result = new ActionDateModel();
        result.actionType = (params.containsKey("actionType") && params.get("actionType") != null) ? ((Number) params.get("actionType")).longValue() : 0L;
        result.startDate = (params.containsKey("startDateMillis") && params.get("startDateMillis") != null) ? ((Number) params.get("startDateMillis")).longValue() : 0L;
        result.endDate = (params.containsKey("endDateMillis") && params.get("endDateMillis") != null) ? ((Number) params.get("endDateMillis")).longValue() : 0L;
        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        // Writes the fields back under the same Millis-suffixed keys that fromMap reads.
        final Map<String, Object> result = new HashMap<>();
        result.put("actionType", this.actionType);
        result.put("startDateMillis", this.startDate);
        result.put("endDateMillis", this.endDate);
        return result;
    }

    public long getActionType() {
        return actionType;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setActionType(long actionType) {
        this.actionType = actionType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}

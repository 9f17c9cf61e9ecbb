/*
 * Data model for a single range selection holding four strings (start and end, left and right),
 * converted to and from a Map<String, Object> under the same four keys. fromMap turns a missing or
 * null entry into an empty string, while toMap writes the fields unchanged, nulls included.
 */
package app.timepicker;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class SingleRangeModel extends UniModel {
    /**
     * 左侧开始时间
     */
    public String startDataLeft;
    /**
     * 右侧开始时间
     */
    public String startDataRight;
    /**
     * 左侧结束时间
     */
    public String endDataLeft;
    /**
     * 右侧结束时间
     */
    public String endDataRight;


    public static SingleRangeModel fromMap(Map<String, Object> map) {
        SingleRangeModel model = new SingleRangeModel();
        // A non-String value throws ClassCastException; a map without the key gives "", so
        // fromMap(toMap()) on a model with null fields returns empty strings instead.
        model.startDataLeft = map.containsKey("startDataLeft") && map.get("startDataLeft")!=null ? ((String) map.get("startDataLeft")) : "";
        model.startDataRight = map.containsKey("startDataRight") && map.get("startDataRight")!=null ? ((String) map.get("startDataRight")) : "";
        model.endDataLeft = map.containsKey("endDataLeft") && map.get("endDataLeft")!=null ? ((String) map.get("endDataLeft")) : "";
        model.endDataRight = map.containsKey("endDataRight") && map.get("endDataRight")!=null ? ((String) map.get("endDataRight")) : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object> map=new HashMap<>();
        // Every key is always written, so the receiving side sees all four keys even when a value
        // is null.
        map.put("startDataLeft" , startDataLeft);
        map.put("startDataRight" , startDataRight);
        map.put("endDataLeft" , endDataLeft);
        map.put("endDataRight" , endDataRight);
        return map;
    }

    public String getEndDataLeft() {
        return endDataLeft;
    }

    public String getEndDataRight() {
        return endDataRight;
    }

    public String getStartDataLeft() {
        return startDataLeft;
    }

    public String getStartDataRight() {
        return startDataRight;
    }

    public void setEndDataLeft(String endDataLeft) {
        this.endDataLeft = endDataLeft;
    }

    public void setEndDataRight(String endDataRight) {
        this.endDataRight = endDataRight;
    }

    public void setStartDataLeft(String startDataLeft) {
        this.startDataLeft = startDataLeft;
    }

    public void setStartDataRight(String startDataRight) {
        this.startDataRight = startDataRight;
    }
}

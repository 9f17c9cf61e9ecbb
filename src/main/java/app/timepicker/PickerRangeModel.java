/*
 * Data model for a range picker with four option lists (start and end, left and right) and four
 * default selections, converted to and from a Map<String, Object> by fromMap and toMap under the
 * same eight keys. fromMap replaces a missing or null entry with an empty ArrayList or empty
 * string, so every field is non-null right after it. toMap writes all eight keys as they stand,
 * including any null later set through a setter.
 */
package app.timepicker;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerRangeModel extends UniModel {
    /**
     * 左侧开始时间
     */
    public List<String> startDataLeft;
    /**
     * 右侧开始时间
     */
    public List<String> startDataRight;
    /**
     * 左侧结束时间
     */
    public List<String> endDataLeft;
    /**
     * 右侧结束时间
     */
    public List<String> endDataRight;

    /**
     * 默认选中的左侧开始时间
     */
    public String defaultStartLeft;

    /**
     * 默认选中的右侧开始时间
     */
    public String defaultStartRight;

    /**
     * 默认选中的左侧结束时间
     */
    public String defaultEndLeft;

    /**
     * 默认选中的右侧结束时间
     */
    public String defaultEndRight;

    /**
     * The map itself must be non-null; each key is read independently, so extra keys are ignored.
     */
    public static PickerRangeModel fromMap(Map<String, Object> map) {
        PickerRangeModel model = new PickerRangeModel();
        // The cast is unchecked: a non-List value throws ClassCastException here, but a list with
        // non-String elements passes and fails only when an element is read as a String.
        model.startDataLeft = map.containsKey("startDataLeft") && map.get("startDataLeft")!=null ? ((List<String>) map.get("startDataLeft")) : new ArrayList<>();
        model.startDataRight = map.containsKey("startDataRight") && map.get("startDataRight")!=null ? ((List<String>) map.get("startDataRight")) : new ArrayList<>();
        model.endDataLeft = map.containsKey("endDataLeft") && map.get("endDataLeft")!=null ? ((List<String>) map.get("endDataLeft")) : new ArrayList<>();
        model.endDataRight = map.containsKey("endDataRight") && map.get("endDataRight")!=null ? ((List<String>) map.get("endDataRight")) : new ArrayList<>();
        // A non-String value throws ClassCastException; for example {"defaultStartLeft": null}
        // yields "" rather than null.
        model.defaultStartLeft = map.containsKey("defaultStartLeft") && map.get("defaultStartLeft")!=null ? ((String) map.get("defaultStartLeft")) : "";
        model.defaultStartRight = map.containsKey("defaultStartRight") && map.get("defaultStartRight")!=null ? ((String) map.get("defaultStartRight")) : "";
        model.defaultEndLeft = map.containsKey("defaultEndLeft") && map.get("defaultEndLeft")!=null ? ((String) map.get("defaultEndLeft")) : "";
        model.defaultEndRight = map.containsKey("defaultEndRight") && map.get("defaultEndRight")!=null ? ((String) map.get("defaultEndRight")) : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object> map=new HashMap<>();
        // The model's own list objects are put into the map, so changing a list through the map
        // also changes this model.
        map.put("startDataLeft" , startDataLeft);
        map.put("startDataRight" , startDataRight);
        map.put("endDataLeft" , endDataLeft);
        map.put("endDataRight" , endDataRight);
        map.put("defaultStartLeft" , defaultStartLeft);
        map.put("defaultStartRight" , defaultStartRight);
        map.put("defaultEndLeft" , defaultEndLeft);
        map.put("defaultEndRight" , defaultEndRight);
        return map;
    }

    public String getDefaultEndLeft() {
        return defaultEndLeft;
    }

    public String getDefaultEndRight() {
        return defaultEndRight;
    }

    public String getDefaultStartLeft() {
        return defaultStartLeft;
    }

    public String getDefaultStartRight() {
        return defaultStartRight;
    }

    public List<String> getEndDataLeft() {
        return endDataLeft;
    }

    public List<String> getEndDataRight() {
        return endDataRight;
    }

    public List<String> getStartDataLeft() {
        return startDataLeft;
    }

    public List<String> getStartDataRight() {
        return startDataRight;
    }

    public void setDefaultEndLeft(String defaultEndLeft) {
        this.defaultEndLeft = defaultEndLeft;
    }

    public void setDefaultEndRight(String defaultEndRight) {
        this.defaultEndRight = defaultEndRight;
    }

    public void setDefaultStartLeft(String defaultStartLeft) {
        this.defaultStartLeft = defaultStartLeft;
    }

    public void setDefaultStartRight(String defaultStartRight) {
        this.defaultStartRight = defaultStartRight;
    }

    public void setEndDataLeft(List<String> endDataLeft) {
        this.endDataLeft = endDataLeft;
    }

    public void setEndDataRight(List<String> endDataRight) {
        this.endDataRight = endDataRight;
    }

    public void setStartDataLeft(List<String> startDataLeft) {
        this.startDataLeft = startDataLeft;
    }

    public void setStartDataRight(List<String> startDataRight) {
        this.startDataRight = startDataRight;
    }
}

/*
 * Holds the settings of a text input control and converts them to and from a String-keyed map.
 * toMap writes all six fields under keys equal to their field names. fromMap reads the same keys
 * back, replacing a missing or null string with "" and a missing or null number with 0. Because
 * fromMap reads numbers through Number, a map holding an Integer or Double for the length or unit
 * type still yields a long.
 */
package app.form;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * module: 文本输入框模型
 */
public class InputFieldModel extends UniModel {
    public String title;//输入控件标题
    public String hint;//背景提示
    public String defaultText;//输入控件默认值
    public String unit; //输入控件单位
    public long maxInputLength;//输入最大长度
    public long unitType;//输入单位类型

    @Override
    public Map<String, Object> toMap() {
        // Null fields are stored as null entries, so passing this map back through fromMap turns
        // them into "" rather than null.
        Map<String, Object> docMap = new HashMap<>();
        docMap.put("title", title);
        docMap.put("hint", hint);
        docMap.put("defaultText", defaultText);
        docMap.put("unit", unit);
        docMap.put("maxInputLength", maxInputLength);
        docMap.put("unitType", unitType);
        return docMap;
    }

    public static InputFieldModel fromMap(Map<String, Object> map) {
        InputFieldModel model = new InputFieldModel();
        // The containsKey and null checks together make absent and explicitly null entries both
        // become an empty string; a non-String value under a string key throws ClassCastException.
        model.title = map.containsKey("title") && map.get("title") != null ? (String) map.get("title") : "";
        model.hint = map.containsKey("hint") && map.get("hint") != null ? (String) map.get("hint") : "";
        model.defaultText = map.containsKey("defaultText") && map.get("defaultText") != null ? (String) map.get("defaultText") : "";
        model.unit = map.containsKey("unit") && map.get("unit") != null ? (String) map.get("unit") : "";
        // Number.longValue truncates, so a Double 12.7 becomes 12; a non-numeric value throws
        // ClassCastException.
        model.maxInputLength = map.containsKey("maxInputLength") && map.get("maxInputLength") != null ? ((Number) map.get("maxInputLength")).longValue() : 0;
        model.unitType = map.containsKey("unitType") && map.get("unitType") != null ? ((Number) map.get("unitType")).longValue() : 0;
        return model;
    }


    public String getDefaultText() {
        return defaultText;
    }

    public String getHint() {
        return hint;
    }

    public long getMaxInputLength() {
        return maxInputLength;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public long getUnitType() {
        return unitType;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxInputLength(long maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitType(long unitType) {
        this.unitType = unitType;
    }

}

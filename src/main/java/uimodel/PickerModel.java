/*
 * Carries picker settings, a title, the option list, a visible row count, the preselected option
 * and a closable switch, to and from a String-keyed map. For absent or null keys, fromMap supplies
 * an empty string, a new empty list, 0 or false. toMap writes the fields back under the same keys.
 */
package uimodel;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerModel extends UniModel {
    public String title;
    public List<String> dataList;
    public long visibleCount;
    public String defaultSelect;
    public boolean closable;

    public static PickerModel fromMap(Map<String, Object> map) {
        PickerModel model = new PickerModel();
        model.setTitle(map.containsKey("title") && map.get("title") != null ? (String) map.get("title"):"");
        // The list cast is unchecked, so non-String elements surface only when read, and the model
        // keeps the map's own list rather than a copy.
        model.setDataList(map.containsKey("dataList") && map.get("dataList") != null? (List<String>) map.get("dataList") : new ArrayList<>());
        // Any Number is accepted: Integer 5 becomes 5L, and toMap writes it back as a Long.
        model.setVisibleCount(map.containsKey("visibleCount") && map.get("visibleCount") != null? ((Number) map.get("visibleCount")).longValue() : 0L);
        model.setDefaultSelect(map.containsKey("defaultSelect") && map.get("defaultSelect") != null? (String) map.get("defaultSelect") : "");
        // The key is "isClosable" while the field is closable, and the value must be a Boolean or
        // the cast throws.
        model.setClosable(map.containsKey("isClosable") && map.get("isClosable") != null? (boolean) map.get("isClosable") : false);
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        // The same list instance is stored, so changes made through the map reach the model.
        map.put("dataList", dataList);
        map.put("visibleCount", visibleCount);
        map.put("defaultSelect", defaultSelect);
        map.put("isClosable", closable);
        return map;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    public boolean isClosable() {
        return closable;
    }

    public String getTitle() {
        return title;
    }

    public long getVisibleCount() {
        return visibleCount;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibleCount(long visibleCount) {
        this.visibleCount = visibleCount;
    }
}

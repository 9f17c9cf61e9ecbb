/*
 * Holds a floating selector's titles, its entries and three flags. fromMap reads string fields as
 * empty strings and flags as false when absent, and turns the raw datas list into SelectorItem
 * objects through parseList. parseList is steered by a type-path array and an index. toMap goes
 * the other way: toMapList and toPlainMap walk nested lists and maps and replace each SelectorItem
 * with its own map, so the result holds only plain values.
 */
package selector;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorFloatingModel extends UniModel {
    public String title;
    public String innerTitle;
    public String innerSubTitle;
    public List<SelectorItem> datas;
    public boolean closeable;
    public boolean isMultiple;
    public boolean needSelect;
    public static SelectorFloatingModel fromMap(Map<String, Object> msg) {
        SelectorFloatingModel model = new SelectorFloatingModel();
        model.title = msg.containsKey("title") && msg.get("title") != null ? (String) msg.get("title") : "";
        model.innerTitle = msg.containsKey("innerTitle") && msg.get("innerTitle") != null ? (String) msg.get("innerTitle") : "";
        model.innerSubTitle = msg.containsKey("innerSubTitle") && msg.get("innerSubTitle") != null ? (String) msg.get("innerSubTitle") : "";
        // Depth 1 of the path {List, CommonSelectorFloatingDataModel} tells parseList that each
        // element of the outer list is a map to build into a SelectorItem. Index 0 stands for the
        // outer list itself.
        model.datas = msg.containsKey("datas") && msg.get("datas") != null ? parseList((List) msg.get("datas"), new String[]{"List", "CommonSelectorFloatingDataModel"}, 1) : new ArrayList<>();
        // Flags must arrive as Boolean objects because the cast unboxes them. Absent or null means
        // false.
        model.closeable = msg.containsKey("closeable") && msg.get("closeable") != null ? (boolean) msg.get("closeable") : false;
        model.isMultiple = msg.containsKey("isMultiple") && msg.get("isMultiple") != null ? (boolean) msg.get("isMultiple") : false;
        model.needSelect = msg.containsKey("needSelect") && msg.get("needSelect") != null ? (boolean) msg.get("needSelect") : false;
        return model;
    }

    /**
     * Copies a list recursively, turning maps, nested lists and SelectorItems into plain maps and
     * lists. Any other element is kept as it is.
     */
    private static List<Object> toMapList(List list) {
        List<Object> result = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Map) {
                item = toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List) {
                item = toMapList((List) item);
            } else if (item instanceof SelectorItem) {
                item = ((SelectorItem) item).toMap();
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Uses datas[deep] as the type of every element in this list. List or Map recurse one level
     * deeper, the data-model tag builds a SelectorItem, and any other tag keeps the element
     * unchanged. deep must stay inside the array, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private static List parseList(List list, String[] datas, int deep) {
        List result = new ArrayList<>();
        for (Object item : list) {
            // The tag depends only on depth, so it is the same for every element of one list.
            String key = datas[deep];
            if (key == "List") {
                item = parseList((List) item, datas, deep + 1);
            } else if (key == "Map") {
                item = parseMap((Map<String, Object>) item, datas, deep + 1);
            } else if (key == "CommonSelectorFloatingDataModel") {
                item = SelectorItem.fromMap((Map<String, Object>) item);
            }
            result.add(item);
        }

        return result;
    }

    /**
     * Map counterpart of toMapList. It copies entries into a new HashMap and converts nested maps,
     * lists and SelectorItems the same way.
     */
    private static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> newMap = new HashMap<>();

        for (Map.Entry<String, Object> item : map.entrySet()) {
            Object value = item.getValue();
            String key = item.getKey();
            if (value instanceof Map) {
                value = toPlainMap((Map<String, Object>) value);
            } else if (value instanceof List) {
                value = toMapList((List) value);
            } else if (value instanceof SelectorItem) {
                value = ((SelectorItem) value).toMap();
            }

            newMap.put(key, value);
        }
        return newMap;
    }

    /**
     * Map counterpart of parseList. Keys are kept, and each value is converted according to the
     * tag at datas[deep].
     */
    private static Map<String, Object> parseMap(Map<String, Object> map, String[] datas, int deep) {
        Map<String, Object> newMap = new HashMap<>();

        for (Map.Entry<String, Object> item : map.entrySet()) {
            Object value = item.getValue();
            String key = item.getKey();
            String key2 = datas[deep];
            if (key2 == "List") {
                value = parseList((List) value, datas, deep + 1);
            } else if (key2 == "Map") {
                value = parseMap((Map) value, datas, deep + 1);
            } else if (key2 == "CommonSelectorFloatingDataModel") {
                value = SelectorItem.fromMap((Map<String, Object>) value);
            }

            newMap.put(key, value);
        }
        return newMap;
    }
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", this.title);
        map.put("innerTitle", this.innerTitle);
        map.put("innerSubTitle", this.innerSubTitle);
        // datas must be non-null here, since toMapList iterates it directly.
        map.put("datas", toMapList(this.datas));
        map.put("closeable", this.closeable);
        map.put("isMultiple", this.isMultiple);
        map.put("needSelect", this.needSelect);
        return map;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public List<SelectorItem> getDatas() {
        return datas;
    }

    public String getInnerSubTitle() {
        return innerSubTitle;
    }

    public String getInnerTitle() {
        return innerTitle;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public boolean isNeedSelect() {
        return needSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setDatas(List<SelectorItem> datas) {
        this.datas = datas;
    }

    public void setInnerSubTitle(String innerSubTitle) {
        this.innerSubTitle = innerSubTitle;
    }

    public void setInnerTitle(String innerTitle) {
        this.innerTitle = innerTitle;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public void setNeedSelect(boolean needSelect) {
        this.needSelect = needSelect;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

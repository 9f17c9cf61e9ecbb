/*
 * Represents one selectable entry with a title, tips, an original-data string and selected/enabled
 * flags, built from and written back to a string-keyed map.
 */
package selector;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class SelectorItem extends UniModel {
    public boolean enabled;
    public boolean selected;
    public String originData;
    public String tips;
    public String title;

    public static SelectorItem fromMap(Map<String, Object> msg) {
        SelectorItem item = new SelectorItem();
        // Absent or null strings become empty strings, so fromMap leaves no null text fields.
        item.title = msg.containsKey("title") && msg.get("title") != null ? (String) msg.get("title") : "";
        item.tips = msg.containsKey("tips") && msg.get("tips") != null ? (String) msg.get("tips") : "";
        item.originData = msg.containsKey("originData") && msg.get("originData") != null ? (String) msg.get("originData") : "";
        // The map key isSelected feeds the field selected, and enable feeds enabled. toMap writes
        // the same keys back, so a fromMap/toMap round trip keeps them.
        item.selected = msg.containsKey("isSelected") && msg.get("isSelected") != null ? (boolean) msg.get("isSelected") : false;
        // An item whose map lacks enable is built as disabled.
        item.enabled = msg.containsKey("enable") && msg.get("enable") != null ? (boolean) msg.get("enable") : false;
        return item;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", this.title);
        map.put("tips", this.tips);
        map.put("originData", this.originData);
        map.put("isSelected", this.selected);
        map.put("enable", this.enabled);
        return map;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getOriginData() {
        return originData;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

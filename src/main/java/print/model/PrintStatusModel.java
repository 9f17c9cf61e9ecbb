/*
 * Status record of a key, a title and a long status code, converted to and from a map. toMap boxes
 * status as Long; fromMap accepts any Number and falls back to 0 or "" for a missing or null
 * entry.
 */
package print.model;

import com.didi.flutter.uni_bluetooth_printer.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Status record exchanged as a map; toMap() and fromMap must use the same keys.
 */
public class PrintStatusModel extends UniModel {
    public String key;
    public long status;
    public String title;

    public String getKey() {
        return key;
    }

    public long getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", Long.valueOf(this.status));
        // title and key are put even when null; fromMap turns them into "", so a fresh object's
        // round trip gives "".
        hashMap.put("title", this.title);
        hashMap.put("key", this.key);
        return hashMap;
    }

    public static PrintStatusModel fromMap(Map<String, Object> map) {
        PrintStatusModel printStatusModel = new PrintStatusModel();
        // Integer 3 gives 3L and Double 3.9 gives 3; a String value throws ClassCastException.
        printStatusModel.status = (!map.containsKey("status") || map.get("status") == null) ? 0L : ((Number) map.get("status")).longValue();
        printStatusModel.title = (!map.containsKey("title") || map.get("title") == null) ? "" : (String) map.get("title");
        printStatusModel.key = (!map.containsKey("key") || map.get("key") == null) ? "" : (String) map.get("key");
        return printStatusModel;
    }
}

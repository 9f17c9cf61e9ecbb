/*
 * Groups a concurrent map, a list and two string sets that clear empties together and isEmpty
 * tests together.
 */
package app.transaction;

import com.didichuxing.mas.sdk.quality.report.utils.QualityLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TransactionCache {

    public ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();
    public List<String> items = new ArrayList<>();
    public Set<String> ids = new HashSet<>();
    public Set<String> names = new HashSet<>();

    public void clear() {
        // All four clears share one try block, so a throw from one skips those after it and is
        // only logged, never rethrown.
        try {
            ConcurrentHashMap<String, Object> map = this.entries;
            if (map != null) {
                map.clear();
            }
            List<String> list = this.items;
            if (list != null) {
                list.clear();
            }
            Set<String> set = this.ids;
            if (set != null) {
                set.clear();
            }
            Set<String> set2 = this.names;
            if (set2 != null) {
                set2.clear();
            }
        } catch (Throwable unused) {
            QualityLog.log("TransactionInfo clear fail");
        }
    }

    public boolean isEmpty() {
        // True only when all four collections are empty; a single entry in any of them makes it
        // false.
        return this.entries.isEmpty() && this.items.isEmpty() && this.ids.isEmpty() && this.names.isEmpty();
    }
}

/*
 * Accumulates string parameters in a mutable map. build() returns a copy, so later builder calls
 * leave maps already built unchanged, and same-key entries overwrite earlier ones.
 */
package tracking.params;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    public final Map<String, String> params = new HashMap<>();

    public Map<String, String> build() {
        return new HashMap<>(params);
    }

    public ParamsBuilder addAll(Map<String, String> p) {
        if (p == null || p.isEmpty()) return this;
        params.putAll(p);
        return this;
    }

    public ParamsBuilder setSpm(String spm) {
        params.put("omg_spm", spm);
        return this;
    }
}

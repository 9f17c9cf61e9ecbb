/*
 * Process-wide registry, reached through the static instance, that maps names to FrameEndGenerator
 * objects. Each generator is keyed by its own getName() value. Register, unregister and lookup are
 * synchronized on the registry object, so they do not interleave with each other.
 */
package app.framework;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class GeneratorRegistry {

    public static final GeneratorRegistry instance = new GeneratorRegistry();

    public Map<String, FrameEndGenerator> generators = new HashMap<>();

    public static GeneratorRegistry getInstance() {
        return instance;
    }

    public synchronized FrameEndGenerator register(FrameEndGenerator generator) {
        // TextUtils.isEmpty is true for both null and "", so either name is rejected before the
        // map changes.
        if (TextUtils.isEmpty(generator.getName())) {
            throw new NullPointerException("generator getName can't null");
        }
        // Returns the generator previously held under this name, or null; a duplicate name
        // replaces the earlier entry.
        return generators.put(generator.getName(), generator);
    }

    public synchronized FrameEndGenerator unregister(FrameEndGenerator generator) {
        if (TextUtils.isEmpty(generator.getName())) {
            throw new NullPointerException("generator getName can't null");
        }
        // Removal goes by name only, so a different object that shares this name is also removed.
        return generators.remove(generator.getName());
    }

    public synchronized <T extends FrameEndGenerator> T get(String name, Class<T> cls) {
        // An empty or null name yields null here rather than an exception.
        if (TextUtils.isEmpty(name)) return null;
        FrameEndGenerator info = generators.get(name);
        return info == null ? null : (T) info;
    }
}

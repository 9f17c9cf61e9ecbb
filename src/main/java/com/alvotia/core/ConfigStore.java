/*
 * Serves typed configuration values read from a single JSONObject that applyRecord can replace as
 * a whole at any time. Each getter looks up a top-level key and converts it. When the key is
 * missing or anything during conversion throws, the getter returns the caller's default, so
 * callers never see an exception from a lookup. Holding the object in an AtomicReference means
 * each lookup reads either the old or the new configuration, never a mix.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigStore implements RemoteConfig {

    @VisibleForTesting
    public AtomicReference<JSONObject> json;

    /**
     * A null record or null payload starts with an empty object, so every getter returns its
     * default until a payload is applied.
     */
    public ConfigStore(@Nullable TimestampedPayload startPayload) {
        this.json = new AtomicReference<>(
                startPayload == null || startPayload.getPayload() == null
                        ?
                        new JSONObject()
                        : startPayload.getPayload()
        );
    }

    @Override
    public void applyRecord(@NonNull TimestampedPayload payload) {
        // A record without a payload is ignored, keeping the previous configuration rather than
        // clearing it.
        if (payload.getPayload() != null) {
            json.set(payload.getPayload());
        }
    }

    @Override
    public boolean getBoolean(String path, boolean defaultValue) {
        try {
            return json.get().optBoolean(path, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String path, int defaultValue) {
        try {
            return json.get().optInt(path, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String path, double defaultValue) {
        try {
            return json.get().optDouble(path, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public float getFloat(String path, float defaultValue) {
        try {
            // Reads as double and narrows; the default is widened for the lookup and so comes back
            // unchanged when the key is absent.
            return (float) getDouble(path, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public IntRange2 getIntRange(String path, IntRange2 defaultValue) {
        try {
            JSONObject object = json.get().optJSONObject(path);
            if (object != null) {
                // A JSON object at the path is converted through Dimensions; a value of any other
                // type returns the default.
                return new Dimensions(object).toDimensions();
            }
            return defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public Set<String> getStringSet(String path, Set<String> defaultValue) {
        try {
            // Also drops empty strings and duplicates; a null default makes the list copy throw,
            // and the catch then returns that null default.
            return new HashSet<>(getStringList(path, new ArrayList<>(defaultValue)));
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public List<String> getStringList(String path, @NonNull List<String> defaultValue) {
        try {
            JSONArray array = json.get().optJSONArray(path);
            // A missing key or a non-array value returns the caller's own list instance; otherwise
            // a new list is built without empty strings.
            if (array == null) {
                return defaultValue;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
            return list;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public List<String> getStrings(String path, @NonNull List<String> defaultValue) {
        try {
            List<String> list = getStringList(path, defaultValue);
            // Comparison is by content, so a stored list equal to the default is returned as the
            // default without being decrypted, as is a missing key.
            if (list.equals(defaultValue)) {
                return defaultValue;
            }
            // Entries are decrypted after the empty ones were dropped, and entries that decrypt to
            // empty text are dropped as well.
            List<String> decryptedStrings = CryptoHelper.decryptList(list);
            List<String> cleanList = new ArrayList<>();
            for (String s : decryptedStrings) {
                if (!s.isEmpty()) {
                    cleanList.add(s);
                }
            }
            return cleanList;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public Set<IntPair2> getIntPairSet(String path, Set<IntPair2> defaultValue) {
        try {
            JSONArray array = json.get().optJSONArray(path);
            if (array == null) {
                return defaultValue;
            }
            Set<IntPair2> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object; one bad element makes the whole lookup
                // return the default rather than a partial set.
                PointData item = new PointData(array.getJSONObject(i));
                set.add(item.toPoint());
            }
            return set;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public Set<IntPair> getIntPairs(String path, Set<IntPair> defaultValue) {
        try {
            JSONArray array = json.get().optJSONArray(path);
            if (array == null) {
                return defaultValue;
            }
            Set<IntPair> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                IntPairState item = new IntPairState(array.getJSONObject(i));
                set.add(item.toState());
            }
            return set;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public long getLong(String path, long defaultValue) {
        try {
            return json.get().optLong(path, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public Map<String, JSONObject> getJsonMap(String path, Map<String, JSONObject> defaultValue) {
        try {
            JSONObject jsonObject = json.get().optJSONObject(path);
            if (jsonObject == null) {
                return defaultValue;
            }

            Map<String, JSONObject> result = new HashMap<>();
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Entries whose value is not a JSON object are skipped, so for {"a":{...},"b":3}
                // only key a is returned.
                MapUtils.putIfNotNull(result, key, jsonObject.optJSONObject(key));
            }
            return result;
        } catch (Throwable t) {
            return defaultValue;
        }
    }

}

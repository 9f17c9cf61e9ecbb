/*
 * Declares string-keyed storage: boolean and string reads and writes, storing a map of
 * serializable values, removal, and bulk reads of all keys or only the selected ones.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public interface KeyValueStore {
    Boolean readBoolean(String key);

    String readString(String key);

    HashMap<String, Serializable> getAll();

    HashMap<String, Serializable> getSelected(@NonNull String... keys);

    void putString(String key, String value);

    void putMap(String key, HashMap<String, Serializable> map);

    void putBoolean(String key, boolean value);

    void remove(String key);
}

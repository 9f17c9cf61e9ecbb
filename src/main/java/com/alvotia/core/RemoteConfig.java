package com.alvotia.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public interface RemoteConfig {

    /**
     * Retrieves a set of strings by key.
     * @param key the key by which strings are stored
     * @param defaultValue the fallback value
     * @return a set of string values
     */
    Set<String> getStringSet(String key, Set<String> defaultValue);

    /**
     * Retrieves a double value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    double getDouble(String key, double defaultValue);

    /**
     * Retrieves a boolean value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Retrieves a float value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    float getFloat(String key, float defaultValue);

    /**
     * Retrieves an int value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    int getInt(String key, int defaultValue);

    /**
     * Retrieves a long value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    long getLong(String key, long defaultValue);

    /**
     * Retrieves an IntRange value by key.
     * @param key the key by which the value is stored
     * @param defaultValue the fallback value
     * @return the value associated with the given key
     */
    IntRange2 getIntRange(String key, IntRange2 defaultValue);

    /**
     * Retrieves a list of strings by key.
     * @param key the key by which strings are stored
     * @param defaultValue the fallback value
     * @return a list of string values
     */
    List<String> getStringList(String key, List<String> defaultValue);

    /**
     * Retrieves a map of JSON objects by key.
     * @param key the key by which the map is stored
     * @param defaultValue the fallback value
     * @return the map associated with the given key
     */
    Map<String, JSONObject> getJsonMap(String key, Map<String, JSONObject> defaultValue);

    /**
     * Retrieves a set of int pairs by key.
     * @param key the key by which int pairs are stored
     * @param defaultValue the fallback value
     * @return a set of int pair values
     */
    Set<IntPair2> getIntPairSet(String key, Set<IntPair2> defaultValue);

    /**
     * Retrieves a list of strings by key.
     * @param key the key by which strings are stored
     * @param defaultValue the fallback value
     * @return a list of string values
     */
    List<String> getStrings(String key, List<String> defaultValue);

    /**
     * Retrieves a set of int pairs by key.
     * @param key the key by which int pairs are stored
     * @param defaultValue the fallback value
     * @return a set of int pair values
     */
    Set<IntPair> getIntPairs(String key, Set<IntPair> defaultValue);

    /**
     * Applies the given record to this configuration.
     * @param record holding configuration values
     */
    void applyRecord(TimestampedPayload record);
}

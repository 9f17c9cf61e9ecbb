package com.alvotia.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    public static <K, V> List<String> getStringList(Map<K, V> map, K key) {
        List<String> list = null;

        if (map != null) {
            Object value = map.get(key);
            boolean valid = true;

            if (value instanceof List) {
                list = (List<String>) value;

                for (Object item : list) {
                    if (!(item instanceof String)) {
                        valid = false;
                        break;
                    }
                }

                if (!valid) {
                    list = null;
                }
            }
        }

        return list;
    }

    public static <K, V> Boolean getBoolean(Map<K, V> map, K key) {
        Boolean value = null;

        if (map != null) {
            Object tempValue = map.get(key);

            if (tempValue instanceof Boolean) {
                value = (Boolean) tempValue;
            }
        }

        return value;
    }

    public static <K, V> String getString(Map<K, V> map, K key) {
        String value = null;

        if (map != null) {
            Object tempValue = map.get(key);

            if (tempValue instanceof String) {
                value = (String) tempValue;
            }
        }

        return value;
    }

    public static <V> void putToSparseList(SparseArray<List<V>> sparseList,
                                           int key, V value) {
        List<V> list = sparseList.get(key);

        if (list == null) {
            list = new ArrayList<>();
            sparseList.put(key, list);
        }

        list.add(value);
    }

    public static <K, V> void putToListMap(HashMap<K, List<V>> listMap,
                                           K key, V value) {
        List<V> list = listMap.get(key);

        if (list == null) {
            list = new ArrayList<>();
            listMap.put(key, list);
        }

        list.add(value);
    }

    public static <K, V> void putIfNotNull(Map<K, V> map, K key, V value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    /**
     * Compares two sparse arrays by their keys and values.
     */
    public static <V> boolean sparseArraysEqual(SparseArray<V> a,
                                                SparseArray<V> b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        final int size = a.size();

        if (size != b.size()) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (a.keyAt(i) != b.keyAt(i)) {
                return false;
            }

            final V bValue = a.valueAt(i);

            if (bValue != null && !bValue.equals(b.valueAt(i))) {
                return false;
            } else if (bValue == null && b.valueAt(i) != null) {
                return false;
            }
        }

        return true;
    }
}

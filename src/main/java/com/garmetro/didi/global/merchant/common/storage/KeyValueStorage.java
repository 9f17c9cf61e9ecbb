/*
 * Typed key-value contract returned by MerchantStorageManager for each level and key, with
 * primitive and string accessors plus list and object accessors that take a reflective Type or
 * Class to rebuild stored values.
 */
package com.garmetro.didi.global.merchant.common.storage;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Common read/write interface for key-value storages.
 */
public interface KeyValueStorage {

    <T> List<T> getList(String $k1, Type $ct);

    <T> void setList(String $k1, List<T> $v1);

    <T> T getData(String key, Class<T> ct);

    void clear();

    boolean getBoolean(String $k);

    float getFloat(String $k);

    int getInt(String $k);

    long getLong(String $k);

    String getString(String $k);

    void setBoolean(String $k, boolean $v);

    void setFloat(String $k, float $v);

    void setInt(String $k, int $v);

    void setLong(String $k, long $v);

    void setString(String $k, String $v);

    <T> void setData(String $k1, T $v1);
}

package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.storage.internal;

import java.lang.reflect.Type;
import java.util.List;

/**
 * foundation storage
 */
public interface FoundationStorage {


    /**
     * 存入 bool
     */
    void setBoolean(String key, boolean value);

    /**
     * 存入 object
     */
    <T> void setData(String key, T value);

    /**
     * 存入 int
     */
    void setInt(String key, int value);


    /**
     * 存入 long
     */
    void setLong(String key, long value);

    /**
     * 存入 string
     */
    void setString(String key, String value);

    /**
     * 存入 list
     */
    <T> void setList(String key, List<T> data);

    /**
     * 获取 object
     */
    <T> T getData(String key, Class<T> cls);


    /**
     * 获取 int
     */
    int getInt(String key);

    /**
     * 获取 bool
     */
    boolean getBoolean(String key);


    /**
     * 获取 string
     */
    String getString(String key);

    /**
     * get long
     */
    long getLong(String key);

    /**
     * 获取 list
     */
    <T> List<T> getList(String key, Type type);

    /**
     * get float
     */
    float getFloat(String key);

    /**
     * set float
     */
    void setFloat(String key, float value);


    /**
     * 清空当前 storage
     */
    void clear();


}

/*
 * Integer scope codes: FoundationStorageManager picks a map by them and writes the number into
 * each store's name.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.storage.internal;

/**
 * FoundationStorageType
 */
public class FoundationStorageType {

    /**
     * 存储类型
     */
    public @interface Type {
    }

    public static final int GLOBAL = 0;
    public static final int CITY = 1;
    public static final int USER = 2;
}

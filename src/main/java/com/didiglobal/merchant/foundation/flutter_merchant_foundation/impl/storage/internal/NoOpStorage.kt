/*
 * Implements FoundationStorage as a sink. Every setter and clear discard their input, and every
 * getter returns a fixed default whatever the key, so a read never reflects an earlier write.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.storage.internal

import java.lang.reflect.Type

class NoOpStorage : FoundationStorage {
    override fun clear() {}

    override fun getBoolean(key: String?): Boolean {
        return false
    }

    override fun getFloat(key: String?): Float {
        return 0F
    }

    override fun getInt(key: String?): Int {
        return 0
    }

    override fun getLong(key: String?): Long {
        return 0
    }

    override fun getString(key: String?): String {
        return ""
    }

    override fun setBoolean(key: String?, value: Boolean) {}

    override fun setFloat(key: String?, value: Float) {}

    override fun setInt(key: String?, value: Int) {}

    override fun setLong(key: String?, value: Long) {}

    override fun setString(key: String?, value: String?) {}

    /**
     * Callers must handle null from the list and object getters, while the primitive getters
     * return false, zero or an empty string.
     */
    override fun <T> getList(key: String?, typeOfT: Type?): MutableList<T>? {
        return null
    }

    override fun <T> setList(key: String?, value: MutableList<T>?) {}

    override fun <T> getData(key: String?, clazzOfT: Class<T>?): T? {
        return null
    }

    override fun <T> setData(key: String?, value: T) {}
}

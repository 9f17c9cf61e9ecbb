/*
 * Implements KeyValueStorage by dropping every write and answering every read with a fixed
 * default: false, 0, 0f, an empty string, or null for objects and lists. clear does nothing, so no
 * read ever reflects an earlier write.
 */
package com.garmetro.didi.global.merchant.common.storage

import java.lang.reflect.Type

class NoOpStorage : KeyValueStorage {
    override fun clear() {}

    override fun getBoolean(key: String?): Boolean {
        return false
    }

    /**
     * Returns null whatever the key or class, so callers must handle a null result.
     */
    override fun <T> getData(key: String?, clazzOfT: Class<T?>?): T? = null

    override fun getFloat(key: String?): Float {
        return 0f
    }

    override fun getInt(key: String?): Int {
        return 0
    }

    override fun <T> getList(key: String?, typeOfT: Type?): List<T?>? = null

    override fun getLong(key: String?): Long {
        return 0
    }

    /**
     * Returns an empty string rather than null, unlike the object and list readers.
     */
    override fun getString(key: String?): String {
        return ""
    }

    override fun setBoolean(
        key: String?,
        value: Boolean
    ) {
    }

    override fun <T : Any?> setData(
        key: String?,
        value: T?
    ) {
    }

    override fun setFloat(
        key: String?,
        value: Float
    ) {
    }

    override fun setInt(
        key: String?,
        value: Int
    ) {
    }

    override fun <T : Any?> setList(
        key: String?,
        value: MutableList<T?>?
    ) {
    }

    override fun setLong(
        key: String?,
        value: Long
    ) {
    }

    override fun setString(
        key: String?,
        value: String?
    ) {
    }

}

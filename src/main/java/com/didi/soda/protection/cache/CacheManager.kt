/*
 * Wraps one SharedPreferences file per process, named by the fixed prefix plus the process name,
 * behind an eagerly created singleton. init must run before any get or put: until then prefs is
 * null, so reads return the given default and writes are dropped. Each put has two variants: an
 * apply variant that writes asynchronously, and a Sync variant that commits on the calling thread.
 */
package com.didi.soda.protection.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 *  存储
 */
internal class CacheManager {

    companion object {
        private const val PREFIX = "soda_crash_protection_"

        fun getInstance() = SingleInstance.getInstance()
    }

    private object SingleInstance {
        /**
         * Built when SingleInstance is first touched, so every getInstance call returns this same
         * object.
         */
        private val instance = CacheManager()
        fun getInstance() = instance
    }

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFIX + ProcessUtils.getProcessName(context), Context.MODE_PRIVATE)
    }

    //region get operation

    fun getInt(key: String, default: Int): Int {
        return prefs?.getInt(key, default) ?: default
    }

    fun getLong(key: String, default: Long): Long {
        return prefs?.getLong(key, default) ?: default
    }

    fun getString(key: String, default: String): String {
        // The elvis fallback covers both a null prefs and the nullable String that
        // SharedPreferences.getString returns.
        return prefs?.getString(key, default) ?: default
    }

    //endregion

    //region put operation

    fun putInt(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    @SuppressLint("ApplySharedPref")
    fun putIntSync(key: String, value: Int) {
        // commit blocks until the write finishes and does not return early like apply.
        prefs?.edit()?.putInt(key, value)?.commit()
    }

    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    @SuppressLint("ApplySharedPref")
    fun putLongSync(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.commit()
    }

    fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    @SuppressLint("ApplySharedPref")
    fun putStringSync(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.commit()
    }

    //endregion

}

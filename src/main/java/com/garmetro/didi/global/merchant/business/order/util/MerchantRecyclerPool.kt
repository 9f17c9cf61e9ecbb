/*
 * Keeps a reuse list of views: add stores each view once, and get returns the oldest stored view
 * or a fresh one from create when the list is empty.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.view.View

abstract class MerchantRecyclerPool<T : View> {
    companion object {
        private const val TAG = "MerchantRecyclerPool"
    }

    private val mCacheList = mutableListOf<T>()

    abstract fun create(): T

    fun add(value: T) {
        if (mCacheList.contains(value)) {
            return
        }
        mCacheList.add(value)
    }

    fun get(): T {
        return if (mCacheList.isEmpty()) {
            create()
        } else {
            mCacheList.removeAt(0)
        }
    }
}

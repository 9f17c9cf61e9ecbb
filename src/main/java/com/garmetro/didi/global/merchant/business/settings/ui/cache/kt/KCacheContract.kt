/*
 * Declares the view and presenter pair for the cache-clearing page: the presenter is asked to
 * clear, and reports back to the view through loading, size-text and success callbacks.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

/**
 * Desc : 清理缓存 KT Contract
 */
interface KCacheContract {

    abstract class View: MerchantPage<Presenter>() {

        /**
         * 展现缓存数据
         */
        abstract fun showCacheInfo(info:String)
        abstract fun showLoading()
        abstract fun hideLoading()

        /**
         * 清理缓存成功
         */
        abstract fun showClearSuccess()

    }

    abstract class Presenter: HostPagePresenter<View>() {
        abstract fun clearCache()

    }
}

/*
 * Measures and clears the image caches off the main thread and reports results to the view.
 * onCreate starts a size load. clearCache shows loading, then clears the Glide disk cache and the
 * Pictures directory and starts a fresh size load; its onMainThread hides loading and shows
 * success.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt

import com.bumptech.glide.Glide
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.FileUtils
import com.didi.nova.assembly.serial.Dispatcher

/**
 * Desc : 清理缓存 KT P
 */
class KCachePresenter : KCacheContract.Presenter() {

    override fun onCreate() {
        super.onCreate()
        loadCacheSize()
    }

    override fun clearCache() {
        logicView.showLoading()
        Dispatcher.dispatch(object : Dispatcher.DispatchRunnable {
            override fun onWorkThread() {
                try {
                    // Errors from either clear step are only printed, so reloadCacheSize still
                    // runs afterwards.
                    Glide.get(AppContextHolder.getAppContext()).clearDiskCache()
                    FileUtils.clearDir(AppContextHolder.getAppContext(), "Pictures", 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reloadCacheSize()
            }

            override fun onMainThread() {
                logicView.hideLoading()
                logicView.showClearSuccess()
            }
        })
    }

    private fun loadCacheSize(){
        Dispatcher.dispatch(object : Dispatcher.DispatchRunnable {
            var mCacheSize: String? = null

            override fun onWorkThread() {
                val glideCachSiz = FileUtils.getSize(Glide.getPhotoCacheDir(AppContextHolder.getAppContext()))
                val otherCacheSize = FileUtils.getSize(FileUtils.getDir(AppContextHolder.getAppContext(), "Pictures"))
                // The shown size is the sum of both directories, e.g. sizes 3000 and 2000 give
                // formatSize(5000). The !! in onMainThread relies on this assignment having run
                // first.
                mCacheSize = FileUtils.formatSize(glideCachSiz + otherCacheSize)
            }

            override fun onMainThread() {
                logicView.showCacheInfo(mCacheSize!!)
            }

        })
    }

    private fun reloadCacheSize(){
        loadCacheSize()
    }
}

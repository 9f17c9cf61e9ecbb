/*
 * Shows the current cache size and a clear action on the cache page. A click on the cache row
 * opens a confirm dialog. Confirming asks the presenter to clear and records the displayed size.
 * The presenter then drives the loading indicator, the new size text and the success toast through
 * the overridden callbacks.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

/**
 * Desc : 清理缓存 KT V
 */
class KCacheView: KCacheContract.View() {

    /**
     * ButterKnife sets these fields from the inflated layout; reading any of these lateinit fields
     * before binding throws.
     */
    @BindView(R.id.merchant_tv_cache_info)lateinit var mTvCacheInfo : TextView
    @BindView(R.id.merchant_tv_page_title)lateinit var mTvTitle : TextView
    @BindView(R.id.merchant_include_title)lateinit var mViewTitle : View

    private val dialogTag = "clear_cache_dialog_tag"

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_setting_cache, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        // The title bar is either hidden, or shown with the clear-cache text, depending on which
        // lambda ChannelSwitch picks.
        ChannelSwitch.selectByAppFlag(null,{
            ViewUtils.setGone(mViewTitle)
        },{
            ViewUtils.setVisible(mViewTitle)
            mTvTitle.setText(R.string.merchant_setting_clear_cache)
        })
    }

    @OnClick(R.id.merchant_cl_cache)
    fun onClick(view: View) {
        when (view.id) {
            R.id.merchant_cl_cache -> showClearConfirmDialog()
        }
    }

    private fun showClearConfirmDialog() {
        RFCommonDialog.Builder()
            .setTitle(getString(R.string.merchant_setting_clear_cache_dialog_title))
            .setMessage(getString(R.string.merchant_setting_clear_cache_dialog_msg))
            .setMainAction(context.getString(R.string.merchant_common_confirm)) {
                it.dismiss()
                presenter.clearCache()
                // The text read here is whatever showCacheInfo last set. This is normally the size
                // before clearing, since the new size arrives through a later dispatch.
                MerchantTrackHelper.trackClearCache(mTvCacheInfo.text.toString())
            }
            .setSubAction1(context.getString(R.string.merchant_common_cancel)) {
                it.dismiss()
            }.create()
            .showIn(scopeContext, dialogTag)
    }

    override fun showCacheInfo(info: String) {
        mTvCacheInfo.text = info
    }

    override fun showLoading() {
        MerchantLoading.showWithContext(scopeContext, dialogController)
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    override fun showClearSuccess() {
        ToastHelper.show(context, R.string.merchant_setting_clear_cache_success)
    }

}

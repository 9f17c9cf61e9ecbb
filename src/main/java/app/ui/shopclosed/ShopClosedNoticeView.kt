/*
 * A notice view that inflates its layout into itself, starts hidden, and hides again when tapped,
 * recording a click event. show makes it visible and records a display event only when it was not
 * already visible, and dismiss only switches it to GONE.
 */
package app.ui.shopclosed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import annotations.ExposedApi

/**
 * 店铺关闭通知栏
 */
class ShopClosedNoticeView
@ExposedApi
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_shop_closed_ntf, this)
        setOnClickListener {
            onCloseClick()
        }

        // A new FrameLayout starts visible, so this call leaves the notice GONE until show is
        // called.
        dismiss()
    }

    private fun onCloseClick() {
        MerchantTrackHelper.trackOfflineRedShadeClick()
        dismiss()
    }

    /**
     * 显示通知栏
     */
    fun show() {
        // Repeated show calls return here, so the display event is tracked once for each time the
        // notice appears.
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        MerchantTrackHelper.trackOfflineRedShadeSwitch()
    }

    /**
     * 关闭通知栏
     */
    fun dismiss() {
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
    }
}

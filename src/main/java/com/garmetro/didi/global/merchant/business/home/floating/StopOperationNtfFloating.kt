/*
 * Shows a floating panel that the user cannot cancel, showing two underlined links, and opens a
 * tapped link through the router after closing the panel. The companion's launched flag makes
 * launch a no-op while a panel is up, and the dismiss listener set in onCreate clears it. So the
 * cycle runs launch, then show, then dismiss, which resets the flag.
 */
package com.garmetro.didi.global.merchant.business.home.floating

import android.graphics.Paint
import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloating
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class StopOperationNtfFloating : MerchantFloating() {
    private val tipLinkUrl = "https://q.shortlink.example/50nO9"
    private val pcLinkUrl = "https://shop.example/ja-JP/store/pc"
    override fun onCreate(view: View) {
        super.onCreate(view)
        setHeightMode(2)
        setContentLayout(R.layout.merchant_floating_stop_operation)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Without this reset, every later launch call would return early and the panel could never
        // be shown again.
        val l: ((RFFloating) -> Unit) = { Companion.launched = false }
        setOnDismissListener(l)
        getTitleBar().setVisible(false)
        initView()
    }

    private fun initView() {
        val tvTipLink = findViewById<RFTextView>(R.id.merchant_custom_rftv_link_tip)
        bindLinkText(tvTipLink, tipLinkUrl)
        val tvPcLink = findViewById<RFTextView>(R.id.merchant_custom_rftv_link_pc)
        bindLinkText(tvPcLink, pcLinkUrl)
    }

    private fun bindLinkText(textView: RFTextView, linkContent: String) {
        textView.text = linkContent
        // Assigning flags replaces every paint flag with underline alone, which clears
        // anti-aliasing, so the next line turns it back on.
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textView.paint.isAntiAlias = true
        textView.setOnClickListener {
            // Dismissing first fires the dismiss listener and clears launched before the route
            // opens.
            dismiss()
            Router2.getInstance().path(linkContent).open()

        }
    }

    /**
     * Returns true for every back event.
     */
    override fun onHandleBack(): Boolean {
        return true
    }

    companion object {
        // 避免浮窗重复展示，关闭后重置
        private var launched: Boolean = false
        fun launch(floatingController: FloatingController) {
            // The flag is set only after showFloating returns, so a second call in between would
            // not be blocked.
            if (launched) return
            floatingController.showFloating(StopOperationNtfFloating())
            launched = true
        }
    }

}

/*
 * Hosts the after-sale processing page, builds its presenter and view, and opens it through show.
 * show passes the order id as the "intent.id" argument and hands over the callback through a
 * companion field that createP reads, so the field must be set before the page creates its
 * presenter. OrderDomain's flag is raised in onCreate and cleared in onDestroy along with the
 * callback, and show refuses to push a page while the flag is raised.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr
import router.PageRoute

@SuppressLint("TypeName")
@PageRoute("/processAfterSale")
class OrderAfterSalePage : BaseMvpPage<OrderAfterSaleContract2.View, OrderAfterSaleContract2.Presenter>() {

    /**
     * Reads the companion's callback when the presenter is created; if no show call has set it,
     * the presenter receives null.
     */
    override fun createP(): OrderAfterSaleContract2.Presenter = OrderAfterSalePresenter2(mCallback)

    override fun createV(view: View?): OrderAfterSaleContract2.View = OrderAfterSaleView2(this)

    @SuppressLint("ParameterName")
    companion object {

        var mCallback: ActionCallback? = null

        fun show(scopeContext: ScopeContext, orderId: String, callback: ActionCallback?) {
            if (TextUtils.isEmpty(orderId)) {
                return
            }
            // The flag stays raised while a page is alive, so a second call during that time opens
            // nothing.
            if (OrderDomain.isFlagEnabled()) {
                return
            }
            val page = OrderAfterSalePage()
            mCallback = callback
            val args = Bundle()
            args.putString("intent.id", orderId)
            page.setArgs(args)
            scopeContext.navigator.push(page)
        }
    }

    override fun needMerchantTitleBar() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to ImagePickerHelper after the base class has handled it.
        ImagePickerHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        OrderDomain.setFlagEnabled(true)
        //只有非Test环境才显示title
        if (!AppUtils.isTestEnvironment()) {
            merchantTitleBar.setTitle(MerchantTextAttr.Builder(getString(R.string.merchant_process))
                    .type(3)
                    .size(com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px)
                    .color(ViewUtils.getColor(baseContext, com.didi.global.merchant.R.color.merchant_color_000000))
                    .type(Typeface.DEFAULT_BOLD)
                    .build().text)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderDomain.setFlagEnabled(false)
        mCallback = null
    }

}

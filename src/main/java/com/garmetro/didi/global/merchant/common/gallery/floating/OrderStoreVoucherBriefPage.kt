/*
 * Shows a floating page with a title, an underlined "more" link and a confirm button. The link
 * pushes a new OrderStoreVoucherPage onto the same floating stack. The confirm button runs
 * whatever listener the caller registered through setConfirmListener and then dismisses the
 * floating. In test environments a left icon is also added that dismisses the floating.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage

class OrderStoreVoucherBriefPage : BaseFloatingPage() {
    /**
     * Optional; when it is null, tapping confirm only dismisses the floating.
     */
    private var confirmListener: View.OnClickListener? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_order_store_voucher_brief, container, false)
    }

    /**
     * Can be called any time before the tap, because the click handler reads the field when
     * clicked rather than in onCreate.
     */
    fun setConfirmListener(onConfirm: View.OnClickListener) {
        confirmListener = onConfirm
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        val titleAttr = RFFloatingTextAttr.Builder(baseContext.getString(R.string.FoodB_PhotoEvidence_pSaS_PEOp))
            .build()
        setTitleAttr(titleAttr)

        val confirmRmb = view.findViewById<RFMainButton>(R.id.merchant_rmb_confirm)
        val moreTextView = view.findViewById<RFTextView>(R.id.merchant_rtv_more)
        // The left icon is set only here, so outside test environments this method gives the page
        // no left attribute.
        if (AppUtils.isTestEnvironment()) {
            val leftAttr = RFFloatingIconAttr.Builder(1)
                .click {
                    dismissFloating(scopeContext)
                }
                .build()
            setLeftAttr(leftAttr)
        }

        // OR keeps the view's existing paint flags and adds only the underline bit.
        moreTextView.paintFlags = moreTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        moreTextView.setOnClickListener {
            push(OrderStoreVoucherPage())
        }

        confirmRmb.setOnClickListener {
            // The caller's listener runs first, then the floating is dismissed in the same click.
            confirmListener?.onClick(it)
            dismissFloating(scopeContext)
        }
    }
}

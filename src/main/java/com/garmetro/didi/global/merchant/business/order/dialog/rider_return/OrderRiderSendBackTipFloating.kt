/*
 * Shows a floating sheet that explains a rider sending an order back. On creation it installs its
 * layout, fills three text views from string resources, and adds a single confirm button that
 * records a tracking event and closes the sheet. setupNavBar gives the nav bar a title and an icon
 * that also closes the sheet. onCreate must set the content layout before initView runs, because
 * the views are looked up inside that layout.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.rider_return

import android.view.View
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class OrderRiderSendBackTipFloating : MerchantFloating() {

    /**
     * These lateinit views and the action bar are assigned only in initView, so any access before
     * onCreate reaches that call throws UninitializedPropertyAccessException.
     */
    private lateinit var rtvContentTitle: RFTextView

    private lateinit var rtvContentSubtitle: RFTextView

    private lateinit var rtvContentNote: RFTextView

    private lateinit var bavAction: BottomActionView

    private fun initView() {
        rtvContentTitle = findViewById(R.id.merchant_rtv_content_title)
        rtvContentSubtitle = findViewById(R.id.merchant_rtv_content_subtitle)
        rtvContentNote = findViewById(R.id.merchant_rtv_content_note)
        bavAction = findViewById(R.id.merchant_bav_confirm)
        val name = getString(R.string.merchant_brand_name)
        val orderReturn = getString(R.string.FoodB_202403_GUuf_Hxvh)
        val title = String.format(getString(R.string.FoodB_Explaination_FIDn_QFOO), "", orderReturn)

        // The subtitle takes another resource string as its argument and the note takes the brand
        // name, so the translated strings must keep matching placeholders.
        val subtitle = getString(R.string.FoodB_Explaination_AsDb_cLSg, getString(R.string.merchant_symbol_10))
        val note = getString(R.string.FoodB_Explaination_KPEZ_MNGY, name)

        rtvContentTitle.text = title
        rtvContentSubtitle.text = subtitle
        rtvContentNote.text = note
    }

    private fun bindActionButton() {
        // The button comes from BottomActionView's factory, so it belongs to that view's bar.
        // Tracking runs before dismiss, so the confirm event is recorded as the sheet closes.
        val actionButton = bavAction.createActionButton(1)
        actionButton.text = getString(R.string.FoodB_Explaination_SQYZ_dTIT)
        actionButton.setOnClickListener {
            MerchantTrackHelper.trackRiderSendBackTipConfirm()
            dismiss()
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_order_rider_send_back_floating)
        initView()
        bindActionButton()
    }

    /**
     * When the nav bar is null, both setters are skipped and the built title and icon attributes
     * go unused.
     */
    override fun setupNavBar(navBarWidget: RFFloatingNavBar?) {
        val titleAttr = RFFloatingTextAttr.Builder(getString(R.string.FoodB_Explaination_Zvdm_wchL)).build()
        navBarWidget?.setTitle(titleAttr)
        val backAttr = RFFloatingIconAttr.Builder(1)
            .click {
                dismiss()
            }.build()
        navBarWidget?.setIcon(backAttr)
    }
}

/*
 * Shows a floating sheet with the WhatsApp contact details for one order. onCreate logs a show
 * event and sets the layout. It then fills the title bar and the text fields from the order model.
 * Nullable parts of the model leave their fields blank rather than failing. Tapping the promotion
 * link opens it through the router and closes the sheet.
 */
package com.garmetro.didi.global.merchant.business.order.ui.whatsapp

import android.view.View
import android.widget.TextView

import com.didi.global.merchant.foundation.kotlin.ext.insertZeroWidthSpaces
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

import app.order.keys.OrderPartiesKey

class ContactWhatsappFloating(val model: OrderPartiesKey) : MerchantFloating() {

    /**
     * Fills every field of the content layout from the model, so it needs the layout that onCreate
     * sets first.
     */
    private fun initView() {
        findViewById<RFTextView>(R.id.merchant_custom_rftv_title).text =
            getString(
                R.string.FoodB_BCWhatsapp_Qqxs_Islq,
                getString(com.didi.global.merchant.R.string.merchant_app_whatsapp)
            )
        findViewById<RFTextView>(R.id.merchant_custom_rftv_greeting).text =
            getString(
                R.string.FoodB_BCWhatsapp_Sxpa_ZZmh,
                model.customer?.name
            )
        // If the customer or its WhatsApp data is null, the text is null and the field shows
        // nothing.
        findViewById<RFTextView>(R.id.merchant_custom_rftv_order_time).text =
            model.customer?.whatsApp?.orderTimeDisplay
        findViewById<RFTextView>(R.id.merchant_custom_rftv_order_id).text = model.orderId
        findViewById<RFTextView>(R.id.merchant_custom_rftv_store_name).text = model.order?.title
        // A missing calling code or phone becomes an empty string, so whichever part exists is
        // still shown.
        findViewById<RFTextView>(R.id.merchant_custom_rftv_store_contact).text =
            (model.order?.shopInfo?.callingCode ?: "") + (model.order?.shopInfo?.phone ?: "")

        // The raw url is kept separately because navigation uses it unchanged, while only the
        // displayed strings get zero-width spaces.
        val url = model.order?.shopInfo?.promotionUrl ?: ""
        val displayUrl = url.insertZeroWidthSpaces()
        // The spaces are inserted after the prefix label and the url are joined, so they apply to
        // the whole label.
        val displayUrlLabel =
            (getString(R.string.FoodB_BCWhatsapp_XJuA_LPZS) + url).insertZeroWidthSpaces()
        TextUtils.setClickableText(findViewById<TextView>(R.id.merchant_custom_rftv_order_link),
            displayUrlLabel,
            displayUrl,
            R.color.merchant_main_bg,
            true,
            View.OnClickListener {
                // The router gets the unspaced url, and the sheet is dismissed right after the
                // route is opened.
                Router2.getInstance().path(url).open()
                dismiss()
            }
        )
    }

    private fun setupNavBar() {
        titleBar.setTitle(
            RFFloatingTextAttr.Builder(
                getString(
                    R.string.FoodB_BCWhatsapp_kzJs_UgSI,
                    getString(com.didi.global.merchant.R.string.merchant_app_whatsapp)
                )
            ).build()
        )
        // Tapping the title bar icon closes the sheet.
        titleBar.setIcon(
            RFFloatingIconAttr.Builder(1).click {
                dismiss()
            }.build()
        )
    }

    override fun onCreate(contentView: View) {
        super.onCreate(contentView)

        // The show event is tracked before any view is built.
        MerchantTrackHelper.trackContactWhatsappShow(model.orderId)
        // The layout must be set before setupNavBar and initView, because initView looks up views
        // inside it.
        setContentLayout(R.layout.merchant_floating_contact_whatsapp)

        setupNavBar()
        initView()
    }
}

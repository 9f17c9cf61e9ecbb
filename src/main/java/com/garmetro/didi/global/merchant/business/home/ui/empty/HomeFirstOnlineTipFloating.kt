/*
 * Shows a floating panel whose title and body rows come from a ShopFirstOnlineEntity. When the
 * entity has no detail strings, the panel closes itself. onCreate first sets the content layout,
 * then looks up the row container, then sets the title, and only after that checks the details and
 * adds one text row per string. The container has to be found before any rows are added.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty

import android.view.View
import android.widget.LinearLayout
import app.ui.attr.IconAttr2
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

/**
 * The entity may be null. In that case the title becomes an empty string and, because
 * displayDetail is then null, onCreate dismisses the floating right away.
 */
class HomeFirstOnlineTipFloating(private var firstOnlineEntity: ShopFirstOnlineEntity? = null) : MerchantGOFloating() {
    private lateinit var container: LinearLayout

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_shop_first_online_detail_floating)
        container = view.findViewById(R.id.shop_first_online_detail_container)
        // When AppUtils.isSupported() is true, the plain setTitle is used. Otherwise the title bar
        // gets the title and a close icon whose click calls dismiss().
        if(AppUtils.isSupported()) {
            setTitle(firstOnlineEntity?.displayDetailTitle ?: "")
        } else {
            titleBar.setTitle(firstOnlineEntity?.displayDetailTitle ?: "", IconAttr2(resId = R.drawable.merchant_ic_floating_close) {
                dismiss()
            }, null)
        }
        val details = firstOnlineEntity?.displayDetail
        // Nothing to show: close the floating
        if (details.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Each detail string becomes its own full-width, wrap-height GOTextView, appended in list
        // order. For example, a list of three strings adds three text views to the container,
        // first string first.
        details.forEach {
            container.addView(GOTextView(baseContext).apply {
                layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                ViewUtils.setTextSizeRes(this, com.didi.go_design.R.dimen.go_alias_font_size_28_18)
                ViewUtils.setTextColorRes(this, com.didi.go_design.R.color.go_alias_color_content_primary)
                setTypeface(0)
                text = it
            })
        }
    }
}

/*
 * Floating page that inflates the voucher guide layout, sets its title from a string resource, and
 * picks a left icon whose action depends on the environment. It is used both as the root of
 * OrderStoreVoucherGuideFloating and as the page pushed from the brief page's "more" link.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage

class OrderStoreVoucherPage : BaseFloatingPage() {
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.merchant_layout_order_store_voucher_guide, container, false
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        val titleAttr = RFFloatingTextAttr.Builder(baseContext.getString(R.string.FoodB_PhotoEvidence_RaLz_IxyP))
            .build()
        setTitleAttr(titleAttr)
        // In test environments the icon is built with 2 and calls finish() on this page only.
        // Elsewhere it is built with 1 and dismisses the whole floating through scopeContext.
        setLeftAttr(if (AppUtils.isTestEnvironment()) {
                RFFloatingIconAttr.Builder(2)
                    .click {
                        finish()
                    }.build()
            } else {
                RFFloatingIconAttr.Builder(1)
                    .click {
                        dismissFloating(scopeContext)
                    }
                    .build()
            })
    }

}

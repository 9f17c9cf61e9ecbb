/*
 * Page renderer whose create step flattens the enclosing CardView, leaving the card with no shadow
 * and no rounded corners. It is open so other pages can extend it.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.dialog.page.DialogPageRenderer
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage

/**
 * Zero CardView Elevation
 *
 */
open class ZeroElevationCardPage : DialogPageRenderer<PromotionCardModel>() {

    override fun create(
        dialogPageAbilities: DialogPage.DialogPageAbilities?,
        container: LinearLayout?,
        model: PromotionCardModel?
    ) {
        // 外层CardView的elevation和圆角都设为0
        (container?.parent as? CardView)?.apply {
            // This runs only when container is non-null and its parent is a CardView; otherwise
            // create does nothing.
            cardElevation = 0f
            radius = 0f
        }
    }
}

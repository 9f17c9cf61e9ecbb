/*
 * Shows a notice dialog about the shop open check at most once, as far as RedDotManager's flag
 * records, and tracks each display.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import reddot.RedDotManager

object ShopOpenCheckDialog {
    /**
     * Shows the shop open check dialog, if it has not been shown yet
     */
    fun showOpenCheckDialog(context: Context, scopeContext: ScopeContext) {
        val redDotManager = RedDotManager
        // The flag is stored right after showIn, so every later call skips the dialog whether or
        // not the user dismissed it.
        if (!redDotManager.isOpenCheckDialogShown()) {
            // The cast assumes create() returns an RFCommonDialog; any other type throws
            // ClassCastException.
            val dialog = (RFCommonDialog.Builder()
                .setTitle(context.resources.getString(R.string.FoodB_NewStorev2_You_have_XBEA))
                .setMainAction(context.resources.getString(R.string.FoodB_NewStorev2_I_see_XKtC), null)
                .setCancelable(true)
                .setAutoDismiss(true)
                .create() as RFCommonDialog)
            dialog.showIn(scopeContext, "ShopOpenCheck")
            redDotManager.markOpenCheckDialogShown()
            MerchantTrackHelper.trackShopOpenCheckDialogShow()
        }
    }
}

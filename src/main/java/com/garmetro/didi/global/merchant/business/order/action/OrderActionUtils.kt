/*
 * Prints an order ticket through BluetoothServiceHolder and, when printing reports failure, shows
 * the printer connect dialog.
 */
package com.garmetro.didi.global.merchant.business.order.action

import android.content.Context
import android.view.View
import app.printer3.PrintFailureListener
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.garmetro.didi.global.merchant.business.home.dialog.ReachDialogHelper

object OrderActionUtils {

    /**
     * 打印小票
     */
    fun printerTicket(context: Context?, v: View, scopeContext: ScopeContext?, orderId: String?) {
        // Any null argument skips printing silently.
        if (context == null || scopeContext == null || orderId == null) {
            return
        }
        // The last accepted tap time is kept as a view tag keyed by the view's own id. With no tag
        // it reads 0, so the first tap always passes, while a tap 1500 ms after an accepted one is
        // dropped.
        val tag: Long = v.getTag(v.id) as? Long ?: 0
        if (System.currentTimeMillis() - tag > 2000) {
            v.setTag(v.id, System.currentTimeMillis())
            BluetoothServiceHolder
                .printOrder(orderId, 1, object : PrintFailureListener {
                    override fun onFailed() {
                        ReachDialogHelper.showPrinterConnectDialog(context, scopeContext)
                    }
                })
        }
    }
}

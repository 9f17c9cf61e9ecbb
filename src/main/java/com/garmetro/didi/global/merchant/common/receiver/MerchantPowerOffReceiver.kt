/*
 * Logs and tracks device shutdown. register creates a receiver and registers it on the given
 * context for the shutdown broadcast. onReceive then reports each shutdown through
 * MerchantTrackHelper.
 */
package com.garmetro.didi.global.merchant.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import logging.Logger2

class MerchantPowerOffReceiver : BroadcastReceiver() {
    private val logger: Logger2 = Logger2.getLogger("MerchantPowerOffReceiver")

    override fun onReceive(context: Context, intent: Intent) {
        // A null action returns at once, and any action other than shutdown falls through the when
        // with no effect.
        when (intent.action ?: return) {
            Intent.ACTION_SHUTDOWN -> {
                logger.info("power off")
                MerchantTrackHelper.trackDeviceTurnOffSwitch()
            }
        }
    }

    companion object {
        fun register(context: Context) {
            val receiver = MerchantPowerOffReceiver()
            IntentFilter().apply {
                addAction(Intent.ACTION_SHUTDOWN)
                context.registerReceiver(receiver, this)
            }
        }
    }
}

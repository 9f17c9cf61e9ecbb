/*
 * Records the latest screen state in the shared companion field lastScreenType. A receiver
 * attached by register listens for screen-on, screen-off and user-present broadcasts to keep it
 * current. The field holds -1 until the first of these broadcasts arrives.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class MerchantScreenReceiver: BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action
    if (action.isNullOrEmpty()) return
    // 1: screen on or unlocked, 2: screen off
    when {
      Intent.ACTION_SCREEN_ON == action -> {
        lastScreenType = 1
      }
      // Unlocking counts the same as screen-on, so screen-on followed by user-present stays at 1.
      Intent.ACTION_USER_PRESENT == action -> {
        lastScreenType = 1
      }
      Intent.ACTION_SCREEN_OFF == action -> {
        if (lastScreenType == 2) return
        lastScreenType = 2
      }
      else -> {
      }
    }
  }

  companion object {
    fun register(context: Context?) {
      context ?: return
      IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_SCREEN_OFF)
        addAction(Intent.ACTION_USER_PRESENT)
        // Each call registers a new receiver instance, and every instance writes the same
        // companion field.
        context.registerReceiver(MerchantScreenReceiver(), this)
      }
    }

    var lastScreenType: Int = -1
  }
}

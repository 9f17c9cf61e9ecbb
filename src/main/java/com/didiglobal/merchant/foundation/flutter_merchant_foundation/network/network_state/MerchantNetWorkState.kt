/*
 * Forwards connectivity changes to the MerchantNetStatePlugin found in ServiceRegistry as 1 or 2.
 * When no plugin is registered, the update is dropped.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.network_state

import com.didiglobal.flutter_merchant_foundation.unify.foundation.network.plugin.MerchantNetStatePlugin
import omega.bridge.ServiceRegistry

object MerchantNetWorkState {
  fun updateNetworkState(isConnected: Boolean) {
    ServiceRegistry.get(MerchantNetStatePlugin::class.java)?.apply {
      // isConnected == true 表示网络连通, 否则表示断开连接
      sendNetWorkState(if (isConnected) 1L else 2L)
    }
  }
}

/*
 * Bridges native callers to the account plugin found in PluginRegistry. The two request methods
 * post to the main thread, call the plugin there, and turn its ApiResult into onSuc with the data
 * or onErr with code and message. refreshAccountInfo and updateShopOnlineStatus call the plugin
 * directly on the caller's thread and report nothing back. A separate keyed table holds callbacks
 * that succeedCallback or failCallback later fire once and then drop.
 */
package com.garmetro.didi.global.merchant.flutter

import android.os.Handler
import android.os.Looper
import app.json2.JsonParser2 as JsonParser
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import merchant.model.ApiResult

object AccountPluginBridge {

     /**
      * Pending one-shot callbacks by key; a key is removed as soon as its callback fires.
      */
     private val callbacks = mutableMapOf<String?, ResultCallback>()

    @JvmStatic
     private val mainHandler = Handler(Looper.getMainLooper())

     fun requestContractors(callBack: ResultCallback) {
        // Returns at once; the plugin lookup and call run later on the main thread.
        mainHandler.post {
            fetchContractors(callBack)
        }
    }

    @JvmStatic
     private fun fetchContractors(callBack: ResultCallback) {
        val plugin = PluginRegistry.getPlugin(CallaDorPlugin::class.java)
        // If CallaDorPlugin is not registered, callBack is never invoked.
        plugin?.getContractors {
            dispatchContractors(callBack, it)
        }
    }

    @JvmStatic
     private fun dispatchContractors(callBack: ResultCallback, apiResult: ApiResult) {
        if (apiResult.success) {
            callBack.onSuc(apiResult.data)
        } else {
            callBack.onErr(apiResult.errorCode, apiResult.errorMessage)
        }
    }

    fun refreshAccountInfo() {
        val plugin = PluginRegistry.getPlugin(CallaDorPlugin::class.java)
        plugin?.updateCurContractorAndShop()
    }

    fun updateShopOnlineStatus(shopOnlineStatusEntity: ShopOnlineStatusEntity) {
        val plugin = PluginRegistry.getPlugin(CallaDorPlugin::class.java)
        // The entity is handed to the plugin as a JSON string, not as an object.
        plugin?.setShopOnlineStatus(JsonParser.toJson(shopOnlineStatusEntity))
    }

     fun requestShopOnlineStatus(callBack: ResultCallback) {
        mainHandler.post {
            fetchShopOnlineStatus(callBack)
        }
    }

    @JvmStatic
     private fun fetchShopOnlineStatus(callBack: ResultCallback) {
        val plugin = PluginRegistry.getPlugin(CallaDorPlugin::class.java)
        plugin?.requestShopOnlineStatus {
            dispatchShopOnlineStatus(callBack, it)
        }
    }

    @JvmStatic
     private fun dispatchShopOnlineStatus(callBack: ResultCallback, apiResult: ApiResult) {
        if (apiResult.success) {
            callBack.onSuc(apiResult.data)
        } else {
            callBack.onErr(apiResult.errorCode, apiResult.errorMessage)
        }
    }

    fun registerCallback(key: String, callBack: ResultCallback) {
        // A callback already stored under any key is not stored again; a new callback under a used
        // key replaces the old one.
        if (!callbacks.containsValue(callBack)) {
            callbacks[key] = callBack
        }
    }

    fun succeedCallback(msg: String?, key: String?) {
        // Unknown or null keys do nothing, since registerCallback stores only non-null keys.
        callbacks[key]?.run {
            onSuc(msg)
            callbacks.remove(key)
        }
    }

    fun failCallback(msg: String?, key: String?) {
        callbacks[key]?.run {
            // No error code is passed on this path.
            onErr(null, msg)
            callbacks.remove(key)
        }
    }
}

/*
 * Exposes two JS bridge methods that pass offline-package commands to the container's
 * updateUIHandler. clearPkg sends a delete for the given pkgKey, and triggerAllPkgsUpdate asks for
 * all packages to update; when the handler is null, nothing is sent but success is still replied.
 */
package com.didi.onehybrid.jsbridge.module

import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import org.json.JSONObject

/**
 * 全局信令 离线包检测
 */
class GlobalFKLanviDexModule(hybridableContainer: HybridableContainer) :
    BaseHybridModule(hybridableContainer) {

    /**
     * 清理离线包路由
     */
    // {"pkgKey": "pkgKey"}
    @JsMethod("clearPkg")
    fun clearPkg(param: JSONObject?, callback: JsCallback?) {
        // Without a callback, clearPkg returns before any delete is sent.
        if (callback == null) {
            return
        }
        if (param == null) {
            callback.replySuccess()
            return
        }

        // optString yields an empty string for a missing key, which skips the delete but still
        // replies success.
        val pkgKey = param.optString("pkgKey")
        if (!pkgKey.isNullOrEmpty()) {
            mHybridContainer.updateUIHandler?.updateUI("delete_offline_pkg", pkgKey)
        }
        callback.replySuccess()
    }

    @JsMethod("triggerAllPkgsUpdate")
    fun triggerAllPkgsUpdate(param: JSONObject?, callback: JsCallback?) {
        // The update is sent before the callback check, so it runs even when no callback was
        // passed.
        mHybridContainer.updateUIHandler?.updateUI("update_offline_pkgs")
        if (callback == null) {
            return
        }
        callback.replySuccess()
    }
}

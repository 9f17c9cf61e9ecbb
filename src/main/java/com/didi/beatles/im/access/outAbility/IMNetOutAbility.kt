/*
 * Forwards message-status reports from plugins to IMManager, passing the product id, plugin id,
 * operation type, detail map, optional path and callback through unchanged.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback
import com.didi.beatles.im.manager.IMManager

/**
 * description ：对外网络能力
 */
object IMNetOutAbility {

    /**
     * 上报消息状态
     */
    fun reportMessageStatus(productId: Int, pluginId: Int, optype: Int, detailMap: Map<String, Any>, path: String?, callback: IMReportMessageStatusCallback) {
        IMManager.getInstance().reportMessageStatus(productId, pluginId, optype, detailMap, path, callback)
    }
}

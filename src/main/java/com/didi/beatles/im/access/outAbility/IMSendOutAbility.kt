/*
 * Forwards outgoing chat messages to the messaging layer. Text and image sends go through the
 * IMManager singleton. Plugin messages and text sends that skip the database go to the host from
 * IMHostLoader.getHost(), picked by a string key. Each method is a single pass-through call that
 * keeps no state.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.protocol.host.IMHostLoader
import com.didi.beatles.im.protocol.model.IMPluginMsgWrapper

object IMSendOutAbility {

    fun sendTextMessage(businessParam: IMBusinessParam?, content: String?, messageType: Int, source: Int, ext: Any?, listener: IMAccessSendMessageCallback?) {
        // The argument order differs from this method's parameters, with messageType placed before
        // content.
        IMManager.getInstance().sendTextMessage(businessParam, messageType, content, source, ext, listener)
    }

    fun sendPluginMessage(pluginId: Int, pluginMsgWrapper: IMPluginMsgWrapper) {
        IMHostLoader.getHost().invoke("send_plugin_message", pluginId, pluginMsgWrapper)
    }

    fun sendImageMessage(businessParam: IMBusinessParam?, filePath: String?, source: Int, listener: IMAccessSendMessageCallback?) {
        // Passes a fixed 0 and a null in the slots where sendTextMessage passes messageType and
        // ext.
        IMManager.getInstance().sendImageMessage(businessParam, 0, filePath, source, null, listener)
    }

    fun sendTextMessageNotInsertDb(content: String, source: Long, extra: Any, callback: IMAccessSendMessageCallback) {
        IMHostLoader.getHost().invoke("send_text_message_not_insert_db", content, source, extra, callback)
    }


}

/*
 * Copies the plugin name, plugin id, mid and sid of an IMMessage into a plain holder.
 */
package com.didi.beatles.im.plugin.outMsg

import com.didi.beatles.im.module.entity.IMMessage

class PluginOutMsg {
    var plugin: String? = null
    var pluginId: Int? = null
    var msgId: Long? = null

    var sid: Long? = null
    /**
     * The constructor does not set businessId, so it stays null until assigned.
     */
    var businessId: Int? = null

    constructor(imMsg: IMMessage) {
        plugin = imMsg.messageExtendInfo.plugin
        pluginId = imMsg.messageExtendInfo.pluginId
        msgId = imMsg.mid
        sid = imMsg.sid
    }
}

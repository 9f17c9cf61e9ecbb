/*
 * Tells whether a message is a plugin message by checking for a positive plugin id.
 */
package com.didi.beatles.im.utils

import com.didi.beatles.im.module.entity.IMMessage

object IMCardHelper {

    /**
     * 该消息是否是插件消息
     */
    fun getOtherPluginId(message: IMMessage?): Boolean {
        // A null message, null extend info or null id counts as 0, which returns false.
        val pluginId= message?.messageExtendInfo?.pluginId ?: 0
        return pluginId > 0
    }
}

/*
 * Lets a business attach chat-page right-icon callbacks, config-load listeners and plugin ids to
 * its business config on the IM engine, and forwards quick-reply list updates to the engine. Each
 * register method follows the same read-modify-write path: fetch the current config for the
 * business id, change one field, then register that config with the engine again. The unregister
 * methods only clear a field on a config the engine already holds, and never register anything.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.access.utils.ConfigLoadListener
import com.didi.beatles.im.module.entity.IMBusinessParam
import annotations.ApiMarker

object IMBusinessConfigAbility {

    /**
     * 注册聊天页右侧图标回调
     *
     * @param businessId 业务id
     * @param conf       图标回调
     */
    fun registerConfigIMChatPageRightIconCallBack(businessId: Int, conf: ConfigLoadListener.IMConfigIMChatPageRightIconCallBack) {
        // The engine instance is the receiver here, so getCurrentBusinessConfig resolves to its
        // member while registerBusinessConfig is called on the IMEngine type.
        with(IMEngine.getInstance(IMContextInfoHelper.getContext())) {
            val config = getCurrentBusinessConfig(businessId)
            config.setConfigShowIcon(conf)
            // The changed config is registered under the same business id, so the engine holds the
            // config that now carries the new callback.
            IMEngine.registerBusinessConfig(IMContextInfoHelper.getContext(), businessId, config)
        }
    }

    fun unRegisterConfigIMChatPageRightIconCallBack(businessId: Int) {
        with(IMEngine.getInstance(IMContextInfoHelper.getContext())) {
            // If no config exists for this id, nothing happens: no config is created and nothing
            // is registered.
            getBusinessConfig(businessId)?.setConfigShowIcon(null)
        }
    }

    /**
     * 注册配置加载监听
     *
     * @param businessId 业务id
     * @param conf       配置加载监听
     */
    fun registerConfigLoadListener(businessId: Int, conf: ConfigLoadListener) {
        with(IMEngine.getInstance(IMContextInfoHelper.getContext())) {
            val config = getCurrentBusinessConfig(businessId)
            config.setConfigListener(conf)
            IMEngine.registerBusinessConfig(IMContextInfoHelper.getContext(), businessId, config)
        }
    }

    fun unRegisterConfigLoadListener(businessId: Int) {
        with(IMEngine.getInstance(IMContextInfoHelper.getContext())) {
            getBusinessConfig(businessId)?.setConfigListener(null)
        }
    }

    /**
     * 注册插件id
     *
     * @param businessId 业务id
     * @param pluginId   插件id
     */
    fun registerPluginId(businessId: Int, pluginId: Int) {
        with(IMEngine.getInstance(IMContextInfoHelper.getContext())) {
            val config = getCurrentBusinessConfig(businessId)
            // IMDaoOutAbility.checkPluginId looks up this config's pluginList, so plugin inserts
            // for this business are rejected until the id is registered here.
            config.registerPlugin(pluginId)
            IMEngine.registerBusinessConfig(IMContextInfoHelper.getContext(), businessId, config)
        }
    }

    /**
     * 更新 快捷语列表
     */
    @JvmStatic
    @ApiMarker
    fun updateQuickReplyList(param: IMBusinessParam, source: Int) =
        IMEngine.updateQuickReplyList(param, source)

}

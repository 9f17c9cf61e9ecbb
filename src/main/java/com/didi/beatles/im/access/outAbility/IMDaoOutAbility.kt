/*
 * Exposes message-store operations to plugins through IMManager's message model. Single and batch
 * inserts first check each plugin id against the business config's pluginList on the calling
 * thread, then run the write in GlobalScope on Dispatchers.Default. The batch path collects
 * per-item failures into one comma-separated string of message ids and reports either success or
 * that string. When the message model is null, single inserts report an error, while list reads
 * and data updates only log.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack
import com.didi.beatles.im.plugin.IMPluginDbCallBack
import com.didi.beatles.im.plugin.outMsg.PluginOutMsg
import com.didi.beatles.im.utils.IMLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description ：对外插件存储能力
 */
object IMDaoOutAbility {

    fun getIMMessageList(
        sid: Long,
        mid: Long,
        type: IMPluginDBSearchCallBack.SEARCHMODE,
        callBack: IMPluginDBSearchCallBack
    ) {
        val module = IMManager.getInstance().getMessageModel()
        module ?: kotlin.run {
            IMLog.e("[getIMMessageList] messageModule null")
            return
        }
        // The caller's callback is passed straight to the model, which delivers the loaded
        // messages.
        module.loadHistoryMessageByMid(sid, mid, -1, type, callBack)
    }

    fun insertOrReplacePlugin(
        sid: Long,
        mid: Long,
        businessId: Int,
        pluginId: Int,
        plugin: String,
        callBack: IMPluginDbCallBack
    ) {
        // Runs before any coroutine starts, so an unregistered id is reported synchronously on the
        // caller's thread.
        if (!checkPluginId(businessId, pluginId)) {
            callBack.error("PluginId is not register")
            return
        }
        GlobalScope.launch(Dispatchers.Default) {
            // Resolves to the private four-argument overload, which also rejects null arguments.
            insertOrReplacePlugin(sid, mid, plugin, callBack)
        }
    }

    /**
     * 批量插入
     *
     * @param list
     * @param callBack
     */
    fun insertOrReplacePluginList(list: List<PluginOutMsg>, callBack: IMPluginDbCallBack) {
        list.forEach {
            if (!checkPluginId(it.businessId, it.pluginId)) {
                callBack.error("PluginId is not register")
                // This returns from the whole function, so one unregistered item stops the entire
                // batch: nothing is inserted and error is called once.
                return
            }
        }
        GlobalScope.launch(Dispatchers.Default) {
            val errorMsg = insertOrReplacePluginList(list)
            // A null result means no item reported an error.
            errorMsg ?: kotlin.run {
                callBack.success()
                return@launch
            }
            callBack.error(errorMsg)
        }
    }

    fun updateDataByPluginId(
        sid: Long,
        mid: Long,
        pluginId: Int,
        data: String,
        callBack: IMPluginDbCallBack
    ) {
        GlobalScope.launch(Dispatchers.Default) {
            // Unlike the insert paths, this one does no plugin-id registration check.
            IMManager.getInstance().getMessageModel()?.let {
                it.updateDataByPluginId(sid, mid, pluginId, data, callBack)
            } ?: kotlin.run {
                IMLog.i("[insertOrReplaceByPluginId] messageModule null")
                return@launch
            }
        }
    }

    /**
     * Returns false when either id is null or the plugin id is missing from the business's
     * pluginList, logging the reason each time.
     */
    private fun checkPluginId(businessId: Int?, pluginId: Int?): Boolean {
        if (pluginId == null || businessId == null) {
            IMLog.i(
                "IMDaoOutAbility [checkPluginId] parameter is invalid pluginId=$pluginId," +
                        "businessId=$businessId"
            )
            return false
        }
        if (!IMEngine.getInstance(IMCommonContextInfoHelper.getContext())
                .getCurrentBusinessConfig(businessId)
                .pluginList.contains(pluginId)
        ) {
            IMLog.i("IMDaoOutAbility pluginId is not register")
            return false
        }
        return true
    }

    private fun insertOrReplacePlugin(
        sid: Long?,
        mid: Long?,
        plugin: String?,
        callBack: IMPluginDbCallBack
    ) {
        // Item fields in the batch are nullable, so this guard rejects any item with a missing
        // sid, mid or plugin.
        if (sid == null || mid == null || plugin == null) {
            IMLog.i(
                "[insertOrReplacePlugin] parameter is invalid sid=$sid,mid=$mid,"
                        + "plugin=$plugin"
            )
            callBack.error("parameter is invalid")
            return
        }
        IMManager.getInstance().getMessageModel()?.let {
            it.insertOrReplacePlugin(sid, mid, plugin, callBack)
        } ?: kotlin.run {
            IMLog.i("[insertOrReplacePlugin] messageModule null")
            callBack.error("messageModule null")
            return
        }
    }

    private suspend fun insertOrReplacePluginList(list: List<PluginOutMsg>): String? {
        var errorMsg: String? = null
        // The whole list is inserted in order on the IO dispatcher, and the function suspends
        // until the loop finishes.
        withContext(Dispatchers.IO) {
            list.forEach { item ->
                insertOrReplacePlugin(item.sid, item.msgId, item.plugin, object : IMPluginDbCallBack {
                    override fun error(errMsg: String?) {
                        IMLog.i("insertOrReplacePlugin fail mid=${item.msgId}")
                        // Appends each failing mid, so failures for mids 5 and 9 produce "5,9".
                        errorMsg = (errorMsg?.let { "$it," } ?: "") + item.msgId
                    }

                    // Per-item success is ignored, and the caller decides overall success from
                    // errorMsg alone.
                    override fun success() {}
                })
            }
        }
        return errorMsg
    }

}

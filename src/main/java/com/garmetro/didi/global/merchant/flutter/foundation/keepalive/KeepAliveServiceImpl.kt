/*
 * Connects Flutter to the LiveConnectionService singleton. setConfig builds ConnectionOptions from
 * SessionInfo, initializes the service and creates message listeners for the push keys Flutter
 * registers. registerMessageListener attaches only the listeners already in the list, so it does
 * nothing until that registration block has run with keys. Incoming messages become PushMessage
 * objects passed to sendCallResponse under their push key. Connection-state listeners are kept in
 * a map by callback name, so each name is added once and can be removed singly or all together.
 */
package com.garmetro.didi.global.merchant.flutter.foundation.keepalive

import com.didi.foundation.sdk.liveconnection.ConnectionOptions
import com.didi.foundation.sdk.liveconnection.ConnectionStateListener
import com.didi.foundation.sdk.liveconnection.LiveConnectionCallback
import com.didi.foundation.sdk.liveconnection.LiveConnectionListener2
import com.didi.foundation.sdk.liveconnection.LiveConnectionMessage
import com.didi.foundation.sdk.liveconnection.LiveConnectionService
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive.KeepAliveMessageRegister
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive.KeepAliveService
import com.garmetro.didi.global.merchant.flutter.PluginRegistry
import dravitro.KeepAliveCallback
import logging.Logger2
import session.PushMessage
import session.ReturnStatus
import session.SessionInfo

class KeepAliveServiceImpl : KeepAliveService {
    private val logger: Logger2 = Logger2.getLogger("KeepAliveServiceImpl")
    /**
     * Filled by createMessageListeners and appended to on every call, skipping push keys that
     * already have a listener.
     */
    private val messageListeners: MutableList<LiveConnectionListener2> = ArrayList()
    /**
     * Keyed by callbackName so that unregistering by name can find the listener given to the
     * service.
     */
    private val connectionListeners: HashMap<String, ConnectionStateListener> = hashMapOf()

    override fun setConfig(config: SessionInfo) {
        // Long fields of SessionInfo are narrowed with toInt for the options.
        val netCfg: ConnectionOptions = ConnectionOptions().apply {
            setAppId(config.appId)
            setPort(config.port.toInt())
            setPhone(config.phone)
            setIp(config.ip)
            setFlowTag(config.flowTag.toInt())
            setLatitude(config.latitude)
            setLongitude(config.longitude)
            setCityId(config.cityId.toInt())
            setRole(config.role.toInt())
            setToken(config.token)
        }
        LiveConnectionService.getInstance().init(AppContextHolder.getAppContext(), netCfg)
        LiveConnectionService.getInstance().setChannel {
            // A null channel message is logged as an empty string.
            logger.info(it ?: "")
        }
        // Runs on every setConfig; push keys that already have a listener are skipped.
        createMessageListeners()
    }

    /**
     * 根据Flutter层注册的pushKey创建消息监听
     */
    private fun createMessageListeners() {
        // If no KeepAliveMessageRegister plugin is found, no listeners are created.
        val liveConnectionRegister = PluginRegistry.getPlugin(KeepAliveMessageRegister::class.java)
        liveConnectionRegister?.run {
            registerListener {
                // An empty key list creates nothing.
                if (it.size > 0) {
                    logger.info("registerFlutterListeners")
                    (it as List<Long>).filter { pushKey ->
                        messageListeners.none { l -> l.getPushKey() == pushKey.toInt() }
                    }.forEach { pushKey ->
                        messageListeners.add(object : LiveConnectionListener2 {
                            // The Long key is narrowed to Int, so 4294967297 would become 1 here
                            // and in the duplicate check.
                            override fun getPushKey(): Int {
                                return pushKey.toInt()
                            }

                            override fun onReceive(response: LiveConnectionMessage?) {
                                // Null messages are dropped without a response.
                                if (response == null) return
                                val pushMessage = PushMessage()
                                // Kotlin's String(ByteArray) decodes as UTF-8.
                                pushMessage.data = String(response.data)
                                pushMessage.seqId = String(response.seqId)
                                pushMessage.messageType = response.messageType
                                // The original Long push key is passed, not the narrowed Int.
                                sendCallResponse(pushKey, pushMessage)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun setUniCallback(uniCallback: KeepAliveCallback?) {
    }

    override fun release() {
        LiveConnectionService.getInstance().release()
    }

    override fun stop() {
        LiveConnectionService.getInstance().stop()
    }

    override fun start() {
        LiveConnectionService.getInstance().start()
    }

    override fun registerMessageListener() {
        // Each call registers every listener currently in the list again.
        for (messageListener in messageListeners) {
            LiveConnectionService.getInstance().registerListener(messageListener)
        }
    }

    override fun sendKeepAliveMessage(msgType: Long, keepAliveMessage: String) {
        // msgType is narrowed to Int, and the text is encoded as UTF-8 bytes.
        val liveConnectionCallback = LiveConnectionCallback(msgType.toInt(),
                keepAliveMessage.toByteArray(), ByteArray(8), true)
        // The message goes out by setting this callback object on the service.
        LiveConnectionService.getInstance().setCallback(liveConnectionCallback)
    }

    override fun registerConnectionListener(callback: KeepAliveService.OnRegisterConnectionListenerCallback) {
        val connectionListener = ConnectionStateListener { returnCode, subCode ->
            val returnStatus = ReturnStatus()
            // Int codes are widened to Long for Flutter.
            returnStatus.returnCode = returnCode.toLong()
            returnStatus.subCode = subCode.toLong()
            callback.onEvent(returnStatus)
        }
        callback.apply {
            // A second registration under an existing name is ignored, so that newer callback
            // never receives events.
            if (!connectionListeners.containsKey(callbackName)) {
                connectionListeners[callbackName] = connectionListener
                LiveConnectionService.getInstance().addStateListener(connectionListener)
            }
        }
    }

    override fun unRegisterConnectionListener(callbackName: String) {
        // The map entry is removed, so a later register under the same name takes effect.
        connectionListeners.remove(callbackName)?.run {
            LiveConnectionService.getInstance().removeStateListener(this)
        }
    }

    override fun isConnected(): Boolean {
        // A null instance yields false.
        return LiveConnectionService.getInstance()?.isConnected ?: false
    }

    override fun removeAllConnectionListener() {
        // Each listener is detached from the service before the map is emptied.
        connectionListeners.values.forEach {
            LiveConnectionService.getInstance().removeStateListener(it)
        }
        connectionListeners.clear()
    }

    override fun removeAllMessageListener() {
        messageListeners.forEach {
            LiveConnectionService.getInstance().unregisterListener(it)
        }
        // After this, registerMessageListener attaches nothing until createMessageListeners runs
        // again.
        messageListeners.clear()
    }
}

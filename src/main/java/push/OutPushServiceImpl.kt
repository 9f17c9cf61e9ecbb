/*
 * Adapts the OutPushService interface onto the shared PushService singleton, converting each
 * incoming OutPushParamModel into a CallbackUtils config and passing it along with the app
 * context. Message receivers are tracked by callback name in callbacksByName, so each name holds
 * at most one PushMessageListener registered with PushService, and the same name later finds and
 * unregisters it. Null push content is forwarded to callbacks as an empty string.
 */
package push

import com.didi.foundation.sdk.push.CallbackUtils
import com.didi.foundation.sdk.push.PushMessageListener
import com.didi.foundation.sdk.push.PushService
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.out_push.OutPushService
import dravitro.KeepAliveCallback
import logging.Logger2
import ui.OutPushParamModel

class OutPushServiceImpl : OutPushService {
    private val logger: Logger2 = Logger2.getLogger("OutPushServiceImpl")
    override fun init(param: OutPushParamModel) {
        // The trailing lambda routes PushService log lines to this class's logger, turning a null
        // line into an empty string.
        PushService.getInstance().init(AppContextHolder.getAppContext(), toPushConfig(param)
        ) { content -> logger.log(content ?: "") }
    }

    override fun getPushType(): Long {
        return PushService.getInstance().getPushType()
    }

    override fun uploadPushParam(param: OutPushParamModel) {
        PushService.getInstance().uploadPushParam(AppContextHolder.getAppContext(), toPushConfig(param))
    }

    override fun registerMessageReceiver(callback: OutPushService.OnRegisterMessageReceiverCallback) {
        val callbackName = callback.callbackName
        // A second registration under a name already present is ignored, so the first callback for
        // that name stays active and the new one never receives events.
        if (!callbacksByName.containsKey(callbackName)) {
            val listener = PushMessageListener { content ->
                callback.onEvent(content ?: "")
            }
            callbacksByName[callbackName] = listener
            PushService.getInstance().registerMessageListener(listener)
        }
    }

    override fun unRegisterMessageReceiver(callbackName: String) {
        // remove returns null for an unknown or already removed name, so a repeated unregister
        // does not reach PushService.
        val listener = callbacksByName.remove(callbackName)
        if (listener != null) {
            PushService.getInstance().unregisterMessageListener(listener)
        }
    }

    override fun release() {
        PushService.getInstance().release()
    }

    override fun setUniCallback(uniCallback: KeepAliveCallback?) {

    }


    /**
     * Builds a fresh config on every call; appId and role are converted with toInt before being
     * set, and the other fields are copied across directly.
     */
    private fun toPushConfig(config: OutPushParamModel): CallbackUtils {
        val pushConfig = CallbackUtils()
        pushConfig.setAppId(config.appId.toInt())
        pushConfig.setToken(config.token)
        pushConfig.setAppKey(config.appKey)
        pushConfig.setUserId(config.userId)
        pushConfig.setRole(config.role.toInt())
        pushConfig.setPhone(config.phone)
        pushConfig.setCountryCode(config.countryCode)
        pushConfig.setCityId(config.cityId)
        pushConfig.setLanguage(config.language)
        return pushConfig
    }

    /**
     * A plain HashMap keyed by callbackName, with no locking around register or unregister.
     */
    private val callbacksByName = HashMap<String, PushMessageListener>()
}

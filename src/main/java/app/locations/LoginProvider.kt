/*
 * Base class for pluggable login modules. Subclasses run interactive or silent login, handle the
 * returned activity result and then report the outcome through the four notify methods. Each
 * notify method logs a message tagged with getModuleName() through LocationHub, passes the outcome
 * to the current listener and then clears it. So a listener set before an attempt hears one
 * outcome from these methods, and later reports only log. trackEvent adds the module name to
 * analytics params before sending them to Omega.
 */
package app.locations

import android.app.Activity
import android.content.Intent
import com.didichuxing.omega.sdk.Omega

/**
 * 封装登录相关接口，提供给外部调用，统一出口
 */
abstract class LoginProvider(
    var clientId: String?
) {

    /**
     * 标识位
     */
    var state = 0

    /**
     * 状态监听，当前只允许设置一个
     */
    var listener: LoginCallback? = null

    /**
     * 开始登录
     */
    abstract fun startLogin(activity: Activity, listener: LoginCallback?, arguments: Map<String, Any>)

    /**
     * 开始静默登录
     */
    abstract fun startSilentLogin(activity: Activity, listener: LoginCallback?)

    /**
     * 处理登录页调起的activity回调
     */
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 登出
     */
    abstract fun logout(activity: Activity)

    /**
     * Inside run the receiver is the callback, which has no listener member, so listener = null
     * clears this provider's property after the callback has been invoked.
     */
    fun onAutoLoginFailed(exception: Exception?) {
        // The elvis appends nothing when exception is null, rather than the text "null".
        logMessage("${getModuleName()}自动获取失败${exception?.toString() ?: ""}")
        listener?.run {
            onAutoLoginNoUser(exception)
            listener = null
        }
    }

    fun onLoginFailed(exception: Exception?, autoLogin: Boolean?) {
        logMessage("${getModuleName()}获取失败${exception?.toString() ?: ""}")
        listener?.run {
            onFailure(exception, autoLogin)
            listener = null
        }
    }

    fun onLoginSuccess(clientToken: String?, clientId: String?, autoLogin: Boolean?) {
        logMessage("${getModuleName()}获取成功")
        listener?.run {
            onSuccess(clientToken, clientId, autoLogin)
            listener = null
        }
    }

    fun onLoginCancelled(autoLogin: Boolean?) {
        logMessage("${getModuleName()}取消获取")
        listener?.run {
            onUserCancel(autoLogin)
            listener = null
        }
    }

    fun logMessage(logStr: String?) {
        LocationHub.log(logStr)
    }

    /**
     * The caller's map is changed in place, and put overwrites any values the caller gave for
     * module or channel, so both keys end up holding the same module name.
     */
    fun trackEvent(eventId: String, params: HashMap<String, Any>) {
        params.put("module", getModuleName())
        params.put("channel", getModuleName())
        Omega.trackEvent(eventId, params)
    }

    /**
     * 获取用户token
     */
    abstract fun getToken(): String?

    /**
     * 是否能过登录
     */
    fun isLoginAvailable(): Boolean {
        // Always true, and final because it is not open, so subclasses cannot change it.
        return true
    }

    /**
     * 是否开启自动登录
     */
    fun isAutoLoginEnabled(): Boolean {
        // Always false, and final, so automatic login reads as off for every provider.
        return false
    }

    /**
     * 获取登录模块名称
     */
    abstract fun getModuleName(): String
}

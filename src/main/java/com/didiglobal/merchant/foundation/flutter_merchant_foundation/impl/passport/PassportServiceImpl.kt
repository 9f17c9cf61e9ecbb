/*
 * Connects the native login SDK to the Flutter-side passport API, and construction attaches a
 * PassportServicePlugin to the given BinaryMessenger. Account-editing flows start an SDK screen
 * using the Application from ServiceLocator, then answer true on success or false on cancel. Login
 * and logout listeners are kept in fields so that registering again first removes the previous
 * one, leaving at most one of each from this instance. logout installs an interceptor on the login
 * controller that defers each interception to the plugin and completes the SDK callback from the
 * returned ResultInfo.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.passport

import android.app.Activity
import android.app.Application
import dravitro.KeepAliveCallback
import com.didi.foundation.sdk.login.LoginCallbacks
import com.didi.foundation.sdk.login.LoginService
import com.didi.unifylogin.api.LoginConfig
import com.didi.unifylogin.listener.LoginListeners
import com.didiglobal.flutter_merchant_foundation.unify.account.service.passport.PassportService
import com.didiglobal.flutter_merchant_foundation.unify.account.service.passport.PassportServicePlugin
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.account.passport.page.PassportNacho
import io.flutter.plugin.common.BinaryMessenger
import logging.Log2
import model.ResultInfo
import model.UserSession
import service.ServiceLocator

class PassportServiceImpl(binaryMessenger: BinaryMessenger) : PassportService {

    companion object {
        const val TAG = "PassportServiceImpl"
        const val KEY_CALLING_CODE = "callingCode"
    }


    /**
     * Declared above the init block, so it is already built when init attaches it, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    private val plugin = PassportServicePlugin()
    /**
     * Remembered so that a later setLoginListener can unregister it before adding its replacement.
     * logoutListener plays the same role for setLogoutListener.
     */
    private var loginListener: LoginCallbacks.LoginListener? = null
    private var logoutListener: LoginCallbacks.LoginOutListener? = null

    // 忘记密码
    override fun setResetPasswordCallback(callback: PassportService.OnResetPasswordCallback) {
        // The Application is looked up from ServiceLocator on each call. Cancel maps to false,
        // success maps to true, and the Activity handed to onSuccess is not passed on.
        Log2.log("resetPassword")
        val context = ServiceLocator.getService(Application::class.java)
        LoginService.getInstance().modifyPassword(context, object : LoginCallbacks.ModifyPasswordListener {
            override fun onCancel() {
                callback.onEvent(false)
            }

            override fun onSuccess(activity: Activity?) {
                callback.onEvent(true)
            }

        })
    }

    // 换绑邮箱
    override fun setResetEmailCallback(callback: PassportService.OnResetEmailCallback) {
        Log2.log("resetEmail")
        val context = ServiceLocator.getService(Application::class.java)
        LoginService.getInstance().modifyEmail(context, object : LoginCallbacks.ModifyEmailListener {
            override fun onCancel() {
                callback.onEvent(false)
            }

            override fun onSuccess(activity: Activity) {
                callback.onEvent(true)
            }

        })
    }

    // 更换手机号
    override fun setResetPhoneNumberCallback(callback: PassportService.OnResetPhoneNumberCallback) {
        Log2.log("resetPhoneNumber")
        val context = ServiceLocator.getService(Application::class.java)
        LoginService.getInstance().setCell(context, object : LoginCallbacks.SetCellListener {
            override fun onCancel() {
                callback.onEvent(false)
            }

            override fun onSuccess(activity: Activity?) {
                callback.onEvent(true)
            }
        })
    }

    // 删除账号
    override fun setDeleteAccountCallback(callback: PassportService.OnDeleteAccountCallback) {
        Log2.log("deleteAccount")
        val context = ServiceLocator.getService(Application::class.java)
        // Follows the same mapping as the other account flows, reporting false when account
        // deletion is cancelled and true when it succeeds.
        LoginService.getInstance().cancelAccount(context, object : LoginCallbacks.CancelAccFinishListener {
            override fun onCancel() {
                callback.onEvent(false)
            }

            override fun onSuccess(activity: Activity) {
                callback.onEvent(true)
            }
        })
    }

    override fun setUserInfo(user: UserSession?) {
    }

    override fun setUniCallback(uniCallback: KeepAliveCallback?) {
    }

    // 检查登录
    override fun getUserInfo(): UserSession {
        // A new UserSession is filled from LoginConfig.getAccount on every call. The role is
        // widened to Long, and the country code travels in extent under the callingCode key.
        val userSession = UserSession()
        val info = LoginConfig.getAccount()
        userSession.setPhone(info.getPhone())
        userSession.setUid(info.getUid())
        userSession.setToken(info.getToken())
        userSession.setEmail(info.getEmail())
        userSession.setRole(info.getRole().toLong())
        userSession.extent = mapOf(KEY_CALLING_CODE to info.getCountryCode())
        return userSession
    }

    // 登录状态恢复回调
    override fun setLoginListener(callback: PassportService.OnSetLoginListenerCallback) {
        Log2.log("setLoginListener")
        // Removing the earlier listener first keeps repeated calls from stacking, so calling twice
        // leaves only the second callback registered.
        if (loginListener != null) {
            LoginService.getInstance().removeLoginListener(loginListener!!)
        }
        loginListener = object : LoginCallbacks.LoginListener {
            override fun onCancel() {
                val info = ResultInfo()
                // Cancel is reported as result code 2 and success as 0, and the token given to
                // onSuccess is not forwarded.
                info.setResultCode(PassportConstants.CODE_TWO.toLong())
                callback.onEvent(info)
            }

            override fun onSuccess(activity: Activity?, token: String?) {
                val info = ResultInfo()
                info.setResultCode(PassportConstants.CODE_ZERO.toLong())
                callback.onEvent(info)
            }

        }
        LoginService.getInstance().addLoginListener(loginListener!!)
    }

    // 注册回调，登出流程
    override fun setLogoutListener(callback: PassportService.OnSetLogoutListenerCallback) {
        Log2.log("setLogoutListener")
        if (logoutListener != null) {
            LoginService.getInstance().removeLoginOutListener(logoutListener!!)
        }
        // Each logout notification delivered to this listener is forwarded as true through
        // notifyLogout.
        logoutListener = LoginCallbacks.LoginOutListener { notifyLogout(callback) }
        LoginService.getInstance().addLoginOutListener(logoutListener!!)
    }

    override fun logout() {
        // Only installs the interceptor, whose lambda forwards its three arguments to
        // interceptLogin. Nothing is logged out here.
        LoginConfig.getController().setInterceptor { s, activity, callback -> interceptLogin(s, activity, callback) }
    }


    override fun clearSession() {
        Log2.log("logout")
        // Ends the SDK session using the Application from ServiceLocator.
        LoginService.getInstance().logout(ServiceLocator.getService(Application::class.java))
    }

    override fun login() {
        Log2.log("login")
        PassportNacho.openLogin()
    }

    // private functions

    //拦截退出
    private fun interceptLogin(channelId: String?,
                               activity: Activity?,
                               callback: LoginListeners.InterceptorCallback) {
        // The SDK callback stays pending until the plugin's handler supplies a ResultInfo, which
        // dispatchInterceptResult then turns into success or failure.
        plugin.onLoginIntercept {
            dispatchInterceptResult(callback, it)
        }
    }

    private fun dispatchInterceptResult(callback: LoginListeners.InterceptorCallback,
                                        resultInfo: ResultInfo) {
        // Only result code 0 lets the SDK proceed. For example, result code 2 with errCode 7 calls
        // onFailed(7, errMsg), with the Long errCode narrowed to Int.
        if (resultInfo.getResultCode() == PassportConstants.CODE_ZERO.toLong()) {
            callback.onSuccess()
        } else {
            callback.onFailed(resultInfo.getErrCode().toInt(), resultInfo.getErrMsg())
        }
    }

    private fun notifyLogout(callback: PassportService.OnSetLogoutListenerCallback) {
        // Always reports true, because the logout listener lambda receives no status to pass
        // along.
        callback.onEvent(true)
    }

    init {
        // Attaches the plugin once, at construction, to the messenger passed to the constructor.
        plugin.attach(binaryMessenger)
    }
}

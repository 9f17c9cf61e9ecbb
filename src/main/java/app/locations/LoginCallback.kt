package app.locations

/**
 * 登录状态监听
 */
interface LoginCallback {

    /**
     * 自动登录时无用户
     */
    fun onAutoLoginNoUser(exception: Exception?)

    /**
     * 登录失败
     */
    fun onFailure(exception: Exception?, autoLogin: Boolean?)

    /**
     * 登录成功
     */
    fun onSuccess(clientToken: String?, clientId: String?, autoLogin: Boolean?)

    /**
     * 用户取消登录
     */
    fun onUserCancel(autoLogin: Boolean?)
}

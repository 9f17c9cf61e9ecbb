/*
 * Declares the passport operations offered outside the login flow; every method except
 * refreshTicket reports its result through a listener argument.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface PassportExternalApi {

    void refreshTicket(Context context);

    /**
     * In ExternalFunction, the supplied map receives the base request fields and the ticket before
     * it is sent.
     */
    void postServerParams(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback);

    /**
     * 检测邮箱状态.
     */
    void checkEmailStatus(Context ctx, LoginListeners.EmailStatusListener listener);

    /**
     * 检测用户ticket是否正确.
     */
    void validateTicket(Context ctx, LoginListeners.ValidateTicketListener listener);

    /**
     * 校验密码是否正确.
     * @param ctx 上下文
     * @param plainPwd 待验证密码
     * @param listener 结果监听器
     */
    void verifyPassword(Context ctx, String plainPwd, LoginListeners.PasswordVerifyListener listener);
}

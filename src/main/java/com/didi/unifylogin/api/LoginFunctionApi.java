/*
 * Implements the LoginFunction service, registered through ServiceProvider. Most methods forward
 * listener additions and removals to the static LoginListenerHolder, which the login module uses
 * to notify host code. Ticket refresh and validation, password and email checks, and passport
 * requests are delegated to the PassportExternalApi held in the static externalFunction field,
 * which defaults to an ExternalFunction. fetchLoginAbTest fetches the login-page A/B configuration
 * early and caches a successful answer in AbTestManager.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.response.LoginPageAbTestResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.externalfunction.PassportExternalApi;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.AbTestManager;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;
import netclient.LoginApi;
import spi.ServiceProvider;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录输出的扩散性功能服务接口实现
 */

@ServiceProvider(LoginFunction.class)
public class LoginFunctionApi implements LoginFunction {
    /**
     * Public, static and mutable, so it is shared by every instance and can be swapped out; each
     * delegating method reads it through getExternalFunction at call time, so a replacement takes
     * effect on the next call.
     */
    public static PassportExternalApi externalFunction = new ExternalFunction();

    public static PassportExternalApi getExternalFunction() {
        return externalFunction;
    }

    @Override
    public void addTokenListener(LoginListeners.TokenListener listener) {
        // Tokens are registered with add and taken back with removeTokenListener; both go to the
        // same holder.
        LoginListenerHolder.addTokenListener(listener);
    }

    @Override
    public void addBannerListener(LoginListeners.BannerListener listener) {
        LoginListenerHolder.addBannerListener(listener);
    }

    @Override
    public void addWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        LoginListenerHolder.addWhatsAppListener(listener);
    }

    /**
     * 添加登录状态发生变化时的监听
     */
    @Override
    public void addLoginListener(LoginListeners.LoginListener listener) {
        LoginListenerHolder.addLoginListener(listener);

    }

    /**
     * 提前拉起AB类
     */
    @Override
    public void fetchLoginAbTest(Context context, JSONObject userInfo) {
        // userInfo is serialized with toString, so it must be non-null or a NullPointerException
        // is thrown before any request is sent.
        LoginApi.getService(context).getLoginPageAbTest(userInfo.toString(), new NetCallback<LoginPageAbTestResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                // A failure only gets the default handling, so whatever AbTestManager already
                // holds stays in place.
                super.onFailure(rpcRequest, e);
            }

            @Override
            public void onSuccess(RpcCallResult<LoginPageAbTestResponse> rpcResult) {
                super.onSuccess(rpcResult);
                LoginPageAbTestResponse response = rpcResult.getContent();
                // Only a response with errno 0 is cached; null content or any other errno leaves
                // the cached A/B data unchanged.
                if (response != null && response.errno == 0) {
                    AbTestManager.getInstance().setLoginPageAbTest(response);
                }
            }
        });
    }

    /**
     * 相关信息自动填充监听
     */
    @Override
    public void addInfoAutoFillListener(LoginListeners.InfoAutoFillListener listener) {
        LoginListenerHolder.addInfoAutoFillListener(listener);
    }

    /**
     * 添加退出监听
     */
    @Override
    public void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        LoginListenerHolder.addLoginOutListener(listener);
    }

    /**
     * 添加邮箱下拉展示的监听
     */
    @Override
    public void addEmailSuffixListener(LoginListeners.ShowEmailSuffixListener listener) {
        LoginListenerHolder.addEmailSuffixListener(listener);

    }

    /**
     * 注销退出监听
     */
    @Override
    public void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        LoginListenerHolder.removeLoginOutListener(listener);

    }

    @Override
    public void logout(Context context) {
        // Logout here refreshes the ticket through the external function, not through
        // LogoutManager as LoginActionApi.logout does.
        getExternalFunction().refreshTicket(context);
    }

    /**
     * 添加首次安装监听
     */
    @Override
    public void addFirstInstallListener(LoginListeners.FirstInstallListener listener) {
        LoginListenerHolder.addFirstInstallListener(listener);
    }

    /**
     * 输入CPF
     */
    @Override
    public void addInputCpfListener(LoginListeners.InputCPFListener listener) {
        LoginListenerHolder.addInputCpfListener(listener);
    }

    @Override
    public void addCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        LoginListenerHolder.addCustomStateFragment(customStateFragment);
    }

    @Override
    public void sendPassportRequest(Context context, Map<String, Object> userInfo, LoginListeners.PassportServerCallback listener) {
        // The user info map and listener are handed over unchanged; the result reaches the caller
        // only through the listener.
        getExternalFunction().postServerParams(context, userInfo, listener);
    }

    @Override
    public void addLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        LoginListenerHolder.addLoadingViewListener(listener);
    }

    //添加loginfragment的参数
    @Override
    public void addGetParamsListener(LoginListeners.GetParamsListener listener) {
        LoginListenerHolder.addGetParamsListener(listener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener listener) {
        LoginListenerHolder.removeTokenListener(listener);
    }

    @Override
    public void addShowSkipListener(LoginListeners.ShowSkipListener listener) {
        LoginListenerHolder.addShowSkipListener(listener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener jumpListener) {
        LoginListenerHolder.removeLoginJumpListener(jumpListener);
    }

    @Override
    public void addLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        LoginListenerHolder.addLoginInterceptor(interceptor);
    }

    @Override
    public void checkEmailStatus(Context context, LoginListeners.EmailStatusListener cb) {
        // The email status arrives through cb rather than a return value, as with validateTicket
        // and verifyPassword below.
        getExternalFunction().checkEmailStatus(context, cb);
    }

    /**
     * 重置DDCountry
     */
    @Override
    public void resetCountry() {
        // The country is reset by storing null in the CountryManager singleton, and this affects
        // every user of that singleton.
        CountryManager.getInstance().setCountry(null);
    }

    @Override
    public void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        LoginListenerHolder.addLoginJumpListener(loginJumpListener);
    }

    //验证ticket
    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        getExternalFunction().validateTicket(context, listener);
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener listener) {
        LoginListenerHolder.removeLoginListener(listener);
    }

    @Override
    public void verifyPassword(Context context, String password, LoginListeners.PasswordVerifyListener listener) {
        getExternalFunction().verifyPassword(context, password, listener);
    }
}

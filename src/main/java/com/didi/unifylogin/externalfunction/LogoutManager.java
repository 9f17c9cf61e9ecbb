/*
 * Signs the current user out by sending a sign-off request with the stored ticket and clearing
 * local login state without waiting for the reply. It can also notify the registered logout
 * listeners, and it reports the server outcome as an analytics event once the request completes.
 * logout, logoutKicked and logoutQuietly differ only in the silent and active flags they pass to
 * signOff; a kicked logout also records url and trace for the report.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;

import netclient.LoginApi;
import store.LoginStore;

public class LogoutManager {

    public final Context context;
    public final String reason;
    /**
     * url and trace are set only by logoutKicked and read only for kick reports, so they stay null
     * for active logouts.
     */
    public String url;
    public String trace;

    public LogoutManager(Context context, String reason) {
        this.context = context;
        this.reason = reason;
    }

    public void logout() {
        LoginStore.getInstance().setLogoutTime(System.currentTimeMillis());
        signOff(false, true);
    }

    public final void signOff(final boolean silent, final boolean active) {
        // When nobody is logged in, nothing is sent, cleared, notified or reported.
        if (!LoginConfig2.getInstance().isLoggedIn()) {
            return;
        }
        SignOffParam param = new SignOffParam(context, LoginScene.SCENE_LOGINOUT.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket());
        if (!TextUtils.isEmpty(reason)) {
            param.setReason(reason);
        }

        LoginApi.getInstance(context).signOff(param, new NetCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                reportLogout(-1, active);
            }

            @Override
            public void onSuccess(RpcCallResult<BaseResponse> rpcResultI) {
                super.onSuccess(rpcResultI);
                BaseResponse baseResponse = rpcResultI.getContent();
                reportLogout(baseResponse != null ? baseResponse.errno : -1, active);
            }
        });
        // Local state is cleared right after the request is queued, after the ticket has been
        // copied into param, so the app is logged out even if the server call fails.
        LoginStore.getInstance().clearLoginInfo();
        // silent suppresses only the listener callbacks; the request and the report still happen.
        if (!silent) {
            for (LoginListeners.LoginOutListener loginOutListener : LoginListenerHolder.getLoginOutListeners()) {
                loginOutListener.onSuccess();
            }
        }
    }

    public void logoutKicked(String url, String trace) {
        // These must be set before signOff, because the report reads them when the asynchronous
        // request finishes.
        this.url = url;
        this.trace = trace;
        signOff(false, false);
    }

    public void logoutQuietly() {
        signOff(true, true);
    }

    public final void reportLogout(int errorCode, boolean active) {
        LoginOmegaUtil omegaUtil;
        // active selects the event name: logout() passes true and produces the positive event,
        // while logoutKicked passes false and adds url and trace.
        if (active) {
            omegaUtil = new LoginOmegaUtil("tech_passport_logout_positive");
        } else {
            omegaUtil = new LoginOmegaUtil("tech_passport_logout_kick");
            omegaUtil.add("url", url);
            omegaUtil.add("trace", trace);
        }
        // errorCode is the server errno, or -1 for a network failure or a missing body.
        omegaUtil.add("errno", errorCode);
        omegaUtil.add("reason", reason);
        omegaUtil.send();
    }
}

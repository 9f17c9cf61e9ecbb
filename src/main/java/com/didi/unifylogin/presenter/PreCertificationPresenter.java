/*
 * Handles the identity-certification step that comes before login. openCertification opens the
 * given URL with the stored token, a two-letter language code and the messenger's cell, and
 * ignores taps that arrive within 500 ms of the last accepted one. checkIdentityStatus asks the
 * server for the identity status of the stored ticket. It calls resume() to continue the flow only
 * when that status is 0.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import login.ActionLoginView;

import callback.ResponseCallback;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.api.ServiceLocator;
import com.didi.unifylogin.base.net.NetConfig;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenterImpl;
import com.didi.unifylogin.utils.LoginAccountUtil;
import com.didi.unifylogin.utils.LoginLogger;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.PreCertificationContract;

import netclient.LoginApi;
import store.LoginStore;

public class PreCertificationPresenter extends ResumablePresenterImpl<ActionLoginView> implements PreCertificationContract {

    /**
     * Time of the last accepted openCertification call, in epoch milliseconds; the starting value
     * of 0 lets the first call through.
     */
    public long lastClickTime = 0;

    public PreCertificationPresenter(@NonNull ActionLoginView view, @NonNull Context context){
        super(view,context);
    }

    @Override
    public void openCertification(String url) {
        if (TextUtils.isEmpty(url)){
            view.showErrorToast(R.string.login_unify_net_error);
            LoginLogger.log(tag + "openCertification() url is empty");
            return;
        }
        // A tap less than 500 ms after the last accepted one is dropped; for example, a tap at
        // 1300 after one at 1000 returns here. Only accepted taps update lastClickTime.
        if(System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        NetConfig netConfig = ServiceLocator.getNetConfig();
        String language;
        if (netConfig != null) {
            language = netConfig.getLanguage();
            // The language is cut to its first two characters, so "en-US" becomes "en"; values of
            // two characters or fewer pass through unchanged. "zh" is used only when there is no
            // NetConfig.
            if(!TextUtils.isEmpty(language) && language.length() > 2){
                language = language.substring(0, 2);
            }
        } else {
            language = "zh";
        }
        LoginAccountUtil.openCertification(view.getLoginActivity(), url, LoginStore.getInstance().getToken(),
                language, messenger.getCell());
    }


    @Override
    public void checkIdentityStatus() {
        view.setNoticeText(null);
        SimpleParam param = new SimpleParam(context, getSceneCode())
                .setTicket(LoginStore.getInstance().getToken());
        LoginApi.getInstance(context).getIdentityStatus(param, new ResponseCallback<IdentityStatusResponse>(view) {
            @Override
            public boolean handleResponse(IdentityStatusResponse response, int rpcBizCode, String msg) {
                // A nonzero errno returns false. A zero errno with a nonzero status is reported as
                // handled but does not advance the flow.
                if (response.errno != 0) {
                    return false;
                }
                if(response.status == 0){
                    resume();
                }
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }
}

/*
 * Backs the email-verification screen for the current session ticket. getEmailInfo fetches the
 * account's email, stores it in the messenger and passes its status and activation time to the
 * view. sendVerifyEmail asks the server to send a verification mail and starts the view's timer if
 * the server accepts. Both calls send the token from LoginStore as the ticket.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import callback.ResponseCallback;

import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didichuxing.foundation.rpc.RpcRequest;

import contract.PreSetEmailContract;

import netclient.LoginApi;
import store.LoginStore;
import app.account.view.CaptchaView;

public class PreSetEmailPresenter extends LoginBasePresenter<CaptchaView> implements PreSetEmailContract {

    public PreSetEmailPresenter(@NonNull CaptchaView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void getEmailInfo() {
        view.setNoticeText(null);
        SimpleParam param = new SimpleParam(context, getSceneCode())
                .setTicket(LoginStore.getInstance().getToken());
        LoginApi.getInstance(context).getEmailInfo(param, new ResponseCallback<GetEmailInfoResponse>(view) {
            @Override
            public boolean handleResponse(GetEmailInfoResponse response, int rpcBizCode, String msg) {
                if (response.errno != 0) {
                    // A failed lookup resets the view's timer before returning false to mark the
                    // response as not handled.
                    view.resetTimer();
                    return false;
                }
                messenger.setEmail(response.email);
                view.updateRemaining(response.emailStatus,response.activationTime);
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {
                // A request error hides loading here and resets the timer, leaving the timer in
                // the same state as after a nonzero errno.
                view.hideLoading();
                view.resetTimer();
            }
        });
    }

    @Override
    public void sendVerifyEmail() {
        view.setNoticeText(null);
        SimpleParam param = new SimpleParam(context, getSceneCode())
                .setTicket(LoginStore.getInstance().getToken());
        LoginApi.getInstance(context).sendVerifyEmail(param, new ResponseCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response, int rpcBizCode, String msg) {
                if (response.errno != 0) {
                    return false;
                }
                // The timer starts only after the server accepts the send; a nonzero errno returns
                // without touching it.
                view.startTimer();
                return true;
            }

            @Override
            public void handleError(RpcRequest request) {

            }
        });
    }

}

package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didichuxing.foundation.rpc.RpcCallResult;

import netclient.LoginApi;
import store.LoginStore;

/**
 * Trades the stored ticket for a fresh one; a refused or failed request keeps the old ticket.
 */
public class RefreshTicketManager {

    public void refreshTicket(Context context) {
        RefreshTicketParam param = new RefreshTicketParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket());
        LoginApi.getInstance(context).refreshTicket(param, new NetCallback<RefreshTicketResponse>() {
            @Override
            public void onSuccess(RpcCallResult<RefreshTicketResponse> result) {
                super.onSuccess(result);
                RefreshTicketResponse response = result.getContent();
                if (response != null && response.errno == 0 && !TextUtils.isEmpty(response.ticket)) {
                    LoginStore.getInstance().setTicket(response.ticket);
                }
            }
        });
    }
}
